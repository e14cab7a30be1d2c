package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import android.content.Context;
import android.text.TextUtils;
import androidx.databinding.ObservableField;

import auth.api.AuthService;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.pt3.services.identity.model.LastModality;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PreLoginOffer;
import com.renvetro.mobile.pt3.starter.authentication.data.service.PartnerAuthService;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules;
import com.google.gson.Gson;

import app.billpay.messages.PaymentDashboardResponse;

import ixtenex.IxteNexManager;

import app.biometric.api.EnrollmentLoginApi;

import app.identity.IdentityServiceApi;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import paynow.viewmodel.PaymentModeViewModel;

import analytics.perf.TransmitErrorUtils;

import rules.RulesManager;

import app.device2.PreferenceUtils;

import app.bridge.StorageSession;

/**
 * View model behind the login screen. Two-way bound credential fields feed the login calls, and
 * results reach the screen through one-shot LiveEvents. Limits and feature switches are read from
 * ruleConfig at call time.
 */
public class LoginFragmentViewModel extends LoginBaseViewModel {
    public ObservableField<String> username = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();
    public ObservableField<String> pin = new ObservableField<>();
    public ObservableField<String> accountNumber = new ObservableField<>();
    public ObservableField<String> mobileNumber = new ObservableField<>();
    public ObservableField<String> deviceToken = new ObservableField<>();

    private LiveEvent<Boolean> biometricEvent = new LiveEvent<>();
    public ObservableField<String> authStatusMessage = new ObservableField<>();

    private EventBus eventBus;
    private LiveEvent<PreLoginOffer> preLoginOffer1 = new LiveEvent<>();
    private LiveEvent<LoginResponse> loginResponse1 = new LiveEvent<>();
    private LiveEvent<LoginResponse> loginResponse2 = new LiveEvent<>();
    private LiveEvent<String> messageEvent3 = new LiveEvent<>();
    private LiveEvent<String> errorEvent6 = new LiveEvent<>();
    private LiveEvent<Boolean> loadingLiveData = new LiveEvent<>();
    private LiveEvent<Boolean> dialogEvent = new LiveEvent<>();
    public LiveEvent<String> errorMessage = new LiveEvent<>();
    public LiveEvent<BiometricErrorMessage> authSelectLiveData = new LiveEvent<>();
    public LiveEvent<CopyrightText> copyrightContent = new LiveEvent<>();
    public LiveEvent<CardSummary> learnMoreContent = new LiveEvent<>();
    private LiveEvent<String> segmentEvent = new LiveEvent<>();
    private LiveEvent<Boolean> passwordVisibleEvent = new LiveEvent<>();
    private LiveEvent<String> usernameEvent = new LiveEvent<>();
    private LiveEvent<Boolean> tncEvent = new LiveEvent<>();
    private LiveEvent<Boolean> fingerprintEvent = new LiveEvent<>();
    private LiveEvent<Boolean> rememberMeEvent = new LiveEvent<>();
    private LiveEvent<Boolean> versionEvent = new LiveEvent<>();
    private LiveEvent<Boolean> concurrentLoginEvent = new LiveEvent<>();
    private LiveEvent<Boolean> migrationEvent = new LiveEvent<>();
    private LiveEvent<Boolean> registrationLiveData = new LiveEvent<>();
    private LiveEvent<String> ixteNexEvent = new LiveEvent<>();
    private LiveEvent<Boolean> concurrentErrorEvent = new LiveEvent<>();
    private LiveEvent<Boolean> scanPayEvent = new LiveEvent<>();
    private LiveEvent<Boolean> transmitEvent = new LiveEvent<>();
    /**
     * Starting defaults only. The length checks replace them whenever the SignOn rules supply an
     * integer.
     */
    private int passwordMinLength=6;
    private int passwordMaxLength=14;
    private int userIdMinLength=5;
    public LiveEvent<Map<String, Object>> paymentParams = new LiveEvent<>();
    private LiveEvent<LoginResponse> loginResponse0 = new LiveEvent<>();
    private LiveEvent<Boolean> statusCheckEvent = new LiveEvent<>();
    private LastModality lastModality;

