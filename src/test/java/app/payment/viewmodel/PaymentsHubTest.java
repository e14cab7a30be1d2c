/*
 * Checks that the payments hub view model, built through ProfileModule's factories, reads its
 * texts from the "payments" content and its tiles from the "paymentDashboard" rule. Content and
 * rules are dynamic proxies. The content proxy answers fetchJson("payments") with a fixed JSON and
 * any other name with an empty Observable. The rules proxy returns the dashboard JSON for
 * getJsonRule("paymentDashboard"). Once the view model is built, the main looper is drained so its
 * queued work has run before the assertions read the loaded flag, the content map and the
 * dashboard rows.
 */
package app.payment.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import accounts.AccountDataSource;

import app.billpay.messages.PaymentDashboardResponse;
import app.content.ContentApi;
import app.context.ContextHolder;
import app.dashboard.inject.PaymentMethodViewModelFactory;
import app.dashboard.inject.PaymentMethodViewModelKeyFactory;
import app.dashboard.inject.ProfileModule;
import app.payment.api2.PayNowApi;
import app.sylavo.api.SylaVoService2;

import backend.BankBackend;

import com.google.gson.Gson;
import com.renvetro.mobile.payment.PayBank;

import events.EventBus;
import flash.FlashManager;
import ixtenex.IxteNexManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import login.service.LoginService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paybills.api.BillPaymentService;
import payment.tboa.api.TboaTransferApi;
import rules.RulesManager;
import io.reactivex.rxjava3.core.Observable;

/** P1: payments and transfers hub: its view model loads the hub's texts and the menu tiles of the dashboard rule. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsHubTest {

    @After
    public void stopBank() {
        // Stops the backend started by this test's PayBank, so the next test begins with a fresh
        // one.
        BankBackend.stop();
    }

    @Test
    public void hubLoadsItsTextsAndMenuTiles() throws Exception {
        PayBank b = new PayBank();
        Context context = b.context;
        // The title sits at content, then Pmt_100, then Hdr_Pmt100_Title, which is the path the
        // title assertion reads back through profileContent.
        JSONObject payments = new JSONObject("{\"content\":{\"Pmt_100\":{\"Hdr_Pmt100_Title\":\"Pay and transfer\"}}}");
        // Three row items, two in the primary section and one in the secondary, given in the order
        // the tile assertion expects.
        JSONObject dashboard = new JSONObject("{\"paymentDashboard\":{\"isEnabled\":true,\"rowItems\":["
                + "{\"TitleInfo\":{\"key\":\"BILLS_CARDS_LOANS\"},\"section\":\"primary\",\"event\":\"pnt\"},"
                + "{\"TitleInfo\":{\"key\":\"TRANSFERS\"},\"section\":\"primary\",\"event\":\"pnt\"},"
                + "{\"TitleInfo\":{\"key\":\"MANAGE_PAYMENTS\"},\"section\":\"secondary\",\"event\":\"pnt\"}]}}");
        // the downloaded content and rules (the real ones read what the app fetched at start)
        ContentApi content = (ContentApi) Proxy.newProxyInstance(ContentApi.class.getClassLoader(),
                new Class<?>[]{ContentApi.class}, (p, m, a) -> m.getName().equals("fetchJson")
                        ? ("payments".equals(a[0]) ? Observable.just(payments) : io.reactivex.rxjava3.core.Observable.empty())
                        : null);
        // Boolean rule queries get FALSE because a proxy handler that returns null for a primitive
        // return type makes the call throw NullPointerException. Every other method returns null.
        RulesManager rules = (RulesManager) Proxy.newProxyInstance(RulesManager.class.getClassLoader(),
                new Class<?>[]{RulesManager.class}, (p, m, a) -> m.getName().equals("getJsonRule") && "paymentDashboard".equals(a[0])
                        ? dashboard : m.getReturnType() == boolean.class ? Boolean.FALSE : null);

        // as ProfileModule (PaymentDashboardFragment's module) builds it
        ProfileModule module = new ProfileModule();
        // Everything except rules, content and the context is an idle PayBank mock, so only the
        // hub's content and dashboard rule supply data the assertions can see.
        PaymentsViewModel vm = (PaymentsViewModel) PaymentMethodViewModelKeyFactory.create(module,
                PaymentMethodViewModelFactory.create(module, PayBank.idle(PayNowApi.class), b.session,
                        PayBank.idle(AccountDataSource.class), PayBank.idle(BillPaymentService.class),
                        PayBank.idle(IxteNexManager.class), PayBank.idle(TboaTransferApi.class), new Gson(), rules, content,
                        EventBus.getInstance(), PayBank.idle(SylaVoService2.class), PayBank.idle(LoginService.class),
                        PayBank.idle(FlashManager.class), context, new ContextHolder(context)))
                .create(PaymentsViewModel.class);
        // Without this drain, work the view model queued on the main thread during construction
        // would not yet have run when the assertions read its state.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(vm.getPaymentsLoaded().getValue());
        assertEquals("Pay and transfer", vm.profileContent.get("Pmt_100").get("Hdr_Pmt100_Title"));
        List<String> tiles = new ArrayList<>();
        // Each row is turned into "section:key", for example "primary:BILLS_CARDS_LOANS", so
        // order, section and key are checked in one list comparison.
        for (PaymentDashboardResponse.DashboardRowItem item : vm.loadDashboardConfig(false, false, false).getPaymentDashboard().getRowItems()) {
            tiles.add(item.getSection() + ":" + item.getTitleInfo().getKey());
        }
        assertEquals(Arrays.asList("primary:BILLS_CARDS_LOANS", "primary:TRANSFERS", "secondary:MANAGE_PAYMENTS"), tiles);
    }
}
