package com.renvetro.mobile.pt3.starter.common.ui.base;

import account.AccountRepository;
import analytics.LaunchTracker;
import analytics.RuleRefresher;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import api.ApiClient;
import app2app.App2AppHandler;
import auth.AuthManager;
import caching.CacheManager;
import auth2.ResultCallback;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.pt3.services.identity.model.CustomerProfile;
import com.renvetro.mobile.pt3.sfaceverification.view.FaceConsentBottomSheet;
import com.renvetro.mobile.pt3.starter.authentication.data.model.DocUploadSubmitSessionRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.LoginFragment;
import com.renvetro.mobile.pt3.starter.common.utils.App2AppUtil;
import com.renvetro.mobile.pt3.starter.common.utils.WebViewEventNameHolder;
import com.ralvirio.mobile.domain_common.apprating.view.AppRatingDailog;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseActivity;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.CommonRuleHelper;
import com.ralvirio.mobile.domain_common.common.utils.ExecutionTimeUtil;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.ralvirio.mobile.domain_common.weltetec.view.OldDeviceVeldeNorBottomSheet;
import config.AppConfig;
import cookies.CookieService;
import dashboard.DashboardNavigator;
import device.DeviceHelper;
import disposables.DisposableBag;
import enrollment.AccessManager;
import enrollment.EnrollmentHelper;
import environment.EnvironmentInfo;
import app.identity.verify.ErrorDataModel;
import features.FeatureHelper;
import fragments.BindingFragmentProvider;
import navigation2.DashboardView;
import navigation2.FragmentHost;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.inject.Inject;
import listeners.ActivityListener;
import listeners.SessionListener;
import app.logging2.Logger2;
import org.json.JSONObject;
import analytics.perf.PerfTracker;
import profile.DataCache;
import rx.BusEvent;
import rx.SchedulerProvider;
import rx.SingleEvent;
import app.bridge.StorageSession;
import telletro.FlowNavigationData;

public abstract class BaseActivity<V extends BaseViewModel> extends CommonBaseActivity implements SessionListener, ActivityListener {
    private static final String ENABLE_OFFLINE_RULE_FAIL_LOG_FLAG = "disableOfflineRuleFailLog";
    String currentPageName;
    @Inject
    protected AppFlowPerfLogger perfLogger;
    @Inject
    AuthManager authManager;
    @Inject
    DataCache dataCache;
    @Inject
    EnrollmentHelper enrollmentHelper;
    @Inject
    CookieService cookieService;
    @Inject
    protected EnvironmentInfo environmentInfo;
    @Inject
    CacheManager cacheManager;
    @Inject
    ApiClient apiClient;
    @Inject
    AccessManager accessManager;

    private OldDeviceVeldeNorBottomSheet oldDeviceVeldeNorSheet;
    private CitiBottomSheet errorBottomSheet;
    private ResultCallback<String> continueCallback;
    private CitiFullScreenLoader fullScreenLoader;
    @Inject
    AppConfig appConfig;
    @Inject
    App2AppHandler app2AppHandler;
    @Inject
    AuthenticationService authenticationService;
    @Inject
    RuleRefresher ruleRefresher;
    @Inject
    DeviceHelper deviceHelper;
    @Inject
    FeatureHelper featureHelper;
    @Inject
    AccountRepository accountRepository;
    protected V viewModel;
    protected DisposableBag disposables = new DisposableBag();
    private boolean isLoggingOut = false;
    public SingleEvent<String> messageEvent = new SingleEvent<>();
    private boolean isConsentRequired = false;
    private boolean isMalwareChecked = false;
    private boolean isScreenshotBlocked = false;
    private boolean isConsentShown = false;
    private boolean shouldEmbargo = false;
    private boolean isTransmitApp = false;
    private String pendingAction = "";
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();

    public interface ContinueListener {
        void onContinue();
    }

    /**
     * Module and page must both be non-empty or nothing is logged; the error text is optional.
     * Logs are pushed with false, while logModuleEvent pushes with true.
     */
    public void logErrorRecord2(String module, String page, String error) {
        if (perfLogger != null && !TextUtils.isEmpty(page) && !TextUtils.isEmpty(module)) {
            perfLogger.setErrorModuleName(module);
            perfLogger.setErrorPageName(page);
            if (!TextUtils.isEmpty(error)) {
                perfLogger.setError(error);
            }
            perfLogger.recordTheErrorLog();
            perfLogger.pushLogsToServer(false);
        }
    }