    public AuthService accountService;
    private StorageSession sessionManager;
    private IKeyValueStore keyValueStore;
    public boolean fingerprintEnabled = false;
    private EnrollmentLoginApi enrollmentService;
    private LoginResponse loginResponse;
    public Gson gson;
    private final PartnerAuthService partnerAuthService;
    private RulesManager ruleConfig;
    private SecureStorageManager secureStorage;
    private final IdentityServiceApi identityServiceApi;
    private IxteNexManager modalityHolder;
    private AppFlowPerfLogger perfLogger;
    private PaymentModeViewModel sensorHelper;
    private boolean rateNowShown = false;

    public class CopyrightText {
        public String copyright;

        public CopyrightText(String copyright) {
            this.copyright = copyright;
        }
    }

    public boolean isFcoOpenBankAccountLinkEnabled() {
        // A missing rule, or one that is not a Boolean, counts as disabled.
        if (ruleConfig.getRule("prelogin", "fcoOpenBankAccountLink") instanceof Boolean) {
            return (boolean) ruleConfig.getRule("prelogin", "fcoOpenBankAccountLink");
        } else {
            return false;
        }
    }

    public void saveCustomerSegment(String segment) {
        keyValueStore.storeItem("CustomerSegmentOdysseySplash", segment);
    }

    /**
     * With isMbEnabled, the busy state is signalled through concurrentErrorEvent instead of
     * setIsLoading. Both the result and error handlers undo it through the same channel, so the
     * two branches must stay paired.
     */
    public void startConcurrentLogin(boolean resetPreviousSession) {
        if (isMbEnabled()) {
            concurrentErrorEvent.p(true);
        } else {
            setIsLoading(true);
        }

        LoginResponse loginResponse = (LoginResponse) sessionStorage.getProfileCache().get("ProfileData");

        accountService.refreshLogin(resetPreviousSession, loginResponse,
                this::onConcurrentLoginResult,
                this::onConcurrentLoginError,
                this::onFlowError);
    }

    public PaymentDashboardResponse getPaymentDashboard() {
        JSONObject dealsObject = (JSONObject) ruleConfig.getJsonRule("paymentDashboard");
        return jsonConverter.fromJson(dealsObject.toString(), PaymentDashboardResponse.class);
    }

    public LiveEvent<Boolean> getRememberMeEvent() {
        return rememberMeEvent;
    }

    public String getReEnrolmentStatus() {
        // The default is "", so a missing key and a stored empty value both give
        // "migrationStarted".
        if (!keyValueStore.retrieveString("reEnrolmentGeneric", "").d().isEmpty()) {
            return keyValueStore.retrieveString("reEnrolmentGeneric", "").d();
        } else {
            return "migrationStarted";
        }
    }


    public boolean isScanPayLoginAuthSupported() {
        // A null ruleConfig also counts as disabled here.
        return ruleConfig != null && ruleConfig.getRule("prelogin", "isSupportScanPayLoginAuth") instanceof Boolean ?
                (boolean) ruleConfig.getRule("prelogin", "isSupportScanPayLoginAuth") : false;
    }

    public enum LoginType {
        PW_LOGIN,
        FP_LOGIN
    }
    /**
     * Starts as a password login until a fingerprint or sensor flow switches it.
     */
    private LoginType loginType = LoginType.PW_LOGIN;


    /**
     * Logs in with the stored credentials and the given token from the fingerprint flow.
     */
    public void startFingerprintLogin(String trophyToken) {
        // Marks the flow as fingerprint before the request, matching how startPasswordLogin marks
        // the password flow.
        loginType = LoginType.FP_LOGIN;
        setIsLoading(true);

        accountService.loginWithTokens(username.get(),
                password.get(),
                deviceToken.get(),
                trophyToken,
                this::onFingerprintLoginResponse,
                this::onLoginError,
                this::onFlowError);
    }

    /**
     * On the first call, the details are built into a fresh LoginResponse and only "ProfileData"
     * is cached. On later calls, they are merged into the cached response, and "ProfileDataString"
     * is refreshed with its JSON. The string form therefore exists only once a profile was already
     * cached.
     */
    public void saveProfileDetails(Map<String, String> details) {
        if (sessionManager.getProfileCache().get("ProfileData") == null) {
            Logger.debug("Received dp details.........current profile is "
                    + sessionManager.getProfileCache().getCurrentProfile());
            LoginResponse response = buildLoginResponse(details, new LoginResponse());
            sessionManager.getProfileCache().put("ProfileData", response);
        } else {
            LoginResponse response = buildLoginResponse(details,
                    (LoginResponse) sessionManager.getProfileCache().get("ProfileData"));
            sessionManager.getProfileCache().put("ProfileData", response);
            String profileJson = new Gson().toJson(response);
            sessionManager.getProfileCache().put("ProfileDataString", profileJson);
        }
    }

