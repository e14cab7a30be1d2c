package com.renvetro.mobile.pt3.starter.pushnotification.service;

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

import http.BodyParam;
import http.FormEncoded;
import http.FormField;
import http.PostEndpoint;

public interface PNService
{
    /**
     * These two return their response types directly, not wrapped in ApiResponseWrapperAlt like
     * getPNStatusUpdate. The envelope type is Object, so any payload compiles.
     */
    @PostEndpoint("/GMP/REST/globalMobile/api/uris.jws/v1/customers/pushNotifications/enrollments/overview")
    Call<PushNotificationEnrollmentOverviewResponse> getPushNotificationEnrollmentOverview(@BodyParam ApiRequestEnvelopeAlt<Object> apiRequestEnvelope);

    @PostEndpoint("/GMP/REST/globalMobile/api/uris.jws/v1/customers/pushNotifications/enrollments/status")
    Call<PushNotificationEnrollmentStatusResponse> updatePushNotificationEnrollmentStatus(@BodyParam ApiRequestEnvelopeAlt<Object> apiRequestEnvelope);

    @PostEndpoint("/GMP/REST/globalMobile/api/uris.jws/v1/correspondence/communicationHub/pushNotification/status")
    Call<ApiResponseWrapperAlt<PNStatusUpdateResponse>> getPNStatusUpdate(@BodyParam ApiRequestEnvelopeAlt<PushNotificationStatusRequest> pushNotificationStatusRequest);

    /**
     * initOnboardingPushNotification, enrollOnboardingPushNotification and setupAlert post to the
     * same path, so the params map alone decides which step the server runs.
     */
    @FormEncoded
    @PostEndpoint("/GMP/PSN/flow.action")
    Call<OnboardingResponse> initOnboardingPushNotification(@FormField Map<String, String> params);

    @FormEncoded
    @PostEndpoint("/GMP/PSN/flow.action")
    Call<OnboardingResponse> enrollOnboardingPushNotification(@FormField Map<String, String> params);

    /**
     * The response is typed as Object. No model is bound, so callers get whatever the converter
     * yields for an untyped body.
     */
    @FormEncoded
    @PostEndpoint("/GMP/PSN/flow.action")
    Call<Object> setupAlert(@FormField Map<String, String> params);

    /**
     * disableAutoAuth and checkEligibility both parse into AutoAuthStatusResponse. Its flags are
     * strings and boxed values that may be null.
     */
    @FormEncoded
    @PostEndpoint("/GMP/REST/globalMobile/autoauth/disable.jws")
    Call<AutoAuthStatusResponse> disableAutoAuth(@FormField Map<String, String> params);

    @FormEncoded
    @PostEndpoint("/GMP/REST/globalMobile/autoauth/eligiblity/check.jws")
    Call<AutoAuthStatusResponse> checkEligibility(@FormField Map<String, String> params);
}
