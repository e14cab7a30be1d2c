package org.apache.cordova.plugin;

import dashboard.DashboardNavigator;

import rules.RulesManager;

import app.mfa.MfaPresenter;

import features.FeatureFlags;
import config.ContextHolder;

import app.billing.PushMessageDb;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import androidx.fragment.app.FragmentManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMALOPResponse;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DebitCardDetail;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.login3.LoginNavigationControllerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import app.device2.PreferenceUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import reactive.ResultEmitter;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import events.BusEvent;
import bus.AppEventBus;
import common.SchedulerProvider;

import obneza.ObnezaRuleUtils;

import ixtenex.IxteNexManager;

import app.remote.Readiness;

import app.identity.IdentityServiceApi;

import login.service.LoginService;

import app.servicing.ServicingEventRepository;

import app.auth.fingerprint.FingerprintAuthenticator;

import app.accounts.summary.FeatureSupport;

import profile.ProfileStore;

import app.bridge.StorageSession;

import auth.api.AuthService;

import app.logging2.Logger2;

import accessibility.AccessibilityManager2;

public class NativeFrameworkPlugin extends CordovaPlugin {

    /**
     * Static, so the value is shared by every plugin instance and outlives any single WebView.
     */
    public static CallbackContext pendingCallback;
    public static CordovaWebView cordovaWebView;

    private ServicingEventRepository baseActivityHelper;
    private RulesManager analytics;
    private StorageSession sessionManager;
    private ContextHolder appServiceHelper;
    private Gson gson;
    private MfaPresenter accountHelper;
    private BaseNavigationControllerImpl navigationController;
    private Readiness analyticsHelper;
    private IdentityServiceApi cacheStore;
    private LoginService loginService;
    private FingerprintAuthenticator enrollmentChecker;
    private IKeyValueStore keyValueStore;
    private FeatureFlags environment;
    private FeatureSupport cardEligibilityChecker;
    private ProfileStore profileStore;
    private AuthService activityHelper;
    private FragmentManager fragmentManager;
    private CallbackContext activityCallback;
    private String currentPage;
    private DashboardRules dashboardRules;
    private AppFlowPerfLogger perfLogger;
    private IxteNexManager accountHelper2;
    private String defaultValue="30";

    @Inject
    protected AccessibilityManager2 viewModelFactory;

    private String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private CallbackContext callbackContext;
    public CallbackContext callbackContext2;
    private BaseActivity baseActivity;

    private JSONObject pendingShareData;
    /**
     * Cleared after each response by sendSuccess and sendError.
     */
    private CompositeDisposable disposables =  new CompositeDisposable();

