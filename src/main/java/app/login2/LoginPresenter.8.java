package app.login2;

import rules.RulesManager;

import app.mfa.MfaPresenter;

import ixtenex.IxteNexManager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.pt3.GlobalConstants;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.keboard_cfcca.data.model.CreateServerRandomNumberResponse;
import com.renvetro.mobile.pt3.keboard_cfcca.data.services.IRandomNoService;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationRequest;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationResponse;
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType;
import com.renvetro.mobile.pt3.services.identity.model.BindVerifyRequest;
import com.renvetro.mobile.pt3.services.identity.model.EnrollRequest;
import com.renvetro.mobile.pt3.services.identity.plugin.model.ScopeInitResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.BctcTncRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.BctcTncResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CheckDepositImageRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CheckDepositImageResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ForgotPasswordCardInfo;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.NewPasswordInfo;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PasswordReset;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.TempPasswordReset;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.WhatsAppOptStatusResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AnnouncementsService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.FlashService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.NGAAuthenticationService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.OpenApiMFAService;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.ralvirio.mobile.domain_common.common.base.BaseManager;
import com.ralvirio.mobile.domain_common.common.model.TransmitSignException;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import app.api.ServiceApi;
import auth.api.AuthService;
import cfca.ApiRequest;
import login.service.LoginService;
import app.content.ContentApi;
import app.credentials.CredentialsRequest;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.identity.IdentityServiceApi;
import app.interdiction.ApiService2;
import app.logging2.Logger2;
import app.auth.api.MasAuthManager;
import analytics.perf.PerfTracker;
import analytics.perf.TransmitErrorUtils;
import retrofit2.Call;
import rx.ApiCallbackObserver;
import common.SchedulerProvider;
import app.selection2.AuthResponse;
import auth2.CustomerRoleElevationRequest;
import auth2.QrLoginRequest;
import auth2.SignOnRequest;
import yo.n_2;
import yo.u_2;

/**
 * This class assembles the login, registration, password-reset and signing requests. It sends them
 * through the request handler and chains session and key setup ahead of sign-on where the
 * encryptor state requires it.
 */
public class LoginPresenter extends BaseManager implements AuthService {
    private boolean passwordEncryptionFailed = false;
    private com.google.firebase.crashlytics.a_2 crashlytics;
    private ContentApi analyticsTracker;
    private ApiService2 requestHandler;
    private ServiceApi encryptor;
    private final IdentityServiceApi accountService;
    private LoginService appConfigStore;
    private MasAuthManager biometricChecker;
    private AuthenticationService authenticationService;
    private FlashService flashService;
    private IxteNexManager authFlowManager;
    private NGAAuthenticationService ngaAuthService;
    private Context context;
    private com.renvetro.mobile.framework.security.base.SecurityManager securityManager;
    private FingerprintAuthenticator apiConfig;
    private TextFieldMaskUtils textFieldMaskUtils;
    private IKeyValueStore keyValueStore;
    private IRoomKeyValueStore roomStore;
    private boolean loggedIn;
    private SecureStorageManager secureStorage;
    private String cachedSecret;
    private Gson gson;
    private IRandomNoService randomNoService;
    private AppFlowPerfLogger perfLogger;
    private MfaPresenter disposables;
    private RulesManager featureConfig;
    private AnnouncementsService announcementsService;
    private OpenApiMFAService mfaService;

    @Override
    public void validateOpenApi(String applicationId, ValidateOpenApiRequest request, Bo.e_2<ApiResponseWrapper<ValidateOpenApiResponse>> onSuccess, Bo.e_2<Throwable> onFailure, Bo.a_2 onComplete) {
        // The application id is stored in the session params before the validation request is
        // sent.
        sessionState.getParams().put("applicationId", applicationId);
        ApiCallbackObserver subscriber = interdictionForTypeDefault(disposables, onSuccess, onFailure, onComplete, new TypeToken<ApiResponseWrapper<ValidateOpenApiResponse>>() {

        }.getType());
        requestHandler.execute(mfaService.validateOpenApiApplicationId(applicationId, createRequest(request)), "FCOApplicationValidate", subscriber);
    }

    @Override
    public n_2<NGAUserRegistrationResponse> registerNgaUser(NGAUserRegistrationRequest request) {
        return requestHandler.fetchWithKey(ngaAuthService.verifyCardNumber(createRequest(request)), "NGACardNoVerification")
                .S(response -> identityRequest(response));
    }

