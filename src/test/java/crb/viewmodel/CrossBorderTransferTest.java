package crb.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.api.ApiBase;
import app.bridge.StorageSession;
import app.mfa.MfaService;
import app.mfa.otp.MfaOtpViewModel;

import app.address.inject.CRBConfirmReviewModule;
import app.address.inject.CRBConfirmReviewViewModelFactoryProvider;
import app.address.inject.CRBConfirmReviewViewModelProvider;
import app.address.inject.CRBCrossBorderModule;
import app.address.inject.CRBCrossBorderViewModelFactoryProvider;
import app.address.inject.CRBCrossBorderViewModelProvider;
import app.content.ContentApi;
import app.di7.CrbRepositoryFactory;
import app.di7.CrbServiceFactory;
import app.di7.P2pPayeeServiceFactory;
import app.di7.P2pTransferRepositoryFactory;
import app.di9.ServiceModule;
import app.login2.LoginGraph;
import app.payee.CrbAdhocViewModel;

import backend.BankBackend;
import backend.BankState;

import com.google.gson.Gson;
import com.ralvirio.mobile.domain_common.common.Constants;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.transfer.crb.data.request.CRBFxResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbSourceAccountResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CurrencyRequest;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import core.ApiConfig;
import events.BusEvent;
import events.EventBus;
import features.FeatureFlags;
import ixtenex.IxteNexManager;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paymentapi.TransferService;
import rules.RulesManager;
import transfer.crbadhoc.api.CrbAdhocApi;
import weltetec.di.AuthModule;

/** P8: cross-border transfer: the CRB amount screen prices a transfer to the overseas payee (with its remarks), the review confirms it. */
@RunWith(RobolectricTestRunner.class)
public class CrossBorderTransferTest {

    private PayBank b;
    private BankState.Payee john;
    private CrbAmountViewModel amount;
    private CrbTransferViewModel review;

    /** The demo customer's network side, her overseas payee and the CRB amount and review view models. */
    @Before
    public void openCrossBorder() throws Exception {
        b = new PayBank();
        for (BankState.Payee p : b.bank.payees.values()) {
            john = "INTERNATIONAL".equals(p.type) ? p : john;
        }
        // as AppModule, CRBCrossBorderModule (CRBEnterAmountFragment) and CRBConfirmReviewModule (CRBConfirmReviewScreen) build them
        TransferService transfers = P2pTransferRepositoryFactory.provideP2pTransferRepository(b.appModule, b.session,
                P2pPayeeServiceFactory.provideP2pPayeeService(b.appModule, b.api), b.caller, b.mfa);
        CrbAdhocApi crb = CrbRepositoryFactory.provideCrbRepository(b.appModule,
                CrbServiceFactory.provideCrbService(b.appModule, b.api), b.caller, b.session, b.mfa);
        CRBCrossBorderModule amountModule = new CRBCrossBorderModule();
        amount = CRBCrossBorderViewModelFactoryProvider.provideViewModelFactory(amountModule,
                CRBCrossBorderViewModelProvider.provideCrossBorderViewModel(amountModule, b.session, PayBank.idle(ContentApi.class),
                        transfers, new Gson(), PayBank.idle(RulesManager.class), crb, PayBank.idle(IxteNexManager.class)))
                .create(CrbAmountViewModel.class);
        CRBConfirmReviewModule reviewModule = new CRBConfirmReviewModule();
        review = CRBConfirmReviewViewModelFactoryProvider.provideViewModelFactory(reviewModule,
                CRBConfirmReviewViewModelProvider.provideViewModel(reviewModule, b.session, PayBank.idle(ContentApi.class),
                        new Gson(), PayBank.idle(RulesManager.class), PayBank.idle(ApiConfig.class), transfers, crb))
                .create(CrbTransferViewModel.class);
    }