    public void onConcurrentLoginError(Throwable error) {
        if (isMbEnabled()) {
            concurrentErrorEvent.p(Boolean.FALSE);
        } else {
            setIsLoading(false);
        }
        Logger.error("concurrentLogin() - Error Block");
        concurrentLoginEvent.p(Boolean.FALSE);
    }

    public String getSelectedModality() {
        // Both checks are needed: a selection may be flagged while its value is null, and then the
        // result is null.
        if (modalityHolder.hasSelection() && modalityHolder.getSelection() != null) {
            return modalityHolder.getSelection().value;
        }
        return null;
    }

    public LiveEvent<Boolean> getFingerprintEvent() {
        return fingerprintEvent;
    }

    public LiveEvent<Boolean> getNavigationEvent() {
        return navigationEvent;
    }

    public boolean isAngBaoThemeEnabled() {
        RulesManager rules = ruleConfig;
        return rules != null ? RuleUtils.isFeatureRuleEnable("isAngBao2026ThemeEnabled", rules) : false;
    }

    public boolean isTncPopUpShown() {
        // A missing key reads as "IsTNCPopUpNotShown", so the pop-up counts as not shown until
        // saveTncPopUpShown stores "IsTNCPopUpShown". The two string values must match those
        // written there.
        return TextUtils.equals(sharedStore.retrieveString("tncPopUpShown", "IsTNCPopUpNotShown").d(),
                "IsTNCPopUpShown");
    }

    public void onConcurrentLoginResult(LoginResponse response) {
        if (isMbEnabled()) {
            concurrentErrorEvent.p(Boolean.FALSE);
        } else {
            setIsLoading(false);
        }
        Logger.debug("concurrentLogin() - Result Block");
        // Success needs both status "success" and error code "0000". Anything else posts false on
        // concurrentLoginEvent and leaves the stored loginResponse unchanged.
        if (response.getStatus().equals("success") && response.getErrorCode().equals("0000")) {
            Logger.debug("concurrentLogin() - success : " + response.toString());
            // Stored before the event is posted, so observers reacting to TRUE see the new
            // response.
            this.loginResponse = response;
            concurrentLoginEvent.p(Boolean.TRUE);
            handleConcurrentLoginSuccess(response);
        } else {
            Logger.error("concurrentLogin() - fail : " + response.getErrorMsg());
            concurrentLoginEvent.p(Boolean.FALSE);
        }
    }

    public LiveEvent<Boolean> getDialogVisibleEvent() {
        return dialogVisibleEvent;
    }

    public LiveEvent<Boolean> getTncEvent() {
        return tncEvent;
    }

    public LiveEvent<Boolean> getStatusCheckEvent() {
        return statusCheckEvent;
    }

    public boolean isEnhancedAnnouncementApplicable() {
        return RuleUtils.isFeatureRuleEnable("isEnhancedAnnouncementApplicable", ruleConfig);
    }

    public boolean isTellusDisabledInLoginError() {
        RulesManager rules = ruleConfig;
        return rules != null && rules.getRule("prelogin", "isTellusDisabledInLoginError") instanceof Boolean
                && (Boolean) ruleConfig.getRule("prelogin", "isTellusDisabledInLoginError");
    }

    public void setFcoFlow(boolean isFcoFlow) {
        sessionStorage.getAppCache().put("isFCOFlow", isFcoFlow);
    }

    /**
     * Any exception from the identity service ends in false, not a crash.
     */
    @Override
    public boolean isFingerprintModalityEnrolled() {
        try {
            if (identityServiceApi != null && identityServiceApi.getModality() != null) {
                return identityServiceApi.getModality().containsKey(Modality.FINGERPRINT.getCode());
            }
            return false;
        } catch (Exception e) {
            Logger.error(e.toString());
            return false;
        }
    }

    public LiveEvent<Boolean> getRetryEvent() {
        return retryEvent;
    }

    public LiveEvent<String> getUsernameEvent() {
        return usernameEvent;
    }

    public LiveEvent<String> getMessageEvent() {
        return messageEvent;
    }

    public boolean isAppRatingEligibilityApiEnabled() {
        return ruleConfig.getRule("productCapability", "isAppRatingEligibilityApiEnabled") instanceof Boolean
                ? (boolean) ruleConfig.getRule("productCapability", "isAppRatingEligibilityApiEnabled") : false;
    }

