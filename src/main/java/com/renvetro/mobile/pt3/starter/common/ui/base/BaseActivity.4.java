package com.renvetro.mobile.pt3.starter.common.ui.base;

import app.security.codes.AutoAuthManager;

import app.logging2.Logger2;
import app.callbacks2.ContinueCancelListener;
import app.callbacks2.SecureActionListener;
import app.auth.api.AuthSessionState;
import app.identity.IdentityServiceApi;
import app.servicing.ServicingEventRepository;
import app.mfa.MfaPresenter;
import auth.api.SessionState;
import guard.FragmentStateGuard;
import paths.UrlPathProvider;
import valvolix.ValvoLixResult;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseActivity;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.AutoAuthDBHelper;
import com.ralvirio.mobile.domain_common.common.utils.CommonRuleHelper;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.weltetec.view.OldDeviceVeldeNorBottomSheet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import auth2.ResultCallback;
import auth2.OblaVoConfirmationRequest;

import analytics.perf.TransmitErrorUtils;
import analytics.perf.PerfTracker;

import events.BusEvent;
import events.SchedulerProvider;

public abstract class BaseActivity<V extends BaseViewModel> extends CommonBaseActivity implements ContinueCancelListener, SecureActionListener {

    /**
     * Static, so every activity built on this class shares one value. It stays -1 until the first
     * reset event (code 109) stamps the current time.
     */
    private static long lastInteractionTime = -1L;
    private Map<String, String> pendingMfaParams;

    @Inject
    PreLoginFlashErrorHandler preLoginFlashErrorHandler;

    String currentPageName;

    @Inject
    protected
    AppFlowPerfLogger perfLogger;

    @Inject
    IdentityServiceApi authManager;

    @Inject
    com.google.firebase.crashlytics.a_2 crashlytics;

    private CitiBottomSheet bottomSheet;

    @Inject
    ServicingEventRepository configRepository;

    @Inject
    protected AuthSessionState environmentInfo;

    private io.reactivex.rxjava3.disposables.a_2 disposable;

    @Inject
    SessionState accessManager;

    private OldDeviceVeldeNorBottomSheet oldDeviceVeldeNorSheet;
    private CitiBottomSheet mfaBottomSheet;

    @Inject
    FragmentStateGuard fragmentStateGuard;

    @Inject
    AuthenticationService authenticationService;

    @Inject
    MfaPresenter mfaPresenter;

    private boolean biometricPromptShown;
    /**
     * Set when the session-extension dialog (code 103) arrives while the app is in the background.
     * While it is set, the auto-auth notification (code 998) returns without handling its params.
     */
    private boolean pendingRedirect;
    /**
     * Set when a session timeout (106/211) arrives while the app is in the background. A later
     * auto-auth notification (998) then parks its params in AutoAuthManager.sharedParams instead
     * of handling them.
     */
    private boolean forceLogoutShown;
    private CitiBottomSheet deviceSheet;
    private CitiBottomSheet errorBottomSheet;
    private CitiBottomSheet errorSheet;
    private boolean isMfaSheetShown;

    protected V viewModel;

    /**
     * Guards code 121212 so the application restart runs at most once per activity instance.
     */
    private boolean restartTriggered = false;
    private boolean contentLoaded = false;
    private boolean isLoggingOut = false;

    private HashMap<String, String> extraParams = new HashMap<>();

    private boolean consentRequired = false;
    private boolean isAppRatingPending = false;
    private boolean initDone = false;
    private boolean isSessionExtended = false;
    private boolean isReviewRequested = false;

    private String cameraActionTag = "";

    /**
     * Does nothing when the event has no params. Values are cast to String, so a non-string value
     * under any of these keys throws ClassCastException.
     */
    private void loadWebUrl(BusEvent b_) {
        if (b_.getParams() != null) {
            Map<?, ?> payload = b_.getParams();
            String baseUrl = (String) payload.get("urltoload");
            String certPinningKey = (String) payload.get("cert_pin_key");
            String bundle = (String) payload.get("bundle");
            // True only for a non-empty value that parses as "true", ignoring case. Null, "",
            // "yes" and "1" all give false.
            boolean isBundle = !TextUtils.isEmpty(bundle) && Boolean.parseBoolean(bundle);
            Logger2.debug("baseUrl===" + baseUrl);
            Logger2.debug("baseUrl cert_pin_key===" + certPinningKey);
            urlLoader.load(baseUrl, certPinningKey, getApplicationContext(), isBundle)
                    .o0(SchedulerProvider.io())
                    .U(SchedulerProvider.mainThread())
                    .l0(response -> logCertPinningResponse(response),
                            error -> handleCertPinningError(error));
        }
    }

