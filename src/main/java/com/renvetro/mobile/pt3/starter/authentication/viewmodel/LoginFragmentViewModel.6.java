package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import app.content.ContentApi;
import android.os.Build;
import android.text.TextUtils;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceElevationResponse;
import com.renvetro.mobile.pt3.services.identity.model.CustomerProfile;
import com.renvetro.mobile.pt3.services.identity.model.EnrollRequest;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError;
import com.renvetro.mobile.pt3.starter.authentication.data.model.Announcement;
import com.renvetro.mobile.pt3.starter.authentication.data.model.AnnouncementResponseModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.BctcTncResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PreLoginOffer;
import com.renvetro.mobile.pt3.starter.authentication.data.model.QRScanAuthenticateResponse;
import com.renvetro.mobile.pt3.starter.common.utils.DeviceDetailsBuilder;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;

import rules.RulesManager;

import app.api.ServiceApi;
import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;
import app.bridge.StorageSession;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.logging2.Logger2;

import auth.api.AuthService;

import analytics.perf.TransmitErrorUtils;

import authresult.AuthResponse;

import yo.q_2;

public class LoginFragmentViewModel extends BaseViewModel3 {


    public Gson gson;
    public AuthService accountService;
    public ObservableField<String> deviceToken = new ObservableField<>();
    public ObservableField<String> authStatusMessage = new ObservableField<>();
    public boolean fingerprintEnabled = false;
    public boolean loggedIn = false;
    public boolean biometricActive = false;
    private LiveEvent<Boolean> biometricEvent = new LiveEvent<>();
    private LiveEvent<PreLoginOffer> preLoginOffer = new LiveEvent<>();
    private LiveEvent<InitResponse> initResponseLiveData = new LiveEvent<>();
    private LiveEvent<BaseException> initErrorLiveData = new LiveEvent<>();
    private LiveEvent<InitResponse> retryInitResponseLiveData = new LiveEvent<>();
    private LiveEvent<BaseException> retryInitErrorLiveData = new LiveEvent<>();
    private LiveEvent<LoginResponse> pwLoginResponseLiveData = new LiveEvent<>();
    private LiveEvent<String> messageEvent3 = new LiveEvent<>();
    private LiveEvent<String> policyVersionLiveData = new LiveEvent<>();
    private LiveEvent<String> transIdEvent = new LiveEvent<>();
    private MutableLiveData<Boolean> authFlagA = new MutableLiveData<>();
    private MutableLiveData<Boolean> authFlagB = new MutableLiveData<>();
    private MutableLiveData<Boolean> authFlagC = new MutableLiveData<>();
    private LiveEvent<Boolean> networkEvent = new LiveEvent<>();
    private LiveEvent<String> tokenEvent = new LiveEvent<>();
    private LiveEvent<QRScanAuthenticateResponse> evleRixEvent = new LiveEvent<>();
    private LiveEvent<Boolean> migrationEvent2 = new LiveEvent<>();
    private LiveEvent<Boolean> scanPayEvent = new LiveEvent<>();
    private LiveEvent<Boolean> transmitEvent = new LiveEvent<>();
    private LiveEvent<Boolean> pushEvent = new LiveEvent<>();
    private LiveEvent<Boolean> pushFallbackEvent = new LiveEvent<>();
    private LiveEvent<String> snackbarEvent = new LiveEvent<>();
    private LiveEvent<String> urlEvent = new LiveEvent<>();
    private LiveEvent<Boolean> elvoLorEvent = new LiveEvent<>();
    private LiveEvent<LoginResponse> loginResponseEvent = new LiveEvent<>();
    private LiveEvent<Boolean> signonErrorEvent = new LiveEvent<>();
    private LiveEvent<NGAErrorCode> ngaErrorEvent = new LiveEvent<>();
    private LiveEvent<Boolean> refreshEvent = new LiveEvent<>();
    private LiveEvent<Boolean> fingerprintEvent = new LiveEvent<>();
    private LiveEvent<Boolean> userCancelEvent = new LiveEvent<>();
    /**
     * Read only by handleLoginFailure.
     */
    private boolean suppressErrorDialog = false;
    private boolean ngaInitFailed = false;
    private StorageSession sessionManager;
    private ContentApi contentService;
    private ErrorHandler errorHandler;
    private ServiceApi loginService;
    private IKeyValueStore keyValueStore;
    private PreLoginQuaviTroHelper preLoginHelper;
    private AnalyticsTracker analyticsTracker;
    private AppFlowPerfLogger perfLogger;
    private EventBus eventBus;
    private RulesManager ruleConfig;
    private final IdentityServiceApi identityService;
    private final IdentityCache identityRepo;
    private DeviceDetailsBuilder deviceDetailsBuilder;


