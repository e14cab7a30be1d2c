/*
 * Declares Retrofit POSTs that each send an ApiRequestEnvelope body and parse an
 * ApiResponseWrapper. Every method except flashe2eKey sends the same FlashGeneralRequest type. The
 * type therefore does not match a request to its endpoint; the fields the caller fills must suit
 * the endpoint. The V2 methods target the openapi paths ending in /nga and keep the request and
 * response types of their V1 counterparts.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashE2EKeyRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashE2eKeyResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashTokenVerifyResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FlashService {

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/customers/authentication")
    Call<ApiResponseWrapper<FlashGeneralResponse>> flashVerifyNricDob(@Body ApiRequestEnvelope<FlashGeneralRequest>  request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/customers/authentication/confirmation")
    Call<ApiResponseWrapper<FlashGeneralResponse>> flashVerifyNricDobConfirmation(@Body ApiRequestEnvelope<FlashGeneralRequest> request);

    /**
     * flashVerifyToken and flashUserIdAvailable both parse into FlashTokenVerifyResponse, although
     * they post to different resources.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/customerReferenceDataManagement/reference/byTokenReferenceNumber")
    Call<ApiResponseWrapper<FlashTokenVerifyResponse>> flashVerifyToken(@Body ApiRequestEnvelope<FlashGeneralRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/security/onlineBanking/userNames/availability/retrieve")
    Call<ApiResponseWrapper<FlashTokenVerifyResponse>> flashUserIdAvailable(@Body ApiRequestEnvelope<FlashGeneralRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/security/onlineBanking/userNames/registrations")
    Call<ApiResponseWrapper<FlashGeneralResponse>> flashUserRegister(@Body ApiRequestEnvelope<FlashGeneralRequest> request);

    /**
     * Uses the same body and response types as flashUserRegister, so choosing between the two
     * changes only the URL.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/openapi/v1/security/onlineBanking/userNames/registrations/nga")
    Call<ApiResponseWrapper<FlashGeneralResponse>> flashUserRegisterV2(@Body ApiRequestEnvelope<FlashGeneralRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/security/onlineBanking/passwords/reset")
    Call<ApiResponseWrapper<FlashGeneralResponse>> flashPasswordReset(@Body ApiRequestEnvelope<FlashGeneralRequest>  request);

    /**
     * Uses the same types as flashPasswordReset; only the openapi /nga path differs.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/openapi/v1/security/onlineBanking/passwords/reset/nga")
    Call<ApiResponseWrapper<FlashGeneralResponse>> flashPasswordResetV2(@Body ApiRequestEnvelope<FlashGeneralRequest>  request);

    /**
     * The only method here with its own request type, FlashE2EKeyRequest. Its path is also the
     * only one outside the v1 and openapi trees.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/security/e2eKey")
    Call<ApiResponseWrapper<FlashE2eKeyResponse>> flashe2eKey(@Body ApiRequestEnvelope<FlashE2EKeyRequest>  request);
}
