/*
 * Requests a PDF download from the payment service and returns it as an Observable. The request is
 * passed through the inherited createConcurrentRequest, and the resulting call is run by the data
 * source under a key built from the request's module name.
 */
package app.payment.download;

import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import app.payment.api2.PdfDownloadApi;

import com.renvetro.mobile.payment.service.IPaymentService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.ralvirio.mobile.domain_common.common.model.payment.CMPDFDownloadRequest;
import com.ralvirio.mobile.domain_common.common.model.payment.CMPDFDownloadResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Call;

public class PdfDownloadRepositoryImpl extends InterdictionBaseService implements PdfDownloadApi {

    private ApiService2 dataSource;
    private IPaymentService paymentService;

    public PdfDownloadRepositoryImpl(StorageSession storageSession, ApiService2 dataSource, IPaymentService paymentService) {
        super(storageSession);
        this.dataSource = dataSource;
        this.paymentService = paymentService;
    }

    @Override
    public Observable<CMPDFDownloadResponse> downloadPdf(CMPDFDownloadRequest request) {
        // Example: a request whose module name is "bills" is fetched under the key
        // "bills|downloadPdf"; the map that follows passes each response through unchanged.
        Call<CMPDFDownloadResponse> observable = paymentService.getPDFDownload(createConcurrentRequest(request));
        return dataSource.fetchWithKey(observable, request.getModuleName() + "|" + "downloadPdf")
                .map(response -> response)
                ;
    }
}