    @Override
    public u_2<AuthResponse> getLoginState() {
        TransmitErrorUtils.logTransmitError(perfLogger, "SET_PUSH_TOKEN", "SET_PUSH_TOKEN_STARTED",
                TransmitErrorUtils.maskAccountNumber(GlobalConstants.device_token));
        return accountService.setPushToken(GlobalConstants.device_token)
                .A(error -> handlePushTokenError(error))
                .p(v -> onPushTokenSet(v))
                .l(v -> logPushTokenSuccess(v))
                .j(loginState -> logPushTokenFailure(loginState));
    }

    @Override
    public n_2<LoginResponse> loginWithCredentials(String username, String password, String touchId, String accountStatus) {
        Call request = authenticationService.login(buildTouchIdSignonParams(username, password, touchId, "", accountStatus, false));
        return requestHandler.fetchWithKey(request, "gmob_signonauthenticate").S(v -> signOnAuthenticate(username, v));
    }

    @Override
    public n_2<ActivateNowResponse> activateNowSync(ActivateNowRequest request) {
        // A region of "EMEA" selects the "CRD/crda" route. Any other region selects "REG".
        return requestHandler.fetchWithKey(
                authenticationService.initActivateNow(getRegion("HK").equals("EMEA") ? "CRD/crda" : "REG", buildActivateNowParams(request)),
                "gmob_reg_init").S(v -> logActivateNowSuccess(v));
    }

    @Override
    public boolean hasPendingLogin() {
        return loggedIn;
    }

    @Override
    public void enrollNgaUser(NGAUserRegistrationRequest request, Bo.e_2<ApiResponseWrapper<NGAUserRegistrationResponse>> onSuccess, Bo.e_2<Throwable> onFailure, Bo.a_2 onComplete) {
        ApiCallbackObserver subscriber = interdictionForTypeDefault(disposables, onSuccess, onFailure, onComplete, new TypeToken<ApiResponseWrapper<NGAUserRegistrationResponse>>() {

        }.getType());
        requestHandler.execute(ngaAuthService.verifyCardDetail(createRequest(request)), "NGACardAuthentication", subscriber);
    }

    @Override
    public void loginWithCredentialsAsync(String username, String password, String touchId, Bo.e_2<LoginResponse> onSuccess, Bo.e_2<Throwable> onFailure, Bo.a_2 onComplete) {
        ApiCallbackObserver subscriber = interdictionForClassWithConverter(disposables, onSuccess, onFailure, onComplete,
                v -> handleLoginResponse(username, v), LoginResponse.class);
        Call<LoginResponse> request = authenticationService.login(buildTouchIdSignonParams(username, password, touchId, "", "false", true));
        requestHandler.execute(request, "gmob_signonauthenticate", subscriber);
    }

    @Override
    public boolean isLoggedIn() {
        // This reports the encryptor's readiness, not the loggedIn field that hasPendingLogin
        // returns.
        return encryptor.isReady();
    }

    @Override
    public n_2<GetCardInfoResponse> getCardInfo(GetCardInfoRequest request) {
        // The "CRD/crda" route applies only to EMEA users who are not new. New users and other
        // regions use "REG".
        String screenName = getRegion("HK").equals("EMEA") && !request.isNewUser() ? "CRD/crda" : "REG";
        return encryptor.refresh()
                .z(response -> fetchCardInfo(screenName, request, response))
                .S(v -> logCardInfoSuccess(v))
                .o(v -> logCardInfoError(v))
                .Z(v -> ignoreError(v));
    }

    @Override
    public n_2<ActivateNowResponse> activateAccount(ActivateNowRequest request) {
        return requestHandler.fetchWithKey(authenticationService.regConfirmation(buildActivateNowParams2(request)), "gmob_reg_init")
                .S(v -> logRegConfirmation(v));
    }

