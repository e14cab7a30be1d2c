/*
 * Declares the operations a login and onboarding service offers: sign-on by password, tokens,
 * biometrics, card details, OTP or QR, plus registration, card and CVV checks, password resets,
 * terms, document transfer and session queries. Two call styles sit side by side: void methods
 * that report through callbacks, and methods returning RxJava Observable, Single or Completable
 * that the caller subscribes to. Many payloads come inside ApiResponseWrapper or
 * ApiResponseWrapperAlt, so callers unwrap them. Some steps chain by type:
 * getForgotPasswordCardInfo gives the ForgotPasswordCardInfo that resetPassword takes, and
 * resetPassword yields the NewPasswordInfo that confirmPasswordReset takes.
 */
package auth.api;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import app.selection2.AuthResponse;
import app.transaction.DisableCancellationPolicy;
import request.ApiRequest;
import app.view.ContentScreen;
import app.credentials.CredentialsRequest;
import app.network.request3.CardVerificationRequest;
import cardpin.request.ControlFlowRequest;

import auth2.OnlineSignOnConfirmRequest;
import auth2.QrLoginRequest;
import auth2.SignOnRequest;

import com.renvetro.mobile.framework.network.base.ApiResponse;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.pt3.keboard_cfcca.data.model.CreateServerRandomNumberResponse;
import com.renvetro.mobile.pt3.odyssey.model.NGARegexValidationResponse;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationRequest;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationResponse;
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType;
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceTokenResponse;
import com.renvetro.mobile.pt3.services.identity.model.EnrollmentConsentRequest;
import com.renvetro.mobile.pt3.services.identity.model.TokenRequest;
import com.renvetro.mobile.pt3.services.identity.plugin.model.EnrolModalityStatusResponse;
import com.renvetro.mobile.pt3.services.identity.plugin.model.ScopeInitResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.AccountOpeningResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.AnnouncementResponseModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.BctcTncRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.BctcTncResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CMRetrievePartyAccessTokenRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CMRetrievePartyAccessTokenResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CardAuthenticationRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CardAuthenticationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CheckDepositImageRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CheckDepositImageResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ConsentTermsRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CreatePinRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CreatePinResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CvvVerificationRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CvvVerificationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.DocumentUploadModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.DocumentUploadRequestModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ForgotPasswordCardInfo;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardTypeAndVerificationMethodRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardTypeAndVerificationMethodResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.NewPasswordInfo;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PartnerAuthResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PasswordReset;
import com.renvetro.mobile.pt3.starter.authentication.data.model.QRScanAuthenticateResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.SubmitDocumentsModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.SubmitDocumentsRequestModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.TempPasswordReset;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserRegistrationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.WhatsAppOptStatusResponse;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.location.data.model.AtmBranchLocationResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import settings.HrtSettings;

/**
 * Every implementation must supply all abstract methods here and those inherited from HrtSettings;
 * only isLoginFlowComplete has a default body, so adding an abstract method breaks each
 * implementing class until it is filled in.
 */
public interface AuthService extends HrtSettings {
   /**
    * Errors reach the subscriber's onError rather than a Throwable Consumer, since this method
    * returns a stream instead of taking callbacks.
    */
   Observable<ApiResponseWrapper<GetCardTypeAndVerificationMethodResponse>> getCardTypeAndVerificationMethod(GetCardTypeAndVerificationMethodRequest getCardTypeAndVerificationMethodRequest);

   /**
    * Callback-style methods take the result type as the first Consumer, a Throwable as the second Consumer
    * and an Action last; new methods should keep that order.
    */
   void validateOpenApi(String str, ValidateOpenApiRequest validateOpenApiRequest, Consumer<ApiResponseWrapper<ValidateOpenApiResponse>> consumer, Consumer<Throwable> context, Action action);

   /**
    * Unlike createPin, the success Consumer gets ActivateNowResponse bare, not inside
    * ApiResponseWrapper; activateNowSync and activateAccount take the same request and return the
    * response as an Observable instead.
    */
   void activateNow(ActivateNowRequest activateNowRequest, Consumer<ActivateNowResponse> consumer, Consumer<Throwable> context, Action someFn);

   void createPin(CreatePinRequest createPinRequest, Consumer<ApiResponseWrapper<CreatePinResponse>> consumer, Consumer<Throwable> context, Action someFn);

