/*
 * Declares one call that takes a PDF download request and returns an RxJava Observable emitting
 * the download response.
 */
package app.payment.api2;

import com.ralvirio.mobile.domain_common.common.model.payment.CMPDFDownloadRequest;
import com.ralvirio.mobile.domain_common.common.model.payment.CMPDFDownloadResponse;

import io.reactivex.rxjava3.core.Observable;

public interface PdfDownloadApi {

    Observable<CMPDFDownloadResponse> downloadPdf(final CMPDFDownloadRequest request);
}