    public void handleControlFlow() {
        String oblavoPassedBy = viewModel.getOblavoPassedBy(getSession());
        // Branch order matters: a value containing "transaction" wins over the other markers. The
        // "reenrollBs" substring test is case-sensitive, so an exact "reenrollBS" skips it and
        // reaches the equals branch below. getOblavoPassedBy must not return null, or contains
        // throws.
        if (oblavoPassedBy.contains("transaction")) {
            openLoginFragment(continueCallback, "N");
        } else if (oblavoPassedBy.contains("onboarding") ||
                oblavoPassedBy.contains("getStarted") ||
                oblavoPassedBy.contains("reenrollBs") ||
                oblavoPassedBy.contains("IdentityServicePlugin") ||
                oblavoPassedBy.contains("OBLAVO_REG")) {
            viewModel.progressVisible.m(Boolean.FALSE);
        } else  if ("reenrollBS".equals(oblavoPassedBy)) {
            viewModel.spinnerVisible.m(Boolean.FALSE);
        } else if (getNavigationController() instanceof FragmentHost) {
            dismissScreenShotLoader();
            openLoginFragment();
        } else if (getNavigationController() instanceof DashboardView){
            dismissScreenShotLoader();
        }
        // The control flow id is deleted on every path, including when no branch matched.
        getSession().getStore().deleteItem("controlFlowId");
    }

    public void logModuleEvent(String module, String page, String status) {
        if (perfLogger != null && !TextUtils.isEmpty(page) && !TextUtils.isEmpty(module)) {
            perfLogger.setModuleName(module);
            perfLogger.setPageName(page);
            if (!TextUtils.isEmpty(status)) {
                perfLogger.setStatus(status);
            }
            perfLogger.recordTheLog();
            perfLogger.pushLogsToServer(true);
        }
    }

    /**
     * publicKeyWId is stored under CONTROL_FLOW_ID_OBLAVO and oblavoData under
     * OBLAVO_PASSED_BY.
     */
    public void showFaceConsentSheet(String idVerificationReason, String publicKeyWId, String oblavoData, String sessionToken) {
        Bundle bundle = new Bundle();
        bundle.putString("idVerificationReason", idVerificationReason);
        bundle.putString("sessionToken", sessionToken);
        bundle.putString("OBLAVO_PASSED_BY", oblavoData);
        bundle.putString("CONTROL_FLOW_ID_OBLAVO", publicKeyWId);
        FaceConsentBottomSheet faceConsentBottomSheet =  FaceConsentBottomSheet.newInstance(bundle);
        faceConsentBottomSheet.setCancelable(true);
        faceConsentBottomSheet.show(getSupportFragmentManager(), FaceConsentBottomSheet.class.getSimpleName());
    }

    /**
     * This writes a static field, so the override applies to every activity in the process, not
     * just this one.
     */
    public void setSecureFlagOverride(boolean val) {
        CommonBaseActivity.secureFlagOverride = val;
    }

    @Override
    public void onSessionStart() {
        // LoginActivity hides its own loader; other activities hide the full screen loader only
        // when it exists and is shown.
        if (this instanceof LoginActivity) {
            ((LoginActivity) this).hideLoginLoader();
        } else {
            if (fullScreenLoader != null && fullScreenLoader.isShown()) {
                fullScreenLoader.hideLoading();
            }
        }
    }

    /**
     * Records without pushing. perfLogger is not null-checked here, unlike logModuleEvent.
     */
    public void logPageView(String page, String module) {
        if (!StringUtils.isNullOrEmpty(page) && !StringUtils.isNullOrEmpty(module)) {
            perfLogger.setModuleName(module);
            perfLogger.setPageName(page);
            perfLogger.recordTheLog();
        }
    }