   /**
    * requestFlashGeneral, sendFlashGeneral, resendFlashGeneral and retryFlashGeneral share one
    * signature, so a call routed to the wrong one still compiles; sendFlashGeneralRequest is the
    * stream form with an untyped wrapper.
    */
   void requestFlashGeneral(FlashGeneralRequest flashGeneralRequest, Consumer<ApiResponseWrapper<FlashGeneralResponse>> consumer, Consumer<Throwable> context, Action someFn);

   /**
    * Takes a LoginResponse and delivers a LoginResponse back, the same shape as
    * updateLoginResponse with a leading boolean added.
    */
   void refreshLogin(boolean z, LoginResponse loginResponse, Consumer<LoginResponse> consumer, Consumer<Throwable> consumer2, Action someFn);

   void fetchPartnerAuth(Consumer<PartnerAuthResponse> consumer, Consumer<Throwable> consumer2, Action someFn);

   void updateLoginResponse(LoginResponse loginResponse, Consumer<LoginResponse> consumer, Consumer<Throwable> consumer2, Action someFn);

   /**
    * All seven leading arguments are String, so the compiler cannot catch two swapped values; each
    * call site must follow the declared order exactly.
    */
   void loginWithFullDetails(String str, String str2, String str3, String str4, String str5, String str6, String str7, Consumer<LoginResponse> consumer, Consumer<Throwable> consumer2, Action someFn);

   /**
    * Strings and a boolean are mixed by position, with the boolean third after two Strings;
    * swapping any two String arguments still compiles.
    */
   void loginWithBiometric(String str, String str2, boolean z, String str3, String str4, Consumer<LoginResponse> consumer, Consumer<Throwable> consumer2, Action someFn);

   /**
    * Takes no callback and returns nothing, so the caller learns neither success nor failure from
    * this call.
    */
   void events(ServicingEventHistoryRequest servicingEventHistoryRequest);

   /**
    * Same four-String shape as loginWithTokens, so calling the wrong one of the two is not flagged
    * by the compiler.
    */
   void loginWithPinAndCredentials(String str, String str2, String str3, String str4, Consumer<LoginResponse> consumer, Consumer<Throwable> consumer2, Action someFn);

   void sendFlashGeneral(FlashGeneralRequest flashGeneralRequest, Consumer<ApiResponseWrapper<FlashGeneralResponse>> consumer, Consumer<Throwable> consumer2, Action someFn);

   /**
    * enrollNgaUser delivers a wrapped NGAUserRegistrationResponse by callback, while
    * registerNgaUser takes the same request and returns the bare response as an Observable.
    */
   void enrollNgaUser(NGAUserRegistrationRequest nGAUserRegistrationRequest, Consumer<ApiResponseWrapper<NGAUserRegistrationResponse>> consumer, Consumer<Throwable> consumer2, Action someFn);

   void resendFlashGeneral(FlashGeneralRequest flashGeneralRequest, Consumer<ApiResponseWrapper<FlashGeneralResponse>> consumer, Consumer<Throwable> consumer2, Action someFn);

   void authenticateCard(CardAuthenticationRequest cardAuthenticationRequest, Consumer<ApiResponseWrapper<CardAuthenticationResponse>> consumer, Consumer<Throwable> consumer2, Action someFn);

   /**
    * Takes a CardVerificationRequest yet yields an NGAUserRegistrationResponse, the same result
    * type as enrollNgaUser and registerNgaUser.
    */
   void submitUserRegistration(CardVerificationRequest cardVerificationRequest, Consumer<NGAUserRegistrationResponse> consumer, Consumer<Throwable> consumer2, Action someFn);

   /**
    * Only a Throwable Consumer is given, so a failure is the only outcome this call can report.
    */
   void cancelPending(Consumer<Throwable> consumer);

   void resetPassword(ForgotPasswordCardInfo forgotPasswordCardInfo, Consumer<NewPasswordInfo> consumer, Consumer<Throwable> consumer2, Action someFn);

   void validateCard(ValidateCardRequest validateCardRequest, Consumer<ValidateCardResponse> consumer, Consumer<Throwable> consumer2, Action someFn);

   void loginWithTokens(String str, String str2, String str3, String str4, Consumer<LoginResponse> consumer, Consumer<Throwable> consumer2, Action someFn);

   /**
    * Returns nothing and takes no callbacks, so the caller gets no outcome of the flow from the
    * call itself.
    */
   void startMasFlow(SignOnRequest signOnRequest, MASFlowType mASFlowType);

   /**
    * logout, clearSession and resetLoginState all return void and take no callback, so none of
    * them confirms completion to the caller.
    */
   void logout();

