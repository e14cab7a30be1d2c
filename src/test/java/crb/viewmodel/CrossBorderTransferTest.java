package crb.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

import backend.BankBackend;
import backend.BankState;

import com.google.gson.Gson;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.transfer.crb.data.request.CRBFxResponse;

import core.ApiConfig;
import ixtenex.IxteNexManager;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paymentapi.TransferService;
import rules.RulesManager;
import transfer.crbadhoc.api.CrbAdhocApi;

/** P8: cross-border transfer: the CRB amount screen prices a transfer to the overseas payee (with its remarks), the review confirms it. */
@RunWith(RobolectricTestRunner.class)
public class CrossBorderTransferTest {

    @After
    public void stopBank() {
        BankBackend.stop();
    }

    @Test
    public void overseasTransferIsPricedInPoundsAndDebitedWithItsFee() throws Exception {
        PayBank b = new PayBank();
        BankState.Payee john = null;
        for (BankState.Payee p : b.bank.payees.values()) {
            john = "INTERNATIONAL".equals(p.type) ? p : john;
        }
        // as AppModule, CRBCrossBorderModule (CRBEnterAmountFragment) and CRBConfirmReviewModule (CRBConfirmReviewScreen) build them
        TransferService transfers = P2pTransferRepositoryFactory.provideP2pTransferRepository(b.appModule, b.session,
                P2pPayeeServiceFactory.provideP2pPayeeService(b.appModule, b.api), b.caller, b.mfa);
        CrbAdhocApi crb = CrbRepositoryFactory.provideCrbRepository(b.appModule,
                CrbServiceFactory.provideCrbService(b.appModule, b.api), b.caller, b.session, b.mfa);
        CRBCrossBorderModule amountModule = new CRBCrossBorderModule();
        CrbAmountViewModel amount = CRBCrossBorderViewModelFactoryProvider.provideViewModelFactory(amountModule,
                CRBCrossBorderViewModelProvider.provideCrossBorderViewModel(amountModule, b.session, PayBank.idle(ContentApi.class),
                        transfers, new Gson(), PayBank.idle(RulesManager.class), crb, PayBank.idle(IxteNexManager.class)))
                .create(CrbAmountViewModel.class);
        CRBConfirmReviewModule reviewModule = new CRBConfirmReviewModule();
        CrbTransferViewModel review = CRBConfirmReviewViewModelFactoryProvider.provideViewModelFactory(reviewModule,
                CRBConfirmReviewViewModelProvider.provideViewModel(reviewModule, b.session, PayBank.idle(ContentApi.class),
                        new Gson(), PayBank.idle(RulesManager.class), PayBank.idle(ApiConfig.class), transfers, crb))
                .create(CrbTransferViewModel.class);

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
}
