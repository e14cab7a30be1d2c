package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import app.analytics2.AnalyticsTracker;
import auth.api.AuthService;
import auth.api.SessionState;
import app.view.ContentScreen;
import ixtenex.IxteNexManager;
import features.FeatureFlags;
import app.identity.IdentityServiceApi;
import app.logging2.Logger2;
import app.payment.qr.PaymentUtils;
import perf.PerfLogHelper;
import rules.RulesManager;
import app.bridge.StorageSession;
import tracking.TrackingData;
import io.reactivex.rxjava3.disposables.Disposable;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.databinding.ObservableField;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashTokenVerifyResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FooterButton;
import com.renvetro.mobile.pt3.starter.authentication.data.model.QRScanAuthenticateResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class LoginFragmentViewModel extends BaseViewModel3 {
    public ObservableField<String> username = new ObservableField<>();

    public ObservableField<String> password = new ObservableField<>();
    public ObservableField<String> deviceToken = new ObservableField<>();
    private LiveEvent<Boolean> biometricEvent = new LiveEvent<>();
    public ObservableField<String> authStatusMessage = new ObservableField<>();
    public LiveEvent<String> messageLiveData = new LiveEvent<>();
    public LiveEvent<Map<String, Object>> paramsLiveData = new LiveEvent<>();
    private LiveEvent<LoginResponse> pwLoginResponseLiveData = new LiveEvent<>();
    private LiveEvent<String> messageEvent3 = new LiveEvent<>();
    private LiveEvent<String> policyVersionLiveData = new LiveEvent<>();

    private LiveEvent<Boolean> rememberMeEvent = new LiveEvent<>();
    public LiveEvent<FieldPair> signon230Greeting = new LiveEvent<>();
    public LiveEvent<ApplicantName> stateChangeContent = new LiveEvent<>();
    public LiveEvent<CardSummary> learnMoreContent = new LiveEvent<>();

    private LiveEvent<String> accountTypeLiveData = new LiveEvent<>();

    private LiveEvent<String> fpStatusLiveData = new LiveEvent<>();
    private LiveEvent<Boolean> fingerprintLoginEvent = new LiveEvent<>();
    private LiveEvent<String> errorCodeEvent = new LiveEvent<>();
    private LiveEvent<LoginResponse> fingerprintLoginResponse = new LiveEvent<>();
    private LiveEvent<Boolean> passwordLoginEvent = new LiveEvent<>();
    private LiveEvent<FlashTokenVerifyResponse> flashTokenResponse = new LiveEvent<>();
    private LiveEvent<String> tokenLiveData = new LiveEvent<>();
    /**
     * This is the fallback used until getPasswordMaxLength reads a value from config. After that
     * it holds the last value read.
     */
    private int passwordMaxLength = 14;
    public LiveEvent<DeviceIdentity> signonLabels = new LiveEvent<>();
    private LiveEvent<Boolean> rateNowEvent = new LiveEvent<>();

    /**
     * This defaults to password login until fingerprint login switches it.
     */
    private LoginType loginType = LoginType.PW_LOGIN;

    private LiveEvent<Boolean> updateFlagEvent = new LiveEvent<>();
    private LiveEvent<Boolean> touchIdChangedEvent = new LiveEvent<>();
    private LiveEvent<Boolean> gbaOnlyEvent = new LiveEvent<>();
    private LiveEvent<LoginResponse> loginResponseEvent = new LiveEvent<>();
    private LiveEvent<Boolean> deviceBindEvent = new LiveEvent<>();
    private LiveEvent<Boolean> pinEnabledEvent = new LiveEvent<>();

    public boolean fingerprintEnabled = false;

    private final LiveEvent<String> consentRequiredEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> blockConcurrentEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> sessionResetEvent = new LiveEvent<>();
    private LiveEvent<Boolean> stateRefreshEvent = new LiveEvent<>();
    private boolean loginFlowActive = false;
    public AuthService accountService;
    private final IdentityServiceApi identityServiceApi;
    private SessionState sessionState;

    public Boolean getSessionElevated() {
        // Returns false when the session, its store or the value is missing, or when the value is
        // not a Boolean, so the cast below cannot fail.
        if (storageSession != null && storageSession.getStore() != null && storageSession.getStore().get("isSessionElevated") instanceof Boolean)
            return (Boolean) storageSession.getStore().get("isSessionElevated");
        return false;
    }

    private AnalyticsTracker analyticsTracker;

    private StorageSession storageSession;
    private RulesManager ruleConfig;
    private IKeyValueStore keyValueStore32;
    public Gson gson22;
    private AppFlowPerfLogger perfLogger;
    private ErrorHandler errorHandler;
    private FeatureFlags featureFlags;

    private ContentScreen contentScreen;
    private IxteNexManager ixteNexManager;
    private EventBus eventBus;

    /**
     * This enum is used to determine for which login type the user clicks
     * on the Login button: Fingerprint login or Password login.
     */
    public enum LoginType {
        PW_LOGIN,
        FP_LOGIN
    }

    public boolean isElderlyModeClicked() {
        // Any non-Boolean or absent setting reads as false.
        if (storageSession.getSettings().get("ElderlyModeClicked") instanceof Boolean)
            return (boolean) storageSession.getSettings().get("ElderlyModeClicked");
        return false;
    }

    /**
     * Order matters here. The device token is filled in first, then both credential checks run,
     * and the bus event is posted only when they pass. A failed check returns without posting
     * anything and without starting any login.
     */
    public void onLoginButtonClicked() {
        if (isFingerprintSupported()) {
            if (isQrFlowSupported()) {
                // The stored "QRstateChange" value is loaded only when the token is empty and both
                // fingerprint and QR flow are supported, so a token that is already set is never
                // overwritten.
                if(TextUtils.isEmpty(deviceToken.get())){
                    deviceToken.set((String) keyValueStore32.retrieveString("QRstateChange", "").d());
                }
            }
        }
        if (!isUserIdLengthValid(username.get())) {
            return;
        }
        // With the CFCA keyboard enabled, the password length check is skipped entirely. The user
        // ID check above still applies.
        if (!(isCfcaKeyboardEnabled() || isPasswordLengthValid(password.get()))) {
            return;
        }
        BusEvent event = new BusEvent("webview", 814);
        eventBus.post(event);
        // Only the exact, case-sensitive value "Enable" selects the biometric path. A null or any
        // other token falls through to password login.
        if (deviceToken.get() != null && deviceToken.get().equals("Enable")) {
            if (isFingerprintSupported()) {
                triggerBiometricLogin();
            } else {
                // The token says "Enable" but fingerprint is not supported on this path, so
                // fingerprint login is started with an empty argument instead of the biometric
                // prompt.
                startFingerprintLogin("");
            }
        } else {
            startPasswordLogin();
        }
    }

    public void startTransmitQrLogin(final String signonType, final String type) {
        Disposable disposable = contentScreen.prepareTransmit()
                .e(yo.u_2.f(emitter -> startTransmitEvleRix(signonType, type, emitter)))
                .p(identityServiceApi::handleTransmitResult)
                .F(result -> onTransmitQrResult(result), throwable -> publishLoginError(throwable));
        getCompositeDisposable().b(disposable);
    }

    public void checkUserAccountType() {
        Disposable disposable = SessionStore.retrieveString("userAccountType", "")
                .F(value -> onUserAccountTypeLoaded(value), throwable -> onUserAccountTypeError(throwable));
        getCompositeDisposable().b(disposable);
    }

    public String getApplicationId() {
        Object value = sessionManager.getSettings().get("applicationID");
        // A missing application ID returns an empty string rather than null.
        return  value != null ? (String) value : "";
    }

    public LiveEvent<Boolean> getRememberMeEvent() {
        return rememberMeEvent;
    }

    public LiveEvent<ApplicantName> getStateChangeContent() {
        return stateChangeContent;
    }

    public void publishTelletroKey() {
        messageLiveData.postValue(getTelletroKey());
    }

    public String resolveNgaErrorMessage(NGAErrorCode error, String defaultMessage) {
        String message = defaultMessage;
        // A null error returns defaultMessage unchanged. Every non-null error replaces it with a
        // message from errorHandler.
        if (error != null) {
            // The session is deactivated only for countable errors with NGA enabled, and this
            // happens before the message is built. Other errors leave the session state untouched.
            if (featureFlags.isNgaEnabled() && sessionState.isCountableError(error.getError())) {
                sessionState.setActive(false);

                if (sessionState.hasAttemptCount()) {
                    message = errorHandler.getNgaCountErrorMessage(error, sessionState.getAttemptCount());
                } else {
                    message = errorHandler.getNgaErrorMessage(error);
                }

            } else {
                message = errorHandler.getNgaErrorMessage(error);
            }
        }

        return message;
    }

    public boolean isDashboardShown() {
        // A missing key defaults to -1, so only a stored value of exactly 1 reports the dashboard
        // as shown.
        return (int) SessionStore.retrieveInteger("isDashboardShown", -1).d() == 1;
    }

    public LiveEvent<String> getPolicyVersionLiveData() {
        return policyVersionLiveData;
    }

    public LiveEvent<CardSummary> getLearnMoreContent() {
        return learnMoreContent;
    }

    public LiveEvent<Boolean> getTouchIdChangedEvent() {
        return touchIdChangedEvent;
    }

    public boolean isFcoFlow() {
        Object value = sessionManager.getSettings().get("isFCOFlow");
        // A missing setting reads as false.
        return  value != null ? (boolean) value : false;
    }

    public void routeIxteNex(IxteNexRules ixteNexRulesValue) {

        Bundle bundle = new Bundle();

        // The bundle is filled only by the DD_ANGBAO_CORE and DD_EVNOREN_CORE cases. Values
        // with no case launch nothing.
        switch (ixteNexRulesValue) {
            case DD_ELVAVEL_CORE:
                ixteNexManager.launchFeature("SCANPAY");
                break;
            case DD_ELVAVEL_ID:
                ixteNexManager.launchFeature("QRIS");
                break;
            case DD_ELVAVEL_HYBRID:
                ixteNexManager.launchFeature("SCANPAY_HYBRID");
                break;
            case PL_ELVAVEL_HYBRID:
                ixteNexManager.launchFeature("SCANPAY_HYBRID_PL");
                break;
            case DD_LORVILIN_CORE:
                ixteNexManager.launchFeature("LORVILIN");
                break;
            case DD_PROFILE_AND_SEARCH:
                ixteNexManager.launchFeature("SETTINGS");
                break;
            case DD_PAYNOW_HYBRID:
                ixteNexManager.launchFeature("PAYNOW_HYBRID");
                break;
            case DD_ANGBAO_HYBRID:
                ixteNexManager.launchFeature("DD_ANGBAO_HYBRID");
                break;
            case DD_PAYNOW_CORE:
                ixteNexManager.launchFeature("PAYNOW");
                break;
            case DD_ANGBAO_CORE:
                // This flag is set before the enhanced/standard choice, so both variants receive
                // it.
                bundle.putBoolean("isFromAngbaoFlow", true);
                if (isEnhancedFlowEnabled()) {
                    ixteNexManager.launchFeatureWithBundle("ENHANCED_DD_ANGBAO_CORE", bundle);
                } else {
                    ixteNexManager.launchFeatureWithBundle("DD_ANGBAO_CORE", bundle);
                }
                break;
            case DD_PAYID_CORE:
                ixteNexManager.launchFeature("PAYID");
                break;
            case DD_DUITNOW_HYBRID:
                ixteNexManager.launchFeature("DUITNOW");
                break;
            case DD_FPS_HYBRID:
                ixteNexManager.launchFeature("FPS");
                break;
            case DD_JETCO_SCANANDWITHDRAW_HYBRID:
                ixteNexManager.launchFeature("JETCO_SCANANDWITHDRAW_HYBRID_PRELOGIN");
                break;
            case DD_EVNOREN_CORE:
                bundle.putBoolean("isPreloginBlockedCustomer", identityServiceApi.isPreloginBlockedCustomer());
                ixteNexManager.launchFeatureWithBundle("DD_EVNOREN_CORE", bundle);
                break;
            case DD_KILLSWITCH_CORE:
                ixteNexManager.launchFeature("DD_KILLSWITCH_CORE");
                break;
            case DD_REPORTLOST200:
                ixteNexManager.launchFeature("REPORTLOST200");
                break;
            case DD_EPAYMENT_HYBRID:
                ixteNexManager.launchFeature("PNT_EPAYMENTS");
                break;
            case DD_PAYMENT_SLIP_GENERATOR_HYBRID:
                ixteNexManager.launchFeature("PNT_GENPAYMENTSLIP");
                break;
            case DD_ELVAVEL_CORE_PRELOGIN:
                ixteNexManager.launchFeature("SCANPAY_CORE_PRELOGIN");
                break;
            case DD_ELVAVEL_RU:
                ixteNexManager.launchFeature("DD_ELVAVEL_RU");
                break;
            case DD_INSTANTPAY_HYBRID:
                ixteNexManager.launchFeature("DD_INSTANTPAY_HYBRID");
                break;
            case DD_BLIKCODE_HYBRID:
                ixteNexManager.launchFeature("DD_BLIKCODE_HYBRID");
                break;
            case DD_BLIKMOBTRANSFER_HYBRID:
                ixteNexManager.launchFeature("DD_BLIKMOBTRANSFER_HYBRID");
                break;
            case PL_SNPPREDP_HYBRID:
                ixteNexManager.launchFeature("SNPPREDP_HYBRID_PL");
                break;
            default:
                break;
        }
    }

    public boolean isMigratedUser() {
        // A missing key defaults to "NotMigratedUser", so only a stored "MigratedUser" returns
        // true. Objects.equals tolerates null.
        return Objects.equals(SessionStore.retrieveString("migrateduser", "NotMigratedUser").d(),
                "MigratedUser");
    }

    public LiveEvent<Boolean> getBiometricStateEvent() {
        // This exposes gbaOnlyEvent, not biometricEvent.
        return gbaOnlyEvent;
    }

    public LiveEvent<FieldPair> getSignon230Greeting() {
        return signon230Greeting;
    }

    /**
     * returns - pinEnabledEvent
     */
    public LiveEvent<Boolean> getPinEnabledEvent() {
        return pinEnabledEvent;
    }

    public boolean isGbaOnlyCustomer() {
        if (isGbaEnabled()) {
            // The stored flag is read only when GBA is enabled. A missing key defaults to 0, which
            // means false.
            return (int) SessionStore.retrieveInteger("isGBAOnlyCustomer", 0).d() == 1;
        }
        return false;
    }

    public void routeIxteNexWithBundle(IxteNexRules ixteNexRulesValue, Bundle bundle) {

        // the cases are ordinals of IxteNexRules
        int ordinal = ixteNexRulesValue.ordinal();
        // The case labels are IxteNexRules ordinals, not constants, so adding, removing or
        // reordering constants in that enum silently changes which feature each case launches.
        // Ordinals not listed here launch nothing.
        switch (ordinal) {
            case 19:
                ixteNexManager.launchFeatureWithBundle("DUITNOWNATIVE", bundle);
                break;
            case 24:
                // The enhanced flow setting switches the feature name only. The same bundle is
                // passed either way.
                String feature = isEnhancedFlowEnabled() ? "ENHANCED_ELVAVEL" : "SCANPAYNATIVE";
                ixteNexManager.launchFeatureWithBundle(feature, bundle);
                break;
            case 14:
                ixteNexManager.launchFeatureWithBundle("QRIS", bundle);
                break;
            case 10:
                ixteNexManager.launchFeatureWithBundle("SCANPAY_HYBRID", bundle);
                break;
            case 29:
                ixteNexManager.launchFeatureWithBundle("SCANPAY_CORE_PRELOGIN", bundle);
                break;
            case 11:
                ixteNexManager.launchFeatureWithBundle("SCANPAY_HYBRID_PL", bundle);
                break;
            case 12:
                ixteNexManager.launchFeatureWithBundle("SNPPREDP_HYBRID_PL", bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Applies the weak profile when the flag is "Y".
     */
    public void applyWeakProfileFlag(String scppWeakProfileFlag){
        // This can only downgrade the profile to weak and never sets it back to strong. It matches
        // exactly "Y", so "y", null or other values leave the profile unchanged.
        if (getProfileData() != null && TextUtils.equals(scppWeakProfileFlag, "Y")) {
            getProfileData().setStrongProfile(false);
        }
    }

    public boolean isVersionUpdatedUser() {
        // A missing key defaults to "VersionNotUpdated", so only an exact "VersionUpdated" returns
        // true.
        return Objects.equals(SessionStore.retrieveString("versionUpdatedUser", "VersionNotUpdated").d(),
                "VersionUpdated");
    }

    public LiveEvent<LoginResponse> getPwLoginResponseLiveData() {
        return pwLoginResponseLiveData;
    }

    /**
     * returns LoginResponseEvent
     */
    public LiveEvent<LoginResponse> getLoginResponseEvent() {
        return loginResponseEvent;
    }

    public boolean isShowGMCardActivation() {
        // The instanceof check guards the cast. A null config, a missing value or a non-Boolean
        // value all return false.
        return ruleConfig != null && ruleConfig.getValue("prelogin", "isShowGMCardActivation") instanceof Boolean && (Boolean) ruleConfig.getValue("prelogin", "isShowGMCardActivation");
    }

    public String replaceDisplayName(String stringWithDisplayNameTag, String displayName) {
        // A null template yields "", and a null displayName removes the tag. All occurrences are
        // replaced, e.g. "Hi <display name>!" with "Ann" gives "Hi Ann!", and with null gives "Hi
        // !".
        if (stringWithDisplayNameTag == null) return "";
        if (stringWithDisplayNameTag.contains("<display name>")) {
            if (displayName == null) {
                stringWithDisplayNameTag = stringWithDisplayNameTag.replace("<display name>", "");
            } else {
                stringWithDisplayNameTag = stringWithDisplayNameTag.replace("<display name>", displayName);
            }
        }
        return stringWithDisplayNameTag;
    }

    public int getUserIdMaskingDigits() {
        // The value is cast to int, so it must be stored as an Integer. A missing rule, or a null
        // ruleConfig, yields 0.
        return ruleConfig != null && ruleConfig.getValue("prelogin", "userIdMaskingSupportedDigits") != null
                ? (int) ruleConfig.getValue("prelogin", "userIdMaskingSupportedDigits")
                : 0;
    }

    public void loginWithFingerprint(boolean isEnhance, String signature, String fingerprintKey, String token) {
        // The username is logged in clear, while the token and signature lines below are
        // deliberately written as "[redacted]".
        Logger2.debug("Android FP - fingetPrintLogin --- username = " + username.get());
        Logger2.debug("Android FP - fingetPrintLogin --- token = [redacted]");
        Logger2.debug("Android FP - fingetPrintLogin --- isEnhance = " + isEnhance);
        Logger2.debug("Android FP - fingetPrintLogin --- signature = [redacted]");
        identityServiceApi.setLoginMethod("Legacy NON-NGA Bio");
        // This is set before the request and is not reset on this path, so it stays FP_LOGIN after
        // the call completes.
        loginType = LoginType.FP_LOGIN;
        setIsLoading(true);
        // Biometric consent takes precedence over password consent. When neither consent value is
        // true, or both are null, neither event is posted, but the request below is still sent.
        if (getBiometricConsentEvent().getValue() != null && getBiometricConsentEvent().getValue()) {
            fingerprintLoginEvent.postValue(Boolean.TRUE);
        } else if (getPasswordConsentEvent().getValue() != null && getPasswordConsentEvent().getValue()) {
            passwordLoginEvent.postValue(Boolean.TRUE);
        }
        // The perf event is logged only when login instrumentation is enabled in rules.
        if (LogUtil.isLoginIntrumentationEnabled(ruleConfig)) {
            PerfLogHelper.logEvent(perfLogger, "Login_Instrumentation", "Login_Screen",
                    PerfLogHelper.buildMessage("Login_Instrumentation", LogUtil.logMsg("login request to server")));
        }
        accountService.fingerprintLogin(username.get(), token, isEnhance, signature, fingerprintKey,
                response -> onFingerprintLoginResponse(response), throwable -> onFingerprintLoginError(throwable),
                this::onLoginFinished);
    }

    public String getFcoControlFlowId() {
        Object value = sessionManager.getSettings().get("fcoControlFlowID");
        // A missing ID returns the shared empty-string constant rather than null.
        return  value != null ? (String) value : Constants.UiStringConstants.empty;
    }

    public String getCountrySpecificLocale(LanguageSelection.SupportedLanguages selectedLanguage) {
        String supportedLang;
        if (selectedLanguage != null) {
            supportedLang = selectedLanguage.getCountrySpecificLocaleId();
        } else {
            LanguageSelection languageSelection = getSavedLanguageSelection();
            // Without an explicit selection, the first saved supported language is used. The
            // result is null when there is no saved selection, no list, or the first entry is
            // null.
            supportedLang = (languageSelection != null && languageSelection.getSupportedLanguages() != null && languageSelection.getSupportedLanguages().get(0) != null) ?
                    languageSelection.getSupportedLanguages().get(0).getCountrySpecificLocaleId() : null;
        }
        return supportedLang;
    }

    public List<String> getSupportedQrs() {
        return PaymentUtils.getListFromConfig(ruleConfig, gson22, "supportedQRs");
    }

    public void logLoginButtonClick() {
        eventHistoryService.sendEvent(ServicingEventHistoryRequest.createCommonServicingEventRequest(false,
                "onOdysseyLoginButtonClick", "ClickLoginButton"));
    }

    public void verifyFlashToken(String flashToken) {
        Logger2.debug("FlashJob--trigger flash token verify call");
        Disposable disposable = accountService.verifyFlashToken(flashToken)
                .r(subscription -> onFlashTokenSubscribe(subscription))
                .s(() -> onFlashTokenTerminate())
                .o0(SchedulerProvider.io())
                .U(SchedulerProvider.mainThread())
                .l0(result -> onFlashTokenVerified(result), throwable -> onFlashTokenError(throwable));
        getCompositeDisposable().b(disposable);
    }

    public LiveEvent<Map<String, Object>> getParamsLiveData() {
        return paramsLiveData;
    }

    public LiveEvent<Boolean> getRateNowEvent() {
        return rateNowEvent;
    }

    public LiveEvent<DeviceIdentity> getSignonLabels() {
        return signonLabels;
    }

    public boolean isLoginFlowActive() {
        return loginFlowActive;
    }

    public void logServicingEvent(ServicingEventHistoryRequest request) {
        eventHistoryService.sendEvent(request);
    }

    public LiveEvent<Boolean> getUpdateFlagEvent() {
        return updateFlagEvent;
    }

    public LiveEvent<String> getMessageEvent() {
        return messageEvent3;
    }

    public LiveEvent<String> getFpStatusLiveData() {
        return fpStatusLiveData;
    }

    public boolean isHkIpbFlowSupported() {
        return RuleUtils.isFeatureRuleEnable("isHKIPBFlowSupported", ruleConfig);
    }

    public void updateFeatureFlags() {
        // The single "&" evaluates both operands every time, so both config lookups always run
        // even when the first is false.
        setFeatureFlag("CERT_PIN_ENABLE", isConfigFlagEnabled("cmv3", "isEnhancedCertService") & isCertPinningSupported());
        setFeatureFlag("OTA_FEATURE_ENABLE", isConfigFlagEnabled("cmv3", "isEnhancedOTAEnabled") & isConfigFlagEnabled("cmv3", Constants.OtaConstants.otaEnabledKey));
        setFeatureFlag("APPSFLYER_ENABLE", isConfigFlagEnabled("cmv3", "isAdobeDeeplinkEnabled"));
        setFeatureFlag("GLASS_BOX_ENABLE", ruleConfig.isEnabled("isGlassBoxEnable"));
    }

    public LiveEvent<String> getTokenLiveData() {
        return tokenLiveData;
    }

    public LiveEvent<Boolean> getSessionResetEvent() {
        return sessionResetEvent;
    }

    public LiveEvent<String> getAccountTypeLiveData() {
        return accountTypeLiveData;
    }

    public boolean isHkQrSupported() {
        boolean addCOCustomerCondition = true;
        // Boolean.parseBoolean accepts only "true", ignoring case. Card-only users additionally
        // need the Scan-and-Pay card-only rule, and everyone else skips that rule.
        if (Boolean.parseBoolean((String) SessionStore.retrieveString("isCardOnly", "false").d())) {
            addCOCustomerCondition = RuleUtils.isFeatureRuleEnable("isElvaVelCOCustomerEnabled", ruleConfig);
        }
        List<String> list = getSupportedQrs();
        // A null QR list counts as unsupported. Both conditions must hold.
        return list != null && list.contains("HKQR") && addCOCustomerCondition;
    }

    public ArrayList<FooterButton> filterVisibleButtons(ArrayList<FooterButton> footerButtonArrayList) {
        ArrayList<FooterButton> visibleButtonList = new ArrayList<>();
        // Null entries and invisible buttons are dropped. A new list is returned and the input
        // list is not modified.
        for (FooterButton item : footerButtonArrayList) {
            if (item != null && item.isVisibility()) {
                visibleButtonList.add(item);
            }
        }
        return visibleButtonList;
    }

    public LiveEvent<FlashTokenVerifyResponse> getFlashTokenResponse() {
        return flashTokenResponse;
    }

    /**
     * Returns the password max length from config, or the last known value.
     */
    public int getPasswordMaxLength() {
        // A config value, when present, replaces the cached field. When it is absent, the last
        // value seen is returned, which is 14 until the config ever supplies one.
        if (ruleConfig.getIntValue("SignOn", "passwordMaxLength") != null) {
            passwordMaxLength = ruleConfig.getIntValue("SignOn", "passwordMaxLength");
        }
        return passwordMaxLength;
    }

    /**
     * returns deviceBindEvent
     */
    public LiveEvent<Boolean> getDeviceBindEvent() {
        return deviceBindEvent;
    }

    public boolean isHideTroubleLoggingIn() {
        // Same guard as above: a null config, a missing value or a non-Boolean value all return
        // false.
        return ruleConfig != null && ruleConfig.getValue("prelogin", "isHideTroubleLoggingIn") instanceof Boolean
                && (Boolean) ruleConfig.getValue("prelogin", "isHideTroubleLoggingIn");
    }

    public void qrScanLogin(String qrCode, String userId, String deviceId, String token, String signature,
                            String channel) {
        // The event is tracked before the request, so it is recorded whether or not authentication
        // succeeds.
        analyticsTracker.trackEvent("qr_scan_login", TrackingData.getInstance().getPayload());
        Disposable disposable = accountService.authenticateQrScan(qrCode, userId, deviceId, token, signature, channel)
                .o0(SchedulerProvider.io())
                .U(SchedulerProvider.mainThread())
                .l0(new Bo.e_2<QRScanAuthenticateResponse>() {
                    @Override
                    public void accept(QRScanAuthenticateResponse response) throws Exception {
                        LoginFragmentViewModel.qrScanResponseEvent(LoginFragmentViewModel.this).postValue(response);
                    }
                }, new Bo.e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure a placeholder response with status "throw error" is posted,
                        // so observers receive one event type for both success and failure and
                        // must check the status.
                        QRScanAuthenticateResponse response = new QRScanAuthenticateResponse();
                        response.setStatus("throw error");
                        LoginFragmentViewModel.qrScanResponseEvent(LoginFragmentViewModel.this).postValue(response);
                    }
                });
        getCompositeDisposable().b(disposable);
    }

    public String getStoredVersion(String key) {
        // A missing key yields "1.0".
        return (String) keyValueStore32.retrieveString(key, "1.0").d();
    }

    public class ScanQrLabels {
        public String selectService;
        public String qrPayment;
        public String atmWithdrawal;

        public ScanQrLabels(String selectService, String qrPayment, String atmWithdrawal) {
            this.selectService = selectService;
            this.qrPayment = qrPayment;
            this.atmWithdrawal = atmWithdrawal;
        }
    }

    public class CardSummary {
        public String done;
        public String title;
        public String desc1;
        public String desc2;

        public CardSummary(String done, String title, String desc1, String desc2) {
            this.done = done;
            this.title = title;
            this.desc1 = desc1;
            this.desc2 = desc2;
        }
    }

    public class ApplicantName {
        public String title200, desc200, enable, no, title700, desc700, done;

        public ApplicantName(String title200, String desc200, String enable, String no,
                             String title700, String desc700, String done) {
            this.title200 = title200;
            this.desc200 = desc200;
            this.enable = enable;
            this.no = no;
            this.title700 = title700;
            this.desc700 = desc700;
            this.done = done;
        }
    }

    public class FieldPair {
        public String greeting;
        public String learnMoreLabel;

        public FieldPair(String greeting, String learnMoreLabel) {
            this.greeting = greeting;
            this.learnMoreLabel = learnMoreLabel;
        }
    }

    public class DeviceIdentity {
        public String title;
        public String subtitle;

        public DeviceIdentity(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }
    }

}
