/*
 * Declares Retrofit endpoints, and each method returns an unexecuted Call that must be run once
 * with execute or enqueue. Most methods post a form-encoded map whose entries become the request
 * fields. The other methods post an envelope object, which is serialized by the converter the
 * Retrofit instance is built with. Several methods share one URL and differ only in the response
 * type they parse: the JSO signon flow has five, the REG flow has three and the MFA evlerix flow
 * has two. For these, the fields in the map are the only thing that tells the requests apart.
 * Paths that begin with a slash resolve against the host of the base URL and replace any path the
 * base URL carries.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.keboard_cfcca.data.model.CreateServerRandomNumberResponse;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationRequest;
import com.renvetro.mobile.pt3.services.identity.plugin.model.EnrolModalityStatusResponse;
import com.renvetro.mobile.pt3.services.identity.plugin.model.ScopeInitResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.AccountOpeningResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.BctcTncResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CheckDepositImageRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CheckDepositImageResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CvvVerificationRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CvvVerificationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.DocUploadSubmitSessionRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ForgotPasswordCardInfo;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.InitCardActivationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.NewPasswordInfo;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PartnerAuthResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PasswordReset;
import com.renvetro.mobile.pt3.starter.authentication.data.model.QRScanAuthenticateResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.TempPasswordReset;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserRegistrationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.WhatsAppOptStatusResponse;
import com.renvetro.mobile.pt3.starter.location.data.model.AtmBranchLocationResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import app.credentials.CredentialsRequest;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface AuthenticationService {

    /**
     * Form fields are taken directly from the map. Retrofit throws IllegalArgumentException when
     * it builds the request if the map is null or holds a null value, so callers must drop or fill
     * in missing fields first.
     */
    @FormUrlEncoded
    @POST("/GMP/JSO/signon/flow.action")
    Call<LoginResponse> login(@FieldMap Map<String, String> request);

    /**
     * Unlike the form methods, this one posts a converted envelope that wraps a bare ApiRequest.
     * It parses the reply directly into CreateServerRandomNumberResponse, with no wrapper type.
     */
    @POST("/GMP/REST/globalMobile/bctc/getServerRandomNoForCFCA.jws")
    Call< CreateServerRandomNumberResponse> getCFCARandomNumber(@Body ApiRequestEnvelopeAlt<ApiRequest> apiRequestEnvelopeAlt);

    /**
     * The reply is parsed as Object, so the converter returns an untyped structure that callers
     * must inspect or cast themselves.
     */
    @FormUrlEncoded
    @POST("/GMP/REST/globalMobile/presignon/init.jws")
    Call<Object> init(@FieldMap Map<String, String> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/crossProductServices/mobileBanking/checkDeposits/images/upload")
    Call<CheckDepositImageResponse> checkImageUpload(@Body ApiRequestEnvelopeAlt<CheckDepositImageRequest> apiRequestEnvelopeAlt);


    /**
     * With encoded = true, flowMode is inserted as it is and may contain slashes. For example,
     * "JSO/signon" gives /GMP/JSO/signon/flow.action. The caller must escape any characters that
     * are not URL-safe.
     */
    @FormUrlEncoded
    @POST("/GMP/{flowMode}/flow.action")
    Call<GetCardInfoResponse> getCardInfo(@Path(value = "flowMode", encoded = true) String flowMode,
                                          @FieldMap Map<String, String> request);

    /**
     * Returns a raw ResponseBody. The caller must close it after reading, or OkHttp does not
     * release the connection.
     */
    @FormUrlEncoded
    @POST("/GMP/REST/globalMobile/transmit/shareJWT.jws")
    Call<ResponseBody> saveJwtToken(@FieldMap Map<String, String> request);

    /**
     * Uses the same /GMP/{flowMode}/flow.action template as getCardInfo and validateCard. Only the
     * form fields and the parsed type differ between them.
     */
    @FormUrlEncoded
    @POST("/GMP/{flowMode}/flow.action")
    Call<ActivateNowResponse> initActivateNow(@Path(value = "flowMode", encoded = true) String flowMode,
                                          @FieldMap Map<String, String> request);

    /**
     * Parses into ActivateNowResponse, the same model initActivateNow uses, so both replies are
     * read through one type.
     */
    @FormUrlEncoded
    @POST("/GMP/REST/globalMobile/reg/showUserIdPwd.jws")
    Call<ActivateNowResponse> regConfirmation(@FieldMap Map<String, String> request);

    @FormUrlEncoded
    @POST("/GMP/{flowMode}/flow.action")
    Call<ValidateCardResponse> validateCard(@Path(value = "flowMode", encoded = true) String flowMode,
                                            @FieldMap Map<String, String> request);

    /**
     * fuipType uses the default encoding, so it must be a single path segment. A value such as
     * "a/b" is sent as a%2Fb and does not form two segments.
     */
    @FormUrlEncoded
    @POST("/GMP/JSO/{fuipType}/flow.action")
    Call<NewPasswordInfo> sendForgotPasswordCardInfo(@Path("fuipType") String fuipType,
                                                     @FieldMap Map<String, String> request);

    /**
     * Posts to the same fuipType route as the other three methods that use it. Each of the four
     * names a different response model, so the map must carry the fields for the step whose model
     * the caller expects.
     */
    @FormUrlEncoded
    @POST("/GMP/JSO/{fuipType}/flow.action")
    Call<PasswordReset> sendNewPasswordInfo(@Path("fuipType") String fuipType,
                                            @FieldMap Map<String, String> request);

    /**
     * Retrofit parses whatever the shared signon URL returns as TempPasswordReset, whichever step
     * the form fields actually select.
     */
    @FormUrlEncoded
    @POST("/GMP/JSO/signon/flow.action")
    Call<TempPasswordReset> sendTempPasswordInfo(@FieldMap Map<String, String> request);

    @FormUrlEncoded
    @POST("/GMP/JSO/{fuipType}/flow.action")
    Call<ForgotPasswordCardInfo> initForgotPassword(@Path("fuipType") String fuipType,
                                                    @FieldMap Map<String, String> request);

    /**
     * Declared exactly like initForgotPassword apart from the name. A caller must fill the map
     * differently to reach a different step.
     */
    @FormUrlEncoded
    @POST("/GMP/JSO/{fuipType}/flow.action")
    Call<ForgotPasswordCardInfo> getForgotPasswordCardInfo(@Path("fuipType") String fuipType,
                                                           @FieldMap Map<String, String> request);

    /**
     * Reads the reply through LoginResponse, the same model that login uses on this URL.
     */
    @FormUrlEncoded
    @POST("/GMP/JSO/signon/flow.action")
    Call<LoginResponse> acceptPostLoginTerms(@FieldMap Map<String, String> request);

    @FormUrlEncoded
    @POST("/GMP/JSO/telleTro/flow.action")
    Call<AccountOpeningResponse> accountOpening(@FieldMap Map<String, String> request);

    @FormUrlEncoded
    @POST("/GMP/REST/globalMobile/whatsAppOpt/optStatus/inquiry.jws")
    Call<WhatsAppOptStatusResponse> getOptStatus(@FieldMap Map<String, String> request);

    /**
     * Raw body, as with saveJwtToken, so the caller must close it.
     */
    @FormUrlEncoded
    @POST("/GMP/JSO/presignon/deeplinktracker.action")
    Call<ResponseBody> deeplinkTrackerCall(@FieldMap Map<String, String> request);

    /**
     * Push enrolment on the PSN flow (the path PNService's enrollOnboardingPushNotification posts
     * to); the body comes back unparsed.
     */
    @FormUrlEncoded
    @POST("/GMP/PSN/flow.action")
    Call<ResponseBody> enrollPush(@FieldMap Map<String, String> request);

    /**
     * userAvailability, initCardActivation and registerUser all post to /GMP/REG/flow.action. They
     * differ only in the model the reply is parsed into.
     */
    @FormUrlEncoded
    @POST("/GMP/REG/flow.action")
    Call<UserAvailabilityResponse> userAvailability(@FieldMap Map<String, String> request);

    @FormUrlEncoded
    @POST("/GMP/REG/flow.action")
    Call<InitCardActivationResponse> initCardActivation(@FieldMap Map<String, String> request);

    @FormUrlEncoded
    @POST("/GMP/REG/flow.action")
    Call<UserRegistrationResponse> registerUser(@FieldMap Map<String, String> request);

    /**
     * Posts to a .jws account summary path but reads the reply through LoginResponse, the model
     * the signon methods use.
     */
    @FormUrlEncoded
    @POST("/GMP/REST/globalMobile/accountSummary/accountSummary.jws")
    Call<LoginResponse> makeAccountSummary(@FieldMap Map<String, String> request);

    /**
     * Posts to the TID flow and parses the result as LoginResponse.
     */
    @FormUrlEncoded
    @POST("/GMP/TID/flow.action")
    Call<LoginResponse> enrollTouchId(@FieldMap Map<String, String> request);

    /**
     * fingerPrintLogin and concurrentLogin are declared exactly like login. Only the contents of
     * the map distinguish the three on the wire.
     */
    @FormUrlEncoded
    @POST("/GMP/JSO/signon/flow.action")
    Call<LoginResponse> fingerPrintLogin(@FieldMap Map<String, String> request);

    @FormUrlEncoded
    @POST("/GMP/JSO/signon/flow.action")
    Call<LoginResponse> concurrentLogin(@FieldMap Map<String, String> request);

    @FormUrlEncoded
    @POST("/GMP/MFA/partnerauth/flow.action")
    Call<PartnerAuthResponse> partnerAuthShowMfa(@FieldMap Map<String, String> request);

    /**
     * Has the same path and response type as updateQRScanStatus, so only the form fields tell the
     * two requests apart.
     */
    @FormUrlEncoded
    @POST("/GMP/MFA/evlerix/flow.action")
    Call<QRScanAuthenticateResponse> qrScanAuthenticate(@FieldMap Map<String, String> request);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> qrScanMfaSkipUpdate(@Url String endPoint,
                                           @FieldMap Map<String, String> request);

    @FormUrlEncoded
    @POST("/GMP/MFA/evlerix/flow.action")
    Call<QRScanAuthenticateResponse> updateQRScanStatus(@FieldMap Map<String, String> request);

    /**
     * Both the request and the response use the Alt envelope types, so the caller must unwrap
     * FxRateResponse from ApiResponseWrapperAlt.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/private/v1/market/fx")
    Call<ApiResponseWrapperAlt<FxRateResponse>> fxRateInq(@Body ApiRequestEnvelopeAlt<FxRateRequest> fxRateRequest);

    /**
     * This method and serviceRequestLogger take the same envelope and return raw bodies. Their
     * paths differ only by the /prelogin/ segment, so calling the other one sends the log to the
     * other route.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/servicingEventHistory/sessions")
    Call<ResponseBody> servicePostLoginRequestLogger(@Body ApiRequestEnvelope<ServicingEventHistoryRequest> servicingEventHistoryRequest);

    @Headers({"Content-Type: application/json"})
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/prelogin/servicingEventHistory/sessions")
    Call<ResponseBody> serviceRequestLogger(@Body ApiRequestEnvelope<ServicingEventHistoryRequest> servicingEventHistoryRequest);

    @FormUrlEncoded
    @POST("/GMP/REST/globalMobile/bctc/agreeTNC.jws")
    Call<BctcTncResponse> tncResponse(@FieldMap Map<String, String> request);

    @Headers({"Content-Type: application/json"})
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/security/onlineBanking/additionalCredentials/userNames/registrations")
    Call<ApiResponseWrapperAlt<ScopeInitResponse>> addCredential(@Body ApiRequestEnvelope<CredentialsRequest> credentialsRequest);

    /**
     * Has the same request envelope and response type as addCredential but a different path.
     * Retrofit ignores the order of the annotations.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/security/onlineBanking/credentials/userNames/update/authentication")
    @Headers({"Content-Type: application/json"})
    Call<ApiResponseWrapperAlt<ScopeInitResponse>> scopeInitatian(@Body ApiRequestEnvelope<CredentialsRequest> credentialsRequest);

    /**
     * Sends an NGAUserRegistrationRequest rather than a CredentialsRequest, and declares no
     * explicit Content-Type header.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/security/onlineBanking/registrations/status")
    Call<ApiResponseWrapperAlt<EnrolModalityStatusResponse>> getEnrolledModalityStatus(@Body ApiRequestEnvelope<NGAUserRegistrationRequest> ngaUserRegistrationRequest);


    /**
     * disableCredential and enableCredential send the same envelope and differ only in the last
     * path segment. Both return a raw body that the caller must close.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/security/onlineBanking/credentials/userNames/deactivation")
    Call<ResponseBody> disableCredential(@Body ApiRequestEnvelope<CredentialsRequest> credentialsRequest);

    @Headers({"Content-Type: application/json"})
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/security/onlineBanking/credentials/userNames/activation")
    Call<ResponseBody> enableCredential(@Body ApiRequestEnvelope<CredentialsRequest> credentialsRequest);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/cards/cvv/verification")
    Call<ApiResponseWrapperAlt<CvvVerificationResponse>> cvvVerification(@Body ApiRequestEnvelopeAlt<CvvVerificationRequest> cvvVerificationRequest);

    @FormUrlEncoded
    @POST("/GMP/REST/globalMobile/pns/fmc.jws")
    Call<AtmBranchLocationResponse> fetchAtmBranchLocations(@FieldMap Map<String, String> request);

    /**
     * Call<Void> discards the response body, so success can only be judged from the HTTP status.
     * id is inserted unescaped because encoded = true.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/apac/onboarding/products/unsecured/applications/{id}/submission")
    Call<Void> docUploadSubmitSessionAPI(
            @Path(value = "id",encoded = true) String id,
            @Body DocUploadSubmitSessionRequest docUploadSubmitSessionRequest);

    /**
     * Returns a raw body that the caller must close.
     */
    @FormUrlEncoded
    @POST("/GMP/REST/globalMobile/transmit/callTMXCacheStore.jws")
    Call<ResponseBody> callTMXCacheStore(@FieldMap Map<String, String> request);

}