    private static void dismissSheet(CitiBottomSheet sheet, View v) {
        sheet.dismiss();
    }

    /**
     * Both "message" and "pageName" must be strings, otherwise the event is dropped silently. A
     * message containing "success" anywhere, such as "partial success", is logged as a module
     * event; every other message becomes an error record.
     */
    private void handleWelteRenEvent(BusEvent b_) {
        if (b_ != null && b_.getPayload() != null) {
            Object messageObj = b_.getPayload().get("message");
            Object pageNameObj = b_.getPayload().get("pageName");
            if (messageObj instanceof String && pageNameObj instanceof String) {
                String message = (String) messageObj;
                String pageName = (String) pageNameObj;
                if (message.contains("success")) {
                    logModuleEvent("WelteRen", pageName, message);
                    return;
                }
                logErrorRecord("WelteRen", pageName, message);
            }
        }
    }

    static void invokeHandleValvoLixStatus(BaseActivity activity, ValvoLixResult result) {
        activity.handleValvoLixStatus(result);
    }

    /**
     * Records the consent completion with the next screen fixed to OTP, then continues with the
     * same MFA params that are handled directly when no consent is needed.
     */
    private void handlePwdMigrationConsent(boolean consent, Map map) {
        sendServicingEventHistory(ServicingEventHistoryRequest.createMasEventRequest(
                "MCP_CONSENT",
                "COMPLETE",
                PerfTracker.join("MCP_CONSENT_COMPLETE", "nextScreen=OTP", "pwdMigrationConsentRequired=" + consent)));
        handlePurposeEvent(map);
    }