    /**
     * Does nothing until bindActivityFields has set appServiceHelper and gson, and until
     * pendingShareData holds data. Only JsonSyntaxException is caught here.
     */
    private void sendShareTransactionData() {
        if (cordova.getActivity() != null && webView.getView() != null) {
            if (appServiceHelper != null && gson != null) {
                JSONObject shareData = pendingShareData;
                if (shareData != null) {
                    try {
                        JSONObject miveDexData = shareData.optJSONObject("miveDexContent");
                        ShareTransactionContentData shareContentData = gson.fromJson(miveDexData.toString(), ShareTransactionContentData.class);

                        // Post the share transaction content to the event bus for the slider image download.
                        AppEventBus eventBus = AppEventBus.getInstance();
                        Map<String, Object> payload = new HashMap<>();
                        payload.put("SHARE_TRANS_CONTENT_DATA", shareContentData);
                        eventBus.post(new BusEvent("downloadSliderImages", 6300, payload));
                    } catch (JsonSyntaxException exception){
                        exception.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Sets the plastic activation indicator to "N" on the first active card whose last four digits
     * equal card; a null card matches only a null value. ProfileDataString and ProfileData are
     * both rewritten from the same LoginResponse, even when no card matched, so the JSON copy and
     * the object copy stay in step.
     */
    private void updateDeviceListStatus(String card){
        Object obj = sessionManager.getStore().get("ProfileData");
        LoginResponse loginResponse = null;
        if (obj != null && obj instanceof LoginResponse) {
            loginResponse = (LoginResponse) obj;
        }

        if (loginResponse != null) {
            List<DebitCardDetail> activeDebitCardDetails = loginResponse.getActiveCardDetails();
            if (activeDebitCardDetails != null) {
                for (DebitCardDetail activeDebitCardDetail : activeDebitCardDetails) {
                    if (TextUtils.equals(card,activeDebitCardDetail.getLastFourDigitsOfCardNo())) {
                        activeDebitCardDetail.setPlasticActivationIndicator("N");
                        loginResponse.setActiveCardDetails(activeDebitCardDetails);
                        break;
                    }
                }
            }
            String activeDebitCardDetailsString = gson.toJson(loginResponse);
            sessionManager.getStore().deleteItem("ProfileDataString");
            sessionManager.getStore().put("ProfileDataString", activeDebitCardDetailsString);
            sessionManager.getStore().deleteItem("ProfileData");
            sessionManager.getStore().put("ProfileData", loginResponse);
        }
    }

    /**
     * Same rewrite as updateDeviceListStatus: the JSON string and the object in the store must
     * both be replaced, or readers of one will see stale data. Nothing is written when no
     * LoginResponse is stored.
     */
    private void updateProfileDataString(final String key){
        Object obj = sessionManager.getStore().get("ProfileData");
        LoginResponse loginResponse = null;
        if (obj != null && obj instanceof LoginResponse) {
            loginResponse = (LoginResponse) obj;
        }
        if (loginResponse != null) {
            loginResponse.setProfileValue(key);
            String profileDataString = gson.toJson(loginResponse);

            sessionManager.getStore().deleteItem("ProfileDataString");
            sessionManager.getStore().put("ProfileDataString", profileDataString);

            sessionManager.getStore().deleteItem("ProfileData");
            sessionManager.getStore().put("ProfileData", loginResponse);
        }
    }


    private static boolean isStatusUpdateEvent(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 1247;
    }

    /**
     * The request is posted before the subscription is made. The answer is delivered on the main
     * thread, where the CallbackContext is used.
     */
    private void refreshRewardsCards(final CallbackContext callbackContext) {
        AppEventBus eventBus = AppEventBus.getInstance();
        eventBus.post(new BusEvent("rewards_cc_refresh", 801));
        // Wait for the refresh result and answer on the main thread.
        eventBus.ofType(BusEvent.class)
                .filter( event -> isRewardsRefreshedEvent(event))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.main())
                .subscribe(
                        event -> sendRewardsSuccess(callbackContext, event)
                );
    }

    /**
     * Sends the plugin result to the web side as a JSON string.
     */
    private static void sendJsonResult(CallbackContext callbackContext, JSONObject jsonObject) {
        // A null object becomes the generic error instead of the text "null".
        if (jsonObject != null) {
            callbackContext.success(jsonObject.toString());
        } else {
            callbackContext.error("Error occured");
        }
    }

    /**
     * Fills every helper field from the hosting activity, but only when it is a BaseActivity.
     * Otherwise the fields stay null, and helpers such as isCardOnly, isFlashEnabled and
     * updateProfileDataString dereference them without a check. Field names do not follow the
     * getters, so go by the getter when tracing a field. baseActivity is assigned only after
     * getFeatureSupport() and getDashboardRules() have run.
     */
    private void bindActivityFields() {
        if (cordova.getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) cordova.getActivity();

            // Initialize variables with their initial activity value.
            sessionManager = activity.getStorageSession();
            appServiceHelper = activity.getSessionStore();
            analytics = activity.getRulesManager();
            gson = activity.getGson();
            accountHelper2 = activity.getSessionManager3();
            navigationController = activity.getNavigationController();
            analyticsHelper = activity.getReadiness();
            keyValueStore = activity.getKeyValueStore();
            environment = activity.getFeatureFlags();
            perfLogger = activity.getPerfLogger();
            cacheStore = activity.getAuthManager();
            fragmentManager = activity.getSupportFragmentManager();
            cardEligibilityChecker = getFeatureSupport();
            enrollmentChecker = activity.getAppNavigator();
            loginService = activity.getConfigProvider();
            dashboardRules = getDashboardRules();
            profileStore = activity.getProfileStore();
            accountHelper = activity.getSessionRepository();
            baseActivity = activity;
            activityHelper = activity.getRemoteConfig();
        }
    }

    /**
     * Short-circuits, so cardEligibilityChecker is queried only once the dashboard rule is set.
     */
    private boolean canUseDashboardFeature() {
        return (isDashboardRuleSet() && cardEligibilityChecker.isDashboardFeatureSupported());
    }


    private boolean isEnrollmentAllowed() {
        return (isDashboardRuleSet() && cardEligibilityChecker.isEnrollmentSupported());
    }


    /**
     * Null or empty token arrays are skipped, so an existing stored value is not replaced by
     * nothing. Store failures are only logged.
     */
    private void storeStoSessionTokens(JSONArray stoTokens) {
        if (keyValueStore != null && stoTokens != null && stoTokens.length() > 0) {
            try {
                keyValueStore.storeItem("accessTokensSTOSession", stoTokens);
            } catch (Exception exception) {
                Logger2.error("Exception storing the STO token: " + exception);
            }
        }
    }

    /**
     * Clearing disposables ends every subscription held in the group, not only the one for this
     * call. Keep one request in flight per plugin instance while it relies on this group.
     */
    private void sendSuccess(final CallbackContext callbackContext, final Object message) throws Throwable {
        callbackContext.success(message.toString());

        // After the response clear the subscriptions
        disposables.clear();
    }

    /**
     * The error text is e.getMessage(), which can be null for exceptions created without a
     * message.
     */
    private void sendError(final CallbackContext callbackContext, final Throwable e) throws Throwable {
        callbackContext.error(e.getMessage());

        // After the response clear the subscriptions
        disposables.clear();
    }

    /**
     * The isPushCountRequired rule switches the emitted value between the unread count as a string
     * and the full messages object. A null messages object becomes an error.
     */
    private void emitPushMessages(ResultEmitter emitter) throws Throwable {
        PushMessageDb pushMessageDb = new PushMessageDb(cordova.getActivity().getApplicationContext(), analytics);
        if (analytics.isRuleEnabled("isPushCountRequired")) {
            emitter.emit(String.valueOf(pushMessageDb.getUnreadCount()));
        } else {
            JSONObject messages = pushMessageDb.getMessages();
            if (messages != null) {
                emitter.emit(messages);
            } else {
                emitter.onError(new Exception("Object is null"));
            }
        }
    }

    /**
     * The web side is answered first; the mandate popup is decided afterwards and does not change
     * the result. If building the JSON fails, the callback is never answered, but the popup check
     * still runs.
     */
    private void sendPushPermissionStatus(CallbackContext callbackContext, String status) {
        try {
            JSONObject statusJson = new JSONObject();
            statusJson.put("status", status);
            JSONObject result = new JSONObject();
            result.put("pushNotificationPermissionAlert", statusJson);
            callbackContext.success(result.toString());
        } catch (JSONException e) {
            // the status is still evaluated below
        }
        boolean isMandatePopupEnabled = RuleUtils.isFeatureRuleEnable("isPNMandatePermissionPopup", analytics);
        boolean isEnrollmentDrawerEnabled = RuleUtils.isFeatureRuleEnable("isEnablePNEnrollmentDrawer", analytics);
        // The popup shows only when the mandate rule is on, status is "false" (any case) and the
        // enrollment drawer rule is off. The cast assumes the host is a BaseActivity.
        if (isMandatePopupEnabled && status.equalsIgnoreCase("false") && !isEnrollmentDrawerEnabled) {
            // API 33 and above get the dialog variant with a click action routed to
            // onPermissionAlertClicked.
            if (Build.VERSION.SDK_INT >= 33) {
                ((BaseActivity) cordova.getActivity()).showPermissionDialogWithAction("", "APP_PERMISSION", "", view -> onPermissionAlertClicked(view));
            } else {
                ((BaseActivity) cordova.getActivity()).showPermissionDialog("", "APP_PERMISSION", "");
            }
        }
    }

    private static boolean isPageLoadEvent(final BusEvent event) throws Throwable {
        return event.getCode() == 1249;
    }

    /**
     * A null content still yields an empty JSONObject after logging, so downstream always receives
     * an object.
     */
    private ObservableSource loadAngularContent(String message, JSONObject angularContent) throws Throwable {
        if (angularContent != null) {
            return Observable.just(angularContent);
        } else {
            logPerfLoggerState(message, message, "Angular Content is Nil");
            return Observable.just(new JSONObject());
        }
    }

    private void sendMaxLoginAttemptsReset() {
        AppEventBus.getInstance().post(new BusEvent("maxLoginAttemptsForcefully", 1316));
    }

    /**
     * This predicate and isScanResultEvent both match code 159, so either one sees the same
     * events.
     */
    private static boolean isScanCompletedEvent(final BusEvent event) throws Throwable {
        return event.getCode() == 159;
    }

    private static boolean isScanResultEvent(final BusEvent event) throws Throwable {
        return event.getCode() == 159;
    }

    private static boolean isLoanEligibilityEvent(final BusEvent event) throws Throwable {
        return event.getCode() == 135;
    }

    private void onLoanEligibilityEvent(CallbackContext callbackContext, BusEvent event) throws Throwable {
        sendLoanEligibility(callbackContext);
    }

    /**
     * Stores the four obneza flags and their concatenation. For example, "Y", "N", "Y", "Y"
     * gives "YNYY", and a null flag becomes the text "null". Any exception stops the remaining
     * puts, while puts already done stay stored.
     */
    private void storeObnezaSettings(LoginResponse profileData, StorageSession storageSession) {
        try {
            String dpIsDeviceFresh = profileData.getDPIsDeviceFresh();
            String dpActiveReg = profileData.getDPActiveReg();
            String dpDeviceIDMatch = profileData.getDPDeviceIDMatch();
            String dpUniqueIdMatch = profileData.getDPUniqueIdMatch();
            String dpMultiDive = dpIsDeviceFresh + dpActiveReg + dpDeviceIDMatch + dpUniqueIdMatch;
            storageSession.getStore().put("dPDeviceFresh", dpIsDeviceFresh);
            storageSession.getStore().put("dpActive", dpActiveReg);
            storageSession.getStore().put("dpDeviceIdMatch", dpDeviceIDMatch);
            storageSession.getStore().put("obnezaIdMatch", dpUniqueIdMatch);
            storageSession.getStore().put("DpMultiDive", dpMultiDive);
        } catch (Exception e) {
            Logger2.error("Error while setting obneza setting..");
        }
    }

    /**
     * Outside DVP, any of the three sources enables the corner, and only for users who are neither
     * card-only nor navigating through cards. Under DVP, only the
     * isAuthorizationCornerSupported_DVP rule counts.
     */
    private boolean isAuthorizationCornerVisible() {
        return (((cardEligibilityChecker.isAuthorizationCornerEnabled()
                || analytics.isRuleEnabled("isAuthorizationCornerSupported"))
                || analytics.isRuleEnabled("isOdyAuthCornerSupported"))
                && !isCardOnly()
                && !isNavigatingThroughCards()
                && !environment.isDvpEnabled())
                || (environment.isDvpEnabled()
                && analytics.isRuleEnabled("isAuthorizationCornerSupported_DVP"));
    }

    /**
     * Returns false when no store is bound; only the exact value "CARDS_LOANS" counts.
     */
    private boolean isCardsLoansUser(){
        return keyValueStore != null ? TextUtils.equals((String) keyValueStore.retrieveString("userAccountType", "").getValue(), "CARDS_LOANS") : false;
    }

    /**
     * A missing value defaults to "false"; only the exact string "true" marks the user as
     * card-only.
     */
    private boolean isCardOnly() {
        return TextUtils.equals((String) keyValueStore.retrieveString("isCardOnly", "false").getValue(), "true");
    }

    /**
     * Deletes the key before storing it, matching how the other stored values are replaced.
     */
    private void setCardOnlyFlag(String isCardOnly) {
        keyValueStore.deleteItem("isCardOnly");
        keyValueStore.storeItem("isCardOnly", isCardOnly);
    }

    private String getOwspVisibilityDetails(){
        return (String) keyValueStore.retrieveString("OWSPVisibilityDetails", "").getValue();
    }

    private void setWebViewFullScreen(boolean isFullScreen) {
        AppEventBus eventBus = AppEventBus.getInstance();
        Map<String, Object> payload = new HashMap<>();
        payload.put("setWebViewAsFullScreen", isFullScreen);
        eventBus.post(new BusEvent("is_web_view_full_screen", 819, payload));
    }


    /**
     * Round-trips the details through Gson into a JSONArray before formatting the amounts. A
     * missing response or missing details gives the generic error.
     */
    private void sendLoanEligibility(CallbackContext callbackContext) throws JSONException {
        CMALOPResponse response = getLoanEligibility();
        if (response != null && response.getLoaneligibilitydetails() != null) {
            callbackContext.success(formatLoanEligibilityAmounts(new JSONArray(new Gson().toJson(response.getLoaneligibilitydetails()))));
        } else {
            callbackContext.error("Error occured");
        }

    }

    /**
     * Both helpers put status and message into the caller's object. Both report through success(),
     * so the web side tells the two outcomes apart by the status field, not by which callback
     * fires.
     */
    private static void sendSuccessMessage(JSONObject obj, CallbackContext callbackContext, String msg) throws Throwable {
        obj.put("status", "success");
        obj.put("message", msg);
        callbackContext.success(obj);
    }

    private static void sendFailureMessage(JSONObject obj, CallbackContext callbackContext, final Throwable e) throws Throwable {
        obj.put("status", "failure");
        obj.put("message", e.getMessage());
        callbackContext.success(obj);
    }

    private static boolean isAuthEvent(BusEvent event) throws Throwable {
        return event.getCode() == 4141;
    }

    /**
     * When the payload has no scanResult, the callback is never answered. The value's toString()
     * must be a JSON object, otherwise the JSONException propagates.
     */
    private static void sendScanResult(final CallbackContext callBack, final BusEvent event) throws Throwable {
        if (event.getPayload().get("scanResult") != null) {
            JSONObject result = new JSONObject(event.getPayload().get("scanResult").toString());
            callBack.success(result);
        }
    }

    /**
     * A missing or non-Boolean rule value reads as false; the same holds for the next two checks.
     */
    private boolean isFlashEnabled() {
        return (analytics.getRuleValue("flash", "isFlashEnabled") instanceof Boolean) ? (Boolean) analytics.getRuleValue("flash", "isFlashEnabled") : false;
    }

    private boolean isFlashDcEnabled() {
        return (analytics.getRuleValue("flash", "isFlashDCEnabled") instanceof Boolean) ? (Boolean) analytics.getRuleValue("flash", "isFlashDCEnabled") : false;
    }

    private boolean isViewEStatementsSupported() {
        return (analytics.getRuleValue("dashboard", "isViewEStatementsSupportedOdyssey") instanceof Boolean) ? (Boolean) analytics.getRuleValue("dashboard", "isViewEStatementsSupportedOdyssey") : false;
    }

    private void handleCameraPermissionDescription(JSONObject permissionJson) {
        GMPAppUtils.handlePermissionDescription(cordova.getActivity(), permissionJson, new String[]{Manifest.permission.CAMERA}, () -> requestCameraPermission());
    }

    /**
     * Cordova passes 513 back with the permission result, so it has to match the code checked
     * there.
     */
    private void requestCameraPermission() {
        String permission = Manifest.permission.CAMERA;
        cordova.requestPermission(this, 513, permission);
    }

    private void showPermissionDeniedDialog() {
        new AlertDialog.Builder(cordova.getActivity())
                .setTitle("deniedTitle")
                .setMessage("deniedMessage")
                .setPositiveButton("deniedSettings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // Opens this app's own details page in system settings. NO_HISTORY and
                        // EXCLUDE_FROM_RECENTS keep that screen out of the back stack and the
                        // recents list.
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + cordova.getActivity().getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        cordova.getActivity().startActivity(intent);
                    }
                })
                .setNegativeButton("deniedCancel", null)
                .create()
                .show();
    }

    /**
     * Keys absent from the payload are left out of the result. callbackContext2 must have been set
     * before this event arrives.
     */
    private void sendUrlResult(final BusEvent event) throws Throwable {
        JSONObject obj = new JSONObject();
        if (event.getPayload().get("success") != null)
            obj.put("success", event.getPayload().get("success"));

        if (event.getPayload().get("url") != null)
            obj.put("url", event.getPayload().get("url").toString());

        callbackContext2.success(obj);
    }

    /**
     * A flag that was never stored defaults to "false", so an eligible user counts as pending
     * until the flag holds some other value.
     */
    private boolean isObnezaPending() {
        boolean isObnezaEligible = ObnezaRuleUtils.isObnezaEligible(analytics, cacheStore);
        String dpPending = PreferenceUtils.getString(cordova.getActivity().getSharedPreferences("citi_store", Context.MODE_PRIVATE), "isObnezaEnrolled", "false");
        return isObnezaEligible && dpPending.equalsIgnoreCase("false");
    }

    private boolean isObnezaDisabled() {
        Object ruleValue = analytics.getRuleValue("prelogin", "isObnezaDisable");
        return ruleValue instanceof Boolean && (Boolean) ruleValue;
    }

    /**
     * Only the first object of the array is used; optJSONObject returns null for an empty array.
     * Hosts other than these two activities are ignored.
     */
    private void updateTabbarConfig (JSONArray stringTappbarConfig) {
        if(cordova.getActivity() instanceof DashboardTabbarActivity) {
            ((DashboardNavigator) ((DashboardTabbarActivity) cordova.getActivity()).getNavigationController())
                    .openAiaFragment(stringTappbarConfig.optJSONObject(0));
        } else if(cordova.getActivity() instanceof LoginActivity) {
            ((LoginNavigationControllerImpl) ((LoginActivity)cordova.getActivity()).getNavigationController())
                    .showAiaLinkFromJson(stringTappbarConfig.optJSONObject(0));
        }
    }

    private void handleTabbarUpdate (JSONArray aiaConfig, CallbackContext callbackContext) {
        if(cordova.getActivity() instanceof DashboardTabbarActivity) {
            ((DashboardNavigator) ((DashboardTabbarActivity) cordova.getActivity()).getNavigationController())
                    .openInvestCloud(aiaConfig.optJSONObject(0));
        } else if(cordova.getActivity() instanceof LoginActivity) {
            ((LoginNavigationControllerImpl) ((LoginActivity) cordova.getActivity()).getNavigationController())
                    .showIcLink(aiaConfig.optJSONObject(0));
        }
        // This subscription starts only after navigation has been triggered, and AddCCObserver
        // answers the callback.
        AppEventBus.getInstance().ofType(BusEvent.class)
                .filter(event -> isAuthEvent(event))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.main())
                .subscribeWith(new AddCCObserver(callbackContext));
    }

