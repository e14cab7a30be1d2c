/*
 * Runs a transfer between two of the customer's accounts through the review view model against a
 * PayBank backend, and also opens the transfer fragment inside a Robolectric activity. The first
 * test prices the transfer, takes the control flow id from the pricing response, confirms with
 * that id, then checks the reference id, both balances and the summary message. The second test
 * relies on Host: its fragment injector fills the transfer fragment's fields from Host.bank. That
 * static field must therefore be set before the activity is built.
 */
package app.payments.tboa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.content.ContentApi;

import backend.BankBackend;

import com.google.gson.Gson;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMTboaConfirmationResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMTboaPreConfirmationResponse;

import core.ApiConfig;

import java.math.BigDecimal;
import java.util.Calendar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import accessibility.AccessibilityManager2;

import app.analytics2.AnalyticsTracker;
import app.inject.SupportFragmentInjectorProvider;
import app.payment.di2.PaymentTransferModule;
import app.payment.qr.ErrorDialogHandler;

import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragmentMembersInjector;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.view.fragment.CMTboaBaseFragment;
import com.renvetro.mobile.payment.pay.view.fragment.CMTboaBaseFragmentMembersInjector;
import com.renvetro.mobile.payment.transfer.tboa.data.service.CMSourceAccountService;

import dagger.android.AndroidInjector;

import features.FeatureFlags;

import glassbox.GlassboxManager;

import io.reactivex.rxjava3.core.Observable;

import java.lang.reflect.Proxy;

import managers.HandiCapManager;
import navigation2.DashboardView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rules.RulesManager;
import tboa.di.MultiTransTypeFragmentModule;
import tboa.di.SingleTransFactoryProvider;
import tboa.di.SingleTransPresenterProvider;
import transferservice.TboaTransferPresenter;

/** P6: transfer between own accounts: the TBOA review screen's view model prices the transfer, confirms it, money moves. */
@RunWith(RobolectricTestRunner.class)
public class TransferOwnAccountsTest {

    /** Hosts the transfer screen, injected as the DI root injects it (PaymentTransferModule's view-model factory). */
    public static class Host extends AppCompatActivity implements SupportFragmentInjectorProvider {
        /**
         * Static because Robolectric creates the activity itself. The test assigns it before
         * buildActivity, and the injector reads it when the fragment is injected.
         */
        static PayBank bank;

        @Override
        public AndroidInjector<Fragment> supportFragmentInjector() {
            // The injector is offered fragments one at a time. Only the transfer base fragment
            // gets fields, and any other fragment is returned from untouched.
            return f -> {
                if (!(f instanceof CMTboaBaseFragment)) {
                    return;
                }
                CMTboaBaseFragment fragment = (CMTboaBaseFragment) f;
                RulesManager rules = PayBank.idle(RulesManager.class);
                // Every call on this content proxy yields an Observable of an empty JSONObject, so
                // content lookups find no texts rather than failing.
                ContentApi content = (ContentApi) Proxy.newProxyInstance(ContentApi.class.getClassLoader(),
                        new Class<?>[]{ContentApi.class}, (p, m, a) -> Observable.just(new JSONObject()));
                PaymentTransferModule module = new PaymentTransferModule();
                // PaymentTransferModule's providers are looked up by name through PayBank.provide.
                // The inner call builds the transfer view model from the session, content, a
                // presenter over the backend's source-account service, rules and Gson. The outer
                // call wraps that view model as the fragment's factory.
                CMTboaBaseFragmentMembersInjector.injectViewModelFactory(fragment, PayBank.provide(module, "provideFragmentFactory",
                        PayBank.<Object>provide(module, "provideTransferViewModel", bank.session, content,
                                new TboaTransferPresenter(bank.session, bank.api.create(CMSourceAccountService.class), bank.caller, bank.mfa),
                                rules, new Gson())));
                CMTboaBaseFragmentMembersInjector.injectRouter(fragment, PayBank.idle(DashboardView.class));
                CMTboaBaseFragmentMembersInjector.injectAppConfig(fragment, new ErrorDialogHandler());
                CMTboaBaseFragmentMembersInjector.injectAnalyticsTracker(fragment, PayBank.idle(AnalyticsTracker.class));
                // The same idle rules instance also backs the handicap manager and the feature
                // flags injected below.
                CommonBaseFragmentMembersInjector.injectRulesManager(fragment, rules);
                CommonBaseFragmentMembersInjector.injectAccessibilityManager(fragment, new AccessibilityManager2());
                CommonBaseFragmentMembersInjector.injectHandiCapManager(fragment, new HandiCapManager(rules));
                CommonBaseFragmentMembersInjector.injectGlassboxManager(fragment, PayBank.idle(GlassboxManager.class));
                CommonBaseFragmentMembersInjector.injectOdysseyManager(fragment, new FeatureFlags(rules));
            };
        }
    }

