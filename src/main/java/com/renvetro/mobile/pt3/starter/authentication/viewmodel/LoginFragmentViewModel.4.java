package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import common.LiveEvent;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError;
import com.renvetro.mobile.pt3.starter.authentication.data.model.AccountOpeningResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.AnnouncementResponseModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CvvVerificationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateResponse;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import java.util.Map;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.ObservableSource;

import app.analytics2.AnalyticsTracker;
import app.logging2.Logger2;
import common.SchedulerProvider;
import J3.StorageSession;
import rules.RulesManager;
import app.analytics4.PreLoginQuaviTroHelper;
import app.config4.ConfigStore;
import app.identity.IdentityServiceApi;
import io.reactivex.rxjava3.core.Observable;
import analytics.perf.TransmitErrorUtils;
import auth2.QrLoginRequest;
import app.selection2.AuthResponse;
import Ab.CharacterSetGroups;
import io.reactivex.rxjava3.disposables.Disposable;

public class LoginFragmentViewModel extends LoginBaseViewModel {
    private final IdentityServiceApi biometricState;
    private final LiveEvent<String> consentRequiredEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> dismissEvent = new LiveEvent<>();
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
    public LiveEvent<String> contentEvent = new LiveEvent<>();
    public ObservableField<String> username = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();
    public ObservableField<String> mobileNumber = new ObservableField<>();
    public ObservableField<String> deviceToken = new ObservableField<>();
    public ObservableField<String> authStatusMessage = new ObservableField<>();
    public FingerprintDBHelper fingerprintDbHelper;
    public boolean fingerprintEnabled = false;
    public boolean loginSuccessFlag = false;
    private IKeyValueStore keyValueStore32;
    private LoginType loginType = LoginType.PW_LOGIN;
    private AppFlowPerfLogger perfLogger7;
    private PreLoginQuaviTroHelper quaviTroHelper;
    private LoginResponse loginResponse;

    private StorageSession sessionManager23;
    private AnalyticsTracker analyticsTracker;
    private ConfigStore configStore;
    private RulesManager ruleConfig;

    private LiveEvent<AnnouncementResponseModel> announcementLiveData = new LiveEvent<>();
    private LiveEvent<LoginResponse> loginResponseLiveData = new LiveEvent<>();
    private LiveEvent<LoginActivity.LoginSuccessState> loginSuccessStateLiveData = new LiveEvent<>();
    private LiveEvent<LoginResponse> enrollResultLiveData = new LiveEvent<>();
    private LiveEvent<String> messageEvent3 = new LiveEvent<>();
    private LiveEvent<String> enrollErrorEvent = new LiveEvent<>();
    private LiveEvent<String> transIdEvent = new LiveEvent<>();
    private LiveEvent<String> touchIdTokenEvent = new LiveEvent<>();
    private LiveEvent<Boolean> networkEvent = new LiveEvent<>();
    private LiveEvent<Throwable> qrPairingErrorEvent = new LiveEvent<>();
    private LiveEvent<Throwable> pairingCheckErrorEvent = new LiveEvent<>();
    private LiveEvent<LoginResponse> pendingLoginResponseEvent = new LiveEvent<>();
    private LiveEvent<Boolean> statusFlagEvent = new LiveEvent<>();
    private LiveEvent<AccountOpeningResponse> accountOpeningLiveData = new LiveEvent<>();
    private LiveEvent<ApiResponseWrapperAlt<CvvVerificationResponse>> cvvVerificationLiveData = new LiveEvent<>();
    private LiveEvent<ApiResponseWrapperAlt<FxRateResponse>> fxRateLiveData = new LiveEvent<>();
    private LiveEvent<IdentityServiceError> identityServiceErrorEvent = new LiveEvent<>();
    private LiveEvent<Boolean> requestCompleteEvent = new LiveEvent<>();
    private LiveEvent<Boolean> fingerprintPromptEvent = new LiveEvent<>();

