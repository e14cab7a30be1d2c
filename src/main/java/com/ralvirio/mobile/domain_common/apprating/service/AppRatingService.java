/*
 * Retrofit declarations for app-rating calls: two eligibility checks and three submissions. Each
 * method returns a Call that sends nothing until it is executed or enqueued. The plain endpoints
 * take an explicit Content-Type header. The proxy endpoints wrap the request in
 * ApiRequestEnvelopeAlt and the reply in ApiResponseWrapperAlt.
 */
package com.ralvirio.mobile.domain_common.apprating.service;

import app.model.AnalyticsEventRequest;
import app.model.BusinessRequest;
import app.model.RatingEligibility;
import app.model.RatingSubmitRequest;
import app.model.SubApplicationRequest;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.ralvirio.mobile.domain_common.apprating.model.ProxyAppRatingEligibilityResponse;
import com.ralvirio.mobile.domain_common.apprating.model.ProxyAppRatingResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AppRatingService {

    /**
     * The leading slash resolves the path from the host root, dropping any path in the base URL,
     * and the screenName query is fixed. A raw ResponseBody must be closed after it is read.
     */
    @POST("/GMP/REST/app-ratings?screenName=gmob_common_noForm")
    Call<ResponseBody> postAppRatings(@Header("Content-Type") String contentType,
                                      @Body RatingSubmitRequest request);

    @POST("/GMP/REST/app-ratings/ratingEligibility?screenName=gmob_common_noForm")
    Call<RatingEligibility> appRatingEligibility(@Header("Content-Type") String contentType,
                                                 @Body BusinessRequest paramReqestmodal);

    /**
     * No header parameter here, so the content type comes from the converter or client setup.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/customerProfile/digitalApplicationRating/eligibility")
    Call<ApiResponseWrapperAlt<ProxyAppRatingEligibilityResponse>> postProxyAppRatingEligibility(
            @Body ApiRequestEnvelopeAlt<SubApplicationRequest> paramReqestmodal);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/communications/events")
    Call<ApiResponseWrapperAlt<ProxyAppRatingResponse>> postProxyAppRatings(@Body ApiRequestEnvelopeAlt<AnalyticsEventRequest> body);

    //Rating submission from Drupal end
    @POST("/GMP/REST/app-ratings?screenName=gmob_common_noForm")
    Call<ResponseBody> postAppRatingsDrupal(@Header("Content-Type") String contentType,
                                            @Body RequestBody body);
}
