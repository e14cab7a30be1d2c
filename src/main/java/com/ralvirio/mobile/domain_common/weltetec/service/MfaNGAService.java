/*
 * Retrofit calls for the OTP, biometric enrollment confirmation and authorization status steps,
 * each posting a request envelope to a fixed path. Generation and validation share one path and
 * differ only by payload type.
 */
package com.ralvirio.mobile.domain_common.weltetec.service;

import auth.FederatedLoginRequest;
import auth.FlowDeliveryRequest;
import auth.FlowRequest;
import auth.OtpTokenRequest;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.ralvirio.mobile.domain_common.weltetec.model.EmbargoPollingStatusResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MfaNGAService {
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/prelogin/mfa/otp")
    Call<ResponseBody> generateNGAOtp(@Body ApiRequestEnvelope<FlowDeliveryRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/prelogin/mfa/otp")
    Call<ResponseBody> validateNGAOtp(@Body ApiRequestEnvelope<OtpTokenRequest> request);

    /**
     * Only these two calls send an explicit Content-Type header; the OTP calls rely on whatever
     * the body converter sets.
     */
    @Headers("Content-Type: application/json")
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/biometricsEnrollment/confirmation")
    Call<ResponseBody> generateJwtTokenWithConfirmation(@Body ApiRequestEnvelope<FederatedLoginRequest> request);

    /**
     * Unlike the other methods, this reply is parsed into a typed wrapper instead of being
     * returned as a raw body.
     */
    @Headers("Content-Type: application/json")
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/transactionAuthorization/customerAuthentication/status")
    Call<ApiResponseWrapper<EmbargoPollingStatusResponse>> pollingStatus(@Body ApiRequestEnvelope<FlowRequest> validateRequestEnvelope);

}
