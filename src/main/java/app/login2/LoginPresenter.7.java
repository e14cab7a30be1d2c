package app.login2;

import rules.RulesManager;

import app.mfa.MfaPresenter;

import android.content.Context;
import android.text.TextUtils;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.keboard_cfcca.data.model.CreateServerRandomNumberResponse;
import com.renvetro.mobile.pt3.keboard_cfcca.data.services.IRandomNoService;
import com.renvetro.mobile.pt3.odyssey.model.NGARegexValidationResponse;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationRequest;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationResponse;
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType;
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceTokenResponse;
import com.renvetro.mobile.pt3.services.identity.model.BindVerifyRequest;
import com.renvetro.mobile.pt3.services.identity.model.EnrollRequest;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.services.identity.model.ModalityRequest;
import com.renvetro.mobile.pt3.services.identity.plugin.model.EnrolModalityStatusResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.AnnouncementResponseModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardTypeAndVerificationMethodRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardTypeAndVerificationMethodResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PartnerAuthResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.QRScanAuthenticateResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.SubmitDocumentsModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.SubmitDocumentsRequestModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserRegistrationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AnnouncementsService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.FlashService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.NGAAuthenticationService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.OpenApiCardActiveService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.OpenApiMFAService;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import auth.api.AuthService;
import app.api.ServiceApi;
import app.auth.api.MasAuthManager;
import app.identity.IdentityServiceApi;
import app.interdiction.ApiService2;
import app.logging2.Logger2;
import transfer.ApiRequest;
import app.selection2.AuthResponse;
import app.network.request3.CardVerificationRequest;
import app.credentials.CredentialsRequest;
import cardpin.request.ControlFlowRequest;
import login.service.LoginService;
import ixtenex.IxteNexManager;
import auth2.LoginContext;
import auth2.OnlineSignOnConfirmRequest;
import auth2.QrLoginRequest;
import auth2.SignOnRequest;
import streams.InterdictionObserver;
import common.SchedulerProvider;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;

import yo.n_2;
import yo.u_2;

import analytics.perf.PerfTracker;
import analytics.perf.TransmitErrorUtils;

/**
 * Presenter for sign-on, registration, card, QR and partner-auth calls. Async calls return wrapped
 * observables, and callback-style calls route through an InterdictionObserver built from the
 * shared disposables holder.
 */
public class LoginPresenter extends InterdictionBaseService implements AuthService {
    private ServiceApi encryptor;
    private com.renvetro.mobile.framework.security.base.SecurityManager securityManager;
    private ApiService2 requestHandler;
    private Context context;
    private AuthenticationService authenticationService;
    private IRandomNoService randomNoService;
    private Gson gson;
    private TextFieldMaskUtils textFieldMaskUtils;
    private SecureStorageManager secureStorage;
    private LoginService appConfigStore;
    private RulesManager featureConfig;
    private IKeyValueStore keyValueStore;
    private IxteNexManager authFlowManager;
    private AppFlowPerfLogger perfLogger;
    private MasAuthManager biometricChecker;
    private AnnouncementsService announcementsService;
    private final IdentityServiceApi accountService;
    private String cachedSecret;
    private boolean loggedIn;
    private FlashService flashService;
    private OpenApiCardActiveService cardActiveService;
    private MfaPresenter disposables;
    private OpenApiMFAService mfaService;
    private NGAAuthenticationService ngaAuthService;