    @After
    public void stopBank() {
        // Stops the backend this test's PayBank started, so balances and pending flows do not
        // carry into other tests.
        BankBackend.stop();
    }

    @Test
    public void reviewAndConfirmMovesMoneyBetweenOwnAccounts() throws Exception {
        PayBank b = new PayBank();
        // as AppModule and tboa's MultiTransTypeFragmentModule build them for CMTboaConfirmReviewFragment
        TboaTransferPresenter api = new TboaTransferPresenter(b.session,
                b.api.create(com.renvetro.mobile.payment.transfer.tboa.data.service.CMSourceAccountService.class), b.caller, b.mfa);
        MultiTransTypeFragmentModule module = new MultiTransTypeFragmentModule();
        // The presenter over the backend is the only live collaborator. Rules, config and content
        // are idle mocks.
        TboaConfirmReviewViewModel vm = SingleTransFactoryProvider.proxyProvideSingleTransFactory(module,
                SingleTransPresenterProvider.proxyProvideSingleTransPresenter(module, b.session, new Gson(),
                        PayBank.idle(RulesManager.class), PayBank.idle(ApiConfig.class), PayBank.idle(ContentApi.class), api))
                .create(TboaConfirmReviewViewModel.class);

        PaymentPreConfirmationData data = new PaymentPreConfirmationData();
        data.setSourceAccountId("ACC1001");
        data.setDestinationAccountId("ACC1002");
        // 1250.00 is moved from ACC1001 to ACC1002, priced in the source account's currency.
        data.setAmount(1250.00);
        data.setTransferCurrencyIndicator("SOURCE_ACCOUNT_CURRENCY");
        // The request carries the message "rent share" and today's date. Its five trailing
        // arguments are null.
        vm.runTaldaVan(vm.buildPreprocessRequest(data, "rent share", Calendar.getInstance(), null, null, null, null, null), false);
        ApiResponseWrapperAlt<CMTboaPreConfirmationResponse> priced = PayBank.await(() -> vm.getTaldaVanResult().getValue());
        assertNotNull(priced);
        // The control flow id links the priced transfer to its confirmation. submitTransfer sends
        // it back, and the backend keeps the pending flow under it.
        String flow = priced.getResponseData().getControlFlowId();
        assertNotNull(flow);

        vm.submitTransfer(flow);
        ApiResponseWrapperAlt<CMTboaConfirmationResponse> done = PayBank.await(() -> vm.getConfirmResult().getValue());
        assertNotNull(done);
        // The reference id the confirmation returns must be the result the backend stored for that
        // pending flow.
        assertEquals(b.bank.pending.get(flow).result, done.getResponseData().getTransactionReferenceId());
        // The accounts start at 152340.55 and 23875.10, the balances the refused-transfer test
        // sees unchanged. So 152340.55 − 1250.00 = 151090.55 and 23875.10 + 1250.00 = 25125.10.
        assertEquals(new BigDecimal("151090.55"), b.bank.account("ACC1001").balance);
        assertEquals(new BigDecimal("25125.10"), b.bank.account("ACC1002").balance);

        // the summary CMTboaConfirmReviewFragment builds from the confirmation carries her message
        PayBaseSummaryValueData summary = vm.buildConfirmationSummary(done, data, Calendar.getInstance(), "rent share");
        assertEquals("rent share", summary.getPreConfirmation().getMessage());
    }

    @Test
    public void transferScreenShowsItsPagesOnceHerAccountsAreChecked() throws Exception {
        Host.bank = new PayBank();
        // setup takes the activity through creation and resume before the fragment is added to it.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // An AppCompat theme is set because AppCompat widgets do not inflate under a non-AppCompat
        // theme.
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        CMTboaBaseFragment fragment = CMTboaBaseFragment.newInstance(); // as DashboardNavigator opens "payTransfer"
        // commitNow attaches the fragment synchronously, so its view exists when it is looked up
        // on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ViewPager pager = fragment.getView().findViewById(R.id.citiViewPager);
        // The adapter is not there straight after the commit, so the lookup is retried through
        // await until the pager has one.
        assertNotNull(PayBank.await(pager::getAdapter));
        assertEquals(2, pager.getAdapter().getCount()); // to someone else, and to her own account
    }
}
