/*
 * Retrofit calls for generating and validating OTPs and for fetching supported MFA types, each
 * posting a request envelope and returning the raw body for the caller to parse. Each method's
 * parameter type fixes which envelope the caller builds, ApiRequestEnvelope or
 * ApiRequestEnvelopeAlt.
 */
package com.ralvirio.mobile.domain_common.weltetec.service;

import auth.OtpDeliveryInfo;
import auth.ApplicationFlowRequest;
import auth.FlowDeliveryRequest;
import auth.SecurityNotificationRequest;
import auth.PartnerAuthRequest;
import auth.OtpVerifyRequest;
import auth.OtpTokenRequest;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MfaApiService {
    /**
     * Generation and validation share this path, which MfaNGAService also uses, so only the
     * payload type inside the envelope tells the two requests apart.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/prelogin/mfa/otp")
    Call<ResponseBody> generateProxyNGAOtp(@Body ApiRequestEnvelope<FlowDeliveryRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/prelogin/mfa/otp")
    Call<ResponseBody> validateProxyNGAOtp(@Body ApiRequestEnvelope<OtpTokenRequest> request);

    @POST("/GMP/REST/globalMobile/apimfa/validateOtp.jws")
    Call<ResponseBody> validateOtp(@Body ApiRequestEnvelopeAlt<PartnerAuthRequest> request);

    @POST("/GMP/REST/globalMobile/apimfa/generateOtp.jws")
    Call<ResponseBody> generateOtp(@Body ApiRequestEnvelopeAlt<OtpDeliveryInfo> request);

    @POST("/GMP/REST/globalMobile/apimfa/getSupportedMFATypes.jws")
    Call<ResponseBody> getSupportedMFATypes(@Body ApiRequestEnvelopeAlt<SecurityNotificationRequest> request);

    @POST
    Call<ResponseBody> openApiValidateMFA(@Url String url,
                                          @Body ApiRequestEnvelope<OtpVerifyRequest> request);

    @POST
    Call<ResponseBody> openApiGenerateMFA(@Url String url,
                                          @Body ApiRequestEnvelopeAlt<ApplicationFlowRequest> request);
}