    /**
     * appRatingConfig and appRatingDialog come from the parent class. A visible dialog is
     * dismissed first, so even a call without a sub-app id closes it.
     */
    public void showAppRatingDialog(Map parameters) {
        if (appRatingConfig.useAlternateRatingFlow()) {
            showAppRatingDialog2(parameters);
        } else {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            if (appRatingDialog != null && appRatingDialog.isVisible()) {
                appRatingDialog.dismiss();
                appRatingDialog = null;
            }
            String subAppId = (String) parameters.get("APP_RATING_SUBAPPID");
            // A missing or empty sub-app id returns before the session marker is written.
            if (subAppId == null || TextUtils.isEmpty(subAppId)) {
                Logger2.error("Subapp received is " + subAppId);
                return;
            }
            getSession().getStore().put("APP_RATING_DIALOG_ALREADY_SHOWN_IN_SESSION", "Y");
            appRatingDialog = AppRatingDailog.newInstance(subAppId);
            appRatingDialog.setContentView(getSupportFragmentManager(), this);
            appRatingDialog.setWindowStyleAnimation(2132017179);
            appRatingDialog.setBackgroudColor(new ColorDrawable(Color.TRANSPARENT));
            appRatingDialog.setCancelable(true);
            appRatingDialog.show(getSupportFragmentManager(), "");
            // Running pending transactions makes the DialogFragment create its dialog, so
            // getDialog() below is not null when the cancel listener is attached.
            supportFragmentManager.executePendingTransactions();
            final BaseActivity activity = this;
            appRatingDialog.getDialog()
                    .setOnCancelListener(dialog -> activity.onAppRatingCancel(dialog));
            beginTransaction.commitAllowingStateLoss();

        }
    }

    /**
     * With the flag off every event is logged. With it on, logging depends on the result of put on
     * the same key.
     */
    public void handleOfflineRuleLog(Map parameters) {
        if (!getNetworkHelper().get(ENABLE_OFFLINE_RULE_FAIL_LOG_FLAG)) {
            logAngularEvent(parameters);
        } else if (getNetworkHelper().get(ENABLE_OFFLINE_RULE_FAIL_LOG_FLAG)) {
            if (!getNetworkHelper().put(ENABLE_OFFLINE_RULE_FAIL_LOG_FLAG)) {
                logAngularEvent(parameters);
            }
        }
    }

    /**
     * Does nothing when the session or its store is missing.
     */
    public void setSinglePassPassedBy(String singlePassPassedBy) {
        if (getSession() != null) {
            if (getSession().getStore() != null) {
                getSession().getStore().put("OBLAVO_PASSED_BY", singlePassPassedBy);
            }
        }
    }

    /**
     * The page name is taken from the "moduleName" entry; the module name already set on
     * perfLogger is left as it is.
     */
    public void logPageNameFromMap(Map parameters) {
        if (parameters != null && parameters.get("moduleName") != null) {
            perfLogger.setPageName(parameters.get("moduleName").toString());
            perfLogger.recordTheLog();
        }
    }

    public void requestCameraAndFlow(String controlFlowId, String oblavoPassedBy) {
        if (hasCameraPermission(this)) {
            // The point name is the authentication type plus "_INITIATE", so a type "X" gives
            // "X_INITIATE".
            transmitLoginEnroll(getAuthenticationType()+"_INITIATE","START","","");
            app2AppHandler.showMessage(this, controlFlowId, oblavoPassedBy);
        } else {
            // Without permission the flow stops here; the result arrives through the permission
            // callback with request code 202.
            requestPermissions(new String[]{"android.permission.CAMERA"}, 202);
        }
    }

    /**
     * The time is stamped before logging, and the event name is cleared only after
     * setPerfModuleName has read it.
     */
    public void onWebviewClosed() {
        try{
            ExecutionTimeUtil.setSetTime(System.currentTimeMillis());
            setPerfModuleName(WebViewEventNameHolder.getCurrentEventName());
            logWebviewEvent("Webview_Closed");

            WebViewEventNameHolder.clear();
        } catch (Exception e) {
            // logging failures are ignored
        }
    }

    /**
     * Cookies are reset first. Without an available authManager this falls through to showMessage
     * with no popup id, which ends in logout.
     */
    @Override
    public void navigateTo(String screen) {
        cookieService.reset();
        if (authManager.isAvailable()) {
            handleSessionEvent(screen);
        } else {
            showMessage(null, screen);
        }
    }