    /**
     * While a hybrid event is loading, hands the screen over to the web layer. Otherwise it only
     * logs when no fragment is visible.
     */
    private void checkWhiteScreen() {
        // Subclasses must override getNavigationController; a null here is treated as a
        // programming error and thrown.
        if (getNavigationController() == null) {
            throw new RuntimeException("Cant find a valid NavigationController, Please override getNavigationController in your activity");
        }
        if (!getNavigationController().isLoadingHybridEvent()) {
            boolean hasVisibleFragment = false;
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            // Null entries in the fragment list are skipped, and one visible fragment is enough to
            // count the screen as not white.
            if (!fragments.isEmpty()) {
                Iterator<Fragment> iterator = fragments.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Fragment f = iterator.next();
                    if (f != null && f.isVisible()) {
                        hasVisibleFragment = true;
                        break;
                    }
                }
            }

            if (hasVisibleFragment) {
                return;
            }

            int fragmentCount = getSupportFragmentManager().getFragments().size();
            // Runtime.freeMemory is the free part of the heap the JVM currently holds, truncated
            // to whole MB: 52,428,800 bytes gives "50".
            String availMemMB = String.valueOf(Runtime.getRuntime().freeMemory() / (1024 * 1024));
            logWebViewNavigation("WHITE SCREEN DETECTED - isLoadingHybridEvent is false, no visible fragment, fragments: " + fragmentCount + ", availMemMB: " + availMemMB);
        } else {
            // Cleared first so the next check sees the hybrid load as finished.
            getNavigationController().setIsLoadingHybridEvent(false);
            // The Odyssey web view is used only outside the Telletro auth flow, with the session
            // flag set (code 814) and Odyssey active. The Telletro flag is reset only on the
            // Cordova path.
            if (!getNavigationController().isFromTelletroAuthFlow() && sessionFlag && eventTracker.isOdyssey()) {
                runOnUiThread(this::showOdysseyWebView);
            } else {
                getNavigationController().setIsFromTelletroAuthFlow(false);
                runOnUiThread(this::bringCordovaToTop);
            }
            logDashboardLoadSuccess();
            eventBus.post(new BusEvent("show_webview", 131));
        }
    }

    static void invokeDeliverResult(BaseActivity activity, ResultCallback callback, String value) {
        activity.deliverResult(callback, value);
    }

    /**
     * Payload values are cast to String. The passed-by value used on the error path comes from the
     * view model, not from the payload.
     */
    private void confirmOblavoRegistration(BusEvent b_) {
        Map<String, Object> eventData = b_.getPayload();
        String oblavoPassedBy = viewModel.getOblavoPassedBy(this.getViewBinding());

        // The START transmit is sent before the request is built, so it is logged even if building
        // the request throws.
        transmitLoginEnroll(getAuthenticationType()+ "_CONFIRMATION_API", "START", "", "");

        OblaVoConfirmationRequest request;
        // The state-enabled variant adds the "STATE" value; both variants take the same other four
        // keys.
        if (authManager.isOblavoStateEnabled()) {
            request = OblaVoConfirmationRequest.createWithState(
                    (String) eventData.get("CONTROL_FLOW_ID_OBLAVO"),
                    (String) eventData.get("authToken"),
                    (String) eventData.get("OBLAVO_PASSED_BY"),
                    (String) eventData.get("REDIRECT_URI"),
                    (String) eventData.get("STATE")
            );
        } else {
            request = OblaVoConfirmationRequest.create(
                    (String) eventData.get("CONTROL_FLOW_ID_OBLAVO"),
                    (String) eventData.get("authToken"),
                    (String) eventData.get("OBLAVO_PASSED_BY"),
                    (String) eventData.get("REDIRECT_URI")
            );
        }

        authManager.confirmOblavo(request)
                .F(response -> onConfirmationSuccess(response),
                        error -> onOblavoError(oblavoPassedBy, error));

    }

    /**
     * Returns false while networkHelper is null, so the feature stays off until it is set.
     */
    private boolean isAutofillSmsEnabled() {
        if (networkHelper != null) {
            return RuleUtils.isFeatureRuleEnable("enableAutofillSMSOTP", networkHelper);
        }
        return false;
    }

    // Dispatches bus events to their handlers by event code.
    private void initSubscriptions(BusEvent event) throws Throwable {
        // Any Exception from a handler is logged here and swallowed, so one failing event never
        // stops the dispatcher. A thrown Error still propagates.
        try {
            switch (event.getCode()) {
                case 104:
                    getViewModel8().clearPreviousCall();
                    Logger2.debug("Clearing previous call........");
                    break;
                case 109:
                    Logger2.error("Received RESET_SERVER_TIMER_CODE in BaseActivity, updating sessionRefreshTime>>>>>");
                    lastInteractionTime = System.currentTimeMillis();
                    break;
                case 121:
                    if (event.getPayload() != null) {
                        Logger2.debug("Received payload dur to e2e change........");
                        Map<String, Object> e2eParams = event.getPayload();
                        // Flag 0 is Base64.DEFAULT. String.valueOf turns a missing key into the
                        // text "null" rather than failing.
                        GMPAppUtils.ivNumber = Base64.decode(String.valueOf(e2eParams.get("ivNumber")), 0);
                        GMPAppUtils.aesKeyNative = String.valueOf(e2eParams.get("aesKey"));
                        // Must run before srvRandomNumber is overwritten, or the previous value is
                        // lost.
                        GMPAppUtils.oldSrvRandomNumber = GMPAppUtils.srvRandomNumber;
                        GMPAppUtils.srvRandomNumber = String.valueOf(e2eParams.get("srvRandomNumber"));
                        Logger2.debug("Setting BAU e2e params from native");
                    }
                    break;
                case 140:
                    // While the MFA sheet is up, a new OTP event only reports completion (code
                    // 145) and its params are ignored.
                    if (isMfaSheetShown) {
                        eventBus.post(new BusEvent("MFA_EXECUTE_COMPLETION", 145));
                        break;
                    }
                    if (event.getParams() != null) {
                        Logger2.debug("Received payload dur mfa otp event........");
                        Map<String, String> mfaParams = event.getParams();
                        // Requires the key to be present with a value that parses as "true".
                        // Consent is shown only if the feature rule is also on, and the params are
                        // then handled after consent.
                        boolean migrationConsentRequired = mfaParams.containsKey("pwdMigrationConsentRequired")
                                && Boolean.parseBoolean(mfaParams.get("pwdMigrationConsentRequired"));
                        if (CommonRuleHelper.fetchFeatureRule("isAuthNGAMASEnabled") && migrationConsentRequired) {
                            showMfaConsent(() -> handlePwdMigrationConsent(migrationConsentRequired, mfaParams));
                            break;
                        }
                        handlePurposeEvent(mfaParams);
                    }
                    break;
                case 149:
                    // HRT events are ignored entirely while the MFA sheet is shown.
                    if (isMfaSheetShown) {
                        break;
                    }
                    if (event.getParams() != null) {
                        Logger2.debug("Received payload dur hrt event........");
                        Map<String, String> hrtParams = event.getParams();
                        // A missing "purpose" throws NullPointerException here, which only the
                        // outer catch logs. Purposes other than the three below are ignored.
                        if (hrtParams.get("purpose").equalsIgnoreCase("OPEN_HRT_BOTTOMSHEET")) {
                            try {
                                showAlertDialog("hrt", null);
                            } catch (Exception ex) {
                                Logger2.error("Exception while OPEN_HRT_BOTTOMSHEET" + ex.getMessage());
                            }
                        } else if (hrtParams.get("purpose").equalsIgnoreCase("CLOSE_HRT_BOTTOMSHEET")) {
                            try {
                                dismissDialogsFor("hrt");
                            } catch (Exception ex) {
                                Logger2.error("Exception while CLOSE_OTP_BOTTOMSHEET" + ex.getMessage());
                            }
                        } else if (hrtParams.get("purpose").equalsIgnoreCase("HRT_MAX_ATTEMPTS_EXCEEDED")) {
                            try {
                                navigateTo("");
                            } catch (Exception ex) {
                                Logger2.error("Exception while HRT_MAX_ATTEMPTS_EXCEEDED" + ex.getMessage());
                            }
                        }
                    }
                    break;
                case 197:
                    handleIdVerificationResult(event);
                    break;
                case 198:
                    // The UI update event is posted before the confirmation call starts, here and
                    // for code 221.
                    eventBus.post(new BusEvent("oblavo_reg_ui_update", 7003));
                    confirmOblavoRegistration(event);
                    break;
                case 199:
                    handleOblavoStatus(event);
                    break;
                case 201:
                    if (getNavigationController() != null) {
                        JSONArray jsonArr = new JSONArray(UrlPathProvider.INSTANCE.getPaths());
                        JSONObject jsonObj = new JSONObject().put(Constants.HybridKeys.sensitiveUrlKey, jsonArr);

                        JSONObject jsonPayload = new JSONObject().put("extra", jsonObj);
                        getNavigationController().notifyCordovaWithoutSplash("native:hybrid:communication", jsonPayload);
                    }
                    break;
                case 202:
                    getViewModel8().extendSession(this);
                    break;
                case 221:
                    eventBus.post(new BusEvent("oblavo_reg_ui_update", 7003));
                    handleOblavoClose(event);
                    break;
                case 280: {
                    // The payload may be null. Only an explicit "N" (any case) selects the
                    // register flow without ObneZa setup; a null payload or any other value
                    // selects the reset flow with setup.
                    Map<String, String> payload = event.getParams();
                    final JSONObject json = new JSONObject();
                    try {
                        json.put(Constants.OdysseyKeys.isOdysseyKey, eventTracker.isOdyssey());
                        if (payload != null && "N".equalsIgnoreCase(payload.get("isObnezaEnrolled"))) {
                            json.put("isNativeRegisterUnlockFlow", true);
                            json.put("callObneZaSetup", false);
                        } else {
                            json.put("isNativeResetUnlockFlow", true);
                            json.put("callObneZaSetup", true);
                        }

                        getNavigationController().notifyCordovaWithoutSplash("angular:MANAGEMOBILETOKEN", json, this);
                    } catch (JSONException e) {
                        Logger2.error(e.getMessage());
                    }
                    break;
                }
                case 315:
                    // The timer is cancelled and the status set to INITIATE before the JWT is
                    // submitted.
                    cancelTimer();
                    this.getViewBinding().getUserProfile().put("idVerificationStatus", "INITIATE");
                    submitOblavoJwt(viewModel.getOblavoPassedBy(this.getViewBinding()));
                    break;
                case 333:
                    Logger2.debug("certificate pinning event");
                    // With pinning disabled, the event is only logged.
                    if (isCertPinningEnabled()) {
                        showPreloginError(com.renvetro.mobile.framework.security.utils.Constants.CertPinningStatus.CP003.name());
                    }
                    break;
                case 344:
                    reloadPage();
                    break;
                case 345:
                    checkModalityAndAuth();
                    break;
                case 346:
                    checkScreenLock();
                    break;
                case 347:
                    showPostLoginDialog();
                    break;
                case 348:
                    showBiometricSkipDialog();
                    break;
                case 349:
                    notifyGenericAction();
                    break;
                case 350:
                    handleSessionEvent(event);
                    break;
                case 351:
                    handleAuthenticationCallback(event);
                    break;
                case 353:
                    checkModalityAndShow();
                    break;
                case 354:
                    checkTransmitAndReenroll();
                    break;
                case 814:
                    sessionFlag = true;
                    Logger2.info("RXEventcode" + sessionFlag);
                    break;
                case 820:
                    dismissScreenShotLoader();
                    break;
                case 821:
                    showLoader2();
                    break;
                case 905:
                    handlePaymentSuccess(event);
                    break;
                case 906:
                    showAppRatingDialog(event.getParams());
                    break;
                case 909:
                    getViewModel8().extendSession(this);
                    break;
                case 917:
                    requestAppReview();
                    break;
                case 987:
                    showOblavoCancelSheet(viewModel.getOblavoPassedBy(this.getViewBinding()));
                    break;
                case 989:
                    // Returns from the whole dispatcher, not just this case, when a calling app is
                    // set on the login screen.
                    if (this.getCallingAppName()!=null && this instanceof LoginActivity) return;
                    contentLoaded = true;
                    Logger2.debug("AUTO_AUTH_RECALL");
                    handleWalletEvent(event.getParams());
                    break;
                case 995:
                    navigateTo("");
                    break;
                case 996:
                    AutoAuthDBHelper dbHelper = new AutoAuthDBHelper(BaseActivity.this);
                    dbHelper.deleteAutoAuthToken();

                    break;
                case 997:
                    logoutAndClearSession();
                    break;
                case 998:
                    // Kept in a field so the background path below can hand the same map to
                    // AutoAuthManager.
                    pendingMfaParams = event.getParams();
                    contentLoaded = true;
                    AutoAuthManager.tokenReset = false;
                    Logger2.debug("AUTO_AUTH_NOTIFICATION_CODE---mSessionEnded--" + forceLogoutShown + "getSessionManager().isCustomer()--" + getViewBinding().isCustomer());
                    if ( this instanceof LoginActivity )
                        ((LoginActivity) this).prepareForAutoAuth();
                    // A pending force logout takes priority. The params are parked and
                    // contentLoaded is reset instead of handling them now.
                    if (forceLogoutShown) {
                        AutoAuthManager.sharedParams = pendingMfaParams;
                        contentLoaded = false;
                        Logger2.debug("AUTO_AUTH_NOTIFICATION_CODE---autoAuthNotificationPayload--" + pendingMfaParams.toString());
                    } else {
                        // Skips handling while a deferred session redirect is pending (see code
                        // 103).
                        if (pendingRedirect) return;
                        // An open session-extension sheet is dismissed, with its timer reset,
                        // before the wallet params are handled.
                        if (deviceSheet != null && deviceSheet.isShowing()) {
                            getViewBinding().resetTimer();
                            deviceSheet.dismiss();
                        }
                        handleWalletEvent(pendingMfaParams);
                    }
                    break;
                case 999:
                    showAutoAuthFlow();
                    break;
                case 1219:
                    logPageView(event.getName(), "BiometricTokenDelete");
                    break;
                case 1229:
                    logPageView(event.getName(), "BiometricTokenRemoved");
                    break;
                case 1311:
                    navigateTo("userPressedLogoutButton");
                    break;
                case 1312:
                    getViewModel8().setIsLoading(false);
                    // The NPS screen is shown only when a user profile exists and its type is not
                    // "VISITOR". Loading is cleared either way.
                    if (getViewBinding() != null && getViewBinding().getUserProfile() != null && !TextUtils.equals(getViewBinding().getUserProfile().getUserType(), "VISITOR")) {
                        showNpsFragment(event.getParams());
                        break;
                    }
                    break;
                case 1330:
                    logPageNameFromMap(event.getPayload());
                    break;
                case 1331:
                    logModuleEventFromMap(event.getPayload());
                    break;
                case 1332:
                    logAngularEvent(event.getPayload());
                    break;
                case 1340:
                    handleOfflineRuleLog(event.getPayload());
                    break;
                case 1456:
                    Logger2.debug("Flash received weak profile event");
                    showWeakProfileRestriction();
                    break;
                case 1457:
                    // Shows the same restriction as 1456. Only this path marks it as coming from
                    // the new PnS flow, and the mark is set before showing.
                    preLoginFlashErrorHandler.setIsFromNewPnS(true);
                    showWeakProfileRestriction();
                    break;
                case 1884:
                    Logger2.debug("untrusted keyboard detected :  " + extraParams.get("Txt_UntrustedKeyboardHeader"));
                    showUntrustedKeyboardPopup();
                    break;
                case 3201:
                    showTelletroAuth(event.getPayload());
                    break;
                case 3203:
                    addEfrConsentSheet(event.getPayload());
                    break;
                case 121212:
                    if (!restartTriggered) {
                        restartApplication();
                        restartTriggered = true;
                    }
                    break;
                case 123765:
                    startPolling(event);
                    break;
                case 123767:
                    // Stops the polling subscription. It is a no-op before polling has started.
                    if (disposable != null)
                        disposable.dispose();
                    break;
                case 123769:
                    startPolling(event);
                    break;
                case 123772:
                    handleWelteRenEvent(event);
                    break;
                case 123774:
                    // Only a String value is forwarded, and only when the Crashlytics rule is on.
                    if (getViewBinding().getSessionStore().get("GlassboxSessionURL") instanceof String) {
                        String glassBoxUrl = (String) getViewBinding().getSessionStore().get("GlassboxSessionURL");
                        if (networkHelper.isRuleEnabled("isCrashlyticsEnable"))
                            crashlytics.d("GlasboxSessionLink", glassBoxUrl);
                    }
                    break;
                case 123775:
                    handleWelteRen(event);
                    break;
                case 123776:
                    TransmitErrorUtils.logTransmitError(perfLogger, "GlassBox", "GlassBox Session Failed", "GlassBox Session Failed");
                    if (getNavigationController() != null)
                        getNavigationController().notifyCordovaWithoutSplash("angular:GBcertPinningError");
                    break;
                case 797979:
                    notifyWebRuleUpdated();
                    Logger2.error("Web Rule Updated Subscription");
                    break;
                case 103:
                    try {
                        Logger2.debug("Received DISPLAY_SESSION_EXTENSION_DAILOG event........");
                        if (biometricPromptShown) { //checking for Apps Foregroung or Not
                            Logger2.debug("App in foreground, displaying SESSION_EXTENSION_DAILOG........");
                            createTimeoutExtensionSheet();
                        } else {
                            Logger2.debug("App in background, cant display SESSION_EXTENSION_DAILOG........");
                            pendingRedirect = true;
                            logErrorRecord("SessionManager", "UserSession", "App in background, cant display SESSION_EXTENSION_DAILOG->103");
                        }
                        // The break sits inside the try, so only a failure reaches the
                        // fall-through below.
                        break;
                    } catch (Exception ex) {
                        Logger2.error("Error while " + "DISPLAY_SESSION_EXTENSION_DAILOG" + ex.getMessage());
                        logErrorRecord("SessionManager", "UserSession", "Error while " + "DISPLAY_SESSION_EXTENSION_DAILOG->" + ex.getMessage());
                    }
                    // after an error the force-logout and session-timeout handling below still run
                case 1310:
                    try {
                        Logger2.debug("Received DISPLAY_FORCE_LOGOUT_DAILOG event........");
                        if (event.getPayload() != null) {
                            if (event.getPayload().get("mode") == com.renvetro.mobile.framework.security.utils.Constants.CertSplunkLogs.StandInAuthModes.STANDIN_TO_NORMAL.name()) {
                                showForceLogoutDialog();
                            } else {
                                if (isGracefulDegradation()) {
                                    showForceLogoutDialog();
                                }
                            }
                        }
                        break;
                    } catch (Exception ex) {
                        Logger2.error("Error while " + "DISPLAY_FORCE_LOGOUT_DAILOG" + ex.getMessage());
                    }
                    // after an error the session-timeout handling below still runs
                case 106:
                case 211:
                    Logger2.debug("Received SESSION_TIMED_OUT event........");
                    try {
                        // Entered when no calling app is set and the code is 106, or when this is
                        // not the login screen and graceful degradation is off.
                        if ((getCallingAppName() == null && event.getCode() != 211)
                                || (!(this instanceof LoginActivity) && !isGracefulDegradation())) {
                            // For 211, the whole dispatcher returns unless the
                            // unauthorizedActionLogout rule is on.
                            if (event.getCode() == 211 && !RuleUtils.isFeatureRuleEnable("unauthorizedActionLogout", networkHelper)) return;
                            if (biometricPromptShown) { //checking for Apps Foregroung or Not
                                Logger2.debug("App in foreground........");
                                if (deviceSheet != null && deviceSheet.isShowing()) {
                                    Logger2.debug("App in foreground, dismissing SESSION_EXTENSION_DAILOG........");
                                    deviceSheet.dismiss();
                                }
                                Logger2.debug("Logging outttt........");
                                String message = "";
                                String pageToLoad = "sessionTimedOut";
                                // Code 211 loads "unauthorized.action" and logs the source URI
                                // from the payload, if present. Code 106 keeps "sessionTimedOut".
                                if (211 == event.getCode()) {
                                    pageToLoad = "unauthorized.action";
                                    if (event.getPayload() != null) {
                                        Map<String, Object> eventData = event.getPayload();
                                        if (eventData.containsKey("URI"))
                                            message = (String) eventData.get("URI");
                                    }
                                    logErrorRecord("SessionManager", "SessionTimeout", "Logout due to " + pageToLoad + " and Source url: " + message);
                                } else {
                                    logErrorRecord("SessionManager", "SessionTimeout", "Called user clearUserSession, User in foreground calling logout->106");
                                }
                                showMessage("sessionTimedOut", pageToLoad);
                            } else {
                                Logger2.debug("App in background, cant logout now........");
                                // In the background, the session is only cleared and the logout
                                // marked as shown; auto-auth (998) checks this flag.
                                forceLogoutShown = true;
                                logErrorRecord("SessionManager", "SessionTimeout", "Called user clearUserSession, User is in background can't not logout. SessionTimeout->106");
                                getViewBinding().clearUserSession();
                            }
                            Logger2.debug("Dismissing and killing activity........");
                        }
                    } catch (Exception ex) {
                        Logger2.error("Error while handling SESSION_TIMED_OUT" + ex.getMessage());
                        logErrorRecord("SessionManager", "SessionTimeout", "Error while handling SESSION_TIMED_OUT" + ex.getMessage());
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            Logger2.error("Exception while " + "initSubscriptions" + ex.getMessage());
        }
    }

    static void invokeHandleSignOnFlow(BaseActivity activity) {
        activity.handleSignOnFlow();
    }

    private static void logInitSubscriptionError(Throwable throwable) throws Throwable {
        Logger2.error("Error while initSubscriptions" + throwable.getMessage());
    }

    private void sendReenrollResult(String result) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("reenrollResult", result);
        // Posted with code 352 and the result under "reenrollResult".
        BusEvent checkReenrollResult = new BusEvent("transmitReenrollFlowDone", 352);
        checkReenrollResult.setPayload(resultMap);
        eventBus.post(checkReenrollResult);
    }

    static void invokeCheckWhiteScreen(BaseActivity activity) {
        activity.checkWhiteScreen();
    }

    private void cancelBottomSheet() {
        // Does nothing once the activity is finishing. bottomSheet must already be set.
        if (!isFinishing()) {
            if (bottomSheet.isShowing()) {
                bottomSheet.cancel();
            }
        }
    }
}
