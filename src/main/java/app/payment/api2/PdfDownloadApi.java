package app.payment.api2;

import com.ralvirio.mobile.domain_common.common.model.payment.CMPDFDownloadRequest;
import com.ralvirio.mobile.domain_common.common.model.payment.CMPDFDownloadResponse;

import reactive.Observable2;

/**
 * Single call that maps a PDF download request to an observable response stream.
 */
public interface PdfDownloadApi {

    Observable2<CMPDFDownloadResponse> downloadPdf(final CMPDFDownloadRequest request);
}