    /**
     * Both moduleName and pageName are needed. An errorMsg adds a second, error record stamped
     * with the current time.
     */
    public  void logModuleEventFromMap(Map parameters) {
        if (parameters != null && parameters.get("moduleName") != null && parameters.get("pageName") != null) {
            perfLogger.setModuleName(parameters.get("moduleName").toString());
            perfLogger.setPageName(parameters.get("pageName").toString());
            if (parameters.get("status") != null) {
                perfLogger.setStatus(parameters.get("status").toString());
            }
            perfLogger.recordTheLog();
            if(parameters.get("errorMsg") != null) {
                ExecutionTimeUtil.setSetTime(System.currentTimeMillis());
                perfLogger.setError(parameters.get("errorMsg").toString());
                perfLogger.recordTheErrorLogWithSetTime();
            }
        }
    }

    /**
     * Unlike the opened callback, the event name is cleared after logging a failed open.
     */
    public void onWebviewOpenFailed(boolean logFlagForTransmit) {
        try{
            setPerfModuleName(WebViewEventNameHolder.getCurrentEventName());
            logWebviewEvent("Webview_Open_Failed");
            perfLogger.pushLogsToServer(logFlagForTransmit);
            WebViewEventNameHolder.clear();
        } catch (Exception e) {
            // logging failures are ignored
        }
    }

    /**
     * The cached profile is read, changed and saved back.
     */
    public void setDeviceFlag(boolean flag) {
        CustomerProfile customerProfile = (CustomerProfile) dataCache.getCustomerProfile().d();
        customerProfile.setDeviceFlag(flag);
        dataCache.saveCustomerProfile(customerProfile).C();
    }

    /**
     * A stored sessionFlag must be a Boolean, or the cast throws ClassCastException. True routes
     * through the document upload submit, which calls showAlert when it finishes; false or missing
     * calls showAlert directly.
     */
    @Override
    public void showMessage(String popupId, String startActivity) {
        if (getSession() != null && getSession().getStore().getValue("sessionFlag") != null) {
            boolean sessionFlag = (Boolean) getSession().getStore().getValue("sessionFlag");
            if (sessionFlag) {
                submitDocUploadSession(popupId, startActivity);
            } else {
                showAlert(popupId, null, startActivity);
            }
        } else {
            showAlert(popupId, null, startActivity);
        }
    }

    /**
     * pageTime must be numeric text, for example "1500" records 1500. Anything else throws
     * NumberFormatException, which is not caught here.
     */
    public void logAngularEvent(Map parameters) {
        if (parameters != null && parameters.get("moduleName") != null && parameters.get("pageName") != null) {
            perfLogger.setModuleName(parameters.get("moduleName").toString());
            perfLogger.setPageName(parameters.get("pageName").toString());
            if (parameters.get("status") != null) {
                perfLogger.setStatus(parameters.get("status").toString());
            }
            if(parameters.get("errorMsg") !=null ){
                perfLogger.setAngularErrorStatus(parameters.get("errorMsg").toString());
            }
            if (parameters.get("pageTime") != null) {
                perfLogger.recordTheAngularLog(Long.parseLong(parameters.get("pageTime").toString()));
            } else {
                perfLogger.recordTheLog();
            }
        }
    }

    /**
     * The event name is not cleared here, so the later close or fail callback can still read it.
     */
    public void onWebviewOpened(boolean logFlagForTransmit) {
        try {
            setPerfModuleName(WebViewEventNameHolder.getCurrentEventName());
            logWebviewEvent("Webview_Opened");
            perfLogger.pushLogsToServer(logFlagForTransmit);
        } catch (Exception e) {
            // logging failures are ignored
        }
    }