    public boolean isThaiQrEnabled() {
        // Card-only customers also need the card-only scan-and-pay rule, while everyone else
        // passes that part. THQR must also appear among the supported QR types.
        boolean isElvaVelCOCustomerEnabled = Boolean.parseBoolean(sharedStore.retrieveString("isCardOnly", "false").d())
                ? RuleUtils.isFeatureRuleEnable("isElvaVelCOCustomerEnabled", ruleConfig) : true;
        List<String> qrTypes = getSupportedQrTypes();
        return qrTypes != null && qrTypes.contains("THQR") && isElvaVelCOCustomerEnabled;
    }

    public void setFcoControlFlowId(String flowId) {
        sessionStorage.getAppCache().put("fcoControlFlowID", flowId);
    }

    @Override
    public boolean isNoModalityEnrolled() {
        try {
            // No null check on identityServiceApi here. A null service throws inside the try and
            // ends in false, the same as an absent modality map.
            if (identityServiceApi.getModality() != null) {
                return identityServiceApi.getModality().containsKey(Modality.NONE.getCode());
            }
            return false;
        } catch (Exception e) {
            Logger.error(e.toString());
            return false;
        }
    }

    @Override
    public String getPairedUserId() {
        return sharedStore.retrieveString("PairedUserId", "").d();
    }

    public LiveEvent<ApplicationException> getApplicationErrorEvent() {
        return applicationErrorEvent;
    }

    public LiveEvent<Boolean> getPasswordVisibleEvent() {
        return passwordVisibleEvent;
    }

