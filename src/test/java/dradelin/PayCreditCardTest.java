/*
 * Tests the credit-card payment flow at two levels. The first test builds the card review view
 * model over a fresh PayBank backend, prices a payment from ACC1001 to the own card ACC2001,
 * confirms it by its control flow id and checks the reference number and both balances. The second
 * test hosts the refresh flow's new-card fragment in a Robolectric activity whose injector wires
 * it with a navigator proxy. It types a card number, presses Next and checks that Enter Amount is
 * pushed once. Host.bank must be set, and Host.pushed cleared, before the activity and fragment
 * are created.
 */
package dradelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import accessibility.AccessibilityManager2;

import app.analytics2.AnalyticsTracker;
import app.content.ContentApi;
import app.dashboard2.DashboardDataSource;
import app.inject.SupportFragmentInjectorProvider;
import app.login2.LoginResponseHandler;
import app.payment.qr.ErrorDialogHandler;
import app.payments.viewmodel.PaymentViewModel;
import app.di7.CardRepositoryFactory;
import app.di7.CardServiceFactory;

import backend.BankBackend;

import com.google.gson.Gson;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragmentMembersInjector;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.framework.network.base.NetworkResource;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.payment.pay.dradelin.data.request.CardConfirmationRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.CardPaymentPreprocessRequest;
import com.renvetro.mobile.payment.pay.dradelin.view.DradeLinAdhocFragment_MembersInjector;
import com.renvetro.mobile.payment.pay.dradelin.view.DradeLinEnterAmountFragment;
import com.renvetro.mobile.payment.pay.dradelin.view.PayRefreshCardsAdhocFragment;
import com.renvetro.mobile.payment.pay.dradelin.view.PayRefreshCardsAdhocFragmentMembersInjector;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentPreConfirmationResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.service.DashboardBAUService;
import com.renvetro.mobile.pt3.starter.dashboard.data.service.DashboardService;

import core.ApiConfig;

import dagger.android.AndroidInjector;

import dradelin.di.ConfirmReviewFragmentFactoryProvider;
import dradelin.di.ConfirmReviewPresenterProvider;
import dradelin.di.DradeLinConfirmReviewModule;
import dradelin.di.DradeLinReviewModule;

import glassbox.GlassboxManager;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import managers.HandiCapManager;
import navigation2.DashboardView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import features.FeatureFlags;
import rules.RulesManager;

/**
 * P4: pay a credit card: the card review screen's view model prices the payment to an own card and confirms it; in the
 * refresh flow a new card that the bank validates opens Enter Amount once.
 */
@RunWith(RobolectricTestRunner.class)
public class PayCreditCardTest {

    /**
     * Hosts the refresh flow's new-card screen, injected as the DI root injects it (DradeLinConfirmReviewModule's
     * view-model factory); the navigator records the screens pushed.
     */
    public static class Host extends AppCompatActivity implements SupportFragmentInjectorProvider {
        /**
         * Static because Robolectric creates the Host activity itself; the test assigns the bank
         * before building the activity, and the injector reads it when the fragment attaches.
         */
        static PayBank bank;
        /**
         * Static, so it outlives each test and must be cleared at the start. It is a copy-on-write
         * list so the test's polling reads do not conflict with additions made by the navigator
         * proxy.
         */
        static final List<Object> pushed = new CopyOnWriteArrayList<>();