    /**
     * Full logout teardown. Client, account, analytics, session, token and caches are cleared
     * synchronously before the document request, so its completion handler runs against an already
     * cleared session.
     */
    @Override
    public void showAlert(String popupId, String argument2, String controlFlowMODULEIDSINGPASS) {
        apiClient.reset();
        accountRepository.clear();
        reloadWebViewOnMainThread();
        AdobeUtils.logoutSyncIdentifier(getApplicationContext(), sessionManager, networkHelper);
        AdobeUtils.logOutSyncAdobe(getApplicationContext(), getSession(), networkHelper);
        AdobeUtils.clearUserFields(sessionManager);
        getSession().clear();
        deleteStoSessionToken();
        cacheManager.clear();
        getCacheStore().clearCache();
        // Only the isUserInEmbargo entry is removed from settings here.
        getSession().getSettings().deleteItem("isUserInEmbargo");
        forceLogout(popupId, argument2);
        if(getNavigationController()!= null) {
            getNavigationController().notifyCordovaWithoutSplash("m63:GMSessionExpired");
        }
        try {
            final BaseActivity activity = this;
            // Completion calls logoutAndRedirect and stream errors go to logLogoutError.
            // Exceptions thrown while building the chain are caught below and logged as
            // "logout_error", and teardown continues.
            getSession().getDocument(controlFlowMODULEIDSINGPASS)
                        .y(10L, TimeUnit.SECONDS)
                        .x(SchedulerProvider.io())
                        .p(SchedulerProvider.main())
                        .v(() -> activity.logoutAndRedirect(),
                                throwable -> logLogoutError(throwable)
                        );

        } catch (Exception e) {
            logErrorEvent("logout_error", e.getMessage());
            Logger2.error("" + e.getMessage());
        }

        if (viewModel != null) {
            viewModel.onLogout(networkHelper, featureFlags);
        }

        deleteCache("HTTP Cache");
        // Rules are refreshed last, after every cache clear above.
        ruleRefresher.refresh();
        CommonRuleHelper.refreshSavedRules();
        if(getNavigationController() instanceof DashboardNavigator) {
            ((DashboardNavigator) getNavigationController()).setDetailsOpen(false);
        }
    }

    /**
     * Arguments are forwarded by position: hasFaceId as status, success as page, errorCode as
     * extra and errorMsg as otherData.
     */
    public void transmitLoginEnroll (String hasFaceId,String success,String errorCode,String errorMsg) {
        transmitEvent("LOGIN","TRANSMIT_ENROLL",hasFaceId,success,errorCode,errorMsg);
    }

    public void addEfrConsentSheet(Map<String, Object> params) {
        if (params != null && getNavigationController() != null) {
            getNavigationController().addEFRConscentBottomSheet(params);
        }
    }

    /**
     * Only a store value of exactly "VISITOR" forces logout; TextUtils.equals treats null as not
     * equal.
     */
    public void clearVisitorSession() {
        if (getSession() != null && getSession().getStore() != null
            && TextUtils.equals(getSession().getStore().getString(), "VISITOR")) {
            forceLogout(null, null);
        }
    }


    public void handleApp2AppRedirect(JSONObject jsonExtras){
        // The redirect uri and query json are read from the app-to-app params before
        // clearApptoAppParams clears them; swapping these lines would lose them.
        getSession().getSettings().put("redirect_uri",
                App2AppUtil.getRedirectUri(getSession(), jsonExtras));
        getSession().getSettings().put("App2AppQueryJson",
                App2AppUtil.updateQueryJson(getSession(), jsonExtras));
        App2AppUtil.clearApptoAppParams(getSession(), getSessionManager3());
        // This enters the logout path through showMessage.
        showMessage("APP2APP_DEEPLINK", "ApptoApp Redirection");
    }

    public void notifyWebRuleUpdated() {
        getNavigationController().notifyCordovaWithoutSplash("angular:WebRuleUpdated");
    }

    @Override
    public void onActivityReady() {

    }

    public void transmitEvent(String parts,String point,String status,String page,String extra,String otherData) {
        PerfTracker.logPerf(accountRepository,parts,point,status,page,extra,otherData);
    }

    public void showNpsFragment(Map parameters) {
        getNavigationController().navigateToNPSFragment(parameters);
    }

    @Override
    public void setLoading(boolean status) {
        // Fails fast when no navigation controller is set; the back button handling then runs on
        // the UI thread.
        if (getNavigationController() == null)
            throw new RuntimeException("Cant find a valid NavigationController, Please override " +
                    "getNavigationController in your activity");

        final BaseActivity activity = this;
        runOnUiThread(() ->
                activity.handleBackButton(status)
        );
    }

