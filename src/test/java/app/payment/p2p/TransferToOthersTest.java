/*
 * Covers P2P transfers to another payee. The first test prices an 800.00 HKD transfer with payee
 * creation through the review view model, confirms it with the priced control flow id, and checks
 * the reference, the source balance and the saved payee's nickname. The second uses the
 * enter-amount view model's positional adhoc call and checks that the payee recorded on the
 * pending entry keeps its bank code and bank name. The third starts the booked-rate timer over a
 * 2-second span and awaits its finish. Each test makes its own PayBank, and @After stops
 * BankBackend.
 */
package app.payment.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.content.ContentApi;
import app.di7.CrbRepositoryFactory;
import app.di7.CrbServiceFactory;
import app.di7.P2pPayeeServiceFactory;
import app.di7.P2pTransferRepositoryFactory;

import backend.BankBackend;
import backend.BankState;

import com.google.gson.Gson;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PFxResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.PayeeTransferRequest;

import core.ApiConfig;

import java.math.BigDecimal;

import ixtenex.IxteNexManager;

import obrevik.EnterAmountModule;
import obrevik.EnterAmountModule_ProvideViewModelFactory;
import obrevik.ReviewConfirmModule;
import obrevik.ReviewConfirmModule_ProvideFactoryFactory;
import obrevik.ReviewConfirmModule_ProvideViewModelFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paymentapi.TransferService;

import rules.RulesManager;

/** P7: transfer to someone else at home and save the payee: the P2P review view model prices and confirms it. */
@RunWith(RobolectricTestRunner.class)
public class TransferToOthersTest {

    @After
    public void stopBank() {
        BankBackend.stop();
    }

