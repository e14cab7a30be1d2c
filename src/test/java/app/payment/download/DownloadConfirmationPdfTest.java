/*
 * Checks that the P2P summary view model downloads a confirmation PDF through the payment
 * repository, and that the file it gets back carries the transaction details. The summary data
 * holds a HKD 250.0 pre-confirmation and the memo TRX778899. downloadPdf sends it, and the
 * response arrives on the pdf-download LiveData, which the test awaits. The returned binary is
 * Base64 text that the test decodes and inspects.
 */
package app.payment.download;

import static com.renvetro.mobile.payment.PayBank.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.content.ContentApi;
import app.di7.PaymentRepositoryFactory;
import app.di7.PaymentServiceFactory;
import app.payment.api2.PdfDownloadApi;
import app.payment.p2p.P2pConfirmationViewModel;

import backend.BankBackend;

import com.google.gson.Gson;
import com.ralvirio.mobile.domain_common.common.model.payment.CMPDFDownloadResponse;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import obrevik.SummaryModule;
import obrevik.SummaryModule_ProvideViewModelFactory;
import rules.RulesManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P18: the payment summary downloads the transaction's confirmation PDF through IPaymentService.getPDFDownload. */
@RunWith(RobolectricTestRunner.class)
public class DownloadConfirmationPdfTest {

    @After
    public void stopBank() {
        BankBackend.stop();
    }

    @Test
    public void summaryDownloadsTheConfirmationPdf() throws Exception {
        PayBank bank = new PayBank();
        // as AppModule and the P2P summary's SummaryModule build them
        PdfDownloadApi pdfApi = PaymentRepositoryFactory.providePaymentRepository(bank.appModule, bank.session,
                bank.caller, PaymentServiceFactory.providePaymentService(bank.appModule, bank.api));
        P2pConfirmationViewModel vm = SummaryModule_ProvideViewModelFactory.provideSummaryViewModel(new SummaryModule(),
                bank.session, idle(ContentApi.class), idle(RulesManager.class), new Gson(), pdfApi);

        PaymentPreConfirmationData pre = new PaymentPreConfirmationData();
        pre.setCurrencyCode("HKD");
        pre.setTransactionAmount(250.0);
        PayBaseSummaryValueData summary = new PayBaseSummaryValueData();
        summary.setPreConfirmation(pre);
        summary.setReferenceId("15 Dec 2026");
        // The memo is the value that shows up in both the file name and the PDF text checked
        // below.
        summary.setMemo("TRX778899");
        vm.downloadPdf(summary);

        CMPDFDownloadResponse pdf = PayBank.await(() -> vm.getPdfDownloadResponse().getValue());
        assertNotNull(pdf);
        // The name is the memo between a Confirmation_ prefix and a .pdf suffix.
        assertEquals("Confirmation_TRX778899.pdf", pdf.getPdfFileName());
        // ISO-8859-1 maps every byte to exactly one char, so binary PDF bytes decode with no
        // replacement characters, unlike UTF-8.
        String text = new String(Base64.getDecoder().decode(pdf.getPdfBinary()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF-"));
        // 250.0 is set as a double, whose text form is "250.0", which is why the expected text
        // reads HKD 250.0 rather than HKD 250.00.
        assertTrue(text.contains("TRX778899") && text.contains("HKD 250.0"));
    }
}