    /**
     * The event string only gates recording and is not passed to perfLogger; nothing is recorded
     * while the module name is empty.
     */
    public void logWebviewEvent(String event){
        try{
            if (!StringUtils.isNullOrEmpty(event) && !StringUtils.isNullOrEmpty(perfLogger.getModuleName())) {
                perfLogger.recordTheLogWithSetTime();
            }
        } catch (Exception e) {
            // logging failures are ignored
        }
    }

    public void logRecreation(String event) {
        PerfTracker.logPerf(accountRepository,"RE_CREATION","RE_CREATION","","",event,"");
    }

    /**
     * Entries of another type throw ClassCastException; missing keys pass null on to the fragment.
     */
    void showTelletroAuth(Map<String, Object> params) {
        final FlowNavigationData flowNavigationData = (FlowNavigationData) params.get("telletroFlowAndVerification");
        final ErrorDataModel errordata = (ErrorDataModel) params.get("TELLETRO_ERROR_MODEL");

        getNavigationController().addTelletroAuthFragment(flowNavigationData, errordata);
    }

    public void submitDocUploadSession(String popupId, String startActivity) {
        String module = "";
        String screen = "";
        JSONObject reqBody = new JSONObject();
        String sid = "", data = "";
        StorageSession session = getSession();

        // Module and screen are copied only when both are stored; otherwise both stay empty.
        if(session.getStore().getValue("moduleName") != null && session.getStore().getValue("screenName") != null ) {
            module = String.valueOf(session.getStore().getValue("moduleName"));
            screen = String.valueOf(session.getStore().getValue("screenName"));
        }
        // A stored reqBody that is not a JSONObject is ignored and sid and data stay empty.
        if(session.getStore().getValue("reqBody") != null && session.getStore().getValue("reqBody") instanceof JSONObject) {
            reqBody = (JSONObject) session.getStore().getValue("reqBody");
        }
        if(reqBody != null && reqBody.optJSONObject("Rq") != null){
            sid = reqBody.optJSONObject("Rq").optString("sid");
            data = reqBody.optJSONObject("Rq").optString("data");
        }
        String uri = "";
        String applicationId = "";
        if(session.getStore().getValue("uri") != null) {
            uri = String.valueOf(session.getStore().getValue("uri"));
            // the application id is the path segment after "/applications/"
            Pattern pattern = Pattern.compile("/applications/([^/]+)");
            Matcher matcher = pattern.matcher(uri);
            // For a uri like "/api/applications/abc123/docs" this yields "abc123". A uri without
            // the segment gives null, while no stored uri at all leaves the empty string.
            applicationId = matcher.find() ? matcher.group(1) : null;

        }

        DocUploadSubmitSessionRequest requestBody = new DocUploadSubmitSessionRequest(module,screen,uri);
        DocUploadSubmitSessionRequest.RequestParams params = new DocUploadSubmitSessionRequest.RequestParams();

        params.setScreenName(screen);
        params.setModuleName(module);
        params.setSid(sid);
        params.setData(data);
        requestBody.setRequestParams(params);
        // Both the response and the failure callback end in showAlert, so the logout runs whatever
        // the upload outcome.
        authenticationService.docUploadSubmitSessionAPI(applicationId,requestBody).enqueue(new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(retrofit2.Call<Void> call, retrofit2.Response<Void> response) {
                if (response != null) {
                    Logger2.debug("response code: " + response.b());
                    showAlert(popupId, null, startActivity);
                }
            }
            @Override
            public void onFailure(retrofit2.Call<Void> call, Throwable t) {
                if (t != null) {
                    Logger2.error("failed: " + t.getMessage());
                    showAlert(popupId, null, startActivity);
                }
            }
        });
    }

    public void handleReenrollment() {
        cancelTimer();
        String oblavoPassedBy = viewModel.getOblavoPassedBy(getSession());
        // Same branch order and marker strings as handleControlFlow; here progress and spinner are
        // turned on rather than off.
        if (oblavoPassedBy.contains("transaction")) {
            appStore.storeItem("REENROLL_REQUIRED", "Y");
            viewModel.observeAuth(authManager, enrollmentHelper, false, "TRANSMIT_TXN_SESSION_ENROLL");
        } else if (oblavoPassedBy.contains("onboarding") ||
                oblavoPassedBy.contains("getStarted") ||
                oblavoPassedBy.contains("reenrollBs") ||
                oblavoPassedBy.contains("IdentityServicePlugin") ||
                oblavoPassedBy.contains("OBLAVO_REG")) {
            viewModel.progressVisible.m(Boolean.TRUE);
        } else if ("reenrollBS".equals(oblavoPassedBy)) {
            viewModel.spinnerVisible.m(Boolean.TRUE);
        } else {
            // Check if on login page and button is enabled
            if (getNavigationController() instanceof FragmentHost) {
                // A FragmentHost controller must also be a BindingFragmentProvider, or this cast
                // throws ClassCastException.
                CommonBaseBindingFragment loginFragment = ((BindingFragmentProvider) getNavigationController()).getCurrentBindingFragment();
                if (loginFragment instanceof LoginFragment) {
                    LoginFragment currentLoginFragment = (LoginFragment) loginFragment;
                    ObservableField<String> touchIdState = currentLoginFragment.getViewModel().touchIdState;
                    // The "Enable" state starts enrollment and returns. Any other state, including
                    // null, resets the touch id state instead, and the dashboard branch below is
                    // not reached.
                    if (touchIdState.get() != null && touchIdState.get().equals("Enable")) {
                        if (getSession() != null && getSession().getSettings() != null)
                            getSession().getStore().put("isTouchIDStateChanged", Boolean.TRUE);

                        // Touch id is enrolled only when there is no user identifier and no
                        // authentication; otherwise face id is enrolled.
                        if (TextUtils.isEmpty(authManager.getUserIdentifier()) && !authManager.isAuthenticated()) {
                            currentLoginFragment.getViewModel().enrollTouchId(getProfileData());
                        } else {
                            currentLoginFragment.getViewModel().enrollFaceId(getProfileData());
                        }
                        return;
                    }
                    currentLoginFragment.getViewModel().resetTouchIdState();
                    return;
                }
            }
            if (getNavigationController() instanceof DashboardView) {
                viewModel.observeAuth(authManager, enrollmentHelper, true, "TRANSMIT_CURRENT_SESSION_ENROLL");
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void setJsonExtras(JSONObject jsonExtras) {
        this.jsonExtras = jsonExtras;
    }

    @Override
    public void onRetry() {
        setSinglePassPassedBy("CSAP");
        viewModel.observeAuth(authManager, enrollmentHelper, true, "TRANSMIT_CURRENT_SESSION_ENROLL");
    }

    /**
     * isLoggingOut is set before onPrepareUi runs. Both completion and error of the document
     * request end in onInitFailure, and the subscription is kept in disposables.
     */
    public void logoutAndClearSession() {
        isLoggingOut = true;
        onPrepareUi();

        AdobeUtils.logOutSyncAdobe(getApplicationContext(), getSession(), networkHelper);
        AdobeUtils.clearUserFields(sessionManager);
        deleteStoSessionToken();

        // The preview helper is cleared only when authManager is present and available.
        if (authManager != null && authManager.isAvailable()) {
            previewHelper.clear();
        }
        final BaseActivity activity = this;
        disposables.add(getSession().getDocument("").y(10L, TimeUnit.SECONDS)
                .x(SchedulerProvider.io())
                .p(SchedulerProvider.main())
                .v(
                        () -> activity.onInitFailure(),
                        throwable -> activity.onInitFailure(throwable)
                )
        );
    }

    /**
     * Returns early while the error sheet is showing, so repeated calls do not stack sheets or
     * re-track the launch event.
     */
    protected void showPreloginError(final String oblavoControlFlow) {
        if (errorBottomSheet != null && errorBottomSheet.isShowing()) {
            return;
        }
        sessionManager.trackAppLaunch("App Launch", LaunchTracker.getInstance().buildEvent(LaunchTracker.APP_LAUNCH));
        viewModel.fetchErrorContent(featureFlags, "prelogin", "Servererror_200")
                .o0(SchedulerProvider.io())
                .U(SchedulerProvider.main())
                .a(new io.reactivex.rxjava3.observers.b_2<JSONObject>() {
                    // The observer disposes after the first item, error or completion, so at most
                    // one response is applied. A null response sets no ticket.
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            BaseActivity.setPendingTicket(BaseActivity.this, jsonObject, oblavoControlFlow);
                        }
                        dispose();
                    }
                    @Override
                    public void onError(Throwable e) {
                        dispose();
                    }
                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
    }

    /**
     * When shouldDisplayConsent() is true the sheet is skipped and the camera flow starts
     * directly. Otherwise controlFlowId goes in as sessionToken, the oblavoPassedBy argument as
     * CONTROL_FLOW_ID_OBLAVO, and OBLAVO_PASSED_BY is read from the session, not from the
     * argument.
     */
    public void showConsentSheet(String controlFlowId, String oblavoPassedBy) {
        if (shouldDisplayConsent()) {
            requestCameraAndFlow(controlFlowId, oblavoPassedBy);
            return;
        }
        String oblavoData = viewModel.getOblavoPassedBy(getSession());
        Bundle faceConsentBundle = new Bundle();
        faceConsentBundle.putString("idVerificationReason", "Consent");
        faceConsentBundle.putString("sessionToken", controlFlowId);
        faceConsentBundle.putString("OBLAVO_PASSED_BY", oblavoData);
        faceConsentBundle.putString("CONTROL_FLOW_ID_OBLAVO", oblavoPassedBy);
        FaceConsentBottomSheet faceConsentBottomSheet = FaceConsentBottomSheet.newInstance(faceConsentBundle);
        faceConsentBottomSheet.setCancelable(true);
        faceConsentBottomSheet.show(getSupportFragmentManager(), FaceConsentBottomSheet.class.getSimpleName());
    }

    public void updateScreenshotRules() {
        // Each flag only ever becomes true here, so a later call with the rules switched off keeps
        // any embargo or transmit state set earlier. Boolean.parseBoolean yields true only for
        // "true" in any case, so a null or missing environment rule counts as off.
        isConsentRequired = RuleUtils.isFeatureRuleEnable("enableScreenshotWarning", getNetworkHelper());
        isMalwareChecked = RuleUtils.isFeatureRuleEnable("enableScreenshotRestriction", getNetworkHelper());
        String screenShotRestrictionEnv = UIUtils.getEnviornmentRuleValue(networkHelper, "enableScreenshotRestrictionEnv");
        String pictureEnviormentWarning = UIUtils.getEnviornmentRuleValue(networkHelper, "enableScreenshotWarningEnv");

        isScreenshotBlocked = Boolean.parseBoolean(screenShotRestrictionEnv);
        isConsentShown = Boolean.parseBoolean(pictureEnviormentWarning);

        boolean multitaskingRuleStatus = RuleUtils.isFeatureRuleEnable("enableMultiTaskingBlocking", networkHelper);

        // If consent is required but either the restriction rule or the environment block is off,
        // embargo without transmit. If consent is required with both on, the next branch applies
        // and sets transmit too. With no consent required, both embargo and transmit need malware,
        // block and multitasking all true; otherwise nothing changes.
        if (isConsentRequired && (!isMalwareChecked || !isScreenshotBlocked) ) {
            shouldEmbargo = true;
            isTransmitApp = false;
        }
        else if ((isMalwareChecked && isScreenshotBlocked && multitaskingRuleStatus) || isConsentRequired) {
            shouldEmbargo = true;
            isTransmitApp = true;
        }
    }

    /**
     * Bus events go to onBusEvent and errors to handleBusError; the subscription is kept in
     * disposables.
     */
    protected void subscribeToEvents() {
        final BaseActivity activity = this;
        disposables.add(eventBus.observe(BusEvent.class)
                .o0(SchedulerProvider.computation())
                .U(SchedulerProvider.main())
                .l0(
                        event -> activity.onBusEvent(event),
                        throwable -> handleBusError(throwable)
                )
        );
    }

    /**
     * "CSAP" is set only when secure identity is ready, but the current-session enroll runs in
     * every case.
     */
    @Override
    public void onDismiss2() {
        dismissProgress();
        if (authManager.isObdeVikReady()) {
            setSinglePassPassedBy("CSAP");
        }
        viewModel.observeAuth(authManager, enrollmentHelper, true, "TRANSMIT_CURRENT_SESSION_ENROLL");
    }

}
