/*
 * Checks two behaviours of the account details view model against the in-process bank. viewModel
 * wires it from a DashboardDataSource on the bank's services, with null for the collaborators
 * these tests leave unused. The first test asks for ACC1001's first page of transactions and
 * compares it with the backend's own list for that account. The second builds a host activity and
 * a navigator without running its constructor, points both at the host's fragment manager, then
 * clicks the disclaimer's link and waits for the PDF viewer to show its page count.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.content.ContentApi;
import app.dashboard.inject.ServicesFactory;
import app.dashboard.inject.ServicesModule;
import app.dashboard2.DashboardDataSource;

import backend.BankBackend;
import backend.BankState;

import com.google.gson.Gson;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.common.cordova.PDFUrlFragment;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionSearchResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.service.DashboardBAUService;
import com.renvetro.mobile.pt3.starter.dashboard.data.service.DashboardService;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMAccountDetailsFragment;

import events.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import navigation.DashboardNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rules.RulesManager;

/**
 * D2: the account details screen's first page of transactions comes from the bank, newest first (DashboardViewModel4);
 * the document its disclaimer links to opens in the PDF viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTransactionsTest {

    /** The account details screen's view model, as AppModule.provideDashboardRepository and ServicesModule build it. */
    private static DashboardViewModel4 viewModel(PayBank bank) {
        RulesManager rules = PayBank.idle(RulesManager.class);
        // The same rules and a fresh Gson are shared by the repository and the view model built
        // from it.
        DashboardDataSource repository = new DashboardDataSource(bank.session, bank.api.create(DashboardService.class),
                bank.api.create(DashboardBAUService.class), bank.caller, new Gson(), rules, null, null);
        return ServicesFactory.provideServices(new ServicesModule(), bank.session,
                PayBank.idle(ContentApi.class), repository, null, null, null, EventBus.getInstance(), rules,
                new Gson(), null, null, null, null);
    }

    @Test
    public void accountDetailsShowTheAccountsTransactions() throws Exception {
        DashboardViewModel4 vm = viewModel(new PayBank());

        // CMAccountDetailsFragment asks for the first page of the account's transactions
        vm.checkTransferAmount(0.0, "ACC1001");
        CMTransactionSearchResponse page = PayBank.await(() -> vm.accountTransactions.getValue());
        assertNotNull("no transactions posted", page);

        // The expected list is read from the backend's state, so the shown page must hold every
        // transaction the backend has for this account.
        List<BankState.Txn> expected = BankBackend.state().account("ACC1001").txns;
        List<CMTransactionSearchResponse.Transaction> shown = page.getTransaction();
        assertEquals(expected.size(), shown.size());
        assertEquals(expected.get(0).description, shown.get(0).getTransactionDescription());
        // The amount arrives as a string with two decimals, and the first entry, the newest, is a
        // credit.
        assertEquals("850.00", shown.get(0).getTransactionAmount());
        assertEquals("CREDIT", shown.get(0).getTransactionType());
        // The last entry is the oldest, which makes the page's order newest first.
        assertEquals("Salary - ACME Trading Ltd", shown.get(shown.size() - 1).getTransactionDescription());
    }

    @Test
    public void disclaimerLinkOpensTheDocument() throws Exception {
        DashboardViewModel4 vm = viewModel(new PayBank());
        // setup drives the activity through create, start and resume before the container is set
        // as its content.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        FrameLayout screens = new FrameLayout(host);
        screens.setId(2131363043); // the container DashboardNavigator.showPdfUrl adds to
        host.setContentView(screens);
        // the tab bar's navigator (DashboardTabbarActivity is not started here): its fragment manager is the host's
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        DashboardNavigator navigator = (DashboardNavigator) unsafe.getType().getMethod("allocateInstance", Class.class)
                .invoke(unsafe.get(null), DashboardNavigator.class);
        Field fragments = DashboardNavigator.class.getDeclaredField("fragmentManager");
        fragments.setAccessible(true);
        fragments.set(navigator, host.getSupportFragmentManager());
        // The screen is never attached; it only lends its navigator field and openPdfLink, which
        // is not public and is therefore called by reflection.
        CMAccountDetailsFragment screen = new CMAccountDetailsFragment();
        Field screenNavigator = CMAccountDetailsFragment.class.getDeclaredField("navigator");
        screenNavigator.setAccessible(true);
        screenNavigator.set(screen, navigator);
        Method openPdfLink = CMAccountDetailsFragment.class.getDeclaredMethod("openPdfLink", String.class);
        openPdfLink.setAccessible(true);

        // bindDescription: the disclaimer with its highlighted word, and the link's observer
        SpannableString disclaimer = vm.createClickableLink("Your deposit is protected. Read the terms here.", "terms",
                BankBackend.start() + "/docs/dps-terms.pdf");
        // The observer is tied to the resumed host, so the link posted by the click reaches
        // openPdfLink; reflective failures are rethrown unchecked because the lambda cannot throw
        // checked exceptions.
        vm.getPdfLinkUrl().observe(host, link -> {
            try {
                openPdfLink.invoke(screen, link);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // Clicks the first clickable span with a null view, so the span's handler must not touch
        // its view.
        disclaimer.getSpans(0, disclaimer.length(), ClickableSpan.class)[0].onClick(null);

        // Waits for the viewer under the tag the navigator gives it in the host's fragment
        // manager.
        PDFUrlFragment viewer = PayBank.await(() ->
                (PDFUrlFragment) host.getSupportFragmentManager().findFragmentByTag("PDFUrlFragment"));
        assertNotNull("no PDF viewer opened", viewer);
        TextView page = viewer.getView().findViewById(R.id.tv_pdf_webcontroller_content_page);
        // Returns null while the page counter is empty, so the awaited value is the filled-in
        // text, "1 / 1" for a one-page document.
        assertEquals("1 / 1", PayBank.await(() -> page.getText().length() > 0 ? page.getText().toString() : null));
    }
}