        /**
         * Returns an injector that fills the fragment's fields the way the DI root would. The cast
         * means it only accepts PayRefreshCardsAdhocFragment; any other fragment type throws
         * ClassCastException.
         */
        @Override
        public AndroidInjector<Fragment> supportFragmentInjector() {
            return f -> {
                PayRefreshCardsAdhocFragment fragment = (PayRefreshCardsAdhocFragment) f;
                RulesManager rules = PayBank.idle(RulesManager.class);
                DradeLinConfirmReviewModule module = new DradeLinConfirmReviewModule();
                // The view model talks to the card repository, which is built over the shared
                // bank's network, session and MFA helpers, so its calls reach the test backend.
                PaymentViewModel vm = ConfirmReviewPresenterProvider.providePresenter(module, rules, new Gson(), bank.session,
                        PayBank.idle(ContentApi.class), CardRepositoryFactory.provideCardRepository(bank.appModule,
                                CardServiceFactory.provideCardService(bank.appModule, bank.api), bank.caller, bank.session, bank.mfa));
                // The fragment gets its view model through this factory, so it uses the instance
                // built just above.
                DradeLinAdhocFragment_MembersInjector.injectViewModelFactory(fragment,
                        ConfirmReviewFragmentFactoryProvider.provideFragmentFactory(module, vm));
                DradeLinAdhocFragment_MembersInjector.injectTextFieldMaskUtils(fragment, new TextFieldMaskUtils());
                DradeLinAdhocFragment_MembersInjector.injectPresenter(fragment, PayBank.idle(AnalyticsTracker.class));
                // DashboardView is replaced with a dynamic proxy that ignores every call except
                // pushFragment.
                DradeLinAdhocFragment_MembersInjector.injectNavigator(fragment, (DashboardView) Proxy.newProxyInstance(
                        DashboardView.class.getClassLoader(), new Class<?>[]{DashboardView.class}, (p, m, a) -> {
                            if (m.getName().equals("pushFragment")) {
                                // Records the third argument of pushFragment; the test later
                                // compares this value with DradeLinEnterAmountFragment.class.
                                pushed.add(a[2]);
                            }
                            // For methods returning boolean the proxy answers false; for all
                            // others it returns null.
                            return m.getReturnType() == boolean.class ? false : null;
                        }));
                PayRefreshCardsAdhocFragmentMembersInjector.injectErrorMessageHelper(fragment, new ErrorDialogHandler());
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
        // Stops the backend after each test so the next PayBank starts from its own state.
        BankBackend.stop();
    }

    @Test
    public void reviewAndConfirmPaysTheOwnCard() throws Exception {
        PayBank b = new PayBank();
        // as AppModule, the DI root (DradeLinViewModel's @Inject constructor) and DradeLinReviewModule build them
        DradeLinViewModel built = new DradeLinViewModel(b.session, new Gson(), PayBank.idle(RulesManager.class),
                PayBank.idle(ContentApi.class), PayBank.idle(ApiConfig.class),
                CardRepositoryFactory.provideCardRepository(b.appModule,
                        CardServiceFactory.provideCardService(b.appModule, b.api), b.caller, b.session, b.mfa));
        // The review module's factory hands out the view model built above.
        DradeLinViewModel vm = new DradeLinReviewModule().provideFragmentFactory(built).create(DradeLinViewModel.class);

        // the request DradeLinConfirmReviewFragment builds for an own card paid today from the source account
        CardPaymentPreprocessRequest preprocess = new CardPaymentPreprocessRequest("payments", "coreCardPaymentsPreprocess",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cardPayments/preprocess");
        // Payment data as the confirm screen fills it: 2000.00 from ACC1001 to the own card
        // ACC2001, in the source account's currency, immediately, with charges borne by the
        // source.
        CardPaymentPreprocessRequest.PaymentData data = new CardPaymentPreprocessRequest.PaymentData();
        data.setDestinationAccountId("ACC2001");
        data.setPayeeType("INTERNAL");
        data.setCurrencyOption("SOURCE_ACCOUNT_CURRENCY");
        data.setAmount(2000.00);
        data.setSourceAccountId("ACC1001");
        data.setChargeBearer("SOURCE");
        data.setTransferMode("IMMEDIATE");
        preprocess.setData(data);
        vm.preprocessCardPayment(preprocess, true);
        // Polls until the preprocess live data holds the priced response, which carries the
        // control flow id needed for confirmation.
        PaymentPreConfirmationResponse priced = PayBank.await(() -> vm.getPreprocessResult().getValue());
        assertNotNull(priced);

        CardConfirmationRequest confirm = new CardConfirmationRequest("payments", "coreCardPayments",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cardPayments");
        CardConfirmationRequest.ControlFlow flow = new CardConfirmationRequest.ControlFlow();
        // The control flow id ties the confirmation to the pending payment that the backend
        // recorded at preprocessing.
        flow.setControlFlowId(priced.getControlFlowId());
        confirm.setCardConfirmationWrapper(flow);
        vm.confirmCardPayment(confirm, false);
        NetworkResource<PaymentConfirmationResponse> done = PayBank.await(() -> vm.getConfirmResult().getValue());
        assertNotNull(done);
        // The backend keeps each pending payment under its control flow id; its result must equal
        // the reference number the view model received.
        assertEquals(b.bank.pending.get(priced.getControlFlowId()).result, done.getData().getTransactionReferenceId());
        // BigDecimal.equals also compares scale, so the balances must match with exactly two
        // decimal places.
        assertEquals(new BigDecimal("150340.55"), b.bank.account("ACC1001").balance);
        assertEquals(new BigDecimal("6642.30"), b.bank.account("ACC2001").balance);
    }

    @Test
    public void newCardThatValidatesOpensEnterAmountOnce() throws Exception {
        // Must be set before buildActivity, because the activity's injector reads Host.bank when
        // the fragment attaches.
        Host.bank = new PayBank();
        // Cleared because the static list otherwise keeps pushes from earlier tests.
        Host.pushed.clear();
        // the signed-on customer's profile, as the dashboard keeps it in the session
        RulesManager rules = PayBank.idle(RulesManager.class);
        DashboardDataSource dashboard = new DashboardDataSource(Host.bank.session, Host.bank.api.create(DashboardService.class),
                Host.bank.gm.create(DashboardBAUService.class), Host.bank.caller, new Gson(), rules,
                new LoginResponseHandler(null, rules, Host.bank.session, new Gson()), null);
        // Stores the signed-on profile in the session store under "ProfileData"; blockingFirst
        // waits for the dashboard source to produce it.
        Host.bank.session.getStore().putValue("ProfileData", dashboard.getLoginInfo().blockingFirst());
        // setup() takes the activity through create, start and resume, so fragments can be added
        // to it.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        Bundle args = new Bundle(); // as PaymentDashboardFragment.openPayCardRefresh opens it for a signed-on customer
        args.putBoolean("isFromPaymentRefreshFlow", true);
        PayRefreshCardsAdhocFragment fragment = PayRefreshCardsAdhocFragment.newInstance();
        fragment.setArguments(args);
        // commitNow adds the fragment synchronously, so its view exists for the lookups below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // her credit card's number, then Next
        find(fragment.getView(), CitiBorderPaymentEditText.class).getEditText().setText("4567123412341234");
        // Next validates the card with the bank; on success the navigator proxy records the pushed
        // screen.
        find(fragment.getView(), CitiNextButton.class).performNextButtonClick();

        // Waits until the first push arrives and checks that it is the Enter Amount fragment.
        assertEquals(DradeLinEnterAmountFragment.class, PayBank.await(() -> Host.pushed.isEmpty() ? null : Host.pushed.get(0)));
        // About one second of sleeping and main-looper draining, which gives any later callbacks a
        // chance to push a second screen.
        for (int i = 0; i < 10; i++) { // the source accounts load once: nothing more is pushed
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one push means the new card opened Enter Amount only once.
        assertEquals(1, Host.pushed.size());
    }

    /**
     * Depth-first, pre-order search that returns the first view of the given type, checking the
     * view itself before its children. If there is no match, or the view is null, it returns null,
     * and the caller's method call then fails.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