    /**
     * Marks the session as elevated in both the session store and the identity service before the
     * login result is handled.
     */
    private void onElevatedLogin(LoginResponse loginResponse) throws Throwable {

        sessionManager.getStore().put("isSessionElevated", true);
        finishElevation();
        identityService.setSessionElevated(true);
        handleLoginResult(loginResponse);
        onLoginCompleted();

        // The instrumentation line is written only when the login-instrumentation rule is enabled.
        if (LogUtil.isLoginIntrumentationEnabled(ruleConfig))
            TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation",
                    "TRANSMIT_SENSOR_ENDED", TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Login API Response Success")));
    }


    @Override
    public boolean hasPendingLogin() {
        return accountService.hasPendingLogin();
    }

    /**
     * JSON and content errors propagate to the caller.
     */
    public yo.n_2<JSONObject> getAuthenticationContent() throws JSONException, CitiContentException {

        return contentService.getContent("authentication").z(yo.n_2::R);
    }
    /**
     * Builds a new model from the announcements of the given model. The given model is only read.
     */
    private AnnouncementResponseModel filterAnnouncements(AnnouncementResponseModel model) {

        AnnouncementResponseModel announcementResponseModel = new AnnouncementResponseModel();
        List<Announcement> announcementList = new ArrayList<>();

        // Each announcement is checked against expiry, platform, app version, OS version and
        // device model. announcementList is passed to isSingleAnnouncement as well as filled by
        // the last step.
        getCompositeDisposable().b(yo.n_2.K(model.getAnnouncements())
                .u0(announcement -> isSingleAnnouncement(announcementList, announcement))
                .x(announcement -> isNotExpired(announcement))
                .x(announcement -> matchesPlatform(announcement))
                .x(announcement -> matchesAppVersion(announcement))
                .x(announcement -> matchesOsVersion(announcement))
                .x(announcement -> matchesDeviceModel(announcement))
                .k0(announcementList::add));

        announcementResponseModel.setAnnouncements(announcementList);

        return announcementResponseModel;
    }

    private void onHandleError(Throwable throwable) throws Throwable {
        handleError(throwable);
    }

    /**
     * The throwable's details are not logged.
     */
    private static void logPreLoginException(Throwable throwable) throws Throwable {
        Logger2.error("Exception occured befoure login ");
    }

    /**
     * Logs only the message. The throwable is not rethrown.
     */
    private static q_2 logErrorAndComplete(Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
        return yo.n_2.u();
    }

    /**
     * A missing version block, or a block without a pattern list, matches every app version.
     */
    private boolean matchesAppVersion(Announcement announcement) {

        return announcement.getAnnouncement().getAppVersions() == null || (announcement.getAnnouncement().getAppVersions().getA() == null || matchesPattern(announcement
                .getAnnouncement().getAppVersions().getA(), deviceDetailsBuilder.getDeviceDetails().getAppVersion()));
    }
    /**
     * Clears loading and records the failure even when e is null. A null e posts no policy error
     * code.
     */
    private void handleLoginError(Throwable e) {
        Logger2.debug("Login Error");
        analyticsTracker.trackLinkWithData("login_biometric", preLoginHelper.getLoginFailureData(true));
        setIsLoading(false);

        if (e != null) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                Logger2.error("Error - " + e.getMessage());

            } else {
                Logger2.error("Error - ");
            }

