/*
 * Drives two bill-payment screens against the in-process bank under Robolectric. The first test
 * signs in and checks eligibility on the ad hoc view model, which builds the amount screen's
 * bundle. It turns the chosen biller and current account into pre-confirmation data, then prices
 * and confirms that through the review view model and checks the backend's record and balance. The
 * second test hosts the real Enter Amount fragment in Host, whose injector wires it by hand and
 * leaves its view model in a static field for the test to drive. Host.bank must be set before the
 * fragment is added, and Host.vm is only filled once the fragment has been injected.
 */
package app.billpay2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import accessibility.AccessibilityManager2;

import app.analytics2.AnalyticsTracker;
import app.content.ContentApi;
import app.di7.P2pPayeeServiceFactory;
import app.di7.P2pTransferRepositoryFactory;
import app.di7.PaymentErrorHandlerHelperFactory;
import app.inject.SupportFragmentInjectorProvider;
import app.payment.qr.ErrorDialogHandler;
import app.di7.BillPayUseCaseFactory;
import app.di7.BillPayesDetailsServiceFactory;
import app.login2.LoginGraph;
import app.paybills.di.ConfirmReviewRequestFactory;
import app.paybills.di.ConfirmReviewRequestModule;
import app.paybills.di.ConfirmReviewViewModelFactory;
import app.paybills.di.EnterAmountRequestModule;
import app.paybills.di.SummaryRequestModule;

import backend.BankBackend;
import backend.BankState;

import com.google.gson.Gson;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragmentMembersInjector;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.payment.PaymentBaseFragmentInjector;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.paybills.view.fragment.PayBillsEnterAmountFragment;
import com.renvetro.mobile.payment.pay.paybills.view.fragment.PayBillsEnterAmountFragmentMembersInjector;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseEnterAmountFragmentInjector;
import com.renvetro.mobile.payment.pay.view.ui.CurrencyConversionInputlayout;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentPreConfirmationResponse;

import core.ApiConfig;
import dagger.android.AndroidInjector;
import features.FeatureFlags;
import glassbox.GlassboxManager;
import io.reactivex.rxjava3.core.Observable;
import ixtenex.IxteNexManager;
import managers.HandiCapManager;
import navigation2.DashboardView;
import paybills.api.BillPaymentService;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rules.RulesManager;
import app.bridge.StorageSession;

/** P3: pay a new (ad hoc) biller: the biller picked on the ad hoc screen is priced on the review and paid. */
@RunWith(RobolectricTestRunner.class)
public class AdhocBillPaymentTest {

    /** Hosts the bill's Enter Amount screen, injected as the DI root injects it (EnterAmountRequestModule's view-model factory). */
    public static class Host extends AppCompatActivity implements SupportFragmentInjectorProvider {
        /**
         * Read by the injector when a fragment attaches, so the test sets it before building the
         * activity; being static, it outlives the test that set it.
         */
        static PayBank bank;
        /**
         * Filled by the injector with the view model it built, so the test drives the same
         * instance the fragment observes; it stays null until a fragment has been injected.
         */
        static PayBillsEnterAmountViewModel vm;