    /**
     * Acts only when the dashboard's controller is a DashboardNavigator, and passes the last
     * recorded currentPage.
     */
    private void refreshDashboardTab () {
        if(cordova.getActivity() instanceof DashboardTabbarActivity) {
            if(((DashboardTabbarActivity) cordova.getActivity()).getNavigationController() instanceof DashboardNavigator) {
                ((DashboardNavigator) ((DashboardTabbarActivity)cordova.getActivity()).getNavigationController())
                        .openCheckImageScan(currentPage);
            }
        }
    }

    private void dismissSpinner() {
        ((BaseActivity) cordova.getActivity()).resetAndRegisterListener();
    }

    /**
     * The three eligibility checks are OR'd together, then both the cards-loans rule and the BCAN
     * flow must also allow it.
     */
    private boolean isCardsLoansFeatureEnabled() {
        return (cardEligibilityChecker.isCardsEnabled() || cardEligibilityChecker.isLoansEnabled()
                || cardEligibilityChecker.isCardsLoansEnabled()) && dashboardRules.isCardsLoansRuleEnabled() && isBcanFlowAllowed();
    }

    private boolean isEbrokerageConsentEnabled() {
        return RuleUtils.isFeatureRuleEnable("isEbrokerageChinaConnectConsentSupported", analytics) && isBcanFlowAllowed();
    }

