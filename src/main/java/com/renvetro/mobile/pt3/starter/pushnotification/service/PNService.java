/*
 * Retrofit interface for the enrollment overview and status, notification status update,
 * onboarding and auto-auth endpoints. The first three methods post JSON bodies wrapped in
 * ApiRequestEnvelopeAlt, and the rest post form fields from a map the caller supplies. The three
 * onboarding and alert methods share one URL, so the map contents alone decide which step the
 * server runs.
 */
package com.renvetro.mobile.pt3.starter.pushnotification.service;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.pushnotification.model.AutoAuthStatusResponse;
import com.renvetro.mobile.pt3.starter.pushnotification.model.OnboardingResponse;
import com.renvetro.mobile.pt3.starter.pushnotification.model.PNStatusUpdateResponse;
import com.renvetro.mobile.pt3.starter.pushnotification.model.PushNotificationEnrollmentOverviewResponse;
import com.renvetro.mobile.pt3.starter.pushnotification.model.PushNotificationEnrollmentStatusResponse;
import com.renvetro.mobile.pt3.starter.pushnotification.model.PushNotificationStatusRequest;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.FieldMap;
import retrofit2.http.POST;

public interface PNService
{
    /**
     * These two replies parse straight into their model classes, not inside ApiResponseWrapperAlt
     * as getPNStatusUpdate's reply does.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/customers/pushNotifications/enrollments/overview")
    Call<PushNotificationEnrollmentOverviewResponse> getPushNotificationEnrollmentOverview(@Body ApiRequestEnvelopeAlt<ApiRequest> apiRequestEnvelope);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/customers/pushNotifications/enrollments/status")
    Call<PushNotificationEnrollmentStatusResponse> updatePushNotificationEnrollmentStatus(@Body ApiRequestEnvelopeAlt<ApiRequest> apiRequestEnvelope);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/correspondence/communicationHub/pushNotification/status")
    Call<ApiResponseWrapperAlt<PNStatusUpdateResponse>> getPNStatusUpdate(@Body ApiRequestEnvelopeAlt<PushNotificationStatusRequest> pushNotificationStatusRequest);

    /**
     * Retrofit rejects a null map, or a null key or value inside it, with IllegalArgumentException
     * when it builds the request.
     */
    @FormUrlEncoded
    @POST("/GMP/PSN/flow.action")
    Call<OnboardingResponse> initOnboardingPushNotification(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/GMP/PSN/flow.action")
    Call<OnboardingResponse> enrollOnboardingPushNotification(@FieldMap Map<String, String> params);

    /**
     * The reply is typed as Object, so Gson returns a generic tree of maps, lists, strings and
     * numbers rather than a model class.
     */
    @FormUrlEncoded
    @POST("/GMP/PSN/flow.action")
    Call<Object> setupAlert(@FieldMap Map<String, String> params);

    /**
     * Both auto-auth calls parse into AutoAuthStatusResponse, so a caller reads the same flags
     * whichever call it made.
     */
    @FormUrlEncoded
    @POST("/GMP/REST/globalMobile/autoauth/disable.jws")
    Call<AutoAuthStatusResponse> disableAutoAuth(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/GMP/REST/globalMobile/autoauth/eligiblity/check.jws")
    Call<AutoAuthStatusResponse> checkEligibility(@FieldMap Map<String, String> params);
}