    @Override
    public void loginWithFullDetails(String username, String password, String secondaryPassword, String touchId, String cfccaNumber,
                                     String serverNo, String ca, Bo.e_2<LoginResponse> onSuccess, Bo.e_2<Throwable> onFailure, Bo.a_2 onComplete) {
        ApiCallbackObserver subscriber = interdictionForClassWithConverter(disposables, onSuccess, onFailure, onComplete,
                v -> processLoginResponse(username, v), LoginResponse.class);
        Map<String, String> params = buildTouchIdSignonParams(username, password, secondaryPassword, "", touchId, false);
        // CFCA params are merged before the encryption check, so that check sees the map returned
        // by addCfcaParams, not the original one.
        if (RuleUtils.isFeatureRuleEnable("isCFCAKeyboardEnabledForLogin", featureConfig)) {
            params = addCfcaParams(params, cfccaNumber, serverNo, ca);
        }
        // The password is encrypted here only when all of these hold: the caller gave a non-empty
        // password, the built params carry a "password" key whose value is still empty, encryption
        // is required, no earlier encryption attempt on this presenter failed, and the session is
        // not locked. In every other case the params go out exactly as built.
        if (!password.isEmpty() && params.containsKey("password") && TextUtils.isEmpty(params.get("password")) &&
                isEncryptionRequired() && !passwordEncryptionFailed && !sessionState.isLocked()) {
            // The password is upper-cased before encryption, so "abc1" and "ABC1" produce the same
            // encrypted field.
            String password2 = securityManager.encryptFieldData(password.toUpperCase(), context);
            if (!TextUtils.isEmpty(password2)) {
                //app encrypted password not null,use it to HTTP call. to service
                params.put("password", password2);//assign app encrypted password.
                Call<LoginResponse> request = authenticationService.login(params);
                requestHandler.execute(request, "gmob_signonauthenticate", subscriber);
            } else {
                // This flag is never reset in this class. After one empty encryption result, every
                // later call on this presenter skips the encryption branch and sends the params as
                // built.
                passwordEncryptionFailed = true;
                Logger2.error("error occurred due to empty password");
                // No request is sent on this path. The caller learns of the failure only through
                // the subscriber's error callback.
                subscriber.onError(n_2.w(new ApplicationException("ERROR_100_CODE_GENERAL_EXCEPTION")));
            }
        } else {
            Call<LoginResponse> request = authenticationService.login(params);
            requestHandler.execute(request, "gmob_signonauthenticate", subscriber);
        }
    }

    @Override
    public void resetLoginState() {
        sessionState.reset();
    }

    public u_2<AuthResponse> openCustomerSession(LoginResponse response) {
        // A null response or a null customer id fails fast with "genericError", and enroll is
        // never called.
        if (response == null || response.getCustomerID() == null) {
            return u_2.o(new ModuleException("genericError"));
        }
        // The enrollment id is the service's customer-id prefix joined directly to the customer
        // id, with no separator.
        return accountService.enroll(new EnrollRequest(accountService.getCustomerIdPrefix() + response.getCustomerID(), true))
                .l(v -> enableFingerprintModality(response, v))
                .A(error -> logEnrollError(error));
    }

    public boolean isMelmeVelFcySupported() {
        // A missing value or a non-Boolean value counts as false, because instanceof is false for
        // null.
        Object obj = featureConfig.getValue("dashboard", "isMelmeVelFCYSupported");
        if(obj instanceof Boolean){
            return (Boolean) obj;
        }else{
            return false;
        }
    }

    @Override
    public void loginWithPinAndCredentials(String loginId, String deviceId, String deviceName,
                                           String sitNo, Bo.e_2<LoginResponse> onSuccess, Bo.e_2<Throwable> onFailure, Bo.a_2 onComplete) {
        // This delegates with null CFCA values. Those values are read only when the CFCA keyboard
        // rule is on.
        loginWithFullDetails(loginId, deviceId, deviceName, sitNo, null, null, null, onSuccess, onFailure, onComplete);
    }

    public u_2<LoginResponse> prepareLogin(QrLoginRequest request) {
        String qsec = (String) keyValueStore.retrieveString("CCSID", "").d();
        request.setCcsId(qsec);
        request.setTransactionReferenceId(getQrLoginReference());
        u_2<LoginResponse> response;
        boolean ready = encryptor.isReady();
        // This uses the same decision as loginWithMas: a ready encryptor or a valid session takes
        // the re-initialising path, otherwise the QR login goes straight to the identity service.
        if (ready || encryptor.isSessionValid()) {
            response = initAndLogin(request);
        } else {
            response = u_2.t(accountService.qrLogin(request))
                    .l(v -> processTidLoginResponse(v));
        }
        return response;
    }