   void retrievePartyAccessToken(CMRetrievePartyAccessTokenRequest cMRetrievePartyAccessTokenRequest, Consumer<ApiResponseWrapper<CMRetrievePartyAccessTokenResponse>> consumer, Consumer<Throwable> consumer2, Action someFn);

   void clearSession();

   void loginWithIdentityToken(ControlFlowRequest controlFlowRequest, Consumer<ApiResponseWrapper<IdentityServiceTokenResponse>> consumer, Consumer<Throwable> consumer2, Action someFn);

   /**
    * Each Single here emits exactly one AuthResponse or one error; getLoginState, loadSessionState
    * and getConfigSnapshot take no argument and share this return type.
    */
   Single<AuthResponse> getLoginState();

   Observable<AccountOpeningResponse> getAccountOpeningStatus(String str);

   Observable<GetCardInfoResponse> getCardInfo(GetCardInfoRequest getCardInfoRequest);

   Observable<ApiResponseWrapper<LoginResponse>> submitConsentTerms(ConsentTermsRequest consentTermsRequest);

   Observable<AnnouncementResponseModel> getAnnouncementContent(String str);

   Single<AuthResponse> loginWithCardDetails(String str, String str2, String str3, String str4);

   Observable<BctcTncResponse> acceptBctcTerms(BctcTncRequest bctcTncRequest);

   /**
    * Takes an existing LoginResponse together with a String, so a caller must already hold a login
    * result.
    */
   Observable<TempPasswordReset> getTempPasswordReset(LoginResponse loginResponse, String str);

   /**
    * loginWithToken, getCachedLoginResponse and getLoginResponse all yield a Single LoginResponse;
    * the last two take no argument.
    */
   Single<LoginResponse> loginWithToken(String str);

   Single<LoginResponse> getCachedLoginResponse();

   Observable<UserRegistrationResponse> checkUserRegistration(UserAvailabilityRequest userAvailabilityRequest);

   Single<LoginResponse> getLoginResponse();

   Observable<CheckDepositImageResponse> checkDepositImage(CheckDepositImageRequest checkDepositImageRequest);

   /**
    * The subscriber receives an OkHttp ResponseBody, which must be read and closed to release its
    * connection; enrollPush, fetchDocument and downloadStatement return the same type.
    */
   Observable<ResponseBody> downloadReceipt(String str, String str2);

   /** Enrolls the device's push token for push notifications; the body is only logged. */
   Observable<ResponseBody> enrollPush(String token, String applicationId);

   /**
    * The FX rate arrives inside ApiResponseWrapperAlt, not ApiResponseWrapper, so the caller
    * unwraps it through the Alt type.
    */
   Observable<ApiResponseWrapperAlt<FxRateResponse>> getFxRate(FxRateRequest fxRateRequest);

   /**
    * Takes its criteria as a String-to-String map, so keys are not checked at compile time.
    */
   Observable<AtmBranchLocationResponse> findAtmBranches(Map<String, String> map);

   /**
    * The login path is chosen by a LoginType nested in LoginFragmentViewModel, which ties this
    * interface to that view model's type.
    */
   Observable<LoginResponse> loginByType(LoginFragmentViewModel.LoginType loginType);

   /** Enrolls the device for touch ID login; the reply is a LoginResponse (status, errorCode). */
   Observable<LoginResponse> enrollTouchId();

   Observable<WhatsAppOptStatusResponse> getWhatsAppOptStatus(String str);

   /**
    * Both QR methods return QRScanAuthenticateResponse; this one takes a single String, while
    * authenticateQrScan takes six positional Strings that must keep their declared order.
    */
   Observable<QRScanAuthenticateResponse> authenticateQrCode(String str);

   Observable<NGAUserRegistrationResponse> registerNgaUser(NGAUserRegistrationRequest nGAUserRegistrationRequest);

   Observable<QRScanAuthenticateResponse> authenticateQrScan(String str, String str2, String str3, String str4, String str5, String str6);

   void retryFlashGeneral(FlashGeneralRequest flashGeneralRequest, Consumer<ApiResponseWrapper<FlashGeneralResponse>> consumer, Consumer<Throwable> consumer2, Action someFn);

   /**
    * uploadDocument wraps its result in ApiResponseWrapperAlt while submitDocuments uses
    * ApiResponseWrapper; both take a request model plus a String.
    */
   Observable<ApiResponseWrapperAlt<DocumentUploadModel>> uploadDocument(DocumentUploadRequestModel documentUploadRequestModel, String str);

   /**
    * ApiResponseWrapper is used here without a type argument, so the payload type is not checked
    * and the caller must cast it; resendVerification and sendFlashGeneralRequest do the same.
    */
   Observable<ApiResponseWrapper> getSessionToken();

