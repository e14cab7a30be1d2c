/*
 * Declares Retrofit endpoints for account summary, chat and live-bank tokens, relationship-manager
 * status, message count and account reactivation. Every method except newMakeLiveBankRMStatus
 * sends form fields, one per entry of its @FieldMap argument, and reads the reply straight into
 * the response class with no wrapper. Each Call sends nothing until it is executed or enqueued,
 * and the leading slash on each path makes it resolve from the host of the base URL.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountActivationResponse;
import com.renvetro.mobile.pt3.starter.help_support.data.model.HelpLiveBankSamlTokenResponse;
import com.ralvirio.mobile.domain_common.common.model.LiveBankRMStatusResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.FieldMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Body;

import app.network.request4.ServiceRequest;

public interface DashboardBAUService {

    @FormUrlEncoded
    @POST("/GMP/REST/globalMobile/accountSummary/accountSummary.jws")
    Call<LoginResponse> makeAccountSummary(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/GMP/REST/globalMobile/liveBank/fetchSamlTokenChatBot.jws")
    Call<HelpLiveBankSamlTokenResponse> makeLiveBankSamlTokenForChatBot(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/GMP/livebank/flow.action")
    Call<HelpLiveBankSamlTokenResponse> makeLiveBankSamlToken(@FieldMap Map<String, String> params);

    /**
     * The rmStatus argument becomes the file name before ".jws", so "abc" posts to
     * "/GMP/REST/globalMobile/accountSummary/abc.jws".
     */
    @FormUrlEncoded
    @POST("/GMP/REST/globalMobile/accountSummary/{rmStatus}.jws")
    Call<LiveBankRMStatusResponse> makeLiveBankRMStatus(@Path("rmStatus") String rmStatus, @FieldMap Map<String, String> params);

    /**
     * Sends a ServiceRequest envelope as the request body instead of form fields and reads the
     * reply inside ApiResponseWrapperAlt, unlike the form-based makeLiveBankRMStatus.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/customerRelationshipManagement/accountOfficers/statusAndContactDetails")
    Call<ApiResponseWrapperAlt<LiveBankRMStatusResponse>> newMakeLiveBankRMStatus(@Body ApiRequestEnvelopeAlt<ServiceRequest> serviceRequest);

    @FormUrlEncoded
    @POST("/GMP/REST/globalMobile/liveBank/fetchSamlToken.jws")
    Call<HelpLiveBankSamlTokenResponse> makeLiveBankFederationSamlToken(@FieldMap Map<String, String> params);

    /**
     * Unlike the other paths in this interface, this one has no "/GMP" prefix.
     */
    @FormUrlEncoded
    @POST("/private/v1/customers/accountOfficers/messages/details")
    Call<LoginResponse> makeLiveBankMessageCount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/GMP/AIN/ada/flow.action")
    Call<CMAccountActivationResponse> makeAccountReActivation(@FieldMap Map<String, String> params);

}
