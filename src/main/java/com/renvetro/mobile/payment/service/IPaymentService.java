/*
 * Declares a Retrofit POST endpoint that sends an envelope-wrapped request for a confirmation
 * document and returns a Call, which the caller must execute or enqueue.
 */
package com.renvetro.mobile.payment.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.ralvirio.mobile.domain_common.common.model.payment.CMPDFDownloadRequest;
import com.ralvirio.mobile.domain_common.common.model.payment.CMPDFDownloadResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface for payment services
 */
public interface IPaymentService {

    /**
     * The whole envelope is serialized as the request body; the path, including its query string,
     * is fixed in the annotation.
     */
    @POST("/GMP/REST/globalMobile/accountSummary/getConfirmDocumentForM63.jws?downloadPdf={0}")
    Call<CMPDFDownloadResponse> getPDFDownload(@Body
                                                        ApiRequestEnvelopeAlt<CMPDFDownloadRequest> request);

}