    @Override
    public n_2<ApiResponseWrapper<NGARegexValidationResponse>> getNgaRegexValidation() {

        // Validator name and URI both depend on MAS support for OTHERS. The same check at the
        // service call below must agree with it, or the V2 body would go to the old endpoint.
        NGAUserRegistrationRequest
                ngaRequest = new NGAUserRegistrationRequest("NGARegFUIP",
                biometricChecker.isSupported(MASFlowType.OTHERS) ? "credentialsValidatorV2" : "credentialsValidator",
                biometricChecker.isSupported(MASFlowType.OTHERS) ?
                        "/GMP/REST/globalMobile/api/uris.jws/openapi/v1/security/onlineBanking/credentials/userNames/validations/nga" :
                        "/GMP/REST/globalMobile/api/uris.jws/v1/security/onlineBanking/credentials/userNames/validations");

        NGAUserRegistrationRequest.RequestParam reqParam = new NGAUserRegistrationRequest.RequestParam();
        reqParam.setFunctionCode("Credentials_Validator");

        ngaRequest.setReqParam(reqParam);

        ApiRequestEnvelope request = createRequest(ngaRequest);

        // MAS-enabled devices use getRegexContentV2 with identityRequestResult. Others use
        // getRegexContent with identityRequestOutcome.
        if (biometricChecker.isSupported(MASFlowType.OTHERS))
                return requestHandler.fetchWithKey(
                        ngaAuthService.getRegexContentV2(request), ngaRequest.getScreenName()).S(response -> identityRequestResult(response));
                else
                            return requestHandler.fetchWithKey(
                            ngaAuthService.getRegexContent(request), ngaRequest.getScreenName()).S(response -> identityRequestOutcome(response));
    }

    public void setPushLogs(boolean enable) {
        perfLogger.pushLogsToServer(enable);
    }

    @Override
    public n_2<ApiResponseWrapper<SubmitDocumentsModel>> submitDocuments(SubmitDocumentsRequestModel requestBody, String screenName) {
        ApiRequestEnvelope requestWrapper = createRequest(requestBody);
        return requestHandler.fetchWithKey(mfaService.getDocumentSubmitAPI(requestWrapper, screenName), "FCOIncomeUploadSubmit").S(response -> identityBaseRequest(response));
    }

    @Override
    public n_2<ApiResponseWrapperAlt<FxRateResponse>> getFxRate(FxRateRequest request) {
        Call call = authenticationService.fxRateInq(createConcurrentRequest(request));
        return requestHandler.fetchWithKey(call, "fxRate")
                .S(response -> identityTransmitRequest(response));
    }

    @Override
    public void cancelPending(Bo.e_2<Throwable> onError) {
        // Without cached ProfileData nothing is sent and onError is never called, so callers get
        // no signal either way.
        LoginResponse identity = (LoginResponse) sessionManager.getCache().get("ProfileData");

        if (identity != null) {
            accountService.postIdentityRequest(new BindVerifyRequest(accountService.getUserIdPrefix() +
                    identity.getCustomerID(), true)).F(response -> onLoginResponseWithToken(identity, response), onError);
        }
    }

    @Override
    public void loginWithIdentityToken(ControlFlowRequest request, final Bo.e_2<ApiResponseWrapper<IdentityServiceTokenResponse>> onSuccess,
                                       Bo.e_2<Throwable> onError, Bo.a_2 onCompleted) {

        // The anonymous TypeToken subclass keeps the generic argument that erasure would drop, so
        // the interdiction layer can parse the full wrapper type.
        final Type type = new TypeToken<ApiResponseWrapper<IdentityServiceTokenResponse>>() {
        }.getType();

        InterdictionObserver interdiction = interdictionForTypeDefault(disposables, onSuccess, onError, onCompleted, type);

        requestHandler.enqueue(cardActiveService.verifyCardPin(createRequest(request)), "transmitAPINValidation", interdiction);
    }

    @Override
    public n_2<ApiResponseWrapperAlt<CreateServerRandomNumberResponse>> createServerRandomNumber(ApiRequest requestBody) {
        final n_2<ApiResponseWrapperAlt<CreateServerRandomNumberResponse>> observable =
                requestHandler.fetchWithKey(randomNoService.getRandomNumber(createConcurrentRequest(requestBody)), requestBody.getScreenName())
        .S(response -> identityHttpResponse(response));

       return observable;
    }

    /**
     * BH, UK, RU, AE and PL map to EMEA, and TW maps to itself. Any other code, including an
     * unknown one, falls back to APAC. A null argument throws NullPointerException, because a
     * String switch dereferences its value.
     */
    public String getRegion(String region) {

        String regionMap;
        switch (region) {
            case "BH":
                regionMap = "EMEA";
                break;
            case "UK":
                regionMap = "EMEA";
                break;
            case "RU":
                regionMap = "EMEA";
                break;
            case "AE":
                regionMap = "EMEA";
                break;
            case "PL":
                regionMap = "EMEA";
                break;
            case "TW":
                regionMap = "TW";
                break;
            default:
                regionMap = "APAC";
                break;

        }

        return regionMap;

    }