    @Override
    public void resetPassword(ForgotPasswordCardInfo request, Bo.e_2<NewPasswordInfo> onSuccess,
                              Bo.e_2<Throwable> onFailure, Bo.a_2 onComplete) {
        ApiCallbackObserver subscriber = interdictionForClass(disposables, onSuccess, onFailure,
                onComplete, NewPasswordInfo.class);
        String region = getRegion("HK");
        Call<NewPasswordInfo> request2;
        String screenName = "gmob_nfuip_accDetailsValidate";
        TransmitErrorUtils.logLegacyUriError(perfLogger, resolveForgotRoute("HK") + "/flow.action",
                "AuthenticationManagerImpl.java", "sendForgotPasswordGetCardInfoWithMfa");
        request2 = authenticationService.sendForgotPasswordCardInfo(resolveForgotRoute("HK"),
                buildForgotPasswordParams(request));
        // The request is the same for every region. Only the screen key changes: EMEA uses the
        // sign-on key, TW uses the forgot-credential key, and all others keep the default.
        if (region.equals("EMEA")) {
            screenName = "gmob_signonauthenticate";
            requestHandler.execute(request2, screenName, subscriber);
        } else if (region.equals("TW")) {
            screenName = "gmob_forgotCred_pwdContinue";
            requestHandler.execute(request2, screenName, subscriber);
        } else {
            requestHandler.execute(request2, screenName, subscriber);
        }
    }

    @Override
    public n_2<CheckDepositImageResponse> checkDepositImage(CheckDepositImageRequest request) {
        return requestHandler.fetchWithKey(authenticationService.checkImageUpload(createConcurrentRequest(request)),
                "ExecuteMobileBankingCheckDepositImageUpload").S(response -> identityCheckDepositImage(response));
    }

    public u_2<LoginResponse> initAndLogin(QrLoginRequest request) {
        // The encryptor is reset before the chain is built. initSession, the key exchange from
        // getSessionToken and the QR login are then chained in that order.
        encryptor.reset();
        return yo.a_2.h(() -> initSession())
                .e(yo.a_2.o(getSessionToken())
                        .x(SchedulerProvider.io())
                        .p(SchedulerProvider.mainThread())
                        .q()
                        .l(error -> trackNgaE2eStart(error))
                        .j(() -> noopLoginEvent())
                        .e(u_2.t(accountService.qrLogin(request)))
                        .l(v -> noopLoginResponse(v)));
    }

    @Override
    public void loginWithBiometric(String username, String encPassword, boolean isTryAgainOnFailure, String touchId,
                                   String accountStatus, Bo.e_2<LoginResponse> onSuccess, Bo.e_2<Throwable> onFailure, Bo.a_2 onComplete) {
        ApiCallbackObserver subscriber = interdictionForClassWithConverter(disposables, onSuccess, onFailure, onComplete,
                v -> processBiometricLoginResponse(username, v), LoginResponse.class);
        // When a fingerprint is available, a session token is fetched first on the io scheduler
        // and the login runs on the main thread. A token failure goes straight to onFailure,
        // bypassing the subscriber.
        if (accountService.isFingerprintAvailable()) {
            getSessionToken().o0(SchedulerProvider.io())
                    .U(SchedulerProvider.mainThread())
                    .l0(token -> performFingerprintLogin(username, encPassword, isTryAgainOnFailure, touchId, accountStatus, subscriber, token),
                            onFailure);
        } else {
            Call<LoginResponse> request = authenticationService.fingerPrintLogin(buildTouchIdLoginParams(username, encPassword, isTryAgainOnFailure, touchId,
                    accountStatus));
            requestHandler.execute(request, "gmob_signonauthenticate", subscriber);
        }
    }