    @Test
    public void overseasTransferIsPricedInPoundsAndDebitedWithItsFee() throws Exception {
        // 50 GBP to arrive, paid from the HKD savings account, fees from the source
        amount.preprocessTransfer("payments", "InternationalTransferPreprocess", john.id, "ACC1001", 50.00, false,
                "SOURCE", null, "school fees", "GBP", null, 2, "SWIFT", false);
        CRBFxResponse priced = PayBank.await(() -> amount.fxResponseLiveData.getValue());
        assertNotNull(priced);
        // what CRBCrossBorderTopEnterAmountFragment shows: 50 GBP at 9.9150 is 495.75 HKD, 595.75 with the fee
        CRBFxResponse.CrossBorderPreprocessResponse price = priced.getCrossBorderPreprocessResponse();
        assertEquals(50.00, price.getCreditDetails().getTransactionCreditAmount(), 0.001);
        assertEquals(495.75, price.getDebitDetails().getTransactionDebitAmount(), 0.001);
        assertEquals(595.75, price.getDebitDetails().getTotalTransactionDebitAmount(), 0.001);
        assertEquals(100.00, price.getTransactionFeeDetails().getTransactionFee(), 0.001);
        assertEquals("school fees", b.bank.pending.get(priced.getControlFlowId()).remarks);

        // as CRBConfirmReviewScreen.applyRecurring does once the code step passed
        ControlFlowRequest confirm = new ControlFlowRequest("payments", "InternationalTransfer",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/internationalTransfers");
        confirm.setControlFlowId(priced.getControlFlowId());
        review.submitPayment(confirm);
        ApiResponseWrapperAlt<PaymentConfirmationResponse> done = PayBank.await(() -> review.getPaymentConfirmationLive().getValue());
        assertNotNull(done);
        assertEquals(b.bank.pending.get(priced.getControlFlowId()).result, done.getResponseData().getTransactionReferenceId());
        // 50 GBP at 9.9150 HKD plus the 100 HKD international fee
        assertEquals(new BigDecimal("151744.80"), b.bank.account("ACC1001").balance);
        assertEquals(1, john.timesPaid);
    }

    /**
     * 250 GBP is over her 1,000 HKD code threshold: the bank's code-required answer reaches the review screen's call
     * through the interceptors as the MFA step (BaseActivity opens the code dialog on it); the dialog's view model asks
     * for the code and sends it as the app's MFA flow does. A wrong code moves nothing; on the next try the code the
     * bank sent confirms the transfer, moves the money and the confirmation reaches the review screen.
     */
    @Test
    public void transferOverHerCodeThresholdWaitsForTheRightCode() throws Exception {
        List<BusEvent> mfaSteps = new ArrayList<>();
        EventBus.getInstance().ofType(BusEvent.class).filter(e -> e.getCode() == 140 && e.getPayload() != null
                && "OPEN_OTP_BOTTOMSHEET".equals(e.getPayload().get("purpose"))).subscribe(mfaSteps::add);
        amount.preprocessTransfer("payments", "InternationalTransferPreprocess", john.id, "ACC1001", 250.00, false,
                "SOURCE", null, "school fees", "GBP", null, 2, "SWIFT", false);
        CRBFxResponse priced = PayBank.await(() -> amount.fxResponseLiveData.getValue());
        BigDecimal before = b.bank.account("ACC1001").balance;
        // the code dialog, as weltetec.di.AuthModule builds its view model
        Method provider = AuthModule.class.getDeclaredMethod("createAuthPresenter", ContentApi.class, MfaService.class,
                EventBus.class, StorageSession.class, ApiBase.class, Context.class, IKeyValueStore.class,
                CommonErrorHandler.class, RulesManager.class, FeatureFlags.class);
        provider.setAccessible(true);
        RulesManager rules = PayBank.idle(RulesManager.class);
        MfaOtpViewModel dialog = (MfaOtpViewModel) provider.invoke(new AuthModule(), PayBank.idle(ContentApi.class),
                b.mfa.getService(), EventBus.getInstance(), b.session, null, b.context, PayBank.idle(IKeyValueStore.class),
                null, rules, new FeatureFlags(rules));
        BankState.Session her = b.bank.session(b.bank.defaultSessionId);
        // the E2E set-up that E2EInitializer ran before her first call completed: the stand-in read her key
        assertTrue(b.e2e.isInitialized());

        String sent = confirmAndAskForTheCode(priced, mfaSteps, dialog);
        dialog.sendOtp(sent.equals("000000") ? "111111" : "000000", Constants.MfaType.OTP);
        assertNotNull("the code was not checked", PayBank.await(() -> her.otpAttempts == 1 ? her : null));
        Thread.sleep(500);
        assertEquals(before, b.bank.account("ACC1001").balance);
        assertNull(b.bank.pending.get(priced.getControlFlowId()).result);

        dialog.sendOtp(confirmAndAskForTheCode(priced, mfaSteps, dialog), Constants.MfaType.OTP);
        // 250 GBP at 9.9150 HKD plus the 100 HKD international fee
        BigDecimal after = before.subtract(new BigDecimal("2578.75"));
        assertNotNull("the transfer was not made", PayBank.await(() -> after.equals(b.bank.account("ACC1001").balance) ? after : null));
        assertEquals(1, john.timesPaid);
        // the held call's answer reaches the review screen as without the code step
        ApiResponseWrapperAlt<PaymentConfirmationResponse> done = PayBank.await(() -> review.getPaymentConfirmationLive().getValue());
        assertNotNull("the confirmation did not reach the screen", done);
        assertEquals(b.bank.pending.get(priced.getControlFlowId()).result, done.getResponseData().getTransactionReferenceId());
    }

    /** Confirms as CRBConfirmReviewScreen.applyRecurring does; the bank asks for a code, the dialog has one sent. */
    private String confirmAndAskForTheCode(CRBFxResponse priced, List<BusEvent> mfaSteps, MfaOtpViewModel dialog) throws Exception {
        int steps = mfaSteps.size();
        ControlFlowRequest confirm = new ControlFlowRequest("payments", "InternationalTransfer",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/internationalTransfers");
        confirm.setControlFlowId(priced.getControlFlowId());
        b.mfa.sendCode("InternationalTransfer", () -> review.submitPayment(confirm), e -> { }, () -> { });
        assertNotNull("no MFA step", PayBank.await(() -> mfaSteps.size() > steps ? mfaSteps.get(steps) : null));
        assertNull(review.getPaymentConfirmationLive().getValue());
        b.bank.lastOtp = null;
        dialog.requestOtp();
        String sent = PayBank.await(BankBackend::lastOtp);
        assertNotNull("no code sent", sent);
        return sent;
    }

    @After
    public void stopBank() {
        BankBackend.stop();
    }

    /** The new overseas payee form (CrbAdhocViewModel, as ServiceModule builds it): the accounts the bank lets her pay from are offered. */
    @Test
    public void newOverseasPayeeOffersHerAccountsToPayFrom() throws Exception {
        // the customer signs on (LoginPresenter keeps her profile, which the offered accounts are matched with)
        LoginGraph graph = new LoginGraph();
        AtomicReference<Object> signedOn = new AtomicReference<>();
        graph.presenter.loginWithPinAndCredentials("demo", "Passw0rd1", null, "robolectric", signedOn::set, signedOn::set, () -> { });
        PayBank.await(signedOn::get);
        PayBank n = graph.net;
        graph.given.put(CrbAdhocApi.class, CrbRepositoryFactory.provideCrbRepository(n.appModule,
                CrbServiceFactory.provideCrbService(n.appModule, n.api), n.caller, n.session, n.mfa));
        graph.given.put(RulesManager.class, PayBank.idle(RulesManager.class));
        graph.given.put(ContentApi.class, PayBank.idle(ContentApi.class));
        CrbAdhocViewModel payee = (CrbAdhocViewModel) LoginGraph.provide(new ServiceModule(), "provideStatusHandler", graph.given);

        // the source accounts requestSourceAccounts asks for an overseas payee
        CurrencyRequest.CurrencyDetails details = new CurrencyRequest.CurrencyDetails();
        details.setPaymentType("INTERNATIONAL");
        ApiResponseWrapperAlt<CMCrbSourceAccountResponse> sources = ((CrbAdhocApi) graph.given.get(CrbAdhocApi.class))
                .getSourceAccounts(new CurrencyRequest("payments", "allTranserSourceAccountEligibility",
                        "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/sourceAccounts", details)).blockingFirst();
        assertTrue(payee.buildAccountList(sources.getResponseData(), 2).stream().anyMatch(a -> "ACC1001".equals(a.getAccountId())));
    }
}