    @Override
    public n_2<ApiResponseWrapper> sendFlashGeneralRequest(FlashGeneralRequest flashGeneralRequest) {
        ApiRequestEnvelope request = createRequest(flashGeneralRequest);
        return requestHandler.fetchWithKey(flashService.flashUserIdAvailable(request), flashGeneralRequest.getScreenName())
                .S(response -> passThroughLoginResult(response));
    }

    @Override
    public void submitUserRegistration(CardVerificationRequest cardVerificationRequest, final Bo.e_2<NGAUserRegistrationResponse> onSuccess, Bo.e_2<Throwable> onError, Bo.a_2 onCompleted) {
        final Type type = new TypeToken<NGAUserRegistrationResponse>() {}.getType();

        InterdictionObserver interdiction = interdictionForTypeDefault(disposables, onSuccess, onError, onCompleted, type);

        requestHandler.enqueue(ngaAuthService.verifyCardDetailForKS(createRequest(cardVerificationRequest)), "retrieveCrdDetails", interdiction);
    }

    @Override
    public n_2<ApiResponseWrapper> resendVerification(String refId) {
        n_2<ApiResponseWrapper> observable = requestHandler.fetchWithKey(flashService.flashVerifyToken(verifyDeepLinkToken2(refId)), "deepLinkTokenVerify").S(response -> passThroughAuthResult(response));

        return observable;
    }

    public String getPairedUserId() {
        // Returns an empty string when no paired user id has been stored.
        String encryptedUserId = (String) keyValueStore.retrieveString("PairedUserId", "").d();
        Logger2.debug("HK - Set encrypted user id (paired) ==" + encryptedUserId);
        return encryptedUserId;
    }

    public void setFingerprintEnabled(boolean value) {
        // Reset first so the flag ends up false unless re-enrolment is enabled. A true argument
        // alone never leaves it set.
        loggedIn = false;
        if (isBiometricReenrollEnabled()) {
            loggedIn = value;
        }
    }