    public u_2<LoginResponse> loginWithMas(SignOnRequest request) {
        u_2<LoginResponse> response;
        // Each flag below mirrors a feature rule at the moment of the call.
        request.setFirstLoginUsingNewDeviceFlag(isNgaLoginAllowed());
        request.setHighBlockCodeSupported(
                RuleUtils.isFeatureRuleEnable("highBlockCardStatusSupported", featureConfig));
        request.setMelmeVelFCYSupported(
                RuleUtils.isFeatureRuleEnable("isForeignExchangeSupported", featureConfig));
        request.setNewProductSupportedInBinaryFlag(
                RuleUtils.isFeatureRuleEnable("isNewProductSupported", featureConfig));
        request.setMasFlag(RuleUtils.isFeatureRuleEnable("isMASForCAPIEnabled", featureConfig));
        // The GBA flag and the security switch are set only when their rules are on. When the
        // rules are off, the request keeps its existing values.
        if (RuleUtils.isFeatureRuleEnable("isGBACustomerSupported", featureConfig)) {
            request.setGbaCheckRequiredFlag(Boolean.TRUE);
        }
        if (RuleUtils.isFeatureRuleEnable("isEvnoRenEnabled", featureConfig)) {
            request.setEvnoRenEnabled("true");
        }

        // pwdMigrationSupportedFlag is set only when the MAS login flow is supported. It is true
        // only if MAS is available and the request's federated authentication type has its
        // modality enabled.
        if (biometricChecker.isSupported(MASFlowType.LOGIN)) {
            request.setPwdMigrationSupportedFlag(
                    biometricChecker.isAvailable() && biometricChecker.isModalityEnabled(request.getFederatedAuthenticationType()));
        }

        if (biometricChecker.isEnabledFor(MASFlowType.LOGIN)) {
            // The event name lists the login type, URI version, authentication type, deep-drop
            // event (an empty string when no deep drop is active) and MAS availability.
            String eventName = PerfTracker.join(authFlowManager.isActive() ? "LOGIN_TYPE_IXTENEX" : "LOGIN_TYPE_NORMAL",
                    "URIVersion" + "=" + biometricChecker.getFlowValue(MASFlowType.LOGIN) + "",
                    "authenticationType" + "=" + request.getFederatedAuthenticationType() + "",
                    authFlowManager.isActive() ? "ixteNexEvent" + "=" + authFlowManager.getEvent().name
                            + "" : "",
                    "pwdMigrationSupportedFlag" + "=" + biometricChecker.isAvailable());

            fetchEventHistory(ServicingEventHistoryRequest.createMasEventRequest("LOGIN_TYPE",
                    authFlowManager.isActive() ? "IXTENEX" : "NORMAL", eventName));
        }
        // A ready encryptor or a valid session sends sign-on through the full re-initialisation
        // path. Otherwise signOn is called directly after the local session state is prepared.
        if (encryptor.isReady() || encryptor.isSessionValid()) {
            response = initAndLoginWithMas(request);
        } else {
            if (isEncryptionRuleEnabled() && !TextUtils.isEmpty(getPairedUserId())) {
                request.setEncUsername(getPairedUserId());
            }
            // Session state and device bind status are stored before signOn is issued, so both are
            // in place when the response handlers run.
            initSessionState();
            storeDeviceBindStatus(request);
            response = u_2.t(accountService.signOn(request))
                    .l(v -> finishLogin(request, v))
                    .j(error -> logUnhandledError(error));
        }
        return response;
    }

