/*
 * Pays a scanned QRIS merchant through the scan-and-pay view model and checks the summary data
 * built for such a payment. The scan-pay repository and the transfer manager are built with the
 * app's factories. The same repository goes to both the confirm-review model and the presenter
 * that produces the view model. preprocessTransaction prices 48.00 plus a 2.00 tip.
 * executeQrPayment, given the priced control flow id, pays it, and the test checks the
 * confirmation and the debit. The second test needs no bank and only checks which detail fields
 * the QRIS summary reads.
 */
package app.payment.qr2;

import static com.renvetro.mobile.payment.PayBank.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.content.ContentApi;
import app.di7.IdqrScanPayServicesFactory;
import app.di7.PayIdServiceFactory;
import app.di7.PayNowFlowFactory;
import app.di7.PayNowFlowServiceFactory;
import app.di7.PaymentServicesFactory;
import app.di7.ScanPayRepositoryFactory;
import app.di7.ScanPayServiceFactory;
import app.di7.ScanPayServicesFactory;
import app.di7.TransferManagerFactory;
import app.network.request.PaymentRequest;
import app.scanpay.di.ConfirmReviewModelFactory;
import app.scanpay.di.ConfirmReviewModule;
import app.scanpay.di.ConfirmReviewPresenterFactory;

import backend.BankBackend;

import com.google.gson.Gson;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.payment.pay.data.model.BeneficiaryBankDetails;
import com.renvetro.mobile.payment.pay.data.model.QRISPaymentPreConfirmationData;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model.PaymentOrderProcedureQrPaymentConfirmationResponse;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model.TransactionQRPaymentPreprocessResponse;

import ixtenex.IxteNexManager;
import paymentapi.TransferService;
import rules.RulesManager;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P14: QRIS — pay a scanned merchant QR with a tip: the review prices it, confirming pays the merchant. */
@RunWith(RobolectricTestRunner.class)
public class PayQrisTest {

    @After
    public void stopBank() {
        BankBackend.stop();
    }

    @Test
    public void scannedMerchantIsPaidWithTheTip() throws Exception {
        // The first test's bank, whose appModule, api, caller and session feed every factory
        // below.
        PayBank bank = new PayBank();
        // as AppModule and app.scanpay.di.ConfirmReviewModule build them
        app.payment.api3.PaymentApi payments = ScanPayRepositoryFactory.provideScanPayRepository(bank.appModule, bank.session,
                ScanPayServicesFactory.provideScanPayServices(bank.appModule, bank.api),
                ScanPayServiceFactory.provideScanPayService(bank.appModule, bank.api),
                IdqrScanPayServicesFactory.provideIdqrScanPayServices(bank.appModule, bank.api), bank.caller, null);
        core.ApiConfig transfers = TransferManagerFactory.provideTransferManager(bank.appModule,
                PaymentServicesFactory.providePaymentServices(bank.appModule, bank.api),
                PayIdServiceFactory.providePayIdService(bank.appModule, bank.api), bank.caller, bank.session, null);
        // One module instance serves both the model provider and the presenter provider.
        ConfirmReviewModule module = new ConfirmReviewModule();
        // The payments repository is passed to the model and again to the presenter, so pricing
        // and payment use one repository.
        ScanQrPayViewModel vm = ConfirmReviewPresenterFactory.proxyProvideConfirmReviewPresenter(module,
                ConfirmReviewModelFactory.proxyProvideConfirmReviewModel(module, bank.session, idle(ContentApi.class),
                        transfers, new Gson(), idle(RulesManager.class), idle(IxteNexManager.class), payments,
                        idle(TransferService.class)),
                bank.session, new Gson(), idle(RulesManager.class), transfers, idle(ContentApi.class),
                PayNowFlowFactory.providePayNowFlow(bank.appModule, null, bank.caller, bank.session,
                        PayNowFlowServiceFactory.providePayNowFlowService(bank.appModule, bank.api)), payments);

        // what QRISScanConfirmReviewFragment sends for the scanned QR: a coffee shop, 48.00 plus a 2.00 tip
        PaymentRequest request = new PaymentRequest("IDQR", "ExecutePaymentInitiationTransactionQRPaymentPreprocess",
                "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/qrPayments/preprocess");
        // ACC1001 is the debit account, and its backend balance is read again just before paying.
        request.setSourceAccountId("ACC1001");
        request.setTransactionAmount(48.0);
        // The tip travels in the fee amount field.
        request.setFeeAmount(2.0);
        request.setPayeeName("Kopi Kenangan Senayan");
        request.setMerchantPrimaryAccountNumber("9360001430001234567");
        request.setBeneficiaryBankCode("BANKIDJA");
        request.setTransferCurrencyIndicator("DESTINATION_ACCOUNT_CURRENCY");
        vm.preprocessTransaction(request, 1);
        TransactionQRPaymentPreprocessResponse priced = PayBank.await(() -> vm.getPreprocessResponse().getValue());
        assertNotNull(priced);
        // 48.0 plus the 2.0 tip gives a debit of 50.0, compared within 0.001 as doubles.
        assertEquals(50.0, priced.getDebitDetails().getTransactionDebitAmount(), 0.001);

        // Reading the balance here makes the check relative to whatever the account held before
        // paying.
        BigDecimal before = BankBackend.state().account("ACC1001").balance;
        // The control flow id from pricing ties the payment to the priced transaction.
        vm.executeQrPayment(priced.getControlFlowId());
        PaymentOrderProcedureQrPaymentConfirmationResponse paid = PayBank.await(() -> vm.getConfirmResponse().getValue());
        assertNotNull(paid);
        assertEquals("SUCCESS", paid.getTransferStatus());
        // The acquirer name in the confirmation echoes the beneficiary bank code sent with the
        // request.
        assertEquals("BANKIDJA", paid.getAcquirerName());
        // BigDecimal equals also compares scale, so the backend must keep two decimals, as in
        // 50.00.
        assertEquals(before.subtract(new BigDecimal("50.00")), BankBackend.state().account("ACC1001").balance);
    }

    @Test
    public void summaryShowsTheInvoiceNumberAndTip() {
        // what QRISScanConfirmReviewFragment.buildPreConfirmationData hands the summary for a QR with an invoice and a 2.00 tip
        BeneficiaryBankDetails details = new BeneficiaryBankDetails();
        // The summary reads the invoice number from the IBAN field and the tip from the branch
        // code field, as the assertions below show.
        details.setIbanNumber("INV-0042");
        details.setBranchCode("2.00");
        QRISPaymentPreConfirmationData summary = new QRISPaymentPreConfirmationData(details);
        assertEquals("INV-0042", summary.getMemo()); // QRISScanSummaryFragment's invoice-number row
        assertEquals("2.00", summary.getDateTime()); // its tips row
    }
}