    private void processAnnouncement(String language,
                                     boolean shouldShowEnglish,
                                     AnnouncementResponseModel announcementResponse) throws Throwable {
        if (announcementResponse != null) {
            // Chat ambush is stored only when either chat ambush rule is on and the response
            // carries one. The announcement is filtered only when the enhanced rule applies.
            if ((isChatAmbushEnabled() || isChatAmbushSupported()) && announcementResponse.getChatAmbush() != null) {
                storeChatAmbush(announcementResponse.getChatAmbush());
            }
            announcementLiveData.postValue(isEnhancedAnnouncementApplicable()
                    ? filterAnnouncement(announcementResponse) : announcementResponse);
        } else {
            // The fallback flag is set only for a non-empty, non-English language when English is
            // not already being shown. For English or an empty language this only logs.
            if (!TextUtils.isEmpty(language) && !"en".equalsIgnoreCase(language) && !shouldShowEnglish) {
                setAnnouncementFallback(true);
            }
            Logger2.error("Error in fetching Announcement content");
        }
    }

    private void showLoadingAnnouncement(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void handleAnnouncementError(String language,
                                         boolean shouldShowEnglish,
                                         Throwable throwable) throws Throwable {
        // Same fallback rule as when the announcement response is null.
        if (!TextUtils.isEmpty(language) && !"en".equalsIgnoreCase(language) && !shouldShowEnglish) {
            setAnnouncementFallback(true);
        }
        Logger2.error(throwable.getMessage());
    }

    private void handleLoginResult(LoginResponse loginResponse) {
        Logger2.debug("Login Result");
        setIsLoading(false);
        boolean isLoginError = isLoginErrorHandled(loginResponse.getTransID(), loginResponse.getAccountClusters());
        // Success needs status exactly "success" (case-sensitive here, unlike handleLoginSuccess)
        // and isLoginErrorHandled returning true. Status and transID are dereferenced directly, so
        // this handler expects a non-null response with non-null status and transID.
        if (loginResponse.getStatus().equals("success") && isLoginError) {
            Logger2.debug("Login Result - Success");

            storeLoginDetails(loginResponse);

            trackLoginDetails(loginResponse);

            // On these two trans IDs the flow goes back into fingerprint login with codes "4" and
            // "1". No login result, trans ID or success-state event is posted on these paths, but
            // details were already stored and tracked above.
            if (loginResponse.getTransID().equalsIgnoreCase("already_5_device_register")) {
                startFingerprintLogin("4");
            } else if (loginResponse.getTransID().equalsIgnoreCase("tidRetry")) {

                //retry device registaration
                startFingerprintLogin("1");

            } else {
                if (loginResponse.getTouchIDtoken() != null) {
                    touchIdTokenEvent.postValue(loginResponse.getTouchIDtoken());
                }
                loginResponseLiveData.postValue(loginResponse);
                loginSuccessFlag = true;
                transIdEvent.postValue(loginResponse.getTransID());
                if (isCardOnlyCustomer(loginResponse)) {
                    loginSuccessStateLiveData.postValue(LoginActivity.LoginSuccessState.IS_CARDONLY_CUSTOMER);
                } else {
                    loginSuccessStateLiveData.postValue(LoginActivity.LoginSuccessState.IS_MRC_CUSTOMER);
                }

            }
        } else {
            Logger2.debug("Login Result - Error");
            String errorCode = loginResponse.getErrorCode();
            // A null or empty error code is replaced by the generic "101", so observers always
            // receive a code.
            errorCode = TextUtils.isEmpty(errorCode) ? "101" : errorCode;
            messageEvent3.postValue(errorCode);
        }
    }

    /**
     * this method copies the device print params
     * into the login response
     *
     * @param deviceParamMap,aloginResponse
     * @return aloginResponse
     */
    private LoginResponse applyDeviceParams(Map<String, String> deviceParamMap, LoginResponse aloginResponse) {
        // Only keys with non-null values are copied, so an absent key leaves the response's
        // current value unchanged. The passed response object itself is modified and returned.
        if (deviceParamMap.get("dP_isDeviceFresh") != null) {
            aloginResponse.setDPIsDeviceFresh(deviceParamMap.get("dP_isDeviceFresh"));
        }
        if (deviceParamMap.get("dP_activeReg") != null) {
            aloginResponse.setDPActiveReg(deviceParamMap.get("dP_activeReg"));
        }
        if (deviceParamMap.get("dP_deviceIDMatch") != null) {
            aloginResponse.setDPDeviceIDMatch(deviceParamMap.get("dP_deviceIDMatch"));
        }
        if (deviceParamMap.get("dP_uniqueIdMatch") != null) {
            aloginResponse.setDPUniqueIdMatch(deviceParamMap.get("dP_uniqueIdMatch"));
        }
        return aloginResponse;
    }

    private void hideLoadingAnnouncement() throws Throwable {
        setIsLoading(false);
    }

    private void showLoadingSession(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void handleOtherLoginResult(LoginResponse loginResponse) {
        Logger2.debug("Login Result - Other");
        if (loginResponse != null) {
            analyticsTracker.trackLinkWithData("login_default", quaviTroHelper.getLoginErrorData(false));
            // A null transID or "enhancedTouchidMigration" suppresses the error message. The
            // analytics call above still runs for any non-null response, and a null response does
            // nothing at all.
            if (loginResponse.getTransID() != null && !loginResponse.getTransID().equals("enhancedTouchidMigration")) {
                Logger2.debug("Login Result - Error");
                String errorCode = loginResponse.getErrorCode();
                errorCode = TextUtils.isEmpty(errorCode) ? "101" : errorCode;
                messageEvent3.postValue(errorCode);
            }

        }
    }

    private void handleLoginFailure(Throwable error) {
        // A fingerprint failure goes to the fingerprint error handler, then fingerprint login is
        // switched back on so it can be tried again. Every other type uses the generic login error
        // handler.
        if (loginType == LoginType.FP_LOGIN) {
            handleFingerprintError(error);
            setFingerprintLoginActive(true);
        } else {
            handleLoginError(error);
        }

    }

    private void storeAccountOpening(AccountOpeningResponse accountOpeningResponse) throws Throwable {
        if (accountOpeningResponse != null) {
            accountOpeningLiveData.postValue(accountOpeningResponse);
        }
    }

    private void hideLoadingLogin() throws Throwable {
        setIsLoading(false);
    }

    private void handleLoginError(Throwable error) {
        Logger2.debug("Login Error");
        analyticsTracker.trackLinkWithData("login_default", quaviTroHelper.getLoginErrorData(false));
        setIsLoading(false);
        if (error != null) {
            if (!TextUtils.isEmpty(error.getMessage())) {
                Logger2.error("Error - " + error.getMessage());
            } else {
                Logger2.error("Error - ");
            }
            // Only an ApplicationException has its code mapped through handleErrorCode. Any other
            // throwable becomes "101". A null error posts no message, though analytics were
            // tracked and loading cleared above.
            if (error instanceof ApplicationException) {
                handleErrorCode(error, messageEvent3, "login");
            } else {
                messageEvent3.postValue("101");
            }
        }
    }

    private void subscribeFingerprintState() {
        configStore.observeLoginState()
                .o0(SchedulerProvider.io())
                .U(SchedulerProvider.mainThread())
                .k0(state -> onFingerprintState(state));
    }

    public static void checkTransmitEnabled(RulesManager ruleConfig, RuleUtils.RuleCallBack ruleCallBack, androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (ruleConfig != null) {
            RuleUtils.commonRuleWithChecking("isTransmitEnabled", ruleConfig, ruleCallBack, lifecycleOwner);
        }
    }

    private static void logErrorMessage(Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
    }

    /**
     * The login-completed flag is set before branching, so both paths see it. The fingerprint path
     * only publishes the response for later handling instead of processing it here.
     */
    private void handleLoginOutcome(boolean isFPLogin, LoginResponse loginResponse) throws Throwable {
        biometricState.setLoginCompleted(true);
        if (isFPLogin) {
            pendingLoginResponseEvent.postValue(loginResponse);
        } else {
            handleLoginSuccess(loginResponse);
        }
    }

    private void hideLoadingSession() throws Throwable {
        setIsLoading(false);
    }

    private void storePairedUser(QrLoginRequest qrLoginRequest,
                                 LoginResponse loginResponse) throws Throwable {
        // handle 'paired user' scenario of QR login
        keyValueStore32.storeItem("PairedUserId", qrLoginRequest.getUserId());
        // In the paired-user QR case, the QR request's user ID becomes the PairedUserId and a true
        // network event is signalled.
        networkEvent.postValue(Boolean.TRUE);

    }

    /**
     * Selects how login failures and responses are handled. The default is PW_LOGIN.
     */
    public enum LoginType {
        PW_LOGIN, FP_LOGIN
    }

    private void handleLoginSuccess(LoginResponse loginResponse) {
        if (LogUtil.isLoginIntrumentationEnabled(ruleConfig)) {
            TransmitErrorUtils.logFlow(perfLogger7, "Login_Instrumentation", "Login_Screen",
                    TransmitErrorUtils.buildMessage("Login_Instrumentation", LogUtil.logMsg("Login Rseponse from SERVER => SUCCESS")));
        }
        Logger2.debug("Login Result");
        setIsLoading(false);
        if (loginResponse != null) {
            boolean isLoginError = isLoginErrorHandled(loginResponse.getTransID(), loginResponse.getAccountClusters());
            // This reads as ((status "success" ignoring case AND error code "0000") OR transID
            // "CONCURRENTLOGINERROR") AND isLoginError. A response with transID
            // "CONCURRENTLOGINERROR" takes the success path whatever its status or error code.
            // Example: status "failed", code "9999", transID "CONCURRENTLOGINERROR", isLoginError
            // true gives success.
            if (("success".equalsIgnoreCase(loginResponse.getStatus()) && TextUtils.equals(loginResponse.getErrorCode(), "0000")
                    || TextUtils.equals(loginResponse.getTransID(), "CONCURRENTLOGINERROR")) && isLoginError) {
                Logger2.debug("Login Result - Success");
                String loginSource = getPendingAccountId();
                // Logins coming from the TradeNow source report TradeNow analytics instead of the
                // standard login-success data.
                if (!TextUtils.isEmpty(loginSource) && loginSource.equals("EBRKTradeNow")) {
                    analyticsTracker.trackLinkWithData("login_default", quaviTroHelper.getTradeNowLoginData(false));
                } else {
                    analyticsTracker.trackLinkWithData("login_default", quaviTroHelper.getLoginSuccessData(false));
                }
                // Any existing device token, not just "Enable", causes the stored Android
                // fingerprint token to be deleted after a successful password login.
                if (deviceToken.get() != null) {
                    fingerprintDbHelper.deleteAndroidFPToken();
                }
                fingerprintEnabled = true;
                // Here the flag is cleared, whereas handleLoginResult sets it to true on its
                // success path.
                loginSuccessFlag = false;
                keyValueStore32.storeItem("CustomerId", loginResponse.getCustomerID());
                // PairedUserId is overwritten only when the response carries a non-empty active
                // user and pairing is supported. Otherwise the previous value is kept.
                if (!TextUtils.isEmpty(loginResponse.getActiveUserId()) && biometricState.isPairedUserSupported()) {
                    keyValueStore32.storeItem("PairedUserId", loginResponse.getActiveUserId());
                }
                updateLoginMethod();
                storeLoginModality("USER_NAME_PWD");
                // The touch ID token is posted only while the fingerprint state event holds true.
                // A null value counts as off.
                if (getFingerprintStateEvent().getValue() != null && getFingerprintStateEvent().getValue()
                        && loginResponse.getTouchIDtoken() != null) {
                    Logger2.debug("TestL--QR confirm passsword login  success and get touchidtoken--");
                    touchIdTokenEvent.postValue(loginResponse.getTouchIDtoken());
                }
                loginResponseLiveData.postValue(loginResponse);
                storeLoginDetails(loginResponse);
                trackLoginDetails(loginResponse);
                transIdEvent.postValue(loginResponse.getTransID());
                saveLoginResponse(loginResponse);
                if (isCardOnlyCustomer(loginResponse)) {
                    loginSuccessStateLiveData.postValue(LoginActivity.LoginSuccessState.IS_CARDONLY_CUSTOMER);
                } else {
                    loginSuccessStateLiveData.postValue(LoginActivity.LoginSuccessState.IS_MRC_CUSTOMER);
                }
                if (loginResponse.getAccountSummary() != null && loginResponse.getAccountSummary().getCustomerSegment() != null) {
                    String segment = loginResponse.getAccountSummary().getCustomerSegment().toLowerCase();
                    if (!"citibusiness".equalsIgnoreCase(segment)) {
                        "sbob".equalsIgnoreCase(segment);
                    }
                }
                trackLoginSuccess(analyticsTracker, loginResponse);
            } else {
                handleOtherLoginResult(loginResponse);
            }
        } else {
            handleOtherLoginResult(loginResponse);
        }
    }

    private void storeLoginModality(String modality) {
        LoginSessionCache.getInstance().put("loginSuccessModality", modality);
    }

    private void handleLoginFlowError(LoginResponse loginResponse, Throwable error) {
        // These two module error codes are returned from silently: no event is posted. The checks
        // run in this order, so they take precedence over the identity error screen. With a null
        // loginResponse, any other error also posts nothing.
        if ((biometricState.isIdVerificationEnabled() || biometricState.isOblavoVerificationEnabled())
                && error instanceof ModuleException) {
            BaseException exception = (ModuleException) error;
            if ("idVerificationRequired".equals(exception.getErrorCode())
                    || "JWT_OTP_CANCEL_OBLAVO".equals(exception.getErrorCode())) {
                return;
            }
        }
        if (biometricState.isIdentityErrorScreenEnabled() && error instanceof IdentityServiceError) {
            showIdentityErrorEvent.setValue(Boolean.TRUE);
            return;
        }
        if (loginResponse != null) {
            // A device token of "Enable" marks the touch ID state as changed in the session,
            // starts ID verification and disables touch ID. Any other token, including null, only
            // prompts for fingerprint.
            if (deviceToken.get() != null && deviceToken.get().equals("Enable")) {
                sessionManager23.getSessionStore().put("isTouchIDStateChanged", Boolean.TRUE);
                initiateIdVerification();
                disableTouchId(loginResponse);
            } else {
                fingerprintPromptEvent.postValue(Boolean.TRUE);
            }
        }
    }

    private void storeCvvVerification(ApiResponseWrapperAlt response) throws Throwable {
        if (response != null) {
            cvvVerificationLiveData.postValue(response);
        }
    }

    private void onPairUserError(Throwable error) throws Throwable {
        qrPairingErrorEvent.postValue(error);
    }

    private void submitCredentials() {
        getCompositeDisposable()
                .b(loginRepository.loginWithCredentials(username.get().trim(), password.get())
                        .k(disposable -> showLoadingCredentials(disposable))
                        .i(() -> hideLoadingCredentials())
                        .F(response -> onCredentialsLoginSuccess(response), error -> handleLoginError(error)));
    }

    private void handleEnrollError(Throwable error) {
        Logger2.debug("Enroll Error");
        setIsLoading(false);
        try {
            // The migration flag is removed on both enroll success and enroll error. A failure to
            // delete it is only logged and never stops the rest of the handler.
            sessionManager23.getStore().deleteItem("IS_TID_MIGRATION_FLOW");
        } catch (Exception e) {
            Logger2.debug("Error while removing IS_MIGRATION_FLOW");
        }
        if (error != null) {
            if (!TextUtils.isEmpty(error.getMessage())) {
                Logger2.error("Error - " + error.getMessage());
            } else {
                Logger2.error("Error - ");
            }
            if (error instanceof ApplicationException) {
                Logger2.debug("Error - ApplicationException");
                BaseException exception = (BaseException) error;
                Logger2.debug("Error - BaseException");
                enrollErrorEvent.postValue(exception.getErrorCode());
            } else {
                enrollErrorEvent.postValue("101");
            }
        }
    }

    private ModuleException createDefaultError() {
        return new ModuleException("101");
    }

    private void onCvvVerificationError(Throwable error) throws Throwable {
        Logger2.error(error.getMessage());
        cvvVerificationLiveData.postValue(null);
    }

    private void showLoadingEnroll(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void handleEnrollmentSuccess(LoginResponse loginResponse) {
        Logger2.debug("Enroll Result");
        setIsLoading(false);
        try {
            sessionManager23.getStore().deleteItem("IS_TID_MIGRATION_FLOW");
        } catch (Exception e) {
            Logger2.debug("Error while removing IS_MIGRATION_FLOW");
        }
        if (loginResponse.getStatus().equals("success")) {
            Logger2.debug("Enroll Result - Success");
            // Codes 4 and 1 mirror the login path's "4" and "1". Login details are stored and
            // tracked for every success branch after this choice. A non-success status posts
            // nothing, and loading has already been cleared.
            if (loginResponse.getTransID().equalsIgnoreCase("already_5_device_register")) {
                TransmitErrorUtils.logApiFlow(perfLogger7, "/GMP/TID/flow.action", "LoginFragmentViewModel.java", "enrollSuccessHandler");
                enrollWithMfa(4, loginResponse);
            } else if (loginResponse.getTransID().equalsIgnoreCase("tidRetry")) {
                TransmitErrorUtils.logApiFlow(perfLogger7, "/GMP/TID/flow.action", "LoginFragmentViewModel.java", "enrollSuccessHandler_tidRetry");
                enrollWithMfa(1, loginResponse);
            } else {
                enrollResultLiveData.postValue(loginResponse);
            }
            storeLoginDetails(loginResponse);
            trackLoginDetails(loginResponse);
        }
    }

    private boolean isContentVersionEnabled() {
        // Both the rule value and the feature flag must be on. A rule value that is not a Boolean
        // counts as false. Unlike the language-switch check, this reads ruleConfig without a null
        // check.
        return (ruleConfig.getRuleValue("contentVersion", "isContentModuleVersionEnabled") instanceof Boolean
                ? ((Boolean) ruleConfig.getRuleValue("contentVersion", "isContentModuleVersionEnabled")).booleanValue() : false)
                && ruleConfig.isFeatureEnabled("isContentModuleVersionEnabled");
    }

    private void hideLoadingOnCvvSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }

    private void hideLoadingPairing() throws Throwable {
        setIsLoading(false);
    }

    private void handleEnrollmentLogin(LoginResponse loginResponse) {
        if (loginResponse != null) {
            // The enrolled marker and the cleared QR state are written before branching. Loading
            // is switched on here and is not cleared in this method.
            keyValueStore32.storeItem("user_password", "ENROLLED").d();
            keyValueStore32.storeItem("QRstateChange", "").C();
            setIsLoading(true);
            fingerprintEnabled = true;
            // A NONE modality key means no biometric modality is available. In that case the
            // no-modality screen is shown, and both ID verification and the enrollment prompt are
            // skipped.
            if (biometricState.getModality().containsKey(Modality.NONE.getKey())) {
                showNoModalityScreen();
            } else {
                initiateIdVerification();
                promptEnrollment(loginResponse);
            }
            trackLoginDetails(loginResponse);
        }
    }

    private void updateLoginMethod() {
        String clusterType = CharacterSetGroups.getClusterType(getAccountClusterNames());
        // A CARDS_ONLY cluster is reported as "CARDS_LOANS" when card-only-to-MRC conversion
        // applies. Otherwise the cluster type is used as is, and it must be non-null.
        setLoginMethod(clusterType.equalsIgnoreCase("CARDS_ONLY") && CMUtils.isCardOnlyConvertToMrc(keyValueStore32)
                ? "CARDS_LOANS" : clusterType);
    }

    private void hideLoadingOnFxSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }

    private void onAuthTokenReceived(AuthResponse authResponse) throws Throwable {
        setAuthToken(authResponse.getToken());
    }

    private void showLoadingRequest(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingRequest() throws Throwable {
        setIsLoading(false);
    }

    private void onAuthTokenError(Throwable error) throws Throwable {
        JSONObject errorJson;
        if (error instanceof IdentityServiceError) {
            errorJson = ((IdentityServiceError) error).getErrorJson();
        } else {
            errorJson = null;
        }
        // The embargo flag is true only for an IdentityServiceError whose JSON error code is
        // "MTSEMBARGO001". It is written on every error, as false otherwise, so an earlier true
        // never carries over. The auth token is always cleared.
        boolean isUserInEmbargo = errorJson != null && "MTSEMBARGO001".equals(TransmitErrorUtils.getErrorCode(errorJson));
        LoginSessionCache.getInstance().put("isUserInEmbargo", isUserInEmbargo);
        setAuthToken(null);
    }

    private void hideLoadingTokenRequest() throws Throwable {
        setIsLoading(false);
    }

    private void storeFxRate(ApiResponseWrapperAlt response) throws Throwable {
        if (response != null) {
            fxRateLiveData.postValue(response);
        }
    }

    private void showLoadingCredentials(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private boolean isEnhancedPayNowEnabled() {
        return RuleUtils.isFeatureRuleEnable("enhancePayNowTransfer", ruleConfig);
    }

    private void onPairingStatusSuccess(LoginResponse loginResponse) throws Throwable {
        networkEvent.postValue(Boolean.TRUE);
    }

    private void onFxRateError(Throwable error) throws Throwable {
        Logger2.error(error.getMessage());
        fxRateLiveData.postValue(null);
    }

    private void hideLoadingCredentials() throws Throwable {
        setIsLoading(false);
    }

    private void onPairingStatusError(Throwable error) throws Throwable {
        pairingCheckErrorEvent.postValue(error);
    }

    private static ObservableSource toContentSource(JSONObject object) throws Throwable {
        return Observable.just(object);
    }

    private void onCredentialsLoginSuccess(LoginResponse loginResponse) throws Throwable {
        biometricState.setLoginCompleted(true);
        handleEnrollmentLogin(loginResponse);
    }

    private void initiateIdVerification() {
        if (biometricState.isIdVerificationEnabled() || biometricState.isOblavoVerificationEnabled()) {
            StorageSession session = sessionManager23;
            if (session != null && session.getStore() != null) {
                // "INITIATE" is recorded only when ID or Oblavo verification is enabled and a
                // session with a store exists.
                sessionManager23.getSessionStore().put("idVerificationStatus", "INITIATE");
            }
        }
    }

    private void onDismissSubscribe(Disposable disposable) throws Throwable {
        dismissEvent.postValue(Boolean.TRUE);
    }

    private void handleContentResponse(JSONObject object) throws Throwable {
        // Content is parsed only into an empty map, so later responses never replace existing
        // content. It uses the "content" child when present, otherwise the whole object. A null
        // object posts nothing.
        if (object != null && contentMap.isEmpty()) {
            contentMap.putAll(CommonBaseViewModel.parseContent(object.has("content") ? object.getJSONObject("content") : object));
            contentEvent.postValue("success");
        }
        if (object != null && !contentMap.isEmpty()) {
            contentEvent.postValue("success");
        }
    }

    private void showLoadingContent(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private boolean isNativeLoaderForLangSwitchEnabled() {
        RulesManager rules = ruleConfig;
        // A missing rules manager or a non-Boolean rule value means disabled.
        return rules != null && rules.getRuleValue("prelogin", "isShowNativeLoaderForLangSwitch") instanceof Boolean
                && (Boolean) ruleConfig.getRuleValue("prelogin", "isShowNativeLoaderForLangSwitch");
    }

    private void onRequestComplete() throws Throwable {
        requestCompleteEvent.postValue(Boolean.TRUE);
    }

    private static void onHelpContentError(Throwable error) throws Throwable {
        Logger2.error("Error in fetching content for Help and Support Module");
    }

    private void hideLoadingContent() throws Throwable {
        setIsLoading(false);
    }

    private boolean isGbaLinkageSupported() {
        return RuleUtils.isFeatureRuleEnable("isGbaAccountLinkageSupported", ruleConfig);
    }

    private void handleLoginResponse(LoginResponse loginResponse) throws Throwable {
        biometricState.setLoginCompleted(true);
        // A device token of "Enable" wins over the login type, so enrollment handling runs even
        // for a fingerprint login. The fingerprint path marks the session elevated and clears the
        // fingerprint session before handing the response on.
        if (deviceToken.get() != null && deviceToken.get().equals("Enable")) {
            handleEnrollmentLogin(loginResponse);
        } else if (loginType == LoginType.FP_LOGIN) {
            sessionManager23.getSessionStore().put("isSessionElevated", Boolean.TRUE);
            clearFingerprintSession();
            handleFingerprintLoginResponse(loginResponse);
        } else {
            handleLoginSuccess(loginResponse);
        }
    }
}