        @Override
        public AndroidInjector<Fragment> supportFragmentInjector() {
            // Every fragment this activity injects is cast to the Enter Amount fragment, so adding
            // any other fragment type here fails with a ClassCastException.
            return f -> {
                PayBillsEnterAmountFragment fragment = (PayBillsEnterAmountFragment) f;
                // This single rules instance also serves as the amount formatter and feeds the
                // handicap and feature-flag managers, so every part of the screen reads the same
                // rules.
                RulesManager rules = PayBank.idle(RulesManager.class);
                // the screen's content sections, as the content service gives them
                ContentApi content = (ContentApi) Proxy.newProxyInstance(ContentApi.class.getClassLoader(), new Class<?>[]{ContentApi.class},
                        (p, m, a) -> Observable.just(new JSONObject("{\"PayBills_200\":{},\"PayBills_210\":{}}")));
                // The content proxy answers every ContentApi method, whatever its arguments, with
                // the same two empty sections. One module instance builds both the view model and
                // its factory, so the factory hands out exactly this view model.
                EnterAmountRequestModule module = new EnterAmountRequestModule();
                // The bill use case and the P2P transfer repository are built on Host.bank's app
                // module, session, caller and mfa, so the screen's calls reach that bank.
                vm = PayBank.provide(module, "createEnterAmountRequest", bank.session, content,
                        BillPayUseCaseFactory.provideBillPayUseCase(bank.appModule, BillPayesDetailsServiceFactory.provideBillPayesDetailsService(bank.appModule, bank.api), bank.caller, bank.session, bank.mfa),
                        new Gson(), rules, PayBank.idle(IxteNexManager.class), P2pTransferRepositoryFactory.provideP2pTransferRepository(bank.appModule, bank.session,
                                P2pPayeeServiceFactory.provideP2pPayeeService(bank.appModule, bank.api), bank.caller, bank.mfa));
                // The fragment's own factory slot and the base class's slot both get this factory,
                // so subclass and base class resolve the one view model stored in vm.
                ViewModelProvider.Factory factory = PayBank.provide(module, "createEnterAmountViewModelFactory", vm);
                DashboardView navigator = PayBank.idle(DashboardView.class);
                PayBillsEnterAmountFragmentMembersInjector.injectViewModelFactory(fragment, factory);
                PayBillsEnterAmountFragmentMembersInjector.injectNavigator(fragment, navigator);
                // bank.mfa is injected here as the fragment's payment helper, the same object the
                // use case and repository above were given.
                PayBillsEnterAmountFragmentMembersInjector.injectPaymentHelper(fragment, bank.mfa);
                PayBaseEnterAmountFragmentInjector.injectFragmentViewModelFactory(fragment, factory);
                PayBaseEnterAmountFragmentInjector.injectNavigator(fragment, navigator);
                PayBaseEnterAmountFragmentInjector.injectKeyValueStore(fragment, PayBank.idle(IKeyValueStore.class));
                PayBaseEnterAmountFragmentInjector.injectErrorContentHandler(fragment, new ErrorDialogHandler());
                PayBaseEnterAmountFragmentInjector.injectErrorHelper(fragment, PaymentErrorHandlerHelperFactory.providePaymentErrorHandlerHelper(bank.appModule));
                PayBaseEnterAmountFragmentInjector.injectAmountFormatter(fragment, rules);
                PayBaseEnterAmountFragmentInjector.injectAnalytics(fragment, PayBank.idle(AnalyticsTracker.class));
                PaymentBaseFragmentInjector.injectDependency(fragment, navigator);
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
        // Runs after every test, passed or failed, so the backend is stopped before the next test
        // builds its own.
        BankBackend.stop();
    }

    @Test
    public void adhocBillerIsPricedAndPaid() throws Exception {
        // the customer signs on (LoginPresenter keeps her profile, which the ad hoc screen matches her accounts with)
        LoginGraph graph = new LoginGraph();
        AtomicReference<Object> signedOn = new AtomicReference<>();
        // One reference takes both the success and the failure callback, so the wait below ends on
        // whichever arrives; the completion callback does nothing.
        graph.presenter.loginWithPinAndCredentials("demo", "Passw0rd1", null, "robolectric", signedOn::set, signedOn::set, () -> { });
        PayBank.await(signedOn::get);
        PayBank b = graph.net;
        // The four puts below add the bill service, session, rules and content to this map before
        // any view model is provided from it.
        Map<Class<?>, Object> given = graph.given;
        // This one bills service is reused for the review view model, so pricing and confirming go
        // through the same use case as the ad hoc screen.
        BillPaymentService bills = BillPayUseCaseFactory.provideBillPayUseCase(b.appModule,
                BillPayesDetailsServiceFactory.provideBillPayesDetailsService(b.appModule, b.api), b.caller, b.session, b.mfa);
        given.put(BillPaymentService.class, bills);
        given.put(StorageSession.class, b.session);
        given.put(RulesManager.class, PayBank.idle(RulesManager.class));
        given.put(ContentApi.class, PayBank.idle(ContentApi.class));

        // AddBillPayeeAdhocFragment: Harbour Water Services, picked from the billers, and her bill reference
        AddBillPayeeAdhocViewModel adhoc = (AddBillPayeeAdhocViewModel) LoginGraph.provide(new SummaryRequestModule(), "createSummaryRequest", given);
        // The awaited eligibility result is handed straight back into prepareAdhocPaymentBundle,
        // together with merchant M0002 and the bill reference.
        adhoc.fetchAdhocBillsEligibility("M0002", null);
        ApiResponseWrapperAlt eligible = PayBank.await(() -> adhoc.getEligibilityResult().getValue());
        adhoc.prepareAdhocPaymentBundle(eligible, new Bundle(), "Harbour Water Services", null, null, "M0002", "12345678",
                false, null, null, null);
        // The bundle holds the biller under payeeDescAccItem and the offered source accounts under
        // payeeSourceAccountList, the keys the second test fills by hand for the fragment.
        Bundle toAmount = PayBank.await(() -> adhoc.getPaymentBundle().getValue());
        PayEnterAmountDestinationAccountData biller = toAmount.getParcelable("payeeDescAccItem");
        ArrayList<AccountData> sources = toAmount.getParcelableArrayList("payeeSourceAccountList");
        // findFirst().get() throws NoSuchElementException if ACC1002 is not among the offered
        // accounts, so the test stops here rather than later.
        AccountData current = sources.stream().filter(a -> "ACC1002".equals(a.getAccountId())).findFirst().get();

        // PayBillsEnterAmountFragment: 300.00 from the current account
        PayBillsEnterAmountViewModel amount = (PayBillsEnterAmountViewModel) LoginGraph.provide(new EnterAmountRequestModule(), "createEnterAmountRequest", given);
        // Both amount arguments are 300.00, the figure the balance check at the end expects to
        // have been debited.
        PaymentPreConfirmationData data = amount.buildPreConfirmationData(current, biller, true, 300.00, 300.00, 0, null,
                false, null, false, null);
        assertTrue(data.isAdhoc());

        // PayBillConfirmReviewFragment.applyRecurring prices the ad hoc payment, then confirms it once the code step passed
        ConfirmReviewRequestModule module = new ConfirmReviewRequestModule();
        // Built as PayBillTest builds its review view model, but on the signed-in bank b and with
        // the bills service from above.
        PayBillsConfirmReviewViewModel review = ConfirmReviewViewModelFactory.provideConfirmReviewViewModelFactory(module,
                ConfirmReviewRequestFactory.provideConfirmReviewRequest(module, b.session, new Gson(),
                        PayBank.idle(RulesManager.class), PayBank.idle(ApiConfig.class), PayBank.idle(ContentApi.class), bills))
                .create(PayBillsConfirmReviewViewModel.class);
        // The ad hoc pricing result is awaited through getAltTaldaVanResult, not through the core
        // result PayBillTest reads.
        review.submitAdhocBillPayment(review.buildAdhocPaymentRequest(data, null, Calendar.getInstance(), "June water",
                "Water", "12345678", false, null, null, null, null, null), false);
        PaymentPreConfirmationResponse priced = PayBank.await(() -> review.getAltTaldaVanResult().getValue());
        // The error event's value is the failure message, so a missing price shows why pricing
        // failed.
        assertNotNull(String.valueOf(review.getErrorEvent().getValue()), priced);
        ControlFlowRequest confirm = new ControlFlowRequest("payments", "adhocBillPayment",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments");
        // The control-flow id from the pricing response ties this confirmation to the payment just
        // priced, and it is also the key into the backend's pending map.
        confirm.setControlFlowId(priced.getControlFlowId());
        review.submitPaymentRequest(confirm);
        ApiResponseWrapperAlt<PaymentConfirmationResponse> done = PayBank.await(() -> review.getConfirmationResult().getValue());
        assertNotNull(done);

        BankState.Payee water = b.bank.pending.get(priced.getControlFlowId()).payee;
        assertEquals("M0002", water.merchantNumber);
        // Exactly one payment must have reached the M0002 payee.
        assertEquals(1, water.timesPaid);
        // 23575.10 is 23875.10 less 300.00; PayBillTest's 420.50 debit from ACC1002 leaves
        // 23454.60 from that same 23875.10, so a single debit of the entered amount is expected.
        assertEquals(new BigDecimal("23575.10"), b.bank.account("ACC1002").balance);
        // Runs tasks still queued on the main looper so posted work finishes inside this test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void enterAmountShowsBothAmountsOnceTheRateArrives() throws Exception {
        // Set before buildActivity, so the injector finds a bank when the fragment attaches.
        Host.bank = new PayBank();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The theme is set before the fragment is added, so its views inflate against an AppCompat
        // theme.
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        // as BillPayViewModel.buildBundle opens it for her saved "Home electricity" biller (HKD), paid from her USD wallet
        BankState.Payee power = Host.bank.bank.payees.values().stream().filter(p -> "Home electricity".equals(p.nickname)).findFirst().get();
        // The biller is in HKD while the only source account is USD, so the screen must convert
        // between the two.
        PayEnterAmountDestinationAccountData biller = new PayEnterAmountDestinationAccountData();
        biller.setPayeeId(power.id);
        biller.setNickname("Home electricity");
        biller.setCurrency("HKD");
        biller.setCurrencyCode("HKD");
        biller.setPaymentType(2);
        AccountData usd = new AccountData();
        usd.setAccountId("ACC1003");
        usd.setCurrencyCode("USD");
        usd.setBalance(4820.00);
        ArrayList<AccountData> sources = new ArrayList<>();
        sources.add(usd);
        Bundle args = new Bundle();
        args.putParcelableArrayList("payeeSourceAccountList", sources);
        args.putParcelable("payeeDescAccItem", biller);
        args.putDouble("preFillAmount", 0.0d);
        // The arguments use the same keys the ad hoc bundle carries, with a zero pre-filled
        // amount.
        PayBillsEnterAmountFragment fragment = (PayBillsEnterAmountFragment) PayBillsEnterAmountFragment.newInstance(args);
        // commitNow runs the transaction at once, so the fragment is attached, injected and its
        // view built before the next line, and Host.vm is already set.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(PayBank.await(() -> Host.vm.selectedAccount.getValue())); // her USD wallet is picked

        // she enters 100.00 USD: executeConvertedTransfer asks the bank for the rate
        Host.vm.preprocessBillPayment("payments", "coreBillPaymentPreprocess", power.id, "ACC1003", "100.0", true, null);
        assertNotNull(PayBank.await(() -> Host.vm.fxResponse.getValue()));

        CurrencyConversionInputlayout amounts = fragment.getView().findViewById(R.id.currencyConversionHolder);
        assertEquals("100.00", amounts.getSenderAmount());
        // 781.20 HKD for 100.00 USD means a rate of 7.812 came back in fxResponse.
        assertEquals("781.20", amounts.getRecipientAmount());
    }
}
