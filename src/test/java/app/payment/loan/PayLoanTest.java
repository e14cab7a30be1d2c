/*
 * Pays a loan instalment through the loan review view model. The factory chain builds the loan
 * flow and the presenter, and the module's factory then creates PayLoanReviewViewModel.
 * fetchPreprocessWithRefresh prices an immediate 4350.00 payment from ACC1001 to ACC3001.
 * preprocess, given the priced control flow id, confirms it. The two results arrive on
 * preprocessResult and paymentResult, awaited in that order because the confirmation needs the id
 * from pricing. The final checks compare the reference id with the backend's pending entry and
 * check both account balances.
 */
package app.payment.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.content.ContentApi;
import app.di7.LoanFlowFactory;
import app.di7.LoanServicesFactory;
import app.transfer.model.ControlFlowRequest;
import app.transfer.model.FutureDatedTransferRequest;

import backend.BankBackend;

import com.google.gson.Gson;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.payment.pay.payloans.data.model.LoanPaymentResponse;
import com.renvetro.mobile.payment.pay.payloans.data.model.LoanPreprocessResponse;

import core.ApiConfig;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import P4.ReviewAndConfirmModule;
import P4.ReviewAndConfirmPresenterFactory;
import P4.ReviewAndConfirmViewModelFactory;
import rules.RulesManager;

/** P5: pay a loan: the loan review screen's view model prices the instalment payment and confirms it. */
@RunWith(RobolectricTestRunner.class)
public class PayLoanTest {

    @After
    public void stopBank() {
        BankBackend.stop();
    }

    @Test
    public void reviewAndConfirmPaysTheLoanInstalment() throws Exception {
        PayBank b = new PayBank();
        // as AppModule and P4's ReviewAndConfirmModule build them for PayLoansReviewAndConfirmFragment
        ReviewAndConfirmModule module = new ReviewAndConfirmModule();
        PayLoanReviewViewModel vm = ReviewAndConfirmViewModelFactory.provideViewModelFactory(module,
                ReviewAndConfirmPresenterFactory.providePresenter(module, b.session, new Gson(),
                        PayBank.idle(RulesManager.class), PayBank.idle(ContentApi.class), PayBank.idle(ApiConfig.class),
                        LoanFlowFactory.provideLoanFlow(b.appModule, b.session,
                                LoanServicesFactory.provideLoanServices(b.appModule, b.api), b.caller, b.mfa)))
                .create(PayLoanReviewViewModel.class);

        // the request PayLoansReviewAndConfirmFragment.applyRecurring builds for an instalment paid today
        FutureDatedTransferRequest request = new FutureDatedTransferRequest("payments", "personalDomesticPreprocess",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers/preprocess");
        request.setSourceAccountId("ACC1001");
        request.setTransferCurrencyIndicator("SOURCE_ACCOUNT_CURRENCY");
        request.setDestinationAccountId("ACC3001");
        request.setTransactionAmount(4350.00);
        request.setChargeBearer("SOURCE");
        request.setPaymentScheduleType("IMMEDIATE");
        vm.fetchPreprocessWithRefresh(request, false);
        ApiResponseWrapperAlt<LoanPreprocessResponse> priced = PayBank.await(() -> vm.preprocessResult.getValue());
        assertNotNull(priced);
        // Once the priced result is in, the loading flag must read FALSE. A null flag also fails,
        // since the comparison is with Boolean.FALSE.
        assertEquals(Boolean.FALSE, vm.getIsLoading().getValue()); // the review screen's spinner is down
        String flow = priced.getResponseData().getControlFlowId();

        ControlFlowRequest confirm = new ControlFlowRequest("payments", "PersonalDomesticTransfer",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers");
        confirm.setControlFlowId(flow);
        // preprocess is called here with the confirmation request that carries the control flow
        // id, and its answer lands in paymentResult.
        vm.preprocess(confirm);
        ApiResponseWrapperAlt<LoanPaymentResponse> done = PayBank.await(() -> vm.paymentResult.getValue());
        assertNotNull(done);
        // The backend's pending entry for this flow holds the reference it issued, and the
        // response must echo that reference.
        assertEquals(b.bank.pending.get(flow).result, done.getResponseData().getTransactionReferenceId());
        // Both balances are absolute. 147990.55 is 4350.00 below 152340.55, and 92150.00 is
        // 4350.00 above 87800.00, so these checks hold only if the accounts open at those figures.
        assertEquals(new BigDecimal("147990.55"), b.bank.account("ACC1001").balance);
        assertEquals(new BigDecimal("92150.00"), b.bank.account("ACC3001").balance);
    }
}