    @Override
    public u_2<LoginResponse> loginWithCredentials(SignOnRequest signOnRequest) {
        // Every credential-based login reaches this point, so the flags below are set the same way
        // for password, fingerprint and card logins.
        signOnRequest.setFirstLoginUsingNewDeviceFlag(isNgaLoginAllowed());
        TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_NGA_E2E",
                "TRANSMIT_NGA_E2E_ENDED", TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_NGA_E2E",
                        "NGA E2E Ended", "", ""));
        signOnRequest.setHighBlockCodeSupported(RuleUtils.isFeatureRuleEnable("highBlockCardStatusSupported", featureConfig));
        signOnRequest.setMelmeVelFCYSupported(RuleUtils.isFeatureRuleEnable("isForeignExchangeSupported", featureConfig));
        signOnRequest.setNewProductSupportedInBinaryFlag(RuleUtils.isFeatureRuleEnable("isNewProductSupported", featureConfig));
        signOnRequest.setMasFlag(RuleUtils.isFeatureRuleEnable("isMASForCAPIEnabled", featureConfig));

        // GBA and security-switch flags are only set to true here, never cleared. If a rule is
        // off, whatever the request already held stays.
        if (RuleUtils.isFeatureRuleEnable("isGBACustomerSupported", featureConfig)) {
            signOnRequest.setGbaCheckRequiredFlag(Boolean.TRUE);
        }
        if (RuleUtils.isFeatureRuleEnable("isEvnoRenEnabled", featureConfig)) {
            signOnRequest.setEvnoRenEnabled("true");
        }
        // The client id and password-migration flag are only filled in when MAS supports LOGIN.
        // Migration needs both an available authenticator and the request's federated modality
        // enabled.
        if (biometricChecker.isSupported(MASFlowType.LOGIN)) {
           signOnRequest.setClientId(getCustomerId());
            boolean isPwdMigrationRequired = biometricChecker.isAvailable() && biometricChecker.isModalityEnabled(signOnRequest.getFederatedAuthenticationType());
            signOnRequest.setPwdMigrationSupportedFlag(isPwdMigrationRequired);
        }

        // The event-history record is sent before the sign-on itself and does not wait for it.
        if (biometricChecker.isEnabledFor(MASFlowType.LOGIN)) {
            String ixtenexParams = authFlowManager.isIxteNexLaunch() ? "ixteNexEvent=" + authFlowManager.getIxteNexEvent().eventName : "";
            String modeVersion = PerfTracker.join(authFlowManager.isIxteNexLaunch() ? "LOGIN_TYPE_IXTENEX" : "LOGIN_TYPE_NORMAL"
                    , "URIVersion=" + biometricChecker.getFlowValue(MASFlowType.LOGIN)
                    , "authenticationType=" + signOnRequest.getFederatedAuthenticationType()
                    , ixtenexParams
              , "pwdMigrationSupportedFlag=" + biometricChecker.isAvailable());

            // Log onto event history
            ServicingEventHistoryRequest eventTypeInfo = ServicingEventHistoryRequest.createMasEventRequest("LOGIN_TYPE",
                    authFlowManager.isIxteNexLaunch() ? "IXTENEX" : "NORMAL", modeVersion);
            fetchEventHistory(eventTypeInfo);
        }

       // Only when the encryptor is neither ready nor holding a valid session does the login go
       // through the identity service sign-on. Device-bind status and the push token are attached
       // only on this path. Everything else goes through completeLoginFlow.
       if (!encryptor.isReady() && !encryptor.isSessionValid()) {
            prepareMasSignOn(signOnRequest, MASFlowType.LOGIN);
        // Must run before signOn is issued below, since the request is built before sending.
        storeDeviceBindStatus();

        attachPushToken(signOnRequest);

        return u_2.t(accountService.signOn(signOnRequest))
                .p(response -> completeLogin2(signOnRequest, response));
        }
        return completeLoginFlow(signOnRequest);
    }

    @Override
    public n_2<LoginResponse> getCurrentLogin() {
        Call call = authenticationService.makeAccountSummary(accountSummaryParams());
        return requestHandler.fetchWithKey(call, "gmob_accountSummary")
                .S(response -> handleTidLoginSuccess(response));
    }

    @Override
    public u_2<LoginResponse> loginWithPartyToken(QrLoginRequest qrLoginRequest) {

        String url = accountService.getSessionId();
        // The timestamp is cached before the modality request so later steps of this login see the
        // same value.
        cachedSecret = LoginContext.currentDateTime();

       return accountService.postIdentityRequest(new ModalityRequest(url)).l(response -> onSessionKeyReceived(qrLoginRequest, response)).p(response -> retryLoginWithTransmit(qrLoginRequest, response));

    }

    @Override
    public n_2<ResponseBody> downloadStatement(CredentialsRequest credentialsRequest) {
        ApiRequestEnvelope requestWrapper = createRequest(credentialsRequest);
        return requestHandler.fetchWithKey(authenticationService.enableCredential(requestWrapper), "credentialsActivation");
    }

    @Override
    public n_2<QRScanAuthenticateResponse> authenticateQrScan(String challenge, String contentCfrSn, String contentTxnsUniqueKey, String token, String sourceApp, String forceUpdate) {
        Call<QRScanAuthenticateResponse> call2 = authenticationService.qrScanAuthenticate(buildEvleRixParams(challenge, contentCfrSn, contentTxnsUniqueKey
                , token, sourceApp, forceUpdate));

        return requestHandler.fetchWithKey(call2, "");
    }

    @Override
    public n_2<ApiResponseWrapperAlt<EnrolModalityStatusResponse>> enrolModalities(NGAUserRegistrationRequest ngaUserRegistrationRequest) {
        ApiRequestEnvelope request = createRequest(ngaUserRegistrationRequest);
        return requestHandler.fetchWithKey(authenticationService.getEnrolledModalityStatus(request), "getModalityStatus").S(response -> identityTransmitResponse(response));
    }

    @Override
    public n_2<UserRegistrationResponse> checkUserRegistration(UserAvailabilityRequest availabilityRequest) {
        Call<UserRegistrationResponse> call2 = authenticationService.registerUser(buildRegistrationParams(availabilityRequest));

        return requestHandler.fetchWithKey(call2, "gmob_reg_createUserId")
        .S(response -> logUserRegistrationResponse(response));
    }


    @Override
    public void resendFlashGeneral(FlashGeneralRequest flashGeneralRequest, final Bo.e_2<ApiResponseWrapper<FlashGeneralResponse>> onSuccess, Bo.e_2<Throwable> onError, Bo.a_2 onCompleted) {

        final Type type = new TypeToken<ApiResponseWrapper<FlashGeneralResponse>>(){}.getType();

        InterdictionObserver interdiction = interdictionForTypeDefault(disposables, onSuccess, onError, onCompleted, type);

        requestHandler.enqueue(flashService.flashVerifyNricDob(createRequest(flashGeneralRequest)), "customerIdAuth", interdiction);
    }

    @Override
    public u_2<LoginResponse> loginWithUsername(String encryptedPassword) {
        // cachedSecret and the second currentDateTime() are read separately, so the two timestamps
        // in the CSAP context may differ slightly.
        cachedSecret = LoginContext.currentDateTime();
        boolean isPwdMigrationRequired = biometricChecker.isSupported(MASFlowType.LOGIN);
        // Uses the stored paired user id, which is empty when the device was never paired.
        SignOnRequest request = SignOnRequest.createFingerprintSignOn(getPairedUserId(), encryptedPassword,
                getCustomerId(), securityManager.compressGZIP(gson.toJson(LoginContext.createWithCsap(cachedSecret, LoginContext.currentDateTime()))), isPwdMigrationRequired);

        return loginWithCredentials(request);
    }

    @Override
    public u_2<LoginResponse> loginWithSsoToken(QrLoginRequest qrLoginRequest) {
        // Same encryptor condition as loginWithCredentials, so QR/SSO logins take the
        // identity-service path in the same cases.
        if (!encryptor.isReady() && !encryptor.isSessionValid()) {
            // Both getConfigValue and encryptPassword must read the original encryptedPwd. They
            // run before setEncryptedPwd overwrites it, and moving that setter earlier would feed
            // them the converted value.
            String initialized = encryptor.getConfigValue(qrLoginRequest.getEncryptedPwd());
            String encryptedPassword = biometricChecker.encryptPassword(qrLoginRequest.getEncryptedPwd(), MASFlowType.OTHERS);
            // Missing CCSID is sent as an empty string.
            qrLoginRequest.setCcsId((String) keyValueStore.retrieveString("CCSID", "").d());
            qrLoginRequest.setEncryptedStrongPwd(encryptedPassword);
            qrLoginRequest.setEncryptedPwd(initialized);
            qrLoginRequest.setTransactionReferenceId(getQrLoginReference());

            return u_2.t(accountService.qrLogin(qrLoginRequest)).l(response -> ignoreLoginResponse(response));
        }
        return performLoginFlow(qrLoginRequest);
    }


    @Override
    public n_2<AnnouncementResponseModel> getAnnouncementContent(String key) {
        return requestHandler.fetchTagged(announcementsService.getAnnouncementContent(key), "announcement")
                .S(response -> logAnnouncementContent(response));
    }


    @Override
    public void fetchEventHistory(ServicingEventHistoryRequest request) {
        // Blank hwId, userName and deviceModel are filled from the session and device. Values the
        // caller already set are kept.
        if (TextUtils.isEmpty(request.getHwId())) {
            request.setHwId(GMPAppUtils.getDeviceIdFromSession(sessionManager));
        }

        if (TextUtils.isEmpty(request.getUserName())) {
            request.setUserName(getCustomerId());
        }
        if (TextUtils.isEmpty(request.getDeviceModel())) {
            request.setDeviceModel(GMPAppUtils.getDeviceModel() + Constants.UiStringConstants.space + GMPAppUtils.getOSName());
        }

        // SDK extra info and a default plugin name are skipped for MoEngage sub-screens, null
        // function names, OBLAVO_ functions, APP2APP and MAS.
        if (!"MoEngage".equals(request.getSubScreenName()) && request.getFunctionName() != null &&
                !request.getFunctionName().startsWith("OBLAVO_") && !"APP2APP".equals(request.getFunctionName()) && !"MAS".equals(request.getFunctionName())) {
            if (TextUtils.isEmpty(request.getPluginName())) {
                String pluginName = accountService.getDefaultPluginName();
                request.setPluginName(pluginName);
            }

            String transmitError;
            // A failure reading SDK extra info must not stop the log call, so it degrades to an
            // empty suffix.
            try {
                transmitError = accountService.getSdkExtraInfo();
            } catch (Exception e) {
                transmitError = "";
                Logger2.error("Error while getting extra info from Transmit SDK");
            }

            // An empty error message stays empty. Only a non-empty one gets the SDK info appended,
            // e.g. "timeout" plus info "X" gives "timeout X".
            request.setErrorMessage(TextUtils.isEmpty(request.getErrorMessage()) ? "" :
                    request.getErrorMessage() + Constants.UiStringConstants.space + transmitError);
        }

        ApiRequestEnvelope requestWrapper = createRequest(request);

        // Only the post-login sessions URI goes to the post-login logger. Every other URI uses the
        // general request logger.
        Call call = "/GMP/REST/globalMobile/api/uris.jws/v1/servicingEventHistory/sessions".equals(request.getApiUri()) ? authenticationService.servicePostLoginRequestLogger(requestWrapper) :
                authenticationService.serviceRequestLogger(requestWrapper);

       // Fire-and-forget logging call
       requestHandler.fetchWithKey(call, request.getScreenName()).o0(SchedulerProvider.io()).U(
               SchedulerProvider.mainThread()).Z(error -> logErrorAndContinue(error)).j0();
    }


    @Override
    public n_2<QRScanAuthenticateResponse> authenticateQrCode(String authStatus) {
        Map<String, String> params = buildDeviceParams();
        // These keys are put after buildDeviceParams, so they replace any same-named entries it
        // returned.
        params.put("authenticationStatus", authStatus);
        params.put("screenName", "gmob_qr_authenticate");

        Call<QRScanAuthenticateResponse> call2 = authenticationService.updateQRScanStatus(params);
        return requestHandler.fetchWithKey(call2, "");
    }

    public String getQrLoginReference() {
        // A missing cache entry becomes the string "null" and does not match. The lazy group takes
        // the shortest text between markers, e.g. "x##CB##AB12##LOGIN##y" gives "QRLOGIN_AB12".
        // Without a match the reference is empty.
        Matcher m = Pattern.compile("##CB##(.*?)##LOGIN##").matcher(String.valueOf(sessionManager.getCache().get("qr_scan_content")));

        if (m.find()) {
            return "QRLOGIN_" + m.group(1);
        } else {
            return "";
        }
    }


    @Override
    public u_2<AuthResponse> getConfigSnapshot() {
        // May be null. The enrolment branch below dereferences it, so that path expects
        // ProfileData to be cached.
        LoginResponse identity = (LoginResponse) sessionManager.getCache().get("ProfileData");

        // Authenticated customer sessions that pass the device check but lack a fingerprint
        // modality either clear everything and refresh (no NONE modality either) or open the
        // session as is (NONE present). Other authenticated customer sessions enrol the NONE
        // modality. Authenticated non-customer sessions open directly.
        if (accountService.isAuthenticated()) {
                if (isCustomerSession()) {
                    if (isDeviceCheckPassed() && !accountService.getModality().containsKey(Modality.FINGERPRINT.getJwtName())) {
                       if (!accountService.getModality().containsKey(Modality.NONE.getJwtName())) {
                           return u_2.g(accountService::clearAll).p(clearResponse -> refreshLoginResponse(identity, clearResponse));
                      } else {
                           return openCustomerSession(identity);
                      }
                    }
                  return accountService.postIdentityRequest(new EnrollRequest(accountService.getUserIdPrefix() +
                          identity.getCustomerID(), true, Modality.NONE)).A(
                                   error -> handleIdentityError(error)).l(response -> applyNoneModality(identity, response));

            }
            return openCustomerSession(identity);
        } else if (isCustomerSession()) {
            if (isDeviceCheckPassed()) {
                return enrollFingerprint(identity);
            }

            return resetSession(identity);
        }
        return fetchAccountState(false);
    }

    @Override
    public n_2<ApiResponseWrapper<GetCardTypeAndVerificationMethodResponse>> getCardTypeAndVerificationMethod(GetCardTypeAndVerificationMethodRequest request) {
        ApiRequestEnvelope requestWrapper = createRequest(request);
        return requestHandler.fetchWithKey(cardActiveService.verifyCardNumber(requestWrapper), "cardTypeAndVerifyNGA")
                .S(responseWrapper -> logResult(responseWrapper));
    }


    @Override
    public void validateCard(ValidateCardRequest validateCardRequest, final Bo.e_2<ValidateCardResponse> onSuccess, Bo.e_2<Throwable> onError, Bo.a_2 onCompleted) {
        // Parsed directly into ValidateCardResponse, with no wrapper type token as in the other
        // callbacks.
        InterdictionObserver interdiction = interdictionForClass(disposables, onSuccess, onError, onCompleted, ValidateCardResponse.class);

        String urlApi = getRegion("HK").equals("EMEA") && !validateCardRequest.isNewUser() ? "CRD/crda" : "REG";
        Call<ValidateCardResponse> call = authenticationService.validateCard(urlApi, buildCardValidationParams(validateCardRequest));

        requestHandler.enqueue(call, "gmob_reg_accDetailsValidate", interdiction);
    }

    @Override
    public boolean isSessionActive() {
        final String STORAGE_KEY_MIGRATED = "STORAGE_KEY_MIGRATED";
        final String MIGRATION_STARTED = "migrationStarted";
        final String MIGRATION_ENDED = "migrationEnd";
        // A missing key reads as an empty string, so the session counts as active unless the
        // stored status is exactly migrationStarted or migrationEnd.
        String status = (String) keyValueStore.retrieveString(STORAGE_KEY_MIGRATED, "").d();
        return !status.contentEquals(MIGRATION_STARTED) && !status.contentEquals(MIGRATION_ENDED);
    }


    @Override
    public u_2<LoginResponse> loginWithOtp(OnlineSignOnConfirmRequest request) {
        return u_2.t(accountService.confirmOnlineSignOn(request)).p(response -> performPostLogin(response));
    }


    @Override
    public u_2<LoginResponse> loginWithPassword(String password, String userId) {

        boolean isPwdMigrationRequired = biometricChecker.isSupported(MASFlowType.LOGIN);

        // Device registration is passed as the strings "true"/"false", not a boolean.
        return loginWithCredentials(SignOnRequest.createSignOnWithCredentials(password, userId,
                securityManager.compressGZIP(gson.toJson(LoginContext.createDefault())),
                isDeviceRegistered() ? "true" : "false", isPwdMigrationRequired));
    }

    @Override
    public void logout() {
        // A missing or zero registerSessionExpireOnload rule makes this return without touching
        // visitor state or expiry. The int rule value widens to long to match the 0L fallback.
        long graceTime = featureConfig.getIntRule("registerSessionExpireOnload") != null ? featureConfig.getIntRule("registerSessionExpireOnload").intValue() : 0L;

        if (graceTime == 0L) {
            return;
        }
        // The visitor state is set before expiry is scheduled. The extension grace time falls back
        // to 40000 when its rule is absent, e.g. onload 300 with no grace rule schedules (300,
        // 40000).
        sessionManager.setVisitorState("MFA_COMPLETED_VISITOR");
        sessionManager.scheduleSessionExpiry(graceTime, featureConfig.getIntRule("sessionExtensionGraceTime") != null ? featureConfig.getIntRule("sessionExtensionGraceTime").intValue() : 40000L);
    }



    @Override
    public u_2<AuthResponse> loginWithCardDetails(String expiryDate, String cardNumber, String userId, String password) {
        return u_2.f(this::verifyEnrollment).p(value -> fetchTransmitAuth(expiryDate, cardNumber, userId, password, value));
    }




    @Override
    public n_2<ResponseBody> downloadReceipt(String method, String param) {
        // Any exception while building the call is logged and this returns null. Callers must
        // handle a null observable.
        try {
            Map<String, String> parameters = new HashMap<>();
            parameters.put("page", method);
            parameters.put("host", param);

            Call<ResponseBody> call = authenticationService.deeplinkTrackerCall(parameters);

              return requestHandler.fetchWithKey(call, "");
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }

        return null;
    }

    public void attachPushToken(SignOnRequest request) {
        // The token is read before the push-support check, even when it ends up unused.
        String token = FirebaseInstanceId.getInstance().c();
        if (accountService.isPushSupported()) {
            // The token is attached when no update token is stored, or when the stored one
            // differs. An identical stored token is not re-sent.
            if (!(getUpdateDeviceToken().length() > 0 && getUpdateDeviceToken().contentEquals(token))) {
                request.setPushNotificationToken(token);
            }
        }
    }


    @Override
    public n_2<UserAvailabilityResponse> checkUserAvailability(UserAvailabilityRequest availabilityRequest) {
        return requestHandler.fetchWithKey(authenticationService.userAvailability(buildAvailabilityParams(availabilityRequest)), "gmob_reg_checkAvailability")
                .S(response -> logUserAvailability(response));
    }

    @Override
    public void fetchPartnerAuth(final Bo.e_2<PartnerAuthResponse> onSuccess, Bo.e_2<Throwable> onError, Bo.a_2 onCompleted) {

        Map<String, String> params = buildDeviceParams();
        Object clientIdValue = sessionManager.getDeepLinkCache().get("partnerAuthDeepLinkClientId");
        Object partnerAuthState = sessionManager.getDeepLinkCache().get("partnerAuthDeepLinkState");
        Object partnerAuthBizToken = sessionManager.getDeepLinkCache().get("partnerAuthDeepLinkBizToken");
        Object partnerAuthOrgName = sessionManager.getDeepLinkCache().get("partnerAuthDeepLinkOrgName");

        // Absent deep-link values are sent as empty strings, not as the text "null".
        Object clientId = clientIdValue == null ? "" : clientIdValue;
        Object partnerState = partnerAuthState == null ? "" : partnerAuthState;
        Object bizToken = partnerAuthBizToken == null ? "" : partnerAuthBizToken;
        Object orgName = partnerAuthOrgName == null ? "" : partnerAuthOrgName;

        // Keys put after this call replace any same-named entries added by addConsumerAppName or
        // buildDeviceParams.
        addConsumerAppName(params);

        params.put("partnerAuthState", String.valueOf(partnerState));
        params.put("partnerAuthBizToken", String.valueOf(bizToken));
        params.put("partnerAuthClientId", String.valueOf(clientId));
        params.put("partnerAuthOrgCode", String.valueOf(orgName));
        params.put("screenName", "gmob_partner_authenticate");

        // The converter runs passPartnerAuthResponse on the parsed PartnerAuthResponse before
        // onSuccess sees it.
        final InterdictionObserver interdiction = interdictionForClassWithConverter(disposables, onSuccess, onError, onCompleted,
                response -> passPartnerAuthResponse(response), PartnerAuthResponse.class);

        Call<PartnerAuthResponse> call = authenticationService.partnerAuthShowMfa(params);

        requestHandler.enqueue(call, "gmob_partner_authenticate", interdiction);

    }

    @Override
    public void updateLoginResponse(LoginResponse response, final Bo.e_2<LoginResponse> onSuccess, Bo.e_2<Throwable> onError, Bo.a_2 onCompleted) {
        // The accepted terms response is passed through handleCustomerLoginSuccess before reaching
        // onSuccess.
        InterdictionObserver interdiction = interdictionForClassWithConverter(disposables, onSuccess, onError, onCompleted,
                loginResponse -> handleCustomerLoginSuccess(loginResponse), LoginResponse.class);

        Call<LoginResponse> call = authenticationService.acceptPostLoginTerms(buildAcceptTncParams(response));

        requestHandler.enqueue(call, "gmob_signonauthenticate", interdiction);
    }
}