    @Test
    public void transferToNewPayeeMovesMoneyAndSavesThePayee() throws Exception {
        PayBank b = new PayBank();
        // as AppModule and obrevik's ReviewConfirmModule build them for P2PReviewConfirmFragment
        ReviewConfirmModule module = new ReviewConfirmModule();
        // The module's view-model provider builds the review view model from the P2P transfer
        // repository and the CRB repository. The factory provider wraps it, and create hands it
        // out as P2PReviewViewModel.
        P2PReviewViewModel vm = ReviewConfirmModule_ProvideFactoryFactory.provideReviewConfirmFactory(module,
                ReviewConfirmModule_ProvideViewModelFactory.provideReviewConfirmViewModel(module, b.session, new Gson(),
                        PayBank.idle(RulesManager.class), PayBank.idle(ContentApi.class), PayBank.idle(ApiConfig.class),
                        P2pTransferRepositoryFactory.provideP2pTransferRepository(b.appModule, b.session,
                                P2pPayeeServiceFactory.provideP2pPayeeService(b.appModule, b.api), b.caller, b.mfa),
                        CrbRepositoryFactory.provideCrbRepository(b.appModule,
                                CrbServiceFactory.provideCrbService(b.appModule, b.api), b.caller, b.session, b.mfa)))
                .create(P2PReviewViewModel.class);

        // Targets the preprocess endpoint with payee creation, matching the enrollment flag set on
        // the payee below.
        PayeeTransferRequest request = new PayeeTransferRequest("payments", "InternalDomesticTransferPreprocess",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/internalDomesticTransfers/preprocess/adhocWithPayeeCreation");
        request.setSourceAccountId("ACC1001");
        request.setTransactionAmount("800.00");
        request.setTransactionCurrencyCode("HKD");
        request.setTransferCurrencyIndicator("SOURCE_ACCOUNT_CURRENCY");
        request.setPaymentScheduleType("IMMEDIATE");
        request.setRemarks("dinner");
        PayeeTransferRequest.PayeeAccountDetails payee = new PayeeTransferRequest.PayeeAccountDetails();
        payee.setPayeeName("Chan Tai Man");
        payee.setPayeeNickName("Tai Man");
        payee.setPayeeAccountNumber("0125000777999");
        // With enrollment set, the payee is expected to be saved; the last assertion looks for it
        // in the backend's payees.
        payee.setPayeeEnrollmentFlag(true);
        request.setPayeeAccountDetails(payee);
        vm.submitTransferRequest(request, true);
        // The priced control flow id keys the backend's pending map and links the confirmation
        // below to this pricing.
        P2PFxResponse priced = PayBank.await(() -> vm.getFutureFxResponse().getValue());
        assertNotNull(priced);

        // as P2PReviewConfirmFragment.applyRecurring does once the code step passed
        ControlFlowRequest confirm = new ControlFlowRequest("payments", "PersonalDomesticTransfer",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers");
        confirm.setControlFlowId(priced.getControlFlowId());
        vm.submitPayBillConfirmation(confirm);
        ApiResponseWrapperAlt<PaymentConfirmationResponse> done = PayBank.await(() -> vm.getPaymentConfirmation().getValue());
        assertNotNull(done);
        // The pending entry for the flow carries both the reference the backend issued and the
        // payee it recorded.
        BankState.Pending paid = b.bank.pending.get(priced.getControlFlowId());
        assertEquals(paid.result, done.getResponseData().getTransactionReferenceId());
        // 151540.55 plus 800.00 is 152340.55, the same opening balance that PayLoanTest's
        // 147990.55 plus 4350.00 gives, so both tests expect the same starting ACC1001.
        assertEquals(new BigDecimal("151540.55"), b.bank.account("ACC1001").balance);
        // The saved payee is reached through the pending entry's payee id, and it must keep the
        // nickname that was sent.
        assertEquals("Tai Man", b.bank.payees.get(paid.payee.id).nickname);
    }

    @Test
    public void adhocPayeeKeepsItsBankCodeAndName() throws Exception {
        PayBank b = new PayBank();
        TransferService transfers = P2pTransferRepositoryFactory.provideP2pTransferRepository(b.appModule, b.session,
                P2pPayeeServiceFactory.provideP2pPayeeService(b.appModule, b.api), b.caller, b.mfa);
        // Built with the same transfer repository from the P2P payee service, plus the session and
        // the Gson used elsewhere.
        P2PEnterAmountViewModel vm = EnterAmountModule_ProvideViewModelFactory.provideEnterAmountViewModel(new EnterAmountModule(), b.session,
                PayBank.idle(ContentApi.class), transfers, new Gson(), PayBank.idle(RulesManager.class),
                PayBank.idle(IxteNexManager.class));
        // in P2PEnterAmountFragment's order: account number, payee name, beneficiary type, bank name,
        // nickname, bank code, purpose code, currency, transfer type
        vm.submitInternalAdhocTransfer(false, "payments", "InternalDomesticTransferPreprocess", "ACC1001", "800.00",
                "0125000777999", "Chan Tai Man", "SHARED", "Renvetro Bank", "Tai Man", "012", null, "HKD", 0);
        // Pricing alone is enough here. No confirmation follows, so the payee checked below is the
        // one preprocess recorded.
        P2PFxResponse priced = PayBank.await(() -> vm.fxResponse.getValue());
        BankState.Payee payee = b.bank.pending.get(priced.getControlFlowId()).payee;
        // The bank name is the ninth argument and the bank code the eleventh, so swapping them in
        // the call above would fail both checks.
        assertEquals("012", payee.bankCode);
        assertEquals("Renvetro Bank", payee.bankName);
    }

    @Test
    public void bookedRateTimerRunsToItsEndTime() throws Exception {
        // A fresh bank, since the timer only needs the enter-amount view model and its
        // collaborators.
        PayBank b = new PayBank();
        TransferService transfers = P2pTransferRepositoryFactory.provideP2pTransferRepository(b.appModule, b.session,
                P2pPayeeServiceFactory.provideP2pPayeeService(b.appModule, b.api), b.caller, b.mfa);
        P2PEnterAmountViewModel vm = EnterAmountModule_ProvideViewModelFactory.provideEnterAmountViewModel(new EnterAmountModule(), b.session,
                PayBank.idle(ContentApi.class), transfers, new Gson(), PayBank.idle(RulesManager.class),
                PayBank.idle(IxteNexManager.class));
        // as PayBaseEnterAmountFragment starts it for a booked rate: now, then the rate's end time
        long now = System.currentTimeMillis();
        // The span is 2000 ms from the current time.
        vm.startTimer(now, now + 2000);
        // await returns once the finished flag has been posted, and it must be TRUE.
        assertEquals(Boolean.TRUE, PayBank.await(() -> vm.timerFinished.getValue()));
        // The 2000 ms span shows as 2, so the end time is posted in seconds.
        assertEquals(Long.valueOf(2), vm.timerEndTime.getValue());
    }
}