            // Only an ApplicationException forwards its own code. Any other throwable is reported
            // with the fallback "101", the same fallback handleLoginResult uses when the response
            // has no error code.
            if (e instanceof ApplicationException) {
                Logger2.debug("Error - ApplicationException");
                BaseException be = (BaseException) e;
                Logger2.debug("Error - BaseException");
                policyVersionLiveData.p(be.getCode());

            } else {
                policyVersionLiveData.p("101");
            }
        }
    }

    private void onLoginErrorFallback(Throwable throwable) throws Throwable {
        handleAuthError(throwable);
    }
    /**
     * The field is updated before observers are notified, so they read the new value.
     */
    private void setBiometricActive(boolean active) {
        biometricActive = active;
        fingerprintEvent.m(active);
    }

    private static boolean isCode1230Event(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 1230;
    }

    /**
     * Matched against Build.MODEL. A missing block or list matches any device.
     */
    private boolean matchesDeviceModel(Announcement announcement) {

        return announcement.getAnnouncement().getDeviceModels() == null || (announcement.getAnnouncement().getDeviceModels().getA() == null || matchesPattern(announcement
                .getAnnouncement().getDeviceModels().getA(), Build.MODEL));
    }
    private void handleLoginResult(LoginResponse loginResponse) {

        Logger2.debug("Login Result");
        setIsLoading(false);

        // && binds tighter than ||. A response whose transID is "CONCURRENTLOGINERROR" takes the
        // success path whatever its status and error code are.
        if (loginResponse != null && (TextUtils.equals(loginResponse.getStatus(), "success") && TextUtils.equals(loginResponse.getErrorCode(), "0000") || (TextUtils.equals
                (loginResponse.getTransID(), "CONCURRENTLOGINERROR")))) {
            Logger2.debug("Login Result - Success");
            fingerprintEnabled = false;
            loggedIn = true;
            BusEvent busEvent803 = new BusEvent("webview", 814);
            eventBus.post(busEvent803);

            transIdEvent.p(loginResponse.getTransID());
            pwLoginResponseLiveData.p(loginResponse);

            keyValueStore.storeItem("CustomerId", loginResponse.getCustomerID());

            // The NGA biometric enrollment flag is written only when NGA is on and no biometric is
            // enrolled yet.
            if (isNgaEnabled() && !identityService.isBiometricEnrolled()) {
                keyValueStore.storeItem("biometricsEnrollmentViaNgaFlag", "true");
            }

            // A pending "EBRKTradeNow" account is tracked as a trade-now login. Every other
            // success is tracked as a plain login success.
            String accountId = getPendingAccountId();
            if (!TextUtils.isEmpty(accountId) && accountId.equals("EBRKTradeNow")) {
                analyticsTracker.trackLinkWithData("login_biometric", preLoginHelper.getTradeNowLoginData(true));
            } else {
                analyticsTracker.trackLinkWithData("login_biometric", preLoginHelper.getLoginSuccessData(true));
            }
            markRememberMe();
            consumeStoredFlag("TOUCH_ID");
            processLoginResponse(loginResponse);
            saveLoginSession(loginResponse);
            updateLoginPreferences(loginResponse);
            trackLoginEvent(analyticsTracker, loginResponse);

        } else {
            Logger2.debug("Login Result - Error");
            // A null response or an empty error code is posted as "101".
            String error = loginResponse != null ? loginResponse.getErrorCode() : null;

            if (TextUtils.isEmpty(error)) {
                error = "101";
            }

            policyVersionLiveData.p(error);
            analyticsTracker.trackLinkWithData("login_biometric", preLoginHelper.getLoginFailureData(true));
        }
    }
    /**
     * Only the first throwable is handled. The second is ignored.
     */
    private void handleErrorPair(Throwable e, Throwable throwable) throws Throwable {
        handleAuthError(e);
    }

    private static boolean isCode902Event(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 902;
    }

    /**
     * An announcement with no platform is shown on every platform.
     */
    private boolean matchesPlatform(Announcement announcement) {
        return announcement.getAnnouncement().getPlatform() == null || announcement.getAnnouncement().getPlatform().contains("A");
    }

    private void onSubscribeLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }
    /**
     * The page name records the deep-drop state as "ON" or "OFF". The log is recorded before it is
     * pushed to the server.
     */
    private void logPerfModule(String module, boolean isIxteNex) {
        perfLogger.setModuleName(module);
        if (isIxteNex)
            perfLogger.setPageName("ON");
        else {
            perfLogger.setPageName("OFF");
        }
        perfLogger.recordTheLog();
        perfLogger.pushLogsToServer(true);
    }

    /**
     * Expiry is in seconds since the epoch, so the current time is truncated to seconds first. For
     * example, 5,999 ms becomes 5 s. An expiry equal to the current second still passes.
     */
    private boolean isNotExpired(Announcement announcement) {

        return announcement.getAnnouncement().getExpiry() == null || (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) <= announcement.getAnnouncement()
                .getExpiry());
    }

    /**
     * Success and failure of elevation both end elevation and post the same sign-on error event.
     */
    private void onElevationSuccess(IdentityServiceElevationResponse identityServiceElevationResponse) throws Throwable {
        finishElevation();
        signonErrorEvent.p(true);
    }

    private static boolean isCode815Event(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 815;
    }

    private void onSubscribeDone(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }

    private void onElevationError(Throwable throwable) throws Throwable {
        finishElevation();
        signonErrorEvent.p(true);
    }

    private void onEventHideLoading(BusEvent busEvent) throws Throwable {
        setIsLoading(false);
    }

    /**
     * Same rule as matchesAppVersion, applied to the device OS string.
     */
    private boolean matchesOsVersion(Announcement announcement) {
        return announcement.getAnnouncement().getOsVersions() == null || (announcement.getAnnouncement().getOsVersions().getA() == null || matchesPattern(announcement
                .getAnnouncement().getOsVersions().getA(), deviceDetailsBuilder.getDeviceDetails().getDeviceOS()));
    }

    private void onReloadEvent(BusEvent busEvent) throws Throwable {
        reloadLogin();
    }

    private static boolean isBiometricSetupEvent(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 1109 || busEvent.getCode() == 1455;
    }

    /**
     * Only codes 1109 and 1455 reach here through isBiometricSetupEvent, and each posts to its own
     * event.
     */
    private void onBiometricSetup(BusEvent busEvent) throws Throwable {
        if (busEvent.getCode() == 1109) {
            pushEvent.p(true);
        } else if (busEvent.getCode() == 1455) {
            pushFallbackEvent.p(true);
        }
    }

    private static void ignoreBctcTncResponse(BctcTncResponse response) throws Throwable {}

    /**
     * Marks fingerprint as true in the cached profile only when the identity service has a
     * modality. Elevation is finished in both cases.
     */
    private void onModalityAuthenticated(AuthResponse response) throws Throwable {

        if (!(identityService.getModality().isEmpty())) {
            CustomerProfile customerProfile = (CustomerProfile) identityRepo.getIdentity().d();
            HashMap<String, Boolean> modality = customerProfile.getModality();
            modality.put(Modality.FINGERPRINT.getJwtName(), true);
            identityRepo.saveIdentity(customerProfile).C();
        }
        finishElevation();
    }

    // An empty pattern list matches every value.
    private boolean matchesPattern(List<String> patterns, String value) {
        // Pattern.matches needs the whole value to match, not a substring.
        if (patterns.size() == 0) {
            return true;
        }
        for (String pattern : patterns) {
            // Each pattern is first stripped to the allowed characters. A stripped pattern that is
            // not a valid regex makes Pattern.matches throw PatternSyntaxException.
            if (Pattern.matches(filterAllowedChars(pattern), value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the login response is forwarded. The auth response is not used.
     */
    private void onLoginResponseReceived(LoginResponse loginResponse, AuthResponse authResponse) throws Throwable {

        loginResponseEvent.p(loginResponse);
    }

    private static boolean isCode65000Event(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 65000;
    }

    private void onHideLoading() throws Throwable {
        setIsLoading(false);
    }

    private void onIxtenexEvent(BusEvent busEvent) throws Throwable {
        // Codes other than 911 are ignored.
        if (busEvent.getCode() == 911) {
            Logger2.debug("SnpDeepdrop^^^^^^^");
            scanPayEvent.p(true);
        }
    }

    private void onUrlEvent(BusEvent busEvent) throws Throwable {
        // A null event or null data posts nothing. The "URL" value is cast to String.
        if (busEvent != null && busEvent.getData() != null) {
            urlEvent.p((String) busEvent.getData().get("URL"));
        }
    }

    private void onElvoLor(BusEvent busEvent) throws Throwable {
        elvoLorEvent.p(true);
    }

    /**
     * Returns null when the dashboard rule cannot be parsed or no config lists the code. The loops
     * never stop early, so the last matching config wins. accountCode must be non-null.
     */
    private String findAccountType(String accountCode) {
        JSONObject dashboardContent = (JSONObject) ruleConfig.getRule("dashboard");
        String accountType = null;
        DashboardRules rules;
        try {
            rules = gson.fromJson(dashboardContent.getJSONObject("dashboard").toString(), DashboardRules.class);
        } catch (JSONException e) {
            e.printStackTrace();
            rules = null;
        }
        if (rules != null) {
            List<DashboardRules.AccountTypeConfig> configs = rules.getAccountTypeConfigs();
            if (configs != null) {
                for (int i = 0; i < configs.size(); i++) {
                    DashboardRules.AccountTypeConfig config = configs.get(i);
                    for (int j = 0; j < config.getAccountCodes().size(); j++) {
                        if (accountCode.equals((String) config.getAccountCodes().get(j))) {
                            accountType = config.getAccountType();
                        }
                    }
                }
            }
        }
        return accountType;
    }

    private static void onNgaInitSuccess(ApiResponseWrapper response) throws Throwable {
        Logger2.debug(" NGA Init successful");
    }

    private static boolean isCode67000Event(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 67000;
    }

    private static void onAccountTypeStored(Object result) throws Throwable {
        Logger2.error("Successfully storing account type");
    }

    /**
     * The profile without NONE and FINGERPRINT is saved before the identity service modality is
     * reset and cleared.
     */
    private void clearBiometricModalities() {
        if (!identityService.getModality().isEmpty()) {
            CustomerProfile customerProfile = (CustomerProfile) identityRepo.getIdentity().d();
            HashMap<String, Boolean> modality = customerProfile.getModality();
            modality.remove(Modality.NONE.getJwtName());
            modality.remove(Modality.FINGERPRINT.getJwtName());
            identityRepo.saveIdentity(customerProfile).C();
            identityService.resetModality();
            identityService.clearAll().C();
        }
    }

    private static void onNgaInitError(Throwable throwable) throws Throwable {
        Logger2.debug("NGA Init failed " + throwable.getMessage());
    }

    private static void onAccountTypeStoreError(Object result) throws Throwable {
        Logger2.error("Error in storing account type");
    }

    private static boolean isCode3001Event(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 3001;
    }

    private static void onBctcPopUpFlagStored(Object result) throws Throwable {
        Logger2.error("Successfully storing IsBCTCPopUpShownFlag value ");
    }

    /**
     * For IdentityServiceError, suppressErrorDialog takes precedence over every error code. Codes
     * other than UserCanceled and PolicyRejection post nothing.
     */
    private void handleLoginFailure(LoginResponse loginResponse, Throwable throwable) throws Throwable {

        if (throwable instanceof IdentityServiceError) {

            IdentityServiceError identityServiceError = (IdentityServiceError) throwable;

            if (suppressErrorDialog) {

                signonErrorEvent.p(true);

            } else if (identityServiceError.getErrorCode() == ObdeVikErrorCode.UserCanceled) {

                userCancelEvent.p(true);

            } else if (identityServiceError.getErrorCode() == ObdeVikErrorCode.PolicyRejection
                    && identityServiceError.getErrorJson() != null) {

                if (isScreenLockNotEnabled(identityServiceError)) {
                    screenLockEvent.m("SCREEN_LOCK_NOT_ENABLED");
                } else {
                    signonErrorEvent.p(true);
                }

            }
        } else {
            // Any other error resets the login state and continues the login. The exception is
            // when ID verification or Oblavo is enabled and the error is an
            // "idVerificationRequired" ApplicationException or a "JWT_OTP_CANCEL_OBLAVO"
            // ModuleException; in that case nothing happens here.
            if (!((identityService.isIdVerificationEnabled() || identityService.isOblavoEnabled()) && ((throwable instanceof ApplicationException && "idVerificationRequired".equals((((ApplicationException)
                    throwable).getCode()))) || throwable instanceof ModuleException && "JWT_OTP_CANCEL_OBLAVO".equals((((ModuleException) throwable).getCode()))))) {
                resetLoginState();
                continueLogin(loginResponse);
            }
        }
    }

    /**
     * isRetry only selects which pair of events receives the result. Init success requires status
     * "success" and error code "0000".
     */
    private void onInitResult(boolean isRetry, InitResponse response) throws Throwable {

        Logger2.debug("Android FP - callInit() result block");
        Logger2.debug("OnSubscribe of init()");

        if (response.getStatus() != null && response.getStatus().equals("success") && response.getErrorCode() != null && response.getErrorCode().equals("0000")) {

            Logger2.debug("Android FP - callInit() result - success");

            if (isNgaEnabled()) {

                // The NGA proxy info fetch runs on the io scheduler, and its outcome is only
                // logged. The init result is posted without waiting for it.
                loginService.fetchProxyNgaInfo().o0(SchedulerProvider.ioScheduler())
                        .U(SchedulerProvider.uiScheduler()).l0(
                                wrapper -> onNgaInitSuccess(wrapper),
                                throwable -> onNgaInitError(throwable)
                        );
            }

            if (!isRetry) {
                initResponseLiveData.p(response);
            } else {
                retryInitResponseLiveData.p(response);
            }

        } else {

            // A failed init that carries a non-empty appUpgrade posts no error from here.
            if (StringUtils.isNullOrEmpty(response.getAppUpgrade())) {

                Logger2.debug("Android FP - callInit() result - fail");

                if (!isRetry) {
                    initErrorLiveData.p(buildInitException());
                } else {
                    retryInitErrorLiveData.p(buildInitException());
                    // ngaInitFailed is set only when a retry fails, never on the first attempt.
                    ngaInitFailed = true;
                }
            }
        }
    }

    private static void logError(Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
    }

    private yo.y_2 enrollIdentity(EnrollRequest enrollRequest, IdentityServiceElevationResponse response) throws Throwable {
        return identityService.enroll(enrollRequest);
    }

    /**
     * Non-static inner class, so each instance needs and keeps a reference to this view model.
     */
    public class ServerMessage {
        public String title;
        public String subtitle;

        public ServerMessage(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    /**
     * Exceptions raised while requesting the help content are printed and not passed to the
     * caller. Errors reported later go to onHelpContentError.
     */
    public void loadHelpContent() {
        try {
            getCompositeDisposable().b(contentService.getContent("help").l0(jsonObject -> onHelpContentLoaded(jsonObject), (Throwable throwable) -> {
                onHelpContentError(throwable);
            }));
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Characters not in the announcement character set are dropped, so the regex actually run can
     * differ from the configured text.
     */
    private String filterAllowedChars(String text) {
        StringBuilder allowFiltered = new StringBuilder();

        for (char c : text.toCharArray()) {
            if (getAnnouncementCharSet().contains(String.valueOf(c))) {
                allowFiltered.append(c);
            }
        }
        return allowFiltered.toString();
    }


    public LiveEvent<InitResponse> getRetryInitResponseEvent() {
        return retryInitResponseLiveData;
    }


    public LiveEvent<BaseException> getRetryInitErrorEvent() {
        return retryInitErrorLiveData;
    }


    public LiveEvent<Boolean> getPushEvent() {
        return pushEvent;
    }


    public LiveEvent<Boolean> getPushFallbackEvent() {
        return pushFallbackEvent;
    }

    public LiveEvent<String> getSnackbarEvent() {
        return snackbarEvent;
    }

    public LiveEvent<Boolean> getElvoLorEvent() {
        return elvoLorEvent;
    }

    public LiveEvent<NGAErrorCode> getNgaErrorEvent() {
        return ngaErrorEvent;
    }

    public LiveEvent<Boolean> getRefreshEvent() {
        return refreshEvent;
    }

    /**
     * When set, every IdentityServiceError in handleLoginFailure is reported only as a sign-on
     * error.
     */
    public void setSuppressErrorDialog(boolean isDialogSuppressed) {
        this.suppressErrorDialog = isDialogSuppressed;
    }

    /**
     * Both feature rules must be enabled.
     */
    public boolean isReportLostEnabled() {
        return (RuleUtils.isFeatureRuleEnable("enableReportLostOdy", ruleConfig) && RuleUtils.isFeatureRuleEnable("IsPreloginReportLostStolen", ruleConfig));
    }

    public boolean isPfmOnboardingEnabled() {
        return (RuleUtils.isFeatureRuleEnable("isPFMOnboardingEnable", ruleConfig));
    }

    /**
     * The rule is read twice. 50 is used when the rule is absent.
     */
    public int getAnnouncementBannerMaxHeight() {
        if (ruleConfig.getIntegerRule("announcementBannerMaxHeight") != null)
            return ruleConfig.getIntegerRule("announcementBannerMaxHeight").intValue();
        else
            return 50;
    }

    /**
     * The int rule is widened to long. 30000 is used when the rule is absent.
     */
    public long getAnnouncementBannerDuration() {
        if (ruleConfig.getIntegerRule("durationAnnouncementBanner") != null)
            return ruleConfig.getIntegerRule("durationAnnouncementBanner").intValue();
        else
            return 30000;
    }

}
