/*
 * Declares Retrofit POSTs whose path carries an application identifier. Retrofit matches
 * parameters by their annotations, so the different order of path and body arguments across the
 * methods does not change the request. applicationId is percent-encoded, so a slash in it becomes
 * %2F instead of starting a new segment.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.authentication.data.model.DocumentUploadModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.DocumentUploadRequestModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.SubmitDocumentsModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.SubmitDocumentsRequestModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface OpenApiMFAService {

    /**
     * Only this route includes the /apac/ segment; the two document routes omit it.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/apac/onboarding/products/liabilities/applications/{applicationId}/validate")
    Call<ApiResponseWrapper<ValidateOpenApiResponse>> validateOpenApiApplicationId(@Path("applicationId") String applicationId, @Body ApiRequestEnvelope<ValidateOpenApiRequest> validateOpenApiRequest);

    /**
     * Uses the plain envelope and wrapper, so the caller unwraps SubmitDocumentsModel from
     * ApiResponseWrapper.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/onboarding/products/liabilities/applications/{applicationId}/documents/submission")
    Call<ApiResponseWrapper<SubmitDocumentsModel>> getDocumentSubmitAPI(@Body ApiRequestEnvelope<SubmitDocumentsRequestModel> submitRequestModel, @Path("applicationId") String applicationId);

    /**
     * Uses the Alt envelope and wrapper, whereas getDocumentSubmitAPI uses the plain pair for the
     * neighbouring submission path.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/onboarding/products/liabilities/applications/{applicationId}/documents")
    Call<ApiResponseWrapperAlt<DocumentUploadModel>> getIncomeUploadDocumentAPI(@Body ApiRequestEnvelopeAlt<DocumentUploadRequestModel> UploadRequestModel, @Path("applicationId") String applicationId);
}