    /**
     * Returns an empty list when the customer type has no rules or the rules lack
     * "preloginFeatures". If reading stops midway on a JSON error, the entries gathered so far are
     * kept.
     */
    public ArrayList<String> getPreloginFeatures(String customerType) {
        ArrayList<String> features = new ArrayList<>();
        JSONObject rules = (JSONObject) ruleConfig.getRuleObject("customerLoginBasedRules", customerType);
        if (rules != null) {
            try {
                JSONArray array = (JSONArray) rules.get("preloginFeatures");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        features.add(array.getString(i));
                    }
                }
            } catch (JSONException e) {
                Logger.debug("Error while fetching prelogin features from Rules");
            }
        }
        return features;
    }

    public boolean isRateNowShown() {
        return rateNowShown;
    }

    /**
     * loginType is set before any request so that handlers can tell a password login from a
     * fingerprint one. The username is trimmed but the password is sent exactly as entered.
     */
    public void startPasswordLogin() {

        loginType = LoginType.PW_LOGIN;
        setIsLoading(true);
        fetchFingerprintMigration();

        // NGA logins go through the identity service status. The legacy path picks the
        // full-details call, which also sends account number, mobile number and PIN, only when the
        // CFCA keyboard rule is on.
        if (isNgaEnabled()) {
            compositeDisposable.b(identityServiceApi.getStatus()
                    .F(this::onNgaLoginResponse, this::onNgaLoginError)
            );
        } else {
            identityServiceApi.logFlow("Legacy NON-NGA LoginPW");
            if (isCfcaKeyboardEnabled()) {
                accountService.loginWithFullDetails(username.get().trim(),
                        password.get(),
                        deviceToken.get(),
                        clientInfo.getClientId(), this.accountNumber.get(), this.mobileNumber.get(), pin.get(),
                        this::onLoginResponse,
                        this::onLoginError,
                        this::onFlowError);
            } else {
                accountService.loginWithPinAndCredentials(username.get().trim(),
                        password.get(),
                        deviceToken.get(),
                        clientInfo.getClientId(),
                        this::onLoginResponse,
                        this::onLoginError,
                        this::onFlowError);
            }
        }
    }


    public void saveTncPopUpShown(boolean isShown) {
        String value = isShown ? "IsTNCPopUpShown" : "IsTNCPopUpNotShown";
        Disposable disposable = keyValueStore.storeItem("tncPopUpShown", value)
                .F(result -> onTncPopUpStored(result), error -> onTncPopUpStoreError(error));
        getCompositeDisposable().b(disposable);
    }

    public void clearRateNowPopup() {
        try {
            sessionManager.getAppCache().deleteItem("isRateNowPopupShown");
        } catch (Exception e) {
            Logger.debug("Error while removing IS_RATE_NOW_POPUP_SHOWN");
        }
    }

    /**
     * Every failure yields false: a missing dashboard rule, a null row list, a position outside
     * the list, or a null row.
     */
    public boolean isOfferAvailable(int position) {
        boolean isOfferAvailable = false;
        try {
            PaymentDashboardResponse paymentDashboardResponse = getPaymentDashboard();
            PaymentDashboardResponse.DashboardFlags paymentDashboard = paymentDashboardResponse != null ?
                    paymentDashboardResponse.getPaymentDashboard() : null;
            List<PaymentDashboardResponse.DashboardRowItem> dashboardRowItemList = paymentDashboard != null ?
                    paymentDashboard.getRowItems() : null;
            if (dashboardRowItemList != null && dashboardRowItemList.size() > 0) {
                PaymentDashboardResponse.DashboardRowItem dashboardRowItem = dashboardRowItemList.get(position);
                isOfferAvailable = dashboardRowItem != null ? dashboardRowItem.isObneZaEnrollementNeeded() : false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return isOfferAvailable;
    }

    public LiveEvent<Boolean> getMigrationEvent() {
        return migrationEvent;
    }

    public PaymentsRuleConfig.ScanQRConfig getScanQrConfig() {
        // Returns null unless "elvaVel" is a JSON object holding a "scanQRConfig" object.
        Object elvaVel = ruleConfig.getRuleObject("elvaVel", null);
        if (elvaVel instanceof JSONObject) {
            JSONObject object = ((JSONObject) elvaVel).optJSONObject("scanQRConfig");
            if (object != null) {
                return gson.fromJson(object.toString(), PaymentsRuleConfig.ScanQRConfig.class);
            }
        }
        return null;
    }

    public boolean isDigitalTransactionBlocked() {
        return RuleUtils.isFeatureRuleEnable("isBlockDigitalTransactionEnabled", ruleConfig);
    }
    public boolean isTransmitQrEnabled() {
        return identityServiceApi.isNgaEnabled() && RuleUtils.isFeatureRuleEnable("isTransmitQREnabled", ruleConfig);
    }

    @Override
    public boolean isNgaEnabled() {
        if (identityServiceApi != null) {
            return identityServiceApi.isNgaEnabled();
        }

        return false;
    }

    public LiveEvent<CopyrightText> getCopyrightContent() {
        return copyrightContent;
    }

    public LiveEvent<Boolean> getTransmitEvent() {
        return transmitEvent;
    }

    public LiveEvent<String> getTitleEvent() {
        return titleEvent;
    }

    public boolean isCfcaKeyboardEnabled() {
        return RuleUtils.isFeatureRuleEnable("isCFCAKeyboardEnabledForLogin", ruleConfig);
    }

    public boolean isSessionInitialized() {
        return identityServiceApi.isInitialized();
    }

    public void saveMasActivationFlag() {
        keyValueStore.storeItem("isFromMASCardActivation","true");

    }

    public LiveEvent<Boolean> getScanPayEvent() {
        return scanPayEvent;
    }

    public IxteNexRules getIxteNexRule() {
        // Kept in step with getIxteNexRuleName, which returns the same choice as a string.
        return isIxteNexKillSwitchOn() ? IxteNexRules.DD_KILLSWITCH_CORE : IxteNexRules.DD_EVNOREN_CORE;
    }

    public boolean isChatAmbushEnabled(){
        return ruleConfig.isRuleEnabled("services", "isChatAmbushEanbledinAnnouncement");
    }

    public boolean hasDeviceId() {
        return !TextUtils.isEmpty(identityServiceApi.getDeviceId());
    }

    /**
     * The sensor start is logged before initSensor is called, so the log entry exists even if
     * initialisation fails at once.
     */
    public void startFingerprintSensor() {
        TransmitErrorUtils.logTransmitError(perfLogger,
                "TRANSMIT_SENSOR",
                "TRANSMIT_SENSOR_STARTED",
                TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_SENSOR",
                        "Sensor Initialisation Started", "", ""));

        loginType = LoginType.FP_LOGIN;
        Disposable d = sensorService.initSensor()
                .k(disposable -> onSensorStarted(disposable))
                .i(() -> onSensorFinished())
                .F(this::onSensorLoginResponse, this::onSensorError);
        getCompositeDisposable().b(d);
    }

    public void saveMigratedUser(boolean isMigrated) {
        String value = isMigrated ? "MigratedUser" : "NotMigratedUser";
        Disposable disposable = keyValueStore.storeItem("migrateduser", value)
                .F(result -> onAccountTypeStored(result), error -> onAccountTypeStoreError(error));
        getCompositeDisposable().b(disposable);
    }

    public LiveEvent<String> getErrorEvent() {
        return errorEvent6;
    }

    public LiveEvent<Boolean> getRegistrationLiveData() {
        return registrationLiveData;
    }

    public String getIxteNexRuleName() {
        return isIxteNexKillSwitchOn() ? "DD_KILLSWITCH_CORE" : "DD_EVNOREN_CORE";
    }

    /**
     * Both bounds are inclusive. With the defaults, 6 to 14 characters pass, while 5 or 15 fail.
     * An empty string also fails, because its length is below any positive minimum.
     */
    public boolean isPasswordLengthValid(String password) {
        boolean valid = !TextUtils.isEmpty(password);
        // Rule values overwrite the fields and stay in place. If a rule later disappears, the last
        // ruled value is still used, not the starting default.
        if (ruleConfig.getIntegerRule("SignOn", "passwordMinLength") != null) {
            passwordMinLength = ruleConfig.getIntegerRule("SignOn", "passwordMinLength");
        }

        if (ruleConfig.getIntegerRule("SignOn", "passwordMaxLength") != null) {
            passwordMaxLength = ruleConfig.getIntegerRule("SignOn", "passwordMaxLength");
        }

        if(password.length() < passwordMinLength || password.length() > passwordMaxLength){
            valid = false;
        }
        return valid;
    }

    public void startNewSessionEnroll() {
        observeAuth(identityServiceApi, accountService, true, "TRANSMIT_NEW_SESSION_ENROLL");
    }
    public LiveEvent<LoginResponse> getLoginResponseEvent() {
        return loginResponse2;
    }

    public LiveEvent<Boolean> getVersionEvent() {
        return versionEvent;
    }

    public LiveEvent<String> getSegmentEvent() {
        return segmentEvent;
    }

    public boolean isObnezaEnrolled(Context context) {
        boolean isObnezaEnrolled = false;
        try {
            // A present "uniqueId" in secure storage counts as enrolled and is mirrored into the
            // "citi_store" preferences. Only when secure storage throws is that mirrored flag read
            // back. A missing "uniqueId" returns false without touching the mirror.
            isObnezaEnrolled = secureStorage.getString("uniqueId") != null ? true : false;
            if (isObnezaEnrolled) {
                context.getSharedPreferences("citi_store", Context.MODE_PRIVATE).edit().putString("isObnezaEnrolled", "true").apply();
            }
        } catch (Exception ex) {
            String isEnroll = PreferenceUtils.getString(context.getSharedPreferences("citi_store", Context.MODE_PRIVATE), "isObnezaEnrolled", "false");
            isObnezaEnrolled = isEnroll.equalsIgnoreCase("true") ? true : false;
        }
        return isObnezaEnrolled;
    }


    /**
     * Only a lower bound applies, and it is inclusive. With the default of 5, "abcd" fails and
     * "abcde" passes. A ruled minimum stays in the field for later calls, as with the password
     * limits.
     */
    public boolean isUserIdLengthValid(String userID) {
        boolean valid = !TextUtils.isEmpty(userID);
        if(ruleConfig.getIntegerRule("SignOn", "userIDMinLength") != null) {
            userIdMinLength = ruleConfig.getIntegerRule("SignOn", "userIDMinLength");
        }
        if(userID.length() < userIdMinLength){
            valid = false;
        }
        return valid;
    }

    public void markVersionEvent() {
        loadingLiveData.p(Boolean.TRUE);
    }

    public void saveVersionUpdated(boolean isUpdated) {
        String value = isUpdated ? "VersionUpdated" : "VersionNotUpdated";
        Disposable disposable = keyValueStore.storeItem("versionUpdatedUser", value)
                .F(result -> onVersionFlagStored(result), error -> onVersionFlagStoreError(error));
        getCompositeDisposable().b(disposable);
    }

    public void enrollWithMfa(int code, LoginResponse loginResponse) {

        TransmitErrorUtils.logLegacyUriError(perfLogger,
                "/GMP/TID/flow.action",
                "LoginFragmentViewModel.java",
                "enrollWithMfa");

        setIsLoading(true);

        Logger.debug("setting IS_MIGRATION_FLOW");
        // The migration flag is put in the app cache before the enrollment request, so it is
        // present when the response handlers run.
        sessionManager.getAppCache().put("IS_TID_MIGRATION_FLOW", Boolean.TRUE);

        enrollmentService.loginWithCredentials(username.get(),
                code,
                loginResponse,
                this::onEnrollMfaResponse,
                this::onEnrollMfaError, this::onEnrollmentError);

    }

    /**
     * Normalises a server error code for display lookup. A null code throws inside the try and
     * yields "101". "init_error" becomes "serverUnavailable" when errorMessage already holds text,
     * and "101" otherwise. Any other code keeps only what follows its first underscore, so "A_B_C"
     * gives "B_C", and a code without an underscore is returned unchanged.
     */
    public String mapErrorCode(String errorCode) {
        String defaultErrorCode = "101";
        try {
            if (errorCode.equals("init_error")) {
                if (!TextUtils.isEmpty(errorMessage.f())) {
                    return "serverUnavailable";
                } else {
                    errorCode = defaultErrorCode;
                }
            }

            // "101" is skipped here so that the default produced for "init_error" is returned as
            // is.
            if (!errorCode.equals(defaultErrorCode)) {
                // Codes like 1200_000002 are reduced to the part after the first underscore
                String[] split = errorCode.split("_", 2);
                errorCode = split.length > 1 ? split[1] : errorCode;
            }
        } catch (Exception ex) {
            return defaultErrorCode;
        }

        return errorCode;
    }

    public boolean isTellUsEnabled() {
        // A null flag counts as disabled.
        if (ruleConfig.getFeatureFlag("isTellUsEnabled") != null) {
            return ruleConfig.getFeatureFlag("isTellUsEnabled");
        }
        return false;
    }

    public PaymentModeViewModel getSensorHelper() {
        return sensorHelper;
    }

    public boolean isDuitNowQrEnabled() {
        boolean isdueNowQREnabled = false;
        boolean isElvaVelCOCustomerEnabled = true;
        String isCardOnlyCustomer = sharedStore.retrieveString("isCardOnly", "false").d();
        // "isCardOnly" is stored as text. Any value other than "true", ignoring case, counts as
        // not card-only.
        if (Boolean.parseBoolean(isCardOnlyCustomer)){
            isElvaVelCOCustomerEnabled = RuleUtils.isFeatureRuleEnable("isElvaVelCOCustomerEnabled", ruleConfig);
        }
        PaymentsRuleConfig.ScanQRConfig scanQRConfig = getScanQrConfig();
        if (scanQRConfig != null) {
            // The QR type match ignores case, so "DUITNOWQR" also enables it.
            if ("duitNowQR".equalsIgnoreCase(scanQRConfig.getQrType())) {
                isdueNowQREnabled = true;
            }
        }
        return isdueNowQREnabled && isElvaVelCOCustomerEnabled;
    }

    public void markRememberMe() {
        dialogEvent.p(Boolean.TRUE);
    }

    public void subscribeIxteNex() {
        // Events are observed on the event scheduler and delivered on the UI scheduler. The
        // subscription is handed to the composite disposable alongside the others.
        Disposable subscription = eventBus.observe(BusEvent.class)
                .o0(SchedulerProvider.eventScheduler())
                .U(SchedulerProvider.uiScheduler())
                .l0(this::onNetworkStatusChanged, error -> onNetworkStatusError(error));
        getCompositeDisposable().b(subscription);
    }

    /**
     * With NGA on, the response already held in loginResponse0 is handed straight to
     * onLoginResponse and no request is made. The return keeps the legacy current-login request
     * from also running.
     */
    public void startLoginFlow() {

        if (isNgaEnabled()) {
            onLoginResponse(loginResponse0.f());
            return;
        }

        // Work is subscribed on the network scheduler and observed on the UI scheduler, so the
        // result handlers may touch the screen state.
        Disposable disposable = accountService.getCurrentLogin()
                .r(this::onLoginFlowSubscribed)
                .s(this::onLoginFlowComplete)
                .o0(SchedulerProvider.networkScheduler())
                .U(SchedulerProvider.uiScheduler())
                .l0(this::onLoginFlowResult, error -> onLoginFlowError(error));
        getCompositeDisposable().b(disposable);
    }

    public LiveEvent<NGAErrorCode> getNgaErrorCodeEvent() {
        return ngaErrorCodeEvent;
    }

    public LastModality getLastModality() {
        return lastModality;
    }

}