    private boolean isPersonalizedOffersEnabled () {
        return (cardEligibilityChecker.isPersonalizedOffersSupported() && isEnrolledStatus());
    }

    private boolean isRedPacketEligible () {
        return (isCardsLoansFeatureEnabled() && !isDvpCustomer());
    }

    /**
     * FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content URI. The resolveActivity
     * check skips startActivity when nothing can handle ACTION_SEND, which would otherwise throw.
     */
    private void shareBitmap(Activity activity, Bitmap mShareBitmap) {
        Uri uri = saveBitmapToGallery(activity,
                new File(cordova.getActivity().getExternalFilesDir(null),
                        "Sample_" + DateFormat.format("yyyy-MM-dd_hh:mm:ss", new Date()) + ".jpg"), mShareBitmap);
        if (uri != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);

            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(Intent.createChooser(intent, "Choose an app"));
            }
        }
    }

    private void shareRedPacketSummary() {
        Activity activity = cordova.getActivity();
        if (activity != null){
            int rpSummaryBgDrawableId = UIUtils.getDrawableResourceId(activity, "ic_redpacket_summary_card_bg");
            // -1 means the drawable name did not resolve, so nothing is shared.
            if (rpSummaryBgDrawableId != -1) {
                Bitmap mShareBitmap = BitmapFactory.decodeResource(activity.getResources(), rpSummaryBgDrawableId);
                shareBitmap(activity, mShareBitmap);
            }
        }
    }

    /**
     * Codes other than 509 to 512 are ignored.
     */
    private void handleActionCode (final int actionCode) {
        switch (actionCode) {
            case 509 : { captureScreenshot(); break; }
            case 510 : { captureScreenshotAndNotify(); break; }
            case 511 : { shareRedPacketSummary(); break; }
            case 512 : { showEnhancedMiveDex(); break; }
            default : break;
        }
    }

    /**
     * Only imageFile's name is used; the image is written through MediaStore into Pictures, not to
     * the file's own path. RELATIVE_PATH is a MediaStore column from API 29 onward. On an
     * IOException the method returns null, and callers treat null as nothing to share.
     */
    private Uri saveBitmapToGallery(Context context, File imageFile, Bitmap bitmap) {
        FileOutputStream fileOutputStream = null;
        Uri uri;
        try {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFile.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + "jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

            //creating local content uri for the file
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            fileOutputStream = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(uri));
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (IOException e) {
            Logger2.error(NativeFrameworkPlugin.class.getSimpleName(), "saveImageToExternalStorage" + e.getMessage());
            uri = null;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                Logger2.error(NativeFrameworkPlugin.class.getSimpleName(), "saveImageToExternalStorage" + e.getMessage());
            }
        }
        return uri;
    }
}
