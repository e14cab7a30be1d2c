package com.renvetro.mobile.payment.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.ralvirio.mobile.domain_common.common.model.payment.CMPDFDownloadRequest;
import com.ralvirio.mobile.domain_common.common.model.payment.CMPDFDownloadResponse;

import retrofit2.d_2;

import tq.a_2;
import tq.o_2;

/**
 * Retrofit interface for payment services
 */
public interface IPaymentService {

    /**
     * Returns a call for the confirm-document PDF download, built from the wrapped download
     * request.
     */
    @o_2("/GMP/REST/globalMobile/accountSummary/getConfirmDocumentForM63.jws?downloadPdf={0}")
    d_2<CMPDFDownloadResponse> getPDFDownload(@a_2
                                                        ApiRequestEnvelopeAlt<CMPDFDownloadRequest> request);

}