    @Override
    public n_2<ApiResponseWrapper> getSessionToken() {
        // When the encryptor is null, this returns an error stream instead of throwing, so
        // subscribers see the failure through onError.
        if (encryptor != null) {
            if (LogUtil.isLoginIntrumentationEnabled(featureConfig)) {
                TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "Authentication_Screen",
                        TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("NGA init START")));
            }
            return encryptor.callService(flashService.flashe2eKey(buildFlashE2EKeyRequest()), "secureKeyExchange")
                    .m(() -> logNgaInitComplete())
                    .o(error -> logNgaInitError(error))
                    .S(response -> passThroughSessionToken(response));
        } else {
            if (LogUtil.isLoginIntrumentationEnabled(featureConfig)) {
                TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "Authentication_Screen",
                        TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Cannot init NGA")));
            }
            Logger2.error("e2emanager null");
            return n_2.w(new Throwable("e2eManager is null, can not call NGA init"));
        }
    }

    public u_2<LoginResponse> initAndLoginWithMas(SignOnRequest request) {
        // The encryptor is reset before the chain is built. initAuthSession, the key exchange from
        // getSessionToken and signOn are then chained in that order, with completeLogin receiving
        // the sign-on response.
        encryptor.reset();
        return yo.a_2.h(() -> initAuthSession())
                .e(yo.a_2.o(getSessionToken())
                        .x(SchedulerProvider.io())
                        .p(SchedulerProvider.mainThread())
                        .q()
                        .l(error -> startNgaE2eTracking(error))
                        .j(() -> finishNgaE2e(request))
                        .e(u_2.t(accountService.signOn(request)))
                        .l(loginResponse -> completeLogin(request, loginResponse))
                        .j(error -> logIgnoredError(error)));
    }

    public boolean isEncryptionRuleEnabled() {
        boolean isRulesEnabledForEncryption = this.featureConfig.isEnabled("pairWithEncryptedUserId");
        Logger2.debug(("isRulesEnabledForEncryption = ").concat(String.valueOf(isRulesEnabledForEncryption)));
        return isRulesEnabledForEncryption;
    }

    @Override
    public n_2<TempPasswordReset> getTempPasswordReset(LoginResponse userEncryptionData, String maskedCardNo) {
        TransmitErrorUtils.logLegacyUriError(perfLogger, resolveForgotRoute("HK") + "/flow.action",
                "AuthenticationManagerImpl.java", "sendTempPasswordInfo");
        Call request = authenticationService.sendTempPasswordInfo(buildTempPasswordParams(
                userEncryptionData, maskedCardNo));
        // VN sends the temp-password request directly. Other markets first refresh the encryptor
        // and continue from its response.
        if (CMUtils.isVN()) {
            return requestHandler.fetchWithKey(request, "gmob_signonauthenticate")
                    .S(response -> logTempPasswordResetSuccess(response));
        }
        return encryptor.refresh().z(v -> continueForgotPassword(request, v))
                .S(response -> logTempPasswordReset(response));
    }

    @Override
    public n_2<PasswordReset> confirmPasswordReset(NewPasswordInfo request) {
        TransmitErrorUtils.logLegacyUriError(perfLogger, resolveForgotRoute("HK") + "/flow.action",
                "AuthenticationManagerImpl.java", "sendNewPasswordInfo");
        Call request2 = authenticationService.sendNewPasswordInfo(
                resolveForgotRoute("HK"),
                buildNewPasswordParams(request));
        return encryptor.refresh().z(response -> continueNewPassword(request2, response))
                .S(v -> logPasswordResetSuccess(v));
    }

    @Override
    public n_2<BctcTncResponse> acceptBctcTerms(BctcTncRequest request) {
        return requestHandler.fetchWithKey(authenticationService.tncResponse(bctcTncParams(request)), Constants.ScreenNames.BCTC_TNC)
                .S(response -> logBctcTncResponse(response));
    }

    @Override
    public n_2<CreateServerRandomNumberResponse> fetchServerRandomNumber(ApiRequest request) {
        return requestHandler.fetchWithKey(authenticationService.getCFCARandomNumber(createConcurrentRequest(request)),
                request.getScreenName()).S(v -> passThroughRandomNumber(v));
    }

    @Override
    public n_2<ApiResponseWrapperAlt<ScopeInitResponse>> initScopeAsync(CredentialsRequest request) {
        ApiRequestEnvelope scopeInitRequest = createRequest(request);
        return requestHandler.fetchWithKey(authenticationService.addCredential(scopeInitRequest), "credentialsRegistration")
                .S(result -> storePairedUserId(result));
    }

    @Override
    public void retryFlashGeneral(FlashGeneralRequest request,
                                  Bo.e_2<ApiResponseWrapper<FlashGeneralResponse>> onSuccess,
                                  Bo.e_2<Throwable> onFailure, Bo.a_2 onComplete) {
        ApiCallbackObserver subscriber =
                interdictionForTypeDefault(disposables, onSuccess, onFailure, onComplete,
                        new TypeToken<ApiResponseWrapper<FlashGeneralResponse>>() {}.getType());
        // The V2 password-reset endpoint is used only when the MAS flow type OTHERS is supported.
        if (biometricChecker.isSupported(MASFlowType.OTHERS)) {
            requestHandler.execute(flashService.flashPasswordResetV2(createRequest(request)),
                    "pwdResetV2", subscriber);
        } else {
            requestHandler.execute(flashService.flashPasswordReset(createRequest(request)),
                    "pwdReset", subscriber);
        }
    }

    @Override
    public n_2<LoginResponse> loginByType(LoginFragmentViewModel.LoginType type) {
        Call request = authenticationService.makeAccountSummary(accountSummaryParams());
        return requestHandler.fetchWithKey(request, "gmob_accountSummary")
                .S(v -> handleLoginTypeResponse(type, v));
    }

    @Override
    public void startMasFlow(SignOnRequest request, MASFlowType flowType) {
        // The order matters. Both the config lookup and the strong-password encryption read the
        // original encrypted password, so they must run before setEncryptedPassword overwrites it.
        String encPassword = encryptor.getConfigValue(request.getEncryptedPassword());
        request.setEncryptedStrongPassword(biometricChecker.encryptPassword(request.getEncryptedPassword(), flowType));
        request.setEncryptedPassword(encPassword);
        // The encrypted username is replaced only when the pairing rule is on and a paired user id
        // is stored. Otherwise the request keeps whatever username it already carries.
        if (isEncryptionRuleEnabled() && !TextUtils.isEmpty(getPairedUserId())) {
            request.setEncUsername(getPairedUserId());
        }
    }

    @Override
    public void loginWithTokens(String username, String encPasswordToken, String touchId,
                                String accountStatus, Bo.e_2<LoginResponse> onSuccess, Bo.e_2<Throwable> onFailure, Bo.a_2 onComplete) {
        ApiCallbackObserver subscriber = interdictionForClassWithScreen(disposables, onSuccess, onFailure, onComplete,
                v -> handleEnhancedLoginResponse(username, v), LoginResponse.class, "gmob_common_noForm");
        Call<LoginResponse> request = authenticationService.login(buildTouchIdSignonParams(username, encPasswordToken,
                touchId, accountStatus,"false", false));
        requestHandler.execute(request, "gmob_signonauthenticate", subscriber);
    }

    @Override
    public void transmitSign(String transactionId, String eventName, Map<String, Object> sensitiveInfos, Bo.e_2<TransmitSignException> callback) {
        try {
            TransmitSignException exception = new TransmitSignException(TransmitSignException.Status.success, "success");
            // When the transmit rule is off, the callback still receives a success status, with
            // errorCode "transmitRuleDisabled". It returns before any stream is built.
            if (!accountService.isTransmitRuleEnabled()) {
                exception.status = TransmitSignException.Status.success;
                exception.errorCode = "transmitRuleDisabled";
                callback.accept(exception);
                return;
            }
            // This local container shadows the disposables field. It is handed to both terminal
            // handlers, which receive it to manage this one chain.
            zo.a_2 disposables = new zo.a_2();
            // Sensitive data is serialised to JSON and then Base64-encoded without line breaks.
            // For example, {"a":1} becomes eyJhIjoxfQ==.
            String eventInfo = Base64.encodeToString(gson.toJson(sensitiveInfos).getBytes(), Base64.NO_WRAP);
            disposables.b(u_2.f(emitter -> verifyEnrollment(emitter))
                    .p(enrollment -> buildTransmitSign(transactionId, eventInfo, enrollment))
                    .p(signRequest -> performTransmitSign(signRequest))
                    .p(signResult -> transmitSignWithResponse(transactionId, eventInfo, signResult))
                    .p(signResponse -> transmitSignBody(transactionId, signResponse))
                    .F(body -> onTransmitSignSuccess(exception, callback, disposables, body),
                            error -> onTransmitSignError(transactionId, eventName, sensitiveInfos, callback, disposables, error)));
        } catch (Exception e) {
            Logger2.error(e.getLocalizedMessage());
            TransmitErrorUtils.postTransmitErrorPopup(transactionId, new TransmitSignException(TransmitSignException.Status.EOTError, "genericError"), callback);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public n_2<WhatsAppOptStatusResponse> getWhatsAppOptStatus(String triggerPoint) {
        Map<String, String> deviceParams = buildDeviceParams();
        deviceParams.put("isTriggeredFromHelp", triggerPoint);
        deviceParams.put("screenName", "gmob_common_noForm");
        Call<WhatsAppOptStatusResponse> request = authenticationService.getOptStatus(deviceParams);
        // An empty screen key is used for this call. The screen name travels in the params
        // instead.
        return requestHandler.fetchWithKey(request, "");
    }

    public void storeCustomerSession(LoginResponse response, String secondaryPassword) {
        // The customer id here uses the same prefix-plus-id form as openCustomerSession.
        accountService.elevateRole(new BindVerifyRequest(accountService.getCustomerIdPrefix() + response.getCustomerID(),
                true),
                CustomerRoleElevationRequest.create(secondaryPassword, ""))
                .F(response2 -> onElevationSuccess(response2), error -> onElevationFailed(error));
    }
}
