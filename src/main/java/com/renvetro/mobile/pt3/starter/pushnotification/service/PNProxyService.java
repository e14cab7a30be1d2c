/*
 * Retrofit interface for the token retrieval, push enrollment update and contact consent
 * endpoints, with every body wrapped in ApiRequestEnvelopeAlt. Each method only builds a Call, and
 * nothing is sent until the caller runs execute or enqueue. Paths start with a slash, so Retrofit
 * resolves them against the host of the base URL and drops any path the base URL carries.
 */
package com.renvetro.mobile.pt3.starter.pushnotification.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.pushnotification.model.ContactConsentRequest;
import com.renvetro.mobile.pt3.starter.pushnotification.model.FunctionCodeRequest;
import com.renvetro.mobile.pt3.starter.pushnotification.model.MoEngageJWTResponse;
import com.renvetro.mobile.pt3.starter.pushnotification.model.MoEngageUpdateStatusResponse;
import com.renvetro.mobile.pt3.starter.pushnotification.model.MineLioRequest;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PNProxyService
{
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/accessToken/retrieve")
    Call<ApiResponseWrapperAlt<MoEngageJWTResponse>> getMoEngageJwt(@Body ApiRequestEnvelopeAlt<FunctionCodeRequest> moEngageRequest);


    @POST("/GMP/REST/globalMobile/api/uris.jws/communication/alertsEnrollment/pushNotifications/v1/private/enrollment/data")
    Call<ApiResponseWrapperAlt<MoEngageUpdateStatusResponse>> updateStatusForMoEngage(@Body ApiRequestEnvelopeAlt<MineLioRequest> mineLioRequest);

    /**
     * Takes the same body and reply types as updateStatusForMoEngage; only one path segment
     * differs, so the caller chooses the endpoint by which method it calls.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/communication/alertsEnrollment/hkPushNotifications/v1/private/enrollment/data")
    Call<ApiResponseWrapperAlt<MoEngageUpdateStatusResponse>> updateStatusForMoEngageWithTransmit(@Body ApiRequestEnvelopeAlt<MineLioRequest> mineLioRequest);


    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/customers/profiles")
    Call<ApiResponseWrapper> getMarketPush(@Body ApiRequestEnvelopeAlt<ContactConsentRequest> contactConsentRequest);


    /**
     * Shares the URL, body type and untyped ApiResponseWrapper reply with getMarketPush, so what
     * the server does depends only on the ContactConsentRequest the caller builds.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/customers/profiles")
    Call<ApiResponseWrapper> pushMarketingUpdate(@Body ApiRequestEnvelopeAlt<ContactConsentRequest> contactConsentRequest);
}