   Observable<ResponseBody> fetchDocument(CredentialsRequest credentialsRequest);

   Observable<PasswordReset> confirmPasswordReset(NewPasswordInfo newPasswordInfo);

   Observable<ApiResponseWrapperAlt<CvvVerificationResponse>> verifyCvv(CvvVerificationRequest cvvVerificationRequest);

   Observable<ApiResponseWrapper<SubmitDocumentsModel>> submitDocuments(SubmitDocumentsRequestModel submitDocumentsRequestModel, String str);

   Observable<ApiResponseWrapper<NGARegexValidationResponse>> getNgaRegexValidation();

   Observable<ApiResponseWrapper> sendFlashGeneralRequest(FlashGeneralRequest flashGeneralRequest);

   Single<AuthResponse> loadSessionState();

   /**
    * A Completable signals only completion or an error, with no value.
    */
   io.reactivex.rxjava3.core.Completable pushTokenAndAuthenticate();

   Observable<ActivateNowResponse> activateNowSync(ActivateNowRequest activateNowRequest);

   /**
    * Both server random number methods take the same ApiRequest; this one wraps the result in
    * ApiResponseWrapperAlt, requestServerRandomNumber emits it bare.
    */
   Observable<ApiResponseWrapperAlt<CreateServerRandomNumberResponse>> createServerRandomNumber(ApiRequest apiRequest);

   Observable<CreateServerRandomNumberResponse> requestServerRandomNumber(ApiRequest apiRequest);

   /**
    * initScopeAsync and initScope have the same parameter and return types.
    */
   Observable<ApiResponseWrapperAlt<ScopeInitResponse>> initScopeAsync(CredentialsRequest credentialsRequest);

   Single<LoginResponse> loginWithOtp(OnlineSignOnConfirmRequest onlineSignOnConfirmRequest);

   /**
    * loginWithSsoToken and loginWithPartyToken both take a QrLoginRequest and yield a Single
    * LoginResponse.
    */
   Single<LoginResponse> loginWithSsoToken(QrLoginRequest qrLoginRequest);

   Observable<ResponseBody> downloadStatement(CredentialsRequest credentialsRequest);

   Single<AuthResponse> refreshIdentityToken(EnrollmentConsentRequest enrollmentConsentRequest);

   Single<LoginResponse> loginWithPassword(String str, String str2);

   Observable<LoginResponse> getCurrentLogin();

   /**
    * A synchronous check, unlike the stream-returning login state queries; isLoginFlowComplete
    * returns this value unchanged, so overriding this changes both.
    */
   boolean hasPendingLogin();

   /** The flag hasPendingLogin reports, as the onboarding steps ask for it. */
   default boolean isLoginFlowComplete() {
      return hasPendingLogin();
   }

   /**
    * isLoggedIn and isSessionActive answer at once as a boolean rather than through a stream.
    */
   boolean isLoggedIn();

   boolean isSessionActive();

   Single<AuthResponse> getConfigSnapshot();

   /**
    * Besides the TokenRequest it needs a DisableCancellationPolicy and a ContentScreen, so the
    * caller must have a screen object at hand.
    */
   Single<AuthResponse> initiateIdentityFlow(TokenRequest tokenRequest, DisableCancellationPolicy disableCancellationPolicy, ContentScreen contentScreen);

   Single<LoginResponse> loginWithCredentials(SignOnRequest signOnRequest);

   Observable<ApiResponseWrapper> resendVerification(String str);

   Single<LoginResponse> loginWithUsername(String str);

   Observable<ForgotPasswordCardInfo> getForgotPasswordCardInfo(String str);

   Observable<ApiResponseWrapperAlt<ScopeInitResponse>> initScope(CredentialsRequest credentialsRequest);

   /**
    * checkUserAvailability and checkUserRegistration take the same UserAvailabilityRequest but
    * return different response types.
    */
   Observable<UserAvailabilityResponse> checkUserAvailability(UserAvailabilityRequest userAvailabilityRequest);

   void resetLoginState();

   /**
    * Takes the same request type as enrollNgaUser and registerNgaUser, returning the status inside
    * ApiResponseWrapperAlt.
    */
   Observable<ApiResponseWrapperAlt<EnrolModalityStatusResponse>> enrolModalities(NGAUserRegistrationRequest nGAUserRegistrationRequest);

   Observable<ActivateNowResponse> activateAccount(ActivateNowRequest activateNowRequest);

   Single<LoginResponse> loginWithPartyToken(QrLoginRequest qrLoginRequest);
}
