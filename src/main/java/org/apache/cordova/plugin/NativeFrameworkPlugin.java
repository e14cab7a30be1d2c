/*
 * Bridges calls from the web page into the native Android app as a Cordova plugin. The web side
 * calls execute with an action name, JSON arguments and a callback, and a long if/else chain picks
 * the handler. Every call first rebinds the helper fields from the hosting BaseActivity and keeps
 * the callback in callbackContext2, which later asynchronous replies use. A handler may reply at
 * once, read or write the session store, post BusEvent messages, or subscribe to the event bus and
 * reply when a matching event id or code arrives. Permission results come back through
 * onRequestPermissionResult, which then runs the pending share action.
 */
package org.apache.cordova.plugin;

import com.renvetro.mobile.pt3.R;
import navigation.DashboardNavigator;
import rules.RulesManager;
import app.mfa.MfaPresenter;
import features.FeatureFlags;
import context.ContextHolder;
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
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import app.obneza.ObnezaRuleUtils;
import ixtenex.IxteNexManager;
import app.remote.Readiness;
import app.identity.IdentityServiceApi;
import login.service.LoginService;
import app.servicing.ServicingEventRepository;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.accounts.summary.FeatureSupport;
import app.bridge.StorageSession;
import auth.api.AuthService;
import app.logging2.Logger2;
import accessibility.AccessibilityManager2;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.view.View;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import com.renvetro.mobile.framework.e2e.model.InitProxyNGAResponse;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.model.CUOffersModel;
import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate;
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionRuleData;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import com.google.gson.reflect.TypeToken;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import app.api.ServiceApi;
import app.mivedex.MiveDexUtils;
import analytics.perf.TransmitErrorUtils;
import io.reactivex.rxjava3.observers.DisposableObserver;
import app.content.ContentApi;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.provider.ContactsContract;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.ota.util.OTAConstants;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import java.io.FileInputStream;
import org.apache.cordova.whitelist.WhitelistPlugin;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;
import androidx.core.app.NotificationManagerCompat;
import com.renvetro.mobile.framework.rules.impl.CommonRuleManagerImpl;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.utils.WindowInsetsUtils;
import com.renvetro.mobile.payment.scanpay.view.fragment.ScanPayFragment;
import com.renvetro.mobile.paymentkit.presentation.model.PaymentEntryModel;
import com.renvetro.mobile.paymentkit.presentation.ui.entry.PaymentEntryFragment;
import com.renvetro.mobile.pt3.BuildConfig;
import com.renvetro.mobile.pt3.starter.common.cordova.FCOCordovaFragment;
import com.renvetro.mobile.pt3.starter.rewards.view.fragment.RewardsFragment;
import com.renvetro.mobile.pt3.util.NotificationUtils;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;
import com.ralvirio.mobile.domain_common.common.utils.DrupalCloudUtil;
import com.ralvirio.mobile.domain_common.common.utils.LiveBankUtils;
import app.di6.AppComponent;
import features.FeatureModule;
import app.common.model.ItemInfo;
import org.apache.cordova.CordovaInterface;
import app.context.SessionPrefs;
import pushservice.PushRegistrationRepository;
import io.reactivex.rxjava3.core.Single;
import sms.SmsOtpRetriever;
import app.bridge.KeyValueStore2;
import com.renvetro.mobile.framework.content.utils.ContentConstant;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;


public class NativeFrameworkPlugin extends CordovaPlugin {



    /**
     * Set only by the snpMyQR action. Because the field is static, it is shared by every instance
     * of the plugin, and each later snpMyQR call replaces it.
     */
    public static CallbackContext pendingCallback;
    /**
     * Assigned from webView at the start of every execute. captureScreenshot and
     * captureScreenshotAndNotify read the view from this field instead of from webView, so they
     * depend on an execute call having run first.
     */
    public static CordovaWebView cordovaWebView;

    /**
     * Filled once in pluginInitialize. This differs from the other helpers, which
     * bindActivityFields rebinds on every execute.
     */
    private ServicingEventRepository baseActivityHelper;
    /**
     * Despite its name, this holds the activity's RulesManager. Every feature-rule check in this
     * class goes through it, either directly or through RuleUtils.
     */
    private RulesManager analytics;
    /**
     * The StorageSession from getStorageSession(), which holds ProfileData, ProfileDataString and
     * the navigation flags. Several execute branches use a local session taken from
     * getViewBinding() instead.
     */
    private StorageSession sessionManager;
    /**
     * Taken from getSessionStore(). The share code uses it to register the share view, to get the
     * file path for offer images and to fall back to shareDefault.
     */
    private ContextHolder appServiceHelper;
    /**
     * Null when the host is not a BaseActivity. sendShareTransactionData and enhancedMiveDexScreen
     * check it first, while updateDeviceListStatus and updateProfileDataString use it without a
     * check.
     */
    private Gson gson;
    /**
     * Taken from getSessionRepository(). loadOffers calls sendCode on it with the offer category
     * and the three callback objects.
     */
    private MfaPresenter accountHelper;
    private BaseNavigationControllerImpl navigationController;
    /**
     * getNPSLogoutFlag reads isReady() from this to build its reply.
     */
    private Readiness analyticsHelper;
    /**
     * Taken from getAuthManager(). It answers the signing-rule checks through isObdeVikReady(),
     * gates isObnezaOrPremierEnabled through isObnezaRestricted(), and is passed to
     * ObnezaRuleUtils.
     */
    private IdentityServiceApi cacheStore;
    /**
     * Taken from getConfigProvider(). isNyRegion compares its device id with a fixed text.
     */
    private LoginService loginService;
    /**
     * Taken from getAppNavigator(). Its getSecureToken result is compared with fixed texts in
     * isEnrolledStatus.
     */
    private FingerprintAuthenticator enrollmentChecker;
    /**
     * The persistent store behind the card-only flag, the login-timing keys, the OTA values and
     * the token array. Reads go through blockingGet, so they block the calling thread until the
     * value is available.
     */
    private IKeyValueStore keyValueStore;
    private FeatureFlags environment;
    /**
     * Parsed from the profileAndSettings rule each time execute binds fields.
     * getProfileAndSettings never returns null, so after binding the card, loan and feature checks
     * can call it without a null check.
     */
    private FeatureSupport cardEligibilityChecker;
    /**
     * Its getTitle() value is the reply to getProxyKeyDeviceId.
     */
    private ItemInfo profileStore;
    /**
     * Taken from getRemoteConfig(). logChatbotSplunkEvent sends its request through
     * fetchEventHistory on this object and does nothing while the field is null.
     */
    private AuthService activityHelper;
    private FragmentManager fragmentManager;
    /**
     * Only the globalWebView action sets this field. onActivityResult answers request 1912 through
     * it, and globalWebView also uses it for the error reply when a url fails the whitelist.
     */
    private CallbackContext activityCallback;
    /**
     * Written by scanCheckForDeposit before the camera check. It is passed to openCheckImageScan
     * both on the direct path and after the camera permission is granted.
     */
    private String currentPage;
    /**
     * Null when the dashboard rule or its inner "dashboard" object is missing.
     * isCardSettingsEnabled and isInvestmentProfileEnabled call it without a check.
     */
    private DashboardRules dashboardRules;
    private AppFlowPerfLogger perfLogger;
    /**
     * Taken from getSessionManager3(). The deeplink actions follow a process(name), getDetails(),
     * reset() sequence on it, so one call's details are not seen by the next call.
     */
    private IxteNexManager accountHelper2;
    private String defaultValue="30";

    @Inject
    protected AccessibilityManager2 viewModelFactory;

    /**
     * The only permission requestStoragePermission asks for. It is asked for only below API 33 and
     * only while it is not granted.
     */
    private String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Set only by globalWebView. sendModuleResult replies through it, so the result of a
     * third-party web view goes back to the globalWebView caller.
     */
    private CallbackContext callbackContext;
    /**
     * Overwritten at the start of every execute. sendUrlResult, openDeeplink, launchWebLink and
     * captureScreenshotAndNotify therefore answer whichever call came last, not necessarily the
     * one that started their work.
     */
    public CallbackContext callbackContext2;
    /**
     * Assigned inside bindActivityFields after most of the helpers. launchMfaScreen dereferences
     * it, so the host must have been a BaseActivity.
     */
    private BaseActivity baseActivity;

    /**
     * Set by enhancedShareTransactionScreen and initSliderImageDownload from the first argument.
     * Nothing in this class clears it, so a later share reuses the last data it received.
     */
    private JSONObject pendingShareData;

    /**
     * The activity bindActivityFields bound, for the offer-loading callbacks of this plugin.
     */
    static BaseActivity getBaseActivity(NativeFrameworkPlugin plugin) {
        // Returns null until an execute call has bound a BaseActivity host.
        return plugin.baseActivity;
    }
    /**
     * Holds the unread push-message and deregistration subscriptions. sendSuccess and sendError
     * call clear() on it, which disposes every subscription it holds, including ones started by
     * other calls.
     */
    private CompositeDisposable disposables =  new CompositeDisposable();

    /**
     * Runs only when an activity, a web view, the share helper, gson and pending share data are
     * all present. It turns the miveDexContent object into ShareTransactionContentData and hands
     * it to the event bus.
     */
    private void sendShareTransactionData() {
        if (cordova.getActivity() != null && webView.getView() != null) {
            if (appServiceHelper != null && gson != null) {
                JSONObject shareData = pendingShareData;
                if (shareData != null) {
                    try {
                        JSONObject miveDexData = shareData.optJSONObject("miveDexContent");
                        // Gson builds the typed content from the object's JSON text. Only a
                        // JsonSyntaxException from this parse is caught below.
                        ShareTransactionContentData shareContentData = gson.fromJson(miveDexData.toString(), ShareTransactionContentData.class);

                        // Post the share transaction content to the event bus for the slider image download.
                        EventBus eventBus = EventBus.getInstance();
                        Map<String, Object> payload = new HashMap<>();
                        payload.put("SHARE_TRANS_CONTENT_DATA", shareContentData);
                        // Posts code 6300 with the parsed content under the
                        // SHARE_TRANS_CONTENT_DATA key. The caller, initSliderImageDownload,
                        // replies "true" whether or not this post happens.
                        eventBus.post(new BusEvent("downloadSliderImages", 6300, payload));
                    } catch (JsonSyntaxException exception){
                        exception.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Marks the card whose last four digits equal the argument by setting its plastic activation
     * indicator to "N". For example, with cards ending "5678" and "1234" and the argument "1234",
     * only the second card changes.
     */
    private void updateDeviceListStatus(String card){
        Object obj = sessionManager.getStore().get("ProfileData");
        LoginResponse loginResponse = null;
        // A missing value or one of another type leaves loginResponse null, and then nothing is
        // written back.
        if (obj != null && obj instanceof LoginResponse) {
            loginResponse = (LoginResponse) obj;
        }

        if (loginResponse != null) {
            List<DebitCardDetail> activeDebitCardDetails = loginResponse.getActiveCitiCardDetails();
            if (activeDebitCardDetails != null) {
                for (DebitCardDetail activeDebitCardDetail : activeDebitCardDetails) {
                    // TextUtils.equals treats two nulls as equal, so a null argument matches a
                    // card whose last-four value is null.
                    if (TextUtils.equals(card,activeDebitCardDetail.getLastFourDigitsOfCitiCardNo())) {
                        activeDebitCardDetail.setPlasticActivationIndicator("N");
                        // The list was changed in place, so this writes back the same list. The
                        // break stops at the first match, so a second card with the same last four
                        // digits keeps its indicator.
                        loginResponse.setActiveCitiCardDetails(activeDebitCardDetails);
                        break;
                    }
                }
            }
            // Both stored forms are rewritten even when no card matched. ProfileDataString gets
            // the Gson text and ProfileData gets the object, which keeps the two in step.
            String activeDebitCardDetailsString = gson.toJson(loginResponse);
            // Each key is deleted before it is put again. The same delete-then-put order is used
            // by every profile writer in this class.
            sessionManager.getStore().deleteItem("ProfileDataString");
            sessionManager.getStore().put("ProfileDataString", activeDebitCardDetailsString);
            sessionManager.getStore().deleteItem("ProfileData");
            sessionManager.getStore().put("ProfileData", loginResponse);
        }
    }

    /**
     * Sets the e-sign certificate status on the stored profile. Like updateDeviceListStatus, it
     * then refreshes both the JSON text and the object so the two stay in step.
     */
    private void updateProfileDataString(final String key){
        Object obj = sessionManager.getStore().get("ProfileData");
        LoginResponse loginResponse = null;
        if (obj != null && obj instanceof LoginResponse) {
            loginResponse = (LoginResponse) obj;
        }
        if (loginResponse != null) {
            loginResponse.setEsignCertStatus(key);
            String profileDataString = gson.toJson(loginResponse);

            sessionManager.getStore().deleteItem("ProfileDataString");
            sessionManager.getStore().put("ProfileDataString", profileDataString);

            sessionManager.getStore().deleteItem("ProfileData");
            sessionManager.getStore().put("ProfileData", loginResponse);
        }
    }


    /**
     * Compares getCode() with 1247. isEvent1247 checks the same number but reads getId(), so the
     * two filters are not interchangeable.
     */
    private static boolean isStatusUpdateEvent(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 1247;
    }

    /**
     * Posts code 801 and then waits for a bus event whose id is 141. The reply runs on the main
     * scheduler through sendRewardsSuccess.
     */
    private void refreshRewardsCards(final CallbackContext callbackContext) {
        EventBus eventBus = EventBus.getInstance();
        eventBus.post(new BusEvent("rewards_cc_refresh", 801));
        // Wait for the refresh result and answer on the main thread.
        eventBus.ofType(BusEvent.class)
                .filter( event -> isEvent141(event))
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
        // A null rule object from the common rule manager becomes the generic error text, so the
        // web side gets no partial rules.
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
     * getProfileAndSettings() and getDashboardRules() have run.
     */
    private void bindActivityFields() {
        // Runs at the top of every execute. Values derived from rules, such as
        // cardEligibilityChecker and dashboardRules, are therefore parsed again on each call.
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
            environment = activity.getAppSettings();
            perfLogger = activity.getPerfLogger();
            cacheStore = activity.getAuthManager();
            fragmentManager = activity.getSupportFragmentManager();
            // getProfileAndSettings reads analytics and gson, so it must stay below those two
            // assignments. When the rule is absent it returns an empty FeatureSupport instead of
            // null.
            cardEligibilityChecker = getProfileAndSettings();
            enrollmentChecker = activity.getAppNavigator();
            loginService = activity.getConfigProvider();
            // getDashboardRules also needs analytics and gson. A missing inner "dashboard" object
            // makes getJSONObject throw; that is caught, and the result is null.
            dashboardRules = getDashboardRules();
            profileStore = activity.getProfileStore();
            accountHelper = activity.getSessionRepository();
            baseActivity = activity;
            activityHelper = activity.getRemoteConfig();
        }
    }

    /**
     * True only when the dashboard rule has block-and-replace UI support and the profile settings
     * support the dashboard feature. The feature-rule check uses it, and so does
     * isReportLostEnabledInNative as its fallback.
     */
    private boolean canUseDashboardFeature() {
        return (isDashboardRuleSet() && cardEligibilityChecker.isDashboardFeatureSupported());
    }


    /**
     * Combines the same block-and-replace rule with enrollment support. The TouchIdFaceId feature
     * key and the replace-card check use it.
     */
    private boolean isEnrollmentAllowed() {
        return (isDashboardRuleSet() && cardEligibilityChecker.isEnrollmentSupported());
    }


    /**
     * Stores the whole argument array under accessTokensSTOSession. A null or empty array, or a
     * store that is not yet bound, is skipped without a reply, and a storing failure is only
     * logged.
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
     * message is either the unread count as a String or the messages JSONObject, so toString()
     * gives the text sent to the web side.
     */
    private void sendSuccess(final CallbackContext callbackContext, final Object message) throws Throwable {
        // Clearing afterwards disposes the Single that produced this value, along with anything
        // else in disposables.
        callbackContext.success(message.toString());

        // After the response clear the subscriptions
        disposables.clear();
    }

    private void sendError(final CallbackContext callbackContext, final Throwable e) throws Throwable {
        // The error text is the throwable's message. For the "Object is null" case from
        // emitPushMessages, that is exactly the text the web side receives.
        callbackContext.error(e.getMessage());

        // After the response clear the subscriptions
        disposables.clear();
    }

    /**
     * Runs inside Single.create on the io scheduler. When the isPushCountRequired rule is on, it
     * emits the unread count as text. Otherwise it emits every stored message as JSON, or an error
     * when the database returns null.
     */
    private void emitPushMessages(SingleEmitter<Object> emitter) throws Throwable {
        PushMessageDb pushMessageDb = new PushMessageDb(cordova.getActivity().getApplicationContext(), analytics);
        if (analytics.isRuleEnabled("isPushCountRequired")) {
            emitter.onSuccess(String.valueOf(pushMessageDb.countUnreadMessages()));
        } else {
            JSONObject messages = pushMessageDb.getAllAsJson();
            if (messages != null) {
                emitter.onSuccess(messages);
            } else {
                emitter.onError(new Exception("Object is null"));
            }
        }
    }

    /**
     * First replies with {"pushNotificationPermissionAlert":{"status":status}}, where status is
     * "true" or "false". After replying it decides whether to show the permission alert.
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
        // The alert appears only when the mandate-popup rule is on, notifications are off
        // ("false", any case) and the enrollment-drawer rule is off. From API 33 the alert button
        // opens the notification settings; below it the plain alert is shown.
        if (isMandatePopupEnabled && status.equalsIgnoreCase("false") && !isEnrollmentDrawerEnabled) {
            if (Build.VERSION.SDK_INT >= 33) {
                ((BaseActivity) cordova.getActivity()).showAlert("", "APP_PERMISSION", "", view -> openNotificationSettings(view));
            } else {
                ((BaseActivity) cordova.getActivity()).onAlertShown("", "APP_PERMISSION", "");
            }
        }
    }

    /**
     * Matches events whose getCode() is 1249. scanCheckForDeposit uses it to wait for the scan
     * result.
     */
    private static boolean isPageLoadEvent(final BusEvent event) throws Throwable {
        return event.getCode() == 1249;
    }

    /**
     * Keeps the 3-argument getContent stream from ending without a value. A null result is logged
     * as "Angular Content is Nil" against the fetch code and replaced by an empty JSONObject.
     */
    private ObservableSource<JSONObject> loadAngularContent(String message, JSONObject angularContent) throws Throwable {
        if (angularContent != null) {
            return Observable.just(angularContent);
        } else {
            logPerfLoggerState(message, message, "Angular Content is Nil");
            return Observable.just(new JSONObject());
        }
    }

    /**
     * Posts code 1316 with no payload. logoffUserWithMsg and setPwdMaxInvalidCountForcefully call
     * it only when environment.isEnabled() is true.
     */
    private void sendMaxLoginAttemptsReset() {
        EventBus.getInstance().post(new BusEvent("maxLoginAttemptsForcefully", 1316));
    }

    /**
     * Matches getCode() 159. refresh_account_summary_and_navigate_dashboard waits for it;
     * isScanResultEvent below tests the same code for referesh_dashboard_with_callback.
     */
    private static boolean isScanCompletedEvent(final BusEvent event) throws Throwable {
        return event.getCode() == 159;
    }

    private static boolean isScanResultEvent(final BusEvent event) throws Throwable {
        return event.getCode() == 159;
    }

    /**
     * Matches getCode() 135. getLoanEligibility waits for it after posting 133 when the first
     * argument asks for a refresh.
     */
    private static boolean isLoanEligibilityEvent(final BusEvent event) throws Throwable {
        return event.getCode() == 135;
    }

    /**
     * The event's payload is not used. The reply is rebuilt from whatever loanEligibilityString
     * holds in the store when the event arrives.
     */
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
     * There are two ways to get true. The first needs the support flag or either
     * authorization-corner rule, while the user is not card-only, is not navigating through cards
     * and the DVP setting is off. The second needs the DVP setting on and the DVP-specific rule
     * on. For example, a card-only user with DVP enabled and the DVP rule on gets true through the
     * second way.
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

    private boolean isCardsLoansUser(){
        // Without a bound store the answer is false. Otherwise only the exact stored text
        // CARDS_LOANS counts, and the blocking read waits for the store.
        return keyValueStore != null ? TextUtils.equals((String) keyValueStore.retrieveString("userAccountType", "").blockingGet(), "CARDS_LOANS") : false;
    }

    private boolean isCardOnly() {
        // The flag is stored as text, and a missing entry reads as "false". setCardOnlyFlag,
        // called from migrateCustomerType, is what writes it here.
        return TextUtils.equals((String) keyValueStore.retrieveString("isCardOnly", "false").blockingGet(), "true");
    }

    private void setCardOnlyFlag(String isCardOnly) {
        // The old value is deleted before the new one is stored, which matches how the profile
        // keys are replaced.
        keyValueStore.deleteItem("isCardOnly");
        keyValueStore.storeItem("isCardOnly", isCardOnly);
    }

    private String getOwspVisibilityDetails(){
        // Returns "" when nothing is stored. getOWSPValidationDetails calls this up to three
        // times, and each call blocks on the store.
        return (String) keyValueStore.retrieveString("OWSPVisibilityDetails", "").blockingGet();
    }

    private void setWebViewFullScreen(boolean isFullScreen) {
        EventBus eventBus = EventBus.getInstance();
        Map<String, Object> payload = new HashMap<>();
        payload.put("setWebViewAsFullScreen", isFullScreen);
        // Posts code 819 with the boolean under setWebViewAsFullScreen. A missing argument arrives
        // here as false.
        eventBus.post(new BusEvent("is_web_view_full_screen", 819, payload));
    }


    /**
     * Reads the stored eligibility object, turns its detail list into a JSONArray with a fresh
     * Gson, and sends the array after formatLoanEligibilityAmounts has rewritten the amounts. A
     * missing object or missing details gives the generic error.
     */
    private void sendLoanEligibility(CallbackContext callbackContext) throws JSONException {
        CMALOPResponse response = getLoanEligibility();
        if (response != null && response.getLoaneligibilitydetails() != null) {
            callbackContext.success(formatLoanEligibilityAmounts(new JSONArray(new Gson().toJson(response.getLoaneligibilitydetails()))));
        } else {
            callbackContext.error("Error occured");
        }

    }

    private static void sendSuccessMessage(JSONObject obj, CallbackContext callbackContext, String msg) throws Throwable {
        // A failure is still sent through success(). The web side tells the two apart by the
        // status field, "success" or "failure".
        obj.put("status", "success");
        obj.put("message", msg);
        callbackContext.success(obj);
    }

    private static void sendFailureMessage(JSONObject obj, CallbackContext callbackContext, final Throwable e) throws Throwable {
        obj.put("status", "failure");
        // org.json drops a key whose value is put as null, so a throwable without a message yields
        // an object with only status.
        obj.put("message", e.getMessage());
        callbackContext.success(obj);
    }

    /**
     * Matches getCode() 4141. handleTabbarUpdate waits for it with an AddCCObserver holding the
     * callback.
     */
    private static boolean isAuthEvent(BusEvent event) throws Throwable {
        return event.getCode() == 4141;
    }

    private static void sendScanResult(final CallbackContext callBack, final BusEvent event) throws Throwable {
        // Without a scanResult entry nothing is sent. When present, its text is parsed as a JSON
        // object before the reply.
        if (event.getPayload().get("scanResult") != null) {
            JSONObject result = new JSONObject(event.getPayload().get("scanResult").toString());
            callBack.success(result);
        }
    }

    private boolean isFlashEnabled() {
        // The rule value must be a real Boolean. A String such as "true" or a missing value both
        // give false, and the rule is looked up twice.
        return (analytics.getRuleValue("flash", "isFlashEnabled") instanceof Boolean) ? (Boolean) analytics.getRuleValue("flash", "isFlashEnabled") : false;
    }

    private boolean isFlashDcEnabled() {
        return (analytics.getRuleValue("flash", "isFlashDCEnabled") instanceof Boolean) ? (Boolean) analytics.getRuleValue("flash", "isFlashDCEnabled") : false;
    }

    private boolean isViewEStatementsSupported() {
        return (analytics.getRuleValue("dashboard", "isViewEStatementsSupportedOdyssey") instanceof Boolean) ? (Boolean) analytics.getRuleValue("dashboard", "isViewEStatementsSupportedOdyssey") : false;
    }

    private void handleCameraPermissionDescription(JSONObject permissionJson) {
        // Shows the permission description first and asks for the camera only from its callback,
        // so the system prompt comes after the popup.
        GMPAppUtils.handlePermissionDescription(cordova.getActivity(), permissionJson, new String[]{Manifest.permission.CAMERA}, () -> requestCameraPermission());
    }

    private void requestCameraPermission() {
        String permission = Manifest.permission.CAMERA;
        // Request code 513 equals REQUEST_DASHBOARD_CAMERA. The grant result returns to
        // onRequestPermissionResult, which then opens the check-image scan.
        cordova.requestPermission(this, 513, permission);
    }

    private void showPermissionDeniedDialog() {
        // Used when storage was denied and rationale may no longer be shown. The positive button
        // sends the user to this app's details page in system settings, and the negative button
        // just closes the dialog.
        new AlertDialog.Builder(cordova.getActivity())
                .setTitle("deniedTitle")
                .setMessage("deniedMessage")
                .setPositiveButton("deniedSettings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // ACTION_APPLICATION_DETAILS_SETTINGS needs the package: uri set below to
                        // open this app's page. The flags start it as a new task that stays out of
                        // history and recents.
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

    private void sendUrlResult(final BusEvent event) throws Throwable {
        // Copies success and url from the event payload when present. A payload with neither
        // yields an empty object, which is still sent.
        JSONObject obj = new JSONObject();
        if (event.getPayload().get("success") != null)
            obj.put("success", event.getPayload().get("success"));

        if (event.getPayload().get("url") != null)
            obj.put("url", event.getPayload().get("url").toString());

        // The reply goes to callbackContext2, so it answers the latest execute call rather than
        // necessarily the openPCLIWebview call that set up the listener.
        callbackContext2.success(obj);
    }

    /**
     * Pending means ObnezaRuleUtils reports the user as eligible and the shared preference
     * isObnezaEnrolled still reads "false", which is also its default. An eligible user with no
     * stored preference counts as pending.
     */
    private boolean isObnezaPending() {
        boolean isObnezaEligible = ObnezaRuleUtils.isApplicable(analytics, cacheStore);
        String dpPending = PreferenceUtils.getString(cordova.getActivity().getSharedPreferences("citi_store", Context.MODE_PRIVATE), "isObnezaEnrolled", "false");
        return isObnezaEligible && dpPending.equalsIgnoreCase("false");
    }

    private boolean isObnezaDisabled() {
        // Only a Boolean true disables. A missing value or a non-Boolean value counts as enabled.
        Object ruleValue = analytics.getRuleValue("prelogin", "isObnezaDisable");
        return ruleValue instanceof Boolean && (Boolean) ruleValue;
    }

    /**
     * Passes the first argument object to the navigator that matches the host: the dashboard opens
     * its AIA fragment, and login opens it with the object. Any other host is ignored, and
     * callAppLinkAIA sends no reply either way.
     */
    private void updateTabbarConfig (JSONArray stringTappbarConfig) {
        if(cordova.getActivity() instanceof DashboardTabbarActivity) {
            ((DashboardNavigator) ((DashboardTabbarActivity) cordova.getActivity()).getNavigationController())
                    .openAiaFragment(stringTappbarConfig.optJSONObject(0));
        } else if(cordova.getActivity() instanceof LoginActivity) {
            ((LoginNavigationControllerImpl) ((LoginActivity)cordova.getActivity()).getNavigationController())
                    .openAiaFragmentWithObject(stringTappbarConfig.optJSONObject(0));
        }
    }

    /**
     * Opens the linked screen for the host type, then listens for code 4141 and passes the
     * callback to AddCCObserver. The listener is registered even when the host matched neither
     * branch.
     */
    private void handleTabbarUpdate (JSONArray aiaConfig, CallbackContext callbackContext) {
        if(cordova.getActivity() instanceof DashboardTabbarActivity) {
            ((DashboardNavigator) ((DashboardTabbarActivity) cordova.getActivity()).getNavigationController())
                    .openInvestCloud(aiaConfig.optJSONObject(0));
        } else if(cordova.getActivity() instanceof LoginActivity) {
            ((LoginNavigationControllerImpl) ((LoginActivity) cordova.getActivity()).getNavigationController())
                    .openIcLink(aiaConfig.optJSONObject(0));
        }
        EventBus.getInstance().ofType(BusEvent.class)
                .filter(event -> isAuthEvent(event))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.main())
                .subscribeWith(new AddCCObserver(callbackContext));
    }

    /**
     * Needs a DashboardTabbarActivity host whose navigator is a DashboardNavigator. currentPage
     * must already be set, which scanCheckForDeposit does before asking for the camera.
     */
    private void refreshDashboardTab () {
        if(cordova.getActivity() instanceof DashboardTabbarActivity) {
            if(((DashboardTabbarActivity) cordova.getActivity()).getNavigationController() instanceof DashboardNavigator) {
                ((DashboardNavigator) ((DashboardTabbarActivity)cordova.getActivity()).getNavigationController())
                        .openCheckImageScan(currentPage);
            }
        }
    }

    /** Stops the SMS consent listening the activity's registerSmsRetriever started (as resetAndRegisterListener does). */
    private void unregisterSmsAutofill() {
        // The unregisterForSMSAutofill action calls this only when environment.isEnabled() is
        // true.
        SmsOtpRetriever.getInstance().stopListening(cordova.getActivity());
    }

    private void dismissSpinner() {
        ((BaseActivity) cordova.getActivity()).resetAndRegisterListener();
    }

    private boolean isCardsLoansFeatureEnabled() {
        return (cardEligibilityChecker.isCardsEnabled() || cardEligibilityChecker.isLoansEnabled()
                || cardEligibilityChecker.isCardsLoansEnabled()) && dashboardRules.isCardsLoansRuleEnabled() && isBcanFlowAllowed();
    }

    /**
     * Needs both the China Connect consent rule and an allowed BCAN flow, meaning the user is not
     * card-only, not a cards-through user and not a CARDS_LOANS user.
     */
    private boolean isEbrokerageConsentEnabled() {
        return RuleUtils.isFeatureRuleEnable("isEbrokerageChinaConnectConsentSupported", analytics) && isBcanFlowAllowed();
    }

    private boolean isPersonalizedOffersEnabled () {
        return (cardEligibilityChecker.isPersonalizedOffersSupported() && isEnrolledStatus());
    }

    private boolean isRedPacketEligible () {
        return (isCardsLoansFeatureEnabled() && !isDvpCustomer());
    }

    private void shareBitmap(Activity activity, Bitmap mShareBitmap) {
        // Only the File's name reaches saveBitmapToGallery, as the display name. The image is
        // written to the shared Pictures collection, not to getExternalFilesDir.
        Uri uri = saveBitmapToGallery(activity,
                new File(cordova.getActivity().getExternalFilesDir(null),
                        "Sample_" + DateFormat.format("yyyy-MM-dd_hh:mm:ss", new Date()) + ".jpg"), mShareBitmap);
        if (uri != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The read grant lets the chosen app open the MediaStore uri. Without it, the receiver
            // could not read the image.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);

            // When no app can handle the share, the image stays in the gallery and nothing else
            // happens.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(Intent.createChooser(intent, "Choose an app"));
            }
        }
    }

    /**
     * Shares a bundled background image instead of a screenshot. The drawable is looked up by
     * name, and -1 means it is missing, in which case nothing is shared.
     */
    private void shareRedPacketSummary() {
        Activity activity = cordova.getActivity();
        if (activity != null){
            int rpSummaryBgDrawableId = UIUtils.getDrawableResourceId(activity, "ic_redpacket_summary_card_bg");
            if (rpSummaryBgDrawableId != -1) {
                Bitmap mShareBitmap = BitmapFactory.decodeResource(activity.getResources(), rpSummaryBgDrawableId);
                shareBitmap(activity, mShareBitmap);
            }
        }
    }

    /**
     * The value is the same request code used for the storage permission. The code chosen by the
     * calling action therefore also picks the follow-up once storage is available: 509 shares a
     * screenshot, 510 shares one and replies "true", 511 shares the drawable, and 512 runs the
     * enhanced share. Other values do nothing.
     */
    private void handleActionCode (final int actionCode) {
        switch (actionCode) {
            case 509 : { captureScreenshot(); break; }
            case 510 : { captureScreenshotAndNotify(); break; }
            case 511 : { shareRedPacketSummary(); break; }
            case 512 : { enhancedMiveDexScreen(); break; }
            default : break;
        }
    }

    private Uri saveBitmapToGallery(Context context, File imageFile, Bitmap bitmap) {
        FileOutputStream fileOutputStream = null;
        Uri uri;
        try {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            // The row gets a display name, the image/jpeg type and the Pictures relative path.
            // MediaStore then decides where the file is stored.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFile.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + "jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

            //creating local content uri for the file
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // requireNonNull throws NullPointerException when insert returns no uri. That
            // exception is not an IOException, so the catch below does not handle it.
            fileOutputStream = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(uri));
            // Quality 100 is the highest JPEG setting. The stream is closed in finally whether
            // compress succeeds or not.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (IOException e) {
            Logger2.error(NativeFrameworkPlugin.class.getSimpleName(), "saveImageToExternalStorage" + e.getMessage());
            // On an I/O failure the caller gets null and shareBitmap skips the share intent.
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

	private ServiceApi serviceApi;
	private FeatureFlags env;



	private void launchMfaScreen(CallbackContext callbackContext, JSONArray inputs) {
		// The loading state is set before the offers request starts. LoadingResetRunnable, passed
		// in loadOffers, is built around this plugin.
		baseActivity.getViewModel().setIsLoading(true);
		Logger2.debug("CALL_NATIVE_MFA" + inputs.toString());
		// Only screenName from the first argument object is read. If the first argument is not an
		// object, obj is null and optString throws.
		JSONObject obj = inputs.optJSONObject(0);
		final String screenName = obj.optString("screenName");
		// loadOffers runs on the UI thread, and the callback is captured so one of the result
		// objects can reply later.
		baseActivity.runOnUiThread(() -> loadOffers(screenName, callbackContext));
	}

	private ObservableSource<JSONObject> parseAngularContent(String screenName, JSONObject content) throws Throwable{
		// Same fallback as loadAngularContent. It serves the 2-argument getContent and logs a null
		// result against the environment name.
		if(content!=null){
			return Observable.just(content);
		}
		logPerfLoggerState(screenName,screenName,"Angular Content is Nil"); return Observable.just(new JSONObject());
	}


	private void handleTxnStatementRefresh() {
		final StorageSession sessionManager = ((BaseActivity) cordova.getActivity()).getStorageSession();
		// The flag is reset to "false" after the refresh event is posted. A "true" value therefore
		// triggers one refresh of the cards dashboard (code 137) per time it is set.
		if (sessionManager.getStore().getItem("txnStmtRefres") != null) {
			final String txnStmtRefres = sessionManager.getStore().getItem("txnStmtRefres").toString();
			if (txnStmtRefres != null && txnStmtRefres.equals("true")) {
				EventBus.getInstance().post(new BusEvent("refresh_cards_dashboard", 137));
				sessionManager.getStore().putItem("txnStmtRefres", "false");
			}
		}
	}

	private boolean isGmuiSunsetEnabled() {
		// Reads the cmv3 module rule twice. Any value that is not a Boolean means false.
		return (analytics.getModuleRule("cmv3" , "isGMUISunsetEnabled") instanceof Boolean) ?
				(Boolean) analytics.getModuleRule("cmv3" , "isGMUISunsetEnabled") : false;
	}



	/**
	 * The getContentByParams copy of the null-to-empty fallback. It logs against the file name.
	 */
	private ObservableSource<JSONObject> parseContentOrDefault(String screenName, JSONObject content) throws Throwable{
		if(content!=null){
			return Observable.just(content);
		}
		logPerfLoggerState(screenName,screenName,"Angular Content is Nil"); return Observable.just(new JSONObject());
	}


	private void requestStoragePermission(int requestCode) {
		// Makes this plugin the receiver of activity results before any permission flow starts.
		// Dashboard hosts keep their own callback registration.
		if (cordova.getActivity() instanceof DashboardTabbarActivity) {
            ((DashboardTabbarActivity) cordova.getActivity()).setActivityResultCallback(NativeFrameworkPlugin.this);
        }
        else {
            cordova.setActivityResultCallback(NativeFrameworkPlugin.this);
        }
		// From API 33 the storage permission is not requested, and the action runs directly. Below
		// API 33 a granted permission also goes straight to handleActionCode.
		if ((ContextCompat.checkSelfPermission(cordova.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < 33) {
			if((cordova.getActivity() instanceof BaseActivity)&& GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) cordova.getActivity()).getViewModel(),((BaseActivity) cordova.getActivity()).getNetworkHelper())) {
				// When the description feature is enabled, the popup text is fetched first.
				// handlePermissionDescription then asks for permission with the same request code.
				GMPAppUtils.getPermissionPopupContent(((BaseActivity) cordova.getActivity()).getFeatureFlags(), ((BaseActivity) cordova.getActivity()).getViewModel(), json -> handlePermissionDescription(requestCode,json));
			}
            else {
				cordova.getActivity().requestPermissions(storagePermissions, requestCode);
			}
		} else {
			handleActionCode(requestCode);
		}
	}

	private boolean isNyCustomerWithFlag(){
		return isNyRegion() && cardEligibilityChecker.isNyFeatureSupported();
	}

	private static ObservableSource<JSONObject> toResponseOrEmpty(JSONObject response) throws  Throwable{
		// Same fallback as the other wrappers, without logging. getDynamicDrupalContent uses it.
		if(response!=null) {
			return Observable.just(response);
		}
		else {
			return Observable.just(new JSONObject());
		}
	}

	private boolean isEbrokerageBcanEnabled(){
		return RuleUtils.isFeatureRuleEnable("isEbrokerageBCANSupported", analytics) && isBcanFlowAllowed();
	}

	/**
	 * key is the environment name and action is the file name. When the two differ, ignoring case,
	 * the whole object passes through; when they match, the inner object named by action is
	 * returned if it exists. For example, key and action "AngularRule" with
	 * {"AngularRule":{"a":1}} yield {"a":1}.
	 */
	private static ObservableSource<JSONObject> extractNestedJson(String key, String action, JSONObject jsonData) throws Throwable{
		if(jsonData!=null){
			if(key!=null&&!key.equalsIgnoreCase(action)){
				return Observable.just(jsonData);
			} else if(action!=null && key.equalsIgnoreCase(action)){
				JSONObject result= jsonData.has(action)?jsonData.getJSONObject(action):jsonData; return Observable.just(result);
			}
		}
		// A null jsonData gives an empty object, so the rule reply is never missing a value.
		return Observable.just(new JSONObject());
	}



	private boolean isNyRegion(){
		// True only when a login service is bound and its device id equals "NYYY", ignoring case.
		return loginService != null && "NYYY".equalsIgnoreCase(loginService.getDeviceId());
	}
	private boolean shouldHideMenuForGba(){
		// Compares the GBA indicator from the stored profile with "GBA_ONLY", ignoring case, and
		// also needs the hide-menu rule.
		return "GBA_ONLY".equalsIgnoreCase(getProfileId()) && RuleUtils.isFeatureRuleEnable("isHideMenuForGBACustomer",analytics);
	}

	private static boolean matchesEventId(int eventId, BusEvent event) throws Throwable{
		// Compares getId(), not getCode(). listenForStatusEvent filters with it for ids 822 and
		// 824.
		return event.getId()==eventId;
	}

	/**
	 * Takes the JSON array back through Gson into typed details, rewrites the maximum and minimum
	 * amounts with CMUtils.e2LongString, and serialises the result again. A null input, an empty
	 * list or a failed rebuild returns the array unchanged.
	 */
	private JSONArray formatLoanEligibilityAmounts(JSONArray arrayData){
		if(arrayData!=null) {
			List<CMALOPResponse.LoanEligibilityDetails> loanDetailsList = new Gson().fromJson(arrayData.toString(), new TypeToken<List<CMALOPResponse.LoanEligibilityDetails>>() {
			}.getType());
			if (loanDetailsList != null && !loanDetailsList.isEmpty()) {
				for (int i = 0; i < loanDetailsList.size(); i++) {
					// Each element's two amount fields are overwritten in place before the list is
					// serialised again.
					loanDetailsList.get(i).setMaximumeligibleloanamount(CMUtils.e2LongString(loanDetailsList.get(i).getMaximumeligibleloanamount()));
					loanDetailsList.get(i).setMinimumeligibleloanamount(CMUtils.e2LongString(loanDetailsList.get(i).getMinimumeligibleloanamount()));
				}
				try {
					arrayData = new JSONArray(new Gson().toJson(loanDetailsList));
				} catch (JSONException e) {
					// the unformatted array is returned
				}
			}
		}
		return arrayData;
	}
	private boolean isInvestmentInsuranceEnabled() {
		return (RuleUtils.isFeatureRuleEnable("isInvestmentAndInsuranceProfileSupported", analytics) );
	}


	private static void resolveStatusCallback(CallbackContext callbackContext, BusEvent data) throws Throwable{
		// Without a data map no reply is sent. Otherwise the status "ok" means success, and any
		// other value, including a missing one, sends the error "error".
		if(data.getData()!=null){
			String result = "";
			if (data.getData().get("status") != null) {
				result = (String) data.getData().get("status");
			}
			if (result.equals("ok")) {
				callbackContext.success();
			} else {
				callbackContext.error("error");
			}
		}
	}

	private NotificationManager createHelpChatChannel() {
		// Creating a channel that already exists does not duplicate it, so calling this before
		// every badge update is harmless. The channel id must match the one in
		// buildHelpChatNotification.
		final NotificationManager notificationManager = (NotificationManager) cordova.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
		// Minimum importance with badges on, so the notification can show as a badge without
		// alerting.
		final NotificationChannel notificationChannel = new NotificationChannel("HelpChat", "HelpChatBadge",NotificationManager.IMPORTANCE_MIN);
		notificationChannel.setShowBadge(true);
		notificationManager.createNotificationChannel(notificationChannel);
		return notificationManager;
	}

	private boolean isDvpCustomer(){
		// Needs the DVP risk-profile rule, a stored profile and a customer segment containing
		// "DVP" in any case. For example, the segment "retail-dvp" becomes "RETAIL-DVP" and
		// matches.
		LoginResponse loginResponse = getProfileData();
		if(isDvpRiskProfileSupported() && loginResponse != null  && !TextUtils.isEmpty(loginResponse.getCustomerSegment())
				&& loginResponse.getCustomerSegment().toUpperCase().contains("DVP")){
			return true;
		}
		return false;
	}

	private void forwardMiveDexTemplate(ShareTransactionContentData contentData, MiveDexTemplate template) {
		((DashboardNavigator)navigationController).shareTransaction2(contentData,template);
	}

	private void updateHelpChatBadge(boolean showBadge) {
        // The channel must exist before notify, so it is created first on every call.
        NotificationManager manager = createHelpChatChannel();
        NotificationCompat.Builder builder = buildHelpChatNotification();

        // The old badge notification, id 668, is always cancelled. A new one is posted only when
        // showBadge is true, so false clears the badge.
        manager.cancel(668);
        if (showBadge) {
            manager.notify(668, builder.build());
        }
    }

	private boolean isBcanFlowAllowed(){
		// BCAN-gated features share this check: not card-only, not navigating through cards, and
		// not a CARDS_LOANS user.
		return  !isCardOnly()
				&& !isNavigatingThroughCards() && !isCardsLoansUser();
	}

	private static boolean isChatCallbackEvent(BusEvent event) throws Throwable{
		return event.getName()== "chat_call_back_event";
	}

	/**
	 * Builds the card-settings deeplink and replies with it under deeplinkUrl. The type "CC" picks
	 * the credit-card page; any other value, including "DC", picks the debit-card page.
	 */
	private void sendCardSettingsDeeplink(final String path, final String cardType, CallbackContext callbackContext) {
		String pathString;
		if (TextUtils.equals(cardType, "CC")) {
			pathString = "?page=CARDSETTINGS&cardNo=" + path + "&OverrideSpeedbump=Y";
		} else {
			pathString = "?page=DEBITCARDSETTINGS&cardNo=" + path + "&OverrideSpeedbump=Y";
		}
		String encodedUrl = "";
		try {
			// The whole address plus query string is URL-encoded. For example,
			// "?page=DEBITCARDSETTINGS&cardNo=1234" becomes
			// "%3Fpage%3DDEBITCARDSETTINGS%26cardNo%3D1234".
			encodedUrl = URLEncoder.encode("https://mobile.bank.example/GMP/JSO/presignon/deeplink.action" + pathString, StandardCharsets.UTF_8.toString());
		} catch (UnsupportedEncodingException e) {
			Logger2.error(e.getMessage());
		}

		JSONObject response = new JSONObject();
		try {
			response.put("deeplinkUrl", encodedUrl);
		} catch (JSONException e) {
			Logger2.error(e.getMessage());
		}
		// The reply is sent even if encoding failed. deeplinkUrl is then "".
		callbackContext.success(response);
	}

	private boolean isCardSettingsEnabled() {
		// Needs a credit card, debit card or loan account, the dashboard card-settings rule, and
		// an allowed BCAN flow. dashboardRules must not be null here.
		return (cardEligibilityChecker.hasCreditCard() || cardEligibilityChecker.hasDebitCard() || cardEligibilityChecker.hasLoanAccount()) && dashboardRules.isCardSettingsEnabled() && isBcanFlowAllowed();
	}

	private void handleChatEvent(boolean chatBotHelpChatEnabled, CallbackContext callbackContext, BusEvent data) throws Throwable{
		// The flag comes from the second argument of the chat actions. When it is false, or there
		// is no callback, chat events are ignored.
		if (chatBotHelpChatEnabled && callbackContext != null) {
			// Ids 917 and 916 reply "false" and "true". Id 918 replies with the session details,
			// and id 919 replies isAutoSession false. Any other id gets no reply.
			if (data.getId() == 917) {
				callbackContext.success("false");
			} else if (data.getId() == 916) {
				callbackContext.success("true");
			}else if(data.getId() == 918){
				Map<String, String> mapContent = data.getParams();
				String subjectId = mapContent.get("subjectID");
				// parseBoolean gives false for a missing or non-"true" autoSession value.
				boolean isAutoSession = Boolean.parseBoolean(mapContent.get("autoSession"));
				logChatbotSplunkEvent(null, "KORE_TO_LIVEBANK", "SUCCESS", "subjectId=" + subjectId);
				JSONObject jsonResponse = new JSONObject();
				// subjectID is added only when the work-group rule is on, while isAutoSession is
				// always included.
				if(RuleUtils.isFeatureRuleEnable("isChatBotWorkGroupEnabled", analytics)){
					jsonResponse.put("subjectID", subjectId);
				}
                jsonResponse.put("isAutoSession", isAutoSession);
				callbackContext.success(jsonResponse);
			}else if(data.getId() == 919){
				callbackContext.success(new JSONObject().put("isAutoSession", false));
			}
		}
	}

	private void logLoginInstrumentation() {
        if(LogUtil.isLoginIntrumentationEnabled(analytics)) {
            // The start time is read in milliseconds and the difference is truncated to whole
            // seconds. For example, a start of 1,000,000 ms and a current time of 1,045,500 ms log
            // 45 seconds.
            long startRecording = keyValueStore.retrieveLong("logStartTime", 0L).blockingGet();
            long timeDifference = Math.abs((Calendar.getInstance().getTime().getTime() - startRecording) / 1000);
            String loginFlow = keyValueStore.retrieveString("LOGIN_FLOW", Constants.Common.EMPTY).blockingGet();
            String loginType = Constants.Common.EMPTY;
            // Only the three known flow names are copied. Any other stored value logs an empty
            // login type.
            if(TextUtils.equals(loginFlow, "On_Boarding_Flow")){
                loginType = "On_Boarding_Flow";
            }else if(TextUtils.equals(loginFlow, "Biometric_Login")){
                loginType = "Biometric_Login";
            }else if(TextUtils.equals(loginFlow, "Password_Login")){
                loginType = "Password_Login";
            }
            TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "Dashboard_Screen",
                    TransmitErrorUtils.buildLogLineWithPage(loginType, "Login_Instrumentation",
                            LogUtil.logMsg("TOTAL_TIME_IS " + timeDifference + " seconds")));
            // Both keys are cleared after logging. showWebView checks isRecordLoginTime, so the
            // time is logged once per recorded login.
            keyValueStore.storeItem("LOGIN_FLOW", Constants.Common.EMPTY).subscribe();
            keyValueStore.storeItem("isRecordLoginTime", Constants.Common.EMPTY).subscribe();
        }
	}

	private boolean isEnhancedFlowEnabled() {
		// True in three cases: investment or insurance is enabled with an allowed BCAN flow; card
		// settings are enabled for a non-DVP customer without investment or insurance; or the
		// customer is DVP with an allowed BCAN flow. The KnowledgeAndExperience key reports this
		// value.
		return (isInvestmentInsuranceEnabled() && isBcanFlowAllowed()) || (isCardSettingsEnabled() && !isDvpCustomer() && !isInvestmentInsuranceEnabled()) || (isBcanFlowAllowed() && isDvpCustomer());
    }

	private static boolean isEvent1247(BusEvent e) throws Throwable{
		// Compares getId() with 1247. openThirdPartyWebview waits for this id.
		return e.getId()==1247;
	}

	private void handleRefreshFlags() {
		final StorageSession sessionManager = ((BaseActivity) cordova.getActivity()).getStorageSession();
		// The token-refresh flag posts a card-list reload (code 111) whenever it reads "true".
		// Nothing here resets it, so each back-navigation posts the reload again while it stays
		// "true".
		if (sessionManager.getStore().getItem("CitiMobileTokenRefresh") != null) {
			final String readCitiProvisionedToken = sessionManager.getStore().getItem("CitiMobileTokenRefresh").toString();
			if (readCitiProvisionedToken != null && readCitiProvisionedToken.equals("true")) {
				EventBus.getInstance().post(new BusEvent("reloadCardList", 111));
			}
		}

		if (sessionManager.getStore().getItem("alopRefresh") != null) {
			final String alopRefresh = sessionManager.getStore().getItem("alopRefresh").toString();
			// The loan-offer flag is reset to "false" right after its event (code 133) is posted,
			// so it fires once per time it is set.
			if (alopRefresh != null && alopRefresh.equals("true")) {
				EventBus.getInstance().post(new BusEvent("alop_cc_refresh", 133));
				sessionManager.getStore().putItem("alopRefresh", "false");
			}
		}
    }

	private boolean isPremiumFlowEnabled(){
		// Reported as CustomerKnowledgeAssessment, and requires a customer who is not DVP.
		return isInvestmentProfileEnabled() && !isDvpCustomer();
	}

	private void sendModuleResult(BusEvent event) throws Throwable{

			JSONObject outputObj = new JSONObject();
			// A missing module name becomes "". Both switch branches build the same object from
			// success and url.
			String moduleName = event.getData().getOrDefault("module","").toString();
			switch (moduleName){
				case "OpenBanking":
					if(event.getData().get("success")!= null) {
						outputObj.put("success", event.getData().get("success"));
					}
					if(event.getData().get("url")!= null) {
						outputObj.put("url", event.getData().get("url").toString());
					}
					// The reply goes through the callbackContext field, which only globalWebView
					// sets.
					callbackContext.success(outputObj);
					break;
				default:
					if(event.getData().get("success")!=null){
						outputObj.put("success",event.getData().get("success"));
					}
					if(event.getData().get("url")!=null){
						outputObj.put("url",event.getData().get("url").toString());
					}
					callbackContext.success(outputObj);
					break;
			}
	}

	private void clearStoSessionToken() {
		// Deleting needs a bound store. Failures are logged, and the delete action sends no reply.
		if (keyValueStore != null) {
			try {
				keyValueStore.deleteItem("accessTokensSTOSession");
			} catch (Exception ex) {
				Logger2.error("Exception deleting STO token: " + ex);
			}
		}
	}

	private boolean isInvestmentProfileEnabled() {
		// Needs an investment, insurance or wealth account, the dashboard investment-profile rule
		// and an allowed BCAN flow. It is reported as InvestmentRiskProfile.
		return (cardEligibilityChecker.hasInvestmentAccount() || cardEligibilityChecker.hasInsuranceAccount() || cardEligibilityChecker.hasWealthAccount()) && dashboardRules.isInvestmentProfileSupported() && isBcanFlowAllowed();
	}


	private static ObservableSource<JSONObject> wrapOrEmptyResponse(JSONObject response) throws Throwable{
		// The postContent copy of the null-to-empty fallback.
		if(response!=null) {
			return Observable.just(response);
		}else {
			return Observable.just(new JSONObject());
		}
	}

	private void sendRewardsSuccess(CallbackContext callbackContext,BusEvent event) throws Throwable{
		StorageSession sessionManager = ((BaseActivity) cordova.getActivity()).getStorageSession();
		if (sessionManager != null && sessionManager.getStore() != null && sessionManager.getStore().getItem("rewardsResponse") != null) {
			sessionManager.getStore().getItem("rewardsResponse").toString();
		}
		// Whatever the store holds, the reply is the number 1 once the id-141 event arrives.
		callbackContext.success(1);
	}

	private void saveProfileData(StorageSession storage, JSONObject jsonResponse) {
		if (jsonResponse != null) {
			// The profile is stored twice, as the raw JSON string and as the parsed LoginResponse.
			// Obneza settings and the dashboard refresh only follow a successful parse.
			storage.getStore().deleteItem("ProfileDataString");
			storage.getStore().putItem("ProfileDataString", jsonResponse.toString());
			// A fresh Gson is used here, so the parse does not depend on the bound gson field.
			LoginResponse loginResponse = new Gson().fromJson(jsonResponse.toString(), LoginResponse.class);
			if (loginResponse != null) {
				storage.getStore().deleteItem("ProfileData");
				storage.getStore().putItem("ProfileData", loginResponse);
				storeObnezaSettings(loginResponse, storage);
				// The refresh is announced only after ProfileData and the obneza keys are written,
				// so listeners read the new profile.
				notifyDashboardRefresh();
			}
		}
	}

	private boolean isObnezaOrPremierEnabled() {
		// A restricted identity state wins over every rule and returns false at once.
		if(cacheStore.isObnezaRestricted())
			return false;
		boolean isObnezaDisabled = isObnezaDisabled();
		// && binds tighter than ||, so either path still requires obneza not to be disabled.
		return cardEligibilityChecker.isObnezaSupported() && !isObnezaDisabled
				|| analytics.getBooleanRule("isObnezaEnable_M1_2020") && !isObnezaDisabled;
	}


	private static boolean isEvent141(BusEvent event) throws Throwable{
		// Compares getId() with 141. isEventCode141 compares getEventCode() instead.
		return event.getId()== 141;
	}

	// 0 = granted, 1 = denied with rationale to show, 2 = denied without rationale
	public static int getPermissionStatus(Activity activity, String permission) {
		// onRequestPermissionResult calls this after a request, so a false rationale result there
		// leads to the settings dialog instead of another prompt.
		if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
			if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
				return 2;
			}
			return 1;
		}
		return 0;
	}

	/**
	 * Nothing happens without an activity, a web view, the helper or gson. In every other case
	 * where the enhanced view cannot be shown, the plain share is used. This covers no pending
	 * data, no miveDexContent, a parse error, null rule data and an empty offer list.
	 */
	private void enhancedMiveDexScreen() {
		// All checks happen here in one pass. The same pendingShareData is also read again further
		// down for the sender and amount texts.
		if (cordova.getActivity() != null && webView.getView() != null) {
			ContextHolder shareHelper = appServiceHelper;
			if (shareHelper != null && gson != null) {
				// Registers the web view with the helper before either share path runs.
				shareHelper.setShareView(webView.getView(), -1);
				JSONObject shareData = pendingShareData;
				if (shareData != null) {
					JSONObject contentObject = shareData.optJSONObject("miveDexContent");
					if (contentObject != null) {
						try {
							ShareTransactionContentData contentData = gson.fromJson(contentObject.toString(),
									ShareTransactionContentData.class);
							// The static rule data supplies the two image base paths, which are
							// copied into the content before the offers are built.
							ShareTransactionRuleData ruleData = MiveDexUtils.getStaticRuleData(analytics, gson);
							if (contentData != null && ruleData != null) {
								contentData.setSliderImageBasePath(ruleData.getSliderImageBasePath());
								contentData.setVisualImageBasePath(ruleData.getVisualImageBasePath());
								// The builder gets the session, rules, the helper's file path, the
								// activity and the injected bundle. An empty list sends the flow
								// to the plain share below.
								List<CUOffersModel> offers = MiveDexUtils.buildOffersModels(sessionManager, analytics, gson, contentData,
										appServiceHelper.getFilePath(), cordova.getActivity(), dependencyBundle);
								if (!offers.isEmpty()) {
									String senderName = pendingShareData.optString("senderName");
									String receiverName = pendingShareData.optString("receiverName");
									String amountToDisplay = pendingShareData.optString("amountToDisplay");
									String transferDateText = pendingShareData.optString("transferDateText");
									String untilDateText = pendingShareData.optString("untilDateText");
									String frequencyText = pendingShareData.optString("frequencyText");
									String paymentScheduleType = pendingShareData.optString("paymentScheduleType");
									// The frequency text goes in as remarks and the payment
									// schedule type as paymentRequestDate. shareTransaction maps
									// each of them back to the matching template setter.
									shareTransaction(cordova.getActivity(), contentData, offers, senderName, receiverName,
											amountToDisplay, transferDateText, untilDateText, frequencyText, paymentScheduleType);
									return;
								}
							}
						} catch (JsonSyntaxException e) {
							Logger2.error("enhancedMiveDexScreen", e.getMessage());
						}
					}
				}
				// no offers to show: fall back to the plain share
				appServiceHelper.shareDefault();
			}
		}
	}

	/**
	 * Marked for injection; bindActivityFields does not set it. enhancedMiveDexScreen passes it to
	 * MiveDexUtils.buildOffersModels.
	 */
	@Inject
    protected AccessibilityManager2 dependencyBundle;



	private boolean isMasterCardTokenCcSupported() {
		// Gates navigateToExternalApp for the card type "CC".
		return RuleUtils.isFeatureRuleEnable("isMasterCardTokenSupportedCC",analytics);
	}

	private void sendRewardsSuccessPlaceholderGuard() {
	}

	private void listenForStatusEvent(CallbackContext callbackContext, int eventId) {
		// Waits for the given event id and resolves the callback from that event's status. The
		// screenshot-loader actions use ids 822 and 824.
		EventBus.getInstance().toObservable(BusEvent.class)
				.filter(event -> matchesEventId(eventId, event))
				.subscribeOn(SchedulerProvider.background())
				.observeOn(SchedulerProvider.mainThread())
				.subscribe(event -> resolveStatusCallback(callbackContext, event));
	}

	private boolean isEnrolledStatus() {
		boolean isEnrolled = false;
		if (enrollmentChecker.getSecureToken(cordova.getActivity()).equals("yes")) {
			isEnrolled = true;
		} else if (enrollmentChecker.getSecureToken(cordova.getActivity()).equals("Not Enrolled")) {
			isEnrolled = true;
		}
		return isEnrolled;
	}


	private boolean isMasterCardTokenDcSupported() {
		// Gates navigateToExternalApp for the card type "DC".
		return RuleUtils.isFeatureRuleEnable("isMasterCardTokenSupportedDC",analytics);
	}

	private boolean isOfferStatusSupportedHk() {
		// A Boolean module rule from getMore. dataRoutingEventDetailsOdyssey uses it for the DVP
		// and CASA choices, and a non-Boolean value means false.
		return  (analytics.getModuleRule("getMore","isOfferStatusSupportedForHK") instanceof Boolean) ?
				(Boolean) analytics.getModuleRule("getMore","isOfferStatusSupportedForHK") : false;
	}

	private boolean isOfferStatusSupportedPh() {
		// The third regional check in the CASA chain. It is consulted only after the other two are
		// false.
		return  (analytics.getModuleRule("getMore","isOfferStatusSupportedForPH") instanceof Boolean) ?
				(Boolean) analytics.getModuleRule("getMore","isOfferStatusSupportedForPH") : false;
	}

	private void openNotificationSettings(View view) {

			Intent i = new Intent();
			i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra(Settings.EXTRA_APP_PACKAGE, cordova.getActivity().getPackageName());
			cordova.getActivity().startActivity(i);
	}

	private JSONObject getLinkDetails(String param , LinkDetails.LinkType linkType) {
		// Builds the deeplink reply used by dataRoutingEventDetailsOdyssey. The event name comes
		// from the configuration entry for the given key, and the login type is always PostLogin.
		JSONObject obj = new JSONObject();

		try {
			obj.put("eventName", analytics.getConfigValue("FCO_EVENT_NAME" , param));
			obj.put("linkType", linkType);
			obj.put("loginType", "PostLogin");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	private void requestInitProxyNga(CallbackContext callbackContext) {
		// Without a ServiceApi no reply is sent. Otherwise the fetch runs on io and replies on the
		// main thread.
		ServiceApi proxyNgaService = ((BaseActivity) cordova.getActivity()).getNavigator();
		if (proxyNgaService != null) {
			proxyNgaService.fetchProxyNgaInfo().subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
					.subscribe(new DisposableObserver<ApiResponseWrapper<InitProxyNGAResponse>>() {
						@Override
						public void onNext(ApiResponseWrapper<InitProxyNGAResponse> response) {
							if (response != null) {
								// Any non-null response counts as success, and the reply is the
								// text "true". The response body itself is not sent.
								callbackContext.success("true");
							} else {
								callbackContext.success("error");
							}
							// Disposing after the first value keeps a second emission from
							// replying again.
							dispose();
						}

						@Override
						public void onComplete() {
							dispose();
						}

						@Override
						public void onError(Throwable e) {
							callbackContext.error(e.getMessage());
							dispose();
						}
					});
		}
	}


    // fetch the content of in app content pages from contentStore
    private Observable<JSONObject> getContent(String fetchCode, String lang, String region) {
        // The literal text "null" is what a JSON null argument becomes through optString. Here it
        // is replaced by the default value for language and region.
        ContentApi contentApi = ((BaseActivity) cordova.getActivity()).getFeatureFlags();
        if (lang.equals("null")) {
            lang = Constants.DefaultValues.DEFAULT_VALUE;
        }
        if (region.equals("null")) {
            region = Constants.DefaultValues.DEFAULT_VALUE;
        }
        // A missing or "null" fetch code skips the fetch and emits an empty object.
        if (!fetchCode.equals("null") && !fetchCode.isEmpty()) {
            try {
                // The checked content exceptions are thrown when the request is built, not through
                // the stream, which is why they are caught here.
                return contentApi.fetchWithPayload(fetchCode, lang, region).flatMap(contentJson -> loadAngularContent(fetchCode, contentJson));
            } catch (JSONException | CitiContentException e) {
                logPerfLoggerState(fetchCode, lang, e.getMessage());
                Logger2.error("getContent Exception" + e.getMessage());
            }
        }
        return Observable.just(new JSONObject());
    }

    private boolean isOfferStatusSupported() {
        // Reads the getMore SG flag with getValue, unlike the HK and PH checks that use
        // getModuleRule.
        if (analytics.getValue("getMore", "isOfferStatusSupportedForSG") instanceof Boolean) {
            return (boolean) analytics.getValue("getMore", "isOfferStatusSupportedForSG");
        }
        return false;
    }

    private void getStoredValue(String key, CallbackContext callbackContext) {
        String value = null;
        // A missing ServiceApi leaves the call unanswered. An empty or null config value sends the
        // error "error".
        ServiceApi serviceApi = ((BaseActivity) cordova.getActivity()).getNavigator();
        if ( serviceApi != null) {
            value =  serviceApi.getConfigValue(key);
            if(!StringUtils.isNullOrEmpty(value)){
                callbackContext.success(value);
            }else {
                callbackContext.error("error");
            }
        }

    }


    private void loadOffers(final String offerCategory, final CallbackContext callbackContext) {
        // The three callback objects are built around this plugin, and the first two also around
        // the web callback. loadOffers itself sends no reply.
        accountHelper.sendCode(offerCategory, new SuccessCallbackRunnable(this, callbackContext), new ErrorCallbackConsumer(this, callbackContext), new LoadingResetRunnable(this));
    }

    /**
     * This is to return STO OpenAPI Configs
     */
    private void getStoOpenApiConfig(final CallbackContext callbackContext) {
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("endPoint", "https://partner.bank.example/gcb/openapi");
            requestObject.put("clientId", "YOUR_CLIENT_ID");
            callbackContext.success(requestObject);
        } catch (Exception e) {
            Logger2.error("Exception getting STO OpenAPI configs: " + e);
            callbackContext.error(e.getMessage());
        }
    }

    /**
     * Checks the feature rule for accounts linkage to enable the feature component.
     *
     * @return Boolean for {@link Boolean#TRUE} if rules are enabled otherwise {@link Boolean#FALSE}.
     */
    public boolean isGbaAccountLinkageEnabled() {
        return RuleUtils.isFeatureRuleEnable("isGbaAccountLinkageSupported", analytics);
    }

    /**
     * below method is to set the module and page name for angular pages html and css
     *
     * @param moduleName    - module name for logging
     * @param page          - page name for logging
     * @param error         - if any error
     */
    public void logPerfLoggerState(String moduleName, String page, String error) {
        // Each call overwrites the module, page and error on the shared logger, so only the most
        // recent failure is kept there.
        Logger2.info("addPerfLoggerForAngularPages::module" + moduleName + "page" + page + "status" + error);
        perfLogger.setModuleName(moduleName);
        perfLogger.setPageName(page);
        perfLogger.setError(error);
    }

    /**
     * Checks whether accounts linkage is enabled and the profile is GBA only.
     *
     * @return Boolean for {@link Boolean#TRUE} if rules are enabled otherwise {@link Boolean#FALSE}.
     */
    public boolean isGbaOnly() {
        return isGbaAccountLinkageEnabled() && "GBA_ONLY".equalsIgnoreCase(getProfileId());
    }

    /**
     * Get GM demographics
     *
     * @return GM demographic rule
     *
     */
    public boolean isGmDemographicEnabled() {
        // A non-Boolean or missing profile rule gives false.
        return (analytics.getValue("profile", "isGMDemographicEnabled") instanceof Boolean) ? (boolean) analytics.getValue("profile", "isGMDemographicEnabled") : false;
    }

    /**
     * Check for whether the url is whitelisted
     * @param url input URL
     * @return indicates where the url is whitelisted or not
     *
     */
    public Boolean isWhitelistedUrl(String url){
        // An empty url is rejected before any list is consulted. An exception from a check is
        // logged and also gives false.
        if(!TextUtils.isEmpty(url)) {
            try {
                // True when any of the three whitelist checks accepts the url.
                if (WhitelistPlugin.d.b(url) || WhitelistPlugin.b.b(url) || WhitelistPlugin.c.b(url)) {
                    return true;
                }
            }
            catch (Exception e){
                Logger2.error(e.getMessage());
            }

        }
        return false;
    }

    private void requestStoragePermission2(int requestCode) {
        // Asks through the activity instead of through cordova.requestPermission, and skips the
        // description popup.
        cordova.getActivity().requestPermissions(storagePermissions, requestCode);

    }

    private void handlePermissionDescription(int requestCode, JSONObject details) {
        // The popup is shown for the storage permission. Its continuation asks with the same
        // request code, so the code still picks the follow-up action.
        GMPAppUtils.handlePermissionDescription(cordova.getActivity(), details, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, () -> requestStoragePermission2(requestCode));
    }

    /**
     * Read OTA file and return its content in string
     *
     * @param context  Context
     * @param fileName String OTA filename path
     * @return String Content of OTA file
     */
    private String readOtaFile(Context context, String fileName) {
        String result = null;
        FileInputStream fis = null;
        try {
            // The file is looked up under the app's files directory plus the OTA www path. A
            // missing file returns null without an exception.
            String root = context.getFilesDir().toString() + OTAConstants.INTERNAL_WWW_PATH;
            File file = new File(root + fileName);
            if(!file.exists()){
                return result;
            }
           fis = new FileInputStream(file);
            // available() is used as the file length, so the whole file is read in one call. The
            // bytes are decoded as UTF-8.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
            result = new String(buffer, "UTF-8");
            Logger2.debug("Odyssey OTA readOTAFile===" + result);
        } catch (IOException e) {
            // An I/O failure returns null, and getOTAFlags then leaves the release notes out.
            Logger2.error("Odyssey OTA readOTAFile Exception" + e.getMessage());
        }
        finally {
            if(fis != null){
                try {
                    fis.close();
                } catch (IOException e) {
                    Logger2.error(e.getMessage());
                }
            }
        }
        return result;
    }

    /**
     * To check is Vulnerable Customer enabled.
     *
     * @return true if the rule is enabled and the BCAN flow is allowed
     */
    private boolean isVulnerableCustomerAssessmentEnabled() {
        return RuleUtils.isFeatureRuleEnable("isVulnerableCustomerAssessmentSupport", analytics) && isBcanFlowAllowed();
    }

    private void sendBackToPayment(String paymentType) {
        // Posts code 817 with the payment type under paymentType. navigateBackToPayment calls
        // refreshDashboard before this.
        Map<String, String> data = new HashMap<>();
        data.put("paymentType", paymentType);
        final String payload = "navigateBackToPayment";
        final int NAVIGATE_BACK_TO_PAYMENT_PAGE = 817;
        BusEvent busEventPayload = new BusEvent(payload, NAVIGATE_BACK_TO_PAYMENT_PAGE);
        busEventPayload.setPayload(data);
        EventBus.getInstance().post(busEventPayload);
    }

    /**
     * Retrieves and returns the CLI Status.
     *
     * @return A boolean indicating CLI status.
     */
    private boolean isCliEnabled() {
        return (analytics.getValue("sto", "isCLIEnabled") instanceof Boolean) ? (boolean) analytics.getValue("sto", "isCLIEnabled") : false;
    }

    /**
     * Deeplink to launch third party application, falling back to the secondary link when needed
     *
     * @param primaryUrl
     * @param fallbackUrl
     * @param cardNumber
     * @param cardType
     * @param isCallBack
     */
    private void openDeeplink(String primaryUrl, String fallbackUrl, String cardNumber, String cardType, boolean isCallBack) {
        String primaryAppLinkUrl = primaryUrl;
        String fallbackAppLinkUrl = fallbackUrl;
        if (((!TextUtils.isEmpty(primaryUrl)) && (!primaryUrl.contains("pushData"))) || (!(TextUtils.isEmpty(fallbackUrl))
                && (!fallbackUrl.contains("pushData")))) {
            String callBackURLEncoded = "";
            // The card type picks the credit or debit settings page in the same way as
            // sendCardSettingsDeeplink.
            String card = TextUtils.equals(cardType, "CC") ? "?page=CARDSETTINGS&cardNo=" + cardNumber + "&OverrideSpeedbump=Y" :
                    "?page=DEBITCARDSETTINGS&cardNo=" + cardNumber + "&OverrideSpeedbump=Y";

            try {
                callBackURLEncoded = URLEncoder.encode("https://mobile.bank.example/GMP/JSO/presignon/deeplink.action" + card,
                        StandardCharsets.UTF_8.toString());
            } catch (UnsupportedEncodingException e) {
                Logger2.error(e.getMessage());
            }
            if (!isMcTokenDeeplinkSuppressed()) {
                primaryAppLinkUrl = primaryUrl + "&callbackURL=" + callBackURLEncoded;
                fallbackAppLinkUrl = fallbackUrl + "&callbackURL=" + callBackURLEncoded;
            }
        }
        Uri uriPrimary = Uri.parse(primaryAppLinkUrl);
        Intent intentPrimary = new Intent(Intent.ACTION_VIEW, uriPrimary);
        intentPrimary.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uriSecondary = Uri.parse(fallbackAppLinkUrl);
        Intent intentSecondary = new Intent(Intent.ACTION_VIEW, uriSecondary);
        intentSecondary.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The intents start only when isCallBack is true. With false, the method builds them and
        // returns without a reply.
        if (isCallBack) {
            JSONObject resultPrimary = new JSONObject();
            // The whitelist check uses the undecorated primary url, not the version with the
            // callback suffix.
            if (isWhitelistedUrl(primaryUrl)) {
                try {
                    resultPrimary.put("status", "success");
                    resultPrimary.put("alertUrlType", "appLinkUrl");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    cordova.getActivity().startActivity(intentPrimary);
                    callbackContext2.success(resultPrimary);
                } catch (ActivityNotFoundException e) {
                    launchWebLink(fallbackUrl, intentSecondary);
                }
            } else if (isWhitelistedUrl(fallbackUrl)) {
                launchWebLink(fallbackUrl, intentSecondary);
            } else {
                JSONObject result = new JSONObject();
                try {
                    result.put("status", "failure");
                    result.put("alertUrlType", "appLinkUrl");
                    callbackContext2.success(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private boolean isStow8BenEnabled() {
        // Needs the W8BEN feature rule and an allowed BCAN flow. It is reported as FormW8BEN.
        return  analytics.isFeatureEnabled("isSTOW8BENEnable")&& isBcanFlowAllowed();
    }

    private JSONObject getFirstJsonObject(JSONArray jsonArray) {
        // Returns null for a null or empty array, and also when the first element is not a JSON
        // object.
        if (jsonArray != null && jsonArray.length() > 0) {
            return jsonArray.optJSONObject(0);
        }
        return null;
    }

    private DashboardRules getDashboardRules() {
        // The rule object is cast to JSONObject, and the nested "dashboard" object inside it is
        // parsed.
        JSONObject dashboardObj = (JSONObject) analytics.getObject("dashboard");

        if (dashboardObj != null) {
            try {
                if (dashboardObj.getJSONObject("dashboard") != null) {
                    return gson.fromJson(dashboardObj.getJSONObject("dashboard").toString(), DashboardRules.class);
                }
            } catch (JSONException e) {
                Logger2.error(e.getMessage());
            }
        }
        return null;
    }

    private void bindDashboardEvents(Activity activity, JSONArray args, CallbackContext callbackContext, Bundle extras) {
        // Only a dashboard host opens the support screen with the extras. The chat listener below
        // is registered for every host.
        if (activity instanceof DashboardTabbarActivity) {
            ((DashboardNavigator) ((DashboardTabbarActivity) cordova.getActivity()).getNavigationController()).openLiveBankSupport(extras);
        }

        // The second argument decides whether chat events reply at all. It becomes
        // handleChatEvent's first parameter.
        final boolean isLiveBankSupport = args.optBoolean(1, false);
        EventBus.getInstance()
                .ofType(BusEvent.class)
                .filter(NativeFrameworkPlugin::isChatCallbackEvent)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.main())
                .subscribe(busEvent -> handleChatEvent(isLiveBankSupport, callbackContext, busEvent));
    }

    private void shareTransaction(Activity activity, ShareTransactionContentData shareTransactionContentData, List<CUOffersModel> offerList, String senderName, String receiverName, String amount, String transactionDate, String valueDate, String remarks, String paymentRequestDate) {
        // Copies the texts into a new template and forwards it on the UI thread, because the
        // navigator changes views.
        MiveDexTemplate miveDexTemplate = new MiveDexTemplate();
        miveDexTemplate.setSenderName(senderName);
        miveDexTemplate.setReceiverName(receiverName);
        miveDexTemplate.setAmountToDisplay(amount);
        miveDexTemplate.setTransferDateText(transactionDate);
        miveDexTemplate.setUntilDateText(valueDate);
        miveDexTemplate.setPaymentScheduleType(paymentRequestDate);
        miveDexTemplate.setFrequencyText(remarks);
        activity.runOnUiThread(() -> forwardMiveDexTemplate(shareTransactionContentData, miveDexTemplate));
    }

    /**
     * checks deeplinking for MCTokenConnect is suppressed or not
     *
     * @return returns true if suppressed otherwise false
     */
    private boolean isMcTokenDeeplinkSuppressed() {
        return RuleUtils.isFeatureRuleEnable("suppressDeeplinkingForMCTokenConnect", analytics);
    }


    /**
     * Sets the loading state and replies success, but only for BaseActivity hosts. Other hosts get
     * no reply. Several actions call this before posting their own events.
     */
    private void refreshDashboard(String action, CallbackContext callbackContext) {

        try {
            Activity activity = cordova.getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setLoading(true);
                callbackContext.success();
            }
        } catch (Exception e) {
            Logger2.error("Error while accessing action ==> " + action);
            callbackContext.error("Error occured");
        }

    }

    // Matches bus events carrying event code 141
    private static boolean isEventCode141(BusEvent busEvent) throws Throwable {
        // Uses getEventCode(). The getRewardsData action filters on this, while
        // refreshRewardsCards filters on getId() through isEvent141.
        return busEvent.getEventCode() == 141;
    }

    private void getRewardsData(CallbackContext callbackContext, String action,   BusEvent data) throws Throwable {
        try {

            BaseActivity activity = (BaseActivity) cordova.getActivity();
            StorageSession sessionManager = activity.getStorageSession();
            // A missing rewardsPointsData entry makes toString throw. The catch below turns that
            // into the generic error, like an empty value.
            String rewardsData = sessionManager.getStore().get("rewardsPointsData").toString();

            Logger2.debug("GET_REWARDS_DATA = " + rewardsData);

            if (!TextUtils.isEmpty(rewardsData)) {
                callbackContext.success(rewardsData);
            } else {
                callbackContext.error("Error occured");

            }

        } catch (Exception e) {
            Logger2.error("Error while accessing action ==> " + action);
            callbackContext.error("Error occured");
        }

    }

    private void notifyActivity() {
        ((BaseActivity) cordova.getActivity()).onPluginRequest();
    }

    private boolean isSecureScreensEnabled() {
        return RuleUtils.isFeatureRuleEnable("isSecureScreens", analytics);
    }

    private boolean isDvpRiskProfileSupported() {
        // Reports the dashboard DVP risk-profile rule. isDvpCustomer needs it before it looks at
        // the segment.
        return (analytics.getValue("dashboard", "isDVPInvestmentRiskProfileSupported") instanceof Boolean) ? (boolean) analytics.getValue("dashboard", "isDVPInvestmentRiskProfileSupported") : false;
    }

    private boolean isMassChatApplicable() {
        // The livebank mass-chat rule. getMassChatStaticRuleValue replies with it as "true" or
        // "false".
        return (analytics.getValue("livebank", "isMassChatApplicable") instanceof Boolean) ? (boolean) analytics.getValue("livebank", "isMassChatApplicable") : false;
    }

    private void openThirdPartyWebview(JSONObject webviewData) {
        try {
            final EventBus eventBus = EventBus.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("webviewData", webviewData);
            // Posts code 5050 with the request object under webviewData before listening for the
            // result.
            final int OPEN_THIRD_PARTY_WEBVIEW = 5050;
            final BusEvent event = new BusEvent("thirdPartyWebviewOpen", OPEN_THIRD_PARTY_WEBVIEW, map);
            eventBus.post(event);
            CompositeDisposable resultSubscription = new CompositeDisposable();
            resultSubscription.add(eventBus.ofType(BusEvent.class)
                    .filter(NativeFrameworkPlugin::isEvent1247)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.main())
                    .subscribe(busEvent -> {
                        // Disposing inside the handler ends the subscription after the first
                        // id-1247 event, so a later one cannot answer the same callback again.
                        resultSubscription.dispose();
                        sendModuleResult(busEvent);
                    }));


        } catch (Exception e) {
            Logger2.error(e.getMessage());
            // This error path uses the callbackContext field, which globalWebView set just before
            // calling this method.
            callbackContext.error("error");
        }
    }

    private boolean isPersonalInfoEnabled() {
        boolean sdfEnabled = false;
        // The profile rule must be a JSONObject with a nested "profile" object.
        // isPersonalInfoSupported defaults to false.
        if (analytics.getObject("profile") instanceof JSONObject)
            sdfEnabled = ((JSONObject) analytics.getObject("profile")).optJSONObject("profile").optBoolean("isPersonalInfoSupported");
        // In a sandbox environment only the DVP support flag counts. Otherwise either of the two
        // general flags does. In both cases the profile rule must also be true.
        if (environment.isSandbox()) {
            return cardEligibilityChecker.isPersonalInfoSupported_DVP() && sdfEnabled;
        } else {
            return (cardEligibilityChecker.isPersonalInfoSupported() || cardEligibilityChecker.isPersonalInfoSupported_M4_2020()) && sdfEnabled;
        }
    }

    private NotificationCompat.Builder buildHelpChatNotification() {
        // Uses the HelpChat channel and group so the badge belongs to the channel that
        // createHelpChatChannel makes. The content text is a single space.
        return new NotificationCompat.Builder(cordova.getActivity(), "HelpChat")
                .setDefaults(-1)
                .setPriority(-2)
                .setVisibility(-1)
                .setSmallIcon(R.drawable.ic_help_chat_notification)
                .setContentText(" ")
                .setGroup("HelpChat")
                .setChannelId("HelpChat");
    }

    private boolean isMainFlowEligible() {
        // Reported for both Payment and Payments. Card-only users, cards-through navigation and
        // GBA-only profiles are excluded.
        return cardEligibilityChecker.isPaymentsandPayeesSupported() && !isCardOnly() && !isNavigatingThroughCards() && !isGbaOnly() && !shouldHideMenuForGba();
    }

    private boolean isNavigatingThroughCards() {
        // Only a stored Boolean counts, and anything else means false.
        if (sessionManager.getStore().get("navigatingThroughCards") instanceof Boolean)
            return (Boolean) sessionManager.getStore().get("navigatingThroughCards");
        return false;
    }

    private LoginResponse getProfileData() {
        // The stored ProfileData object, or null when it is missing or of another type.
        return sessionManager.getStore().get("ProfileData") instanceof LoginResponse ? (LoginResponse) sessionManager.getStore().get("ProfileData") : null;
    }

    private void notifyDashboardRefresh() {
        // Code 112 is posted before code 134. This is the same pair and order that saveProfileData
        // relies on after a profile update.
        EventBus eventBus = EventBus.getInstance();
        BusEvent backStackChange = new BusEvent("backstackChange", 112);
        eventBus.post(backStackChange);
        BusEvent dashboardRefreshWithoutAPICall = new BusEvent("refresh_dashboard_without_api_call", 134);
        eventBus.post(dashboardRefreshWithoutAPICall);
    }

    private FeatureSupport getProfileAndSettings() {
        // Missing rules give a default FeatureSupport. The callers therefore get false from its
        // checks instead of a null pointer.
        JSONObject profileSupport = (JSONObject) analytics.getOrDefault("profileAndSettings", null);
        if (profileSupport != null)
            return gson.fromJson(profileSupport.toString(), FeatureSupport.class);
        return new FeatureSupport();
    }

    private void getStoToken(CallbackContext callbackContext) {
        if (keyValueStore != null) {
            try {
                // A missing entry yields an empty JSONArray, so the reply is "[]". A missing store
                // leaves the call unanswered.
                JSONArray responseArray = (JSONArray) keyValueStore.retrieveJSONArray("accessTokensSTOSession", new JSONArray()).blockingGet();
                callbackContext.success(responseArray);
            } catch (Exception e) {
                Logger2.error("Exception getting STO token: " + e);
                callbackContext.error(e.getMessage());
            }
        }
    }

    public void captureScreenshot() {
        Activity activityContext = cordova.getActivity();
        // Reads the static web view that execute stores, not the webView field.
        View rootView = cordovaWebView.getView();
        if(cordovaWebView.getView() != null && activityContext != null) {
            rootView.setDrawingCacheEnabled(true);
            // createBitmap copies the drawing cache, which lets the cache be switched off right
            // after without losing the image.
            Bitmap canvasBitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);
            shareBitmap(activityContext, canvasBitmap);
        }
    }

    public void captureScreenshotAndNotify() {
        Activity activityContext = cordova.getActivity();
        View rootView = cordovaWebView.getView();

        if(cordovaWebView.getView() != null && activityContext != null)
        {
            rootView.setDrawingCacheEnabled(true);
            Bitmap canvasBitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);
            shareBitmap(activityContext, canvasBitmap);
        }

        // "true" is sent to the latest callback even when no view or activity was available to
        // capture.
        if(callbackContext2!=null)
        {
            callbackContext2.success("true");
        }
    }

    /**
     * Opens the system insert-contact screen prefilled from the given fields. Missing fields
     * become "" through optString, so the name can be just a single space.
     */
    public void addContact(JSONObject contactData) {
        final int PICK_CONTACT = 1912;
        if (contactData != null) {
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
            intent.putExtra(ContactsContract.Intents.Insert.NAME, contactData.optString("contactFirstName") + " " + contactData.optString("contactLastName"))
                    .putExtra(ContactsContract.Intents.Insert.PHONE, contactData.optString("contactPhone"))
                    .putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                    .putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, contactData.optString("contactMobile"))
                    .putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    .putExtra(ContactsContract.Intents.Insert.EMAIL, contactData.optString("contactEmail"))
                    .putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    .putExtra("finishActivityOnSaveCompleted", true);

            // Hosts of these two types receive activity results through their own callback
            // registration. startActivityForResult then uses request code 1912, which
            // onActivityResult checks.
            if (cordova.getActivity() instanceof LoginActivity) {
                ((LoginActivity) cordova.getActivity()).setActivityResultCallback(this);
            } else if (cordova.getActivity() instanceof DashboardTabbarActivity) {
                ((DashboardTabbarActivity) cordova.getActivity()).setActivityResultCallback(this);
            }
            cordova.startActivityForResult(this, intent, PICK_CONTACT);

        }
    }

    public boolean isDashboardRuleSet() {
        // Parses the dashboard rule again on every call instead of using the bound dashboardRules.
        // A JSONException gives false.
        try {
            final JSONObject dashboardObj = (JSONObject) analytics.getObject("dashboard");
            DashboardRules dashboard = gson.fromJson(dashboardObj.getJSONObject("dashboard").toString(), DashboardRules.class);
            return dashboard.isBlockAndReplaceUISupported();
        } catch (JSONException e) {
            // ignore
        }
        return false;
    }

    /**
     * Used by setCustomerProfile when the account count changed. Each cluster holding an account
     * with category code "4" gets the filtered accounts from the store appended once. A null store
     * returns null.
     */
    public LoginResponse mergeFilteredAccounts(StorageSession storageSession, JSONObject filterData) {
        LoginResponse responseRecords;
        if (storageSession != null) {
            responseRecords = new Gson().fromJson(filterData.toString(), LoginResponse.class);

            if(responseRecords.getAccountClusters() != null) {
                for (int i = 0; i < responseRecords.getAccountClusters().size(); i++) {
                    AccountCluster tmpAccountCluster = responseRecords.getAccountClusters().get(i);
                    if(tmpAccountCluster.getObjAccountInfoTab() != null) {
                        List<ObjAccountInfoTab> objAccList = tmpAccountCluster.getObjAccountInfoTab();

                        for (ObjAccountInfoTab tmpAccount : tmpAccountCluster.getObjAccountInfoTab()) {
                            if ("4".equals(tmpAccount.getCategoryCode())) {
                                // The break right after addAll leaves the for-each loop before its
                                // iterator reaches the changed list.
                                objAccList.addAll(CMUtils.getFilteredAccountsList(storageSession));
                                tmpAccountCluster.setObjAccountInfoTab(objAccList);
                                responseRecords.getAccountClusters().set(i, tmpAccountCluster);
                                break;
                            }
                        }
                    }
                }
            }
            return responseRecords;
        }
        return null;
    }

    private AppComponent appComponent;
    private FeatureModule featureModule;
    private PushRegistrationRepository pushRegistrationRepository;
    private ContextHolder contextHolder;
    private CallbackContext contactCallback;
    private AuthService authService;

    /**
     * Most branches send at most one reply. Branches that subscribe to the bus reply later, and
     * some write state without replying. An action no branch matches reaches the final return true
     * without touching its callback.
     */
    @Override
    public boolean execute(String action,
                           JSONArray args,
                           CallbackContext callbackContext
    ) throws JSONException {
        Logger2.debug("Plugin action ==> " + action);
        // Set before any branch runs, so asynchronous helpers that answer callbackContext2 reply
        // to this call until the next execute replaces it.
        this.callbackContext2 = callbackContext;
        cordovaWebView = webView;
        // Binding comes after the callback and web view are stored. Every branch below may read
        // the rebound helpers.
        bindActivityFields();

        if (action.equalsIgnoreCase("getDecryptedE2E")) {
            try {
                BaseActivity baseActivity = (BaseActivity) cordova.getActivity();
                String decryptedString = baseActivity.getViewBinding().getSettings().getValue("InitDataString").toString();

                if (decryptedString != null) {
                    JSONObject decryptedJSON = new JSONObject(decryptedString);
                    // Adds the remaining server-random lifetime in whole seconds, as text. For
                    // example, an expiry 90,500 ms ahead gives "90". A missing expiry reads as 0
                    // and gives a large negative value.
                    decryptedJSON.put("decrypt_srv_exptime", String.valueOf((decryptedJSON.optLong("ServerRandomExpiryTimeInMS") - System.currentTimeMillis()) / 1000L));
                    callbackContext.success(decryptedJSON.toString());
                } else {
                    callbackContext.error("Error occured");
                }
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("callNativeLog")) {
            // Logs the first argument's text under the native plugin page. This action sends no
            // reply.
            if (args.length() > 0) {
                TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "NativePlugin_Screen", args.get(0).toString());
            }
        } else if (action.equalsIgnoreCase("getCustomerProfile")) {
            try {
                BaseActivity baseActivity = (BaseActivity) cordova.getActivity();
                KeyValueStore2 dataStore = baseActivity.getViewBinding().getStore();
                // The raw profile JSON text from the view-binding store is sent unchanged.
                String customerData = dataStore.getValue("ProfileDataString").toString();

                if (customerData != null) {
                    callbackContext.success(customerData);
                } else {
                    callbackContext.error("Error occured");
                }
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("loanBannersUpdate")) {
            try {
                // getJSONObject throws when the first argument is not an object, which the catch
                // reports with its message. An empty object gets "data is null".
                JSONObject bannersData = args.getJSONObject(0);

                if (bannersData != null && bannersData.length() > 0) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("bannersData", bannersData);
                    // Posts code 22124 with the banner data before replying success.
                    EventBus.getInstance().post(new BusEvent("loansBannersUpdate", 22124, map));
                    callbackContext.success();
                } else {
                    callbackContext.error("data is null");
                }
            } catch (Exception e) {
                callbackContext.error(e.getMessage());
                Logger2.info(e.toString());
            }
        } else if (action.equalsIgnoreCase("logoffUser")) {
            try {
                Activity activity = cordova.getActivity();
                // Non-BaseActivity hosts are skipped without a reply.
                if (activity instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) activity;
                    AdobeUtils.logOutSyncAdobe(baseActivity, baseActivity.getViewBinding(), baseActivity.getNetworkHelper());
                    // Logs out the analytics session first, then navigates with an empty target.
                    baseActivity.navigateTo("");
                    callbackContext.success();
                }
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("makeNGAE2EInitCall")) {
            requestInitProxyNga(callbackContext);
        } else if (action.equalsIgnoreCase("makeNGADoubleEncryption")) {
            // Looks up the first argument as a configuration key through the activity's
            // ServiceApi.
            getStoredValue(args.optString(0), callbackContext);
        } else if (action.equalsIgnoreCase("logoffUserWithMsg")) {
            try {
                String messageType = args.optString(0);
                String errorMsg = args.optString(1);
                Logger2.debug(" messageType " + messageType + " errorMsg " + errorMsg);

                // The max-attempts reset is posted before the message is shown, and only when the
                // environment flag is on.
                if (this.environment.isEnabled()) {
                    sendMaxLoginAttemptsReset();
                }

                ((BaseActivity) this.cordova.getActivity()).showMessage(messageType, errorMsg);
                callbackContext.success();
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("navigateBackToNative")) {
            // The three navigation events (112, 910, 2222) are posted only while the session is
            // active. The loader, refresh flags and the later events run in any case.
            if (((BaseActivity) cordova.getActivity()).getViewBinding().isSessionActive()) {
                EventBus.getInstance().post(new BusEvent("backstackChange", 112));
                EventBus.getInstance().post(new BusEvent("payment_dashboard_show_bottombar", 910));
                EventBus.getInstance().post(new BusEvent("navigatenbo", 2222));
            }
            try {
                // A missing argument reads as false, which hides the loader.
                boolean showLoader = args.optBoolean(0);
                ((BaseActivity) cordova.getActivity()).setLoading(showLoader);
                callbackContext.success();
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }

            // Runs after the reply, so the card-list and loan-offer refreshes do not delay the
            // callback.
            handleRefreshFlags();

            EventBus.getInstance().post(new BusEvent("SHOW_UI_INSTANCE_LOADER", 1119));
            EventBus.getInstance().post(new BusEvent("ANGULAR_TO_NATIVE_CALLBACK", 1314));
            EventBus.getInstance().post(new BusEvent("tradenowwatchlistdeeplinkclose", 1414));
        } else if (action.equalsIgnoreCase("navigateBackToNativeGM")) {
            if (((BaseActivity) cordova.getActivity()).getViewBinding().isSessionActive()) {
                EventBus.getInstance().post(new BusEvent("backstackChange", 112));
                EventBus.getInstance().post(new BusEvent("myqr_refresh_true", 898));
                EventBus.getInstance().post(new BusEvent("navigatenbo", 2222));
                EventBus.getInstance().post(new BusEvent("NAVIGATE_PAYMENT_DASHBOARD", 2023));
            }

            // refreshDashboard turns loading on and replies. The events after it are posted
            // whether or not it replied.
            refreshDashboard(action, callbackContext);
            EventBus.getInstance().post(new BusEvent("SHOW_UI_INSTANCE_LOADER", 1119));
            EventBus.getInstance().post(new BusEvent("GM_TO_NATIVE_CALLBACK", 1313));
            EventBus.getInstance().post(new BusEvent("tradenowwatchlistdeeplinkclose", 1414));

            // Code 7171 is posted only when the stored flag is a Boolean true.
            if (sessionManager != null && sessionManager.getStore().getValue("gwnavigateBackDashboard") instanceof Boolean && (Boolean) sessionManager.getStore().getValue("gwnavigateBackDashboard")) {
                EventBus.getInstance().post(new BusEvent("gwnavigatedashboard", 7171));
            }
        } else if (action.equalsIgnoreCase("angularLoaded")) {
            try {
                ((BaseActivity) cordova.getActivity()).getViewBinding().getSettings().putValue("angularLoaded", Boolean.TRUE);
                EventBus eventBus = EventBus.getInstance();
                eventBus.post(new BusEvent("angularLoaded", 201));
                eventBus.post(new BusEvent("HIDE_LANGUAGE_SWITCH_LOADER", 1230));
                callbackContext.success();
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("clearM63CoreSplashScreen")) {
            try {
                ((BaseActivity) this.cordova.getActivity()).clearSplash();
                callbackContext.success();
            } catch (Exception e) {
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("getCardList")) {
            // A missing entry makes toString throw before the null check is reached.
            String dbResponse = ((BaseActivity) this.cordova.getActivity()).getViewBinding().getStore().getValue("CardListingDataString").toString();
            if (dbResponse != null) {
                callbackContext.success(dbResponse);
            } else {
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("getPnData")) {
            String dbResponse = ((BaseActivity) this.cordova.getActivity()).getViewBinding().getStore().getValue("getPushNotificationData").toString();
            if (dbResponse != null) {
                callbackContext.success(dbResponse);
            } else {
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("m63SetPushRegParams")) {
            // getBoolean throws JSONException for a missing flag, and it leaves execute before the
            // profile is touched.
            JSONObject pNData = args.getJSONObject(0);
            StorageSession sessionStore = ((BaseActivity) this.cordova.getActivity()).getViewBinding();
            LoginResponse customerProfile = (LoginResponse) sessionStore.getStore().getValue("ProfileData");
            boolean isNewUserForPSN = pNData.getBoolean("isNewUserForPSN");
            boolean isAllowInboxMessageDisplay = pNData.getBoolean("isAllowInboxMessageDisplay");
            boolean isDeviceAvailableForPSN = pNData.getBoolean("isDeviceAvailableForPSN");
            customerProfile.setIsNewUserForPSN(String.valueOf(isNewUserForPSN));
            customerProfile.setIsAllowInboxMessageDisplay(isAllowInboxMessageDisplay);
            customerProfile.setIsDeviceAvailableForPSN(String.valueOf(isDeviceAvailableForPSN));
            // Only the object form is replaced; ProfileDataString keeps its previous text. No
            // reply is sent.
            sessionStore.getStore().deleteItem("ProfileData");
            sessionStore.getStore().putValue("ProfileData", customerProfile);
        } else if (action.equalsIgnoreCase("setCustomerProfile")) {
            StorageSession sessionManager = ((BaseActivity) this.cordova.getActivity()).getViewBinding();
            JSONObject customerData = args.getJSONObject(0);

            if (customerData != null) {
                // The merge runs only when a previous count is stored, the region check passes and
                // the count changed. For example, 3 stored and 5 now leads to the merge. Every
                // other case saves the data unchanged.
                Object count = sessionManager.getStore().getValue("accountsCount");
                if (count != null) {
                    int currentCount = CMUtils.getAccountsCount(sessionManager, customerData);
                    int previousCount = (Integer) count;
                    if (CMUtils.isVN() && currentCount != previousCount) {
                        LoginResponse updatedProfile = mergeFilteredAccounts(sessionManager, customerData);
                        if (updatedProfile != null) {
                            // The merged profile is serialised and parsed back into a JSONObject,
                            // because saveProfileData takes JSON.
                            String profileJson = new Gson().toJson(updatedProfile);
                            saveProfileData(sessionManager, new JSONObject(profileJson));
                        } else {
                            saveProfileData(sessionManager, customerData);
                        }
                    } else {
                        saveProfileData(sessionManager, customerData);
                    }
                } else {
                    saveProfileData(sessionManager, customerData);
                }
            }
        } else if (action.equalsIgnoreCase("getStatementBalance")) {
            try {
                // The same read-and-reply pattern as getCardList, but inside try, so a missing
                // entry becomes the generic error.
                String dbResponse = ((BaseActivity) this.cordova.getActivity()).getViewBinding().getStore().getValue("cardStatementData").toString();
                Logger2.debug("GET_STATEMENT_BALANCE = " + dbResponse);
                if (dbResponse != null) {
                    callbackContext.success(dbResponse);
                } else {
                    callbackContext.error("Error occured");
                }
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("getPastBankingStatementDetails")) {
            String errorResponse = "error";
            try {
                // Errors here send the text "error" instead of the generic message used by the
                // neighbouring actions.
                String dbResponse = ((BaseActivity) this.cordova.getActivity()).getViewBinding().getStore().getValue("cardStatementListData").toString();
                Logger2.debug("GET_CARD_STATEMENT_LIST = " + dbResponse);
                if (dbResponse != null) {
                    callbackContext.success(dbResponse);
                } else {
                    callbackContext.error(errorResponse);
                }
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error(errorResponse);
            }
        } else if (action.equalsIgnoreCase("getTransactionDetails")) {
            try {
                String dbResponse = ((BaseActivity) this.cordova.getActivity()).getViewBinding().getStore().getValue("cardTransactionData").toString();
                Logger2.debug("GET_TRANSACTION_DETAILS = " + dbResponse);
                if (dbResponse != null) {
                    callbackContext.success(dbResponse);
                } else {
                    callbackContext.error("Error occured");
                }
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("setTransactionDetails")) {
            JSONObject transDetails = args.getJSONObject(0);
            StorageSession sessionStore = ((BaseActivity) this.cordova.getActivity()).getViewBinding();
            if (transDetails != null) {
                // Stored as JSON text under cardTransactionData, the key getTransactionDetails
                // reads back. No reply is sent.
                String valueData = transDetails.toString();
                sessionStore.getStore().deleteItem("cardTransactionData");
                sessionStore.getStore().putValue("cardTransactionData", valueData);
                Logger2.debug("SET_TRANSACTION_DETAILS = " + valueData);
            }
        } else if (action.equalsIgnoreCase("refreshDashboardData")) {
            StorageSession sessionStore = ((BaseActivity) this.cordova.getActivity()).getViewBinding();
            // Non-card-only users and a missing flag get "{}" at once. The card-only path calls
            // handleTxnStatementRefresh and sends no reply from this branch.
            if (sessionStore.getStore().getValue("isCardOnlyCustNativeDashboard") != null) {
                if ((Boolean) sessionStore.getStore().getValue("isCardOnlyCustNativeDashboard")) {
                    handleTxnStatementRefresh();
                } else {
                    callbackContext.success("{}");
                }
            } else {
                callbackContext.success("{}");
            }
        } else if (action.equalsIgnoreCase("refreshRewardsData")) {
            refreshRewardsCards(callbackContext);
        } else if (action.equalsIgnoreCase("openRewardsScreen")) {
            try {
                Activity activity = cordova.getActivity();
                StorageSession sessionStore = ((BaseActivity) activity).getViewBinding();
                // Unboxing a missing flag throws. The catch turns that into the generic error.
                boolean isCardOnlyCust = (Boolean) sessionStore.getStore().getValue("isCardOnlyCustomer");
                boolean isNavigatedThroughCard = (Boolean) sessionStore.getStore().getValue("navigatingThroughCards");

                // Card-only users are sent to the third tab of a dashboard host. Others get the
                // rewards fragment added from the dashboard, told whether they came through cards.
                if (isCardOnlyCust) {
                    if (activity instanceof DashboardTabbarActivity) {
                        ((DashboardTabbarActivity) activity).selectThirdTab();
                    }
                } else {
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).getNavigationController().addFragmentFrmDashboard(null, RewardsFragment.newInstance(isNavigatedThroughCard, false), RewardsFragment.class, null);
                    }
                }
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("getRewardsData")) {
            EventBus eventBus = EventBus.getInstance();
            eventBus.post(new BusEvent("rewards_cc_refresh", 801));
            // Waits for getEventCode() 141 and then sends the stored rewards points data. The
            // refresh request (801) is posted first.
            eventBus.observe(BusEvent.class).filter(accountEvent -> isEventCode141(accountEvent)).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(accountEvent -> getRewardsData(callbackContext, action, accountEvent));
        } else if (action.equalsIgnoreCase("setCardList")) {
            JSONObject transDetails = args.getJSONObject(0);
            StorageSession sessionStore = ((BaseActivity) this.cordova.getActivity()).getViewBinding();
            if (transDetails != null) {
                // Replaced under CardListingDataString, the key getCardList reads. No reply is
                // sent.
                sessionStore.getStore().deleteItem("CardListingDataString");
                sessionStore.getStore().putValue("CardListingDataString", transDetails.toString());
            }
        } else if (action.equalsIgnoreCase("reloadCardList")) {
            EventBus eventBus = EventBus.getInstance();
            eventBus.post(new BusEvent("backstackChange", 112));
            // Code 112 is posted before the reload (111). replaceStolenCard below adds 161 after
            // the same pair.
            eventBus.post(new BusEvent("reloadCardList", 111));
        } else if (action.equalsIgnoreCase("replaceStolenCard")) {
            EventBus eventBus = EventBus.getInstance();
            eventBus.post(new BusEvent("backstackChange", 112));
            eventBus.post(new BusEvent("reloadCardList", 111));
            eventBus.post(new BusEvent("refresh_paycardeligibility", 161));
        } else if (action.equalsIgnoreCase("referesh_dashboard")) {
            StorageSession sessionStore = ((BaseActivity) this.cordova.getActivity()).getViewBinding();
            try {
                // A missing or non-object argument is ignored, and the refresh events are still
                // posted.
                JSONObject dbResponse = args.getJSONObject(0);
                if (dbResponse != null) {
                    sessionStore.getStore().putValue("refresh_session_data", dbResponse);
                }
            } catch (JSONException e) {
            }
            EventBus eventBus = EventBus.getInstance();
            eventBus.post(new BusEvent("backstackChange", 112));
            // Card-only dashboards get 160, and every other case, including a missing flag, gets
            // 130. Code 132 follows in both cases.
            if (sessionStore != null && sessionStore.getStore() != null && sessionStore.getStore().getValue("isCardOnlyCustNativeDashboard") instanceof Boolean) {
                if ((Boolean) sessionStore.getStore().getValue("isCardOnlyCustNativeDashboard")) {
                    eventBus.post(new BusEvent("refresh_cards_dashboard_with_account_summary", 160));
                } else {
                    eventBus.post(new BusEvent("referesh_dashboard", 130));
                }
            } else {
                eventBus.post(new BusEvent("referesh_dashboard", 130));
            }
            eventBus.post(new BusEvent("referesh_l2_dashboard", 132));
        } else if (action.equalsIgnoreCase("referesh_dashboard_with_callback")) {
            EventBus eventBus = EventBus.getInstance();
            eventBus.post(new BusEvent("backstackChange", 112));

            StorageSession sessionStore = ((BaseActivity) this.cordova.getActivity()).getViewBinding();

            try {
                JSONObject dbResponse = args.getJSONObject(0);
                if (dbResponse != null) {
                    sessionStore.getStore().putValue("refresh_session_data", dbResponse);
                }
            } catch (JSONException jException) {
                Logger2.error("Error while parsing JSON");
            } catch (Exception ex) {
                Logger2.error("Generic expression thrown");
            }

            // Replies "{}" on a status of "success" and "error" otherwise. The observer disposes
            // itself after the first code-159 event.
            eventBus.observe(BusEvent.class).filter(scanQRStatusEvent -> isScanResultEvent(scanQRStatusEvent)).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new DisposableObserver<BusEvent>() {
                @Override
                public void onNext(BusEvent scanQRStatused) {
                    if (scanQRStatused != null) {
                        Map<String, Object> dataMap = scanQRStatused.getData();
                        if (dataMap != null && dataMap.get("status") instanceof String) {
                            if (TextUtils.equals((String) dataMap.get("status"), "success")) {
                                callbackContext.success("{}");
                            } else {
                                callbackContext.error("error");
                            }
                        } else {
                            callbackContext.error("error");
                        }
                    }
                    dispose();
                }

                @Override
                public void onComplete() {
                    if (!isDisposed()) {
                        dispose();
                    }
                }

                @Override
                public void onError(Throwable exception) {
                    dispose();
                }
            });

            // The same card-only routing as referesh_dashboard, posted after the listener above is
            // set up.
            if (sessionStore != null && sessionStore.getStore() != null && sessionStore.getStore().getValue("isCardOnlyCustNativeDashboard") instanceof Boolean) {
                if ((Boolean) sessionStore.getStore().getValue("isCardOnlyCustNativeDashboard")) {
                    eventBus.post(new BusEvent("refresh_cards_dashboard_with_account_summary", 160));
                } else {
                    eventBus.post(new BusEvent("referesh_dashboard", 130));
                }
            } else {
                eventBus.post(new BusEvent("referesh_dashboard", 130));
            }
            eventBus.post(new BusEvent("referesh_l2_dashboard", 132));
        } else if (action.equalsIgnoreCase("refresh_account_summary_and_navigate_dashboard")) {
            EventBus eventBus = EventBus.getInstance();
            eventBus.post(new BusEvent("backstackChange", 112));
            try {
                // Stores {"accountRefreshAPI":"true"} in the bound session, unlike the previous
                // action, which used the first argument.
                JSONObject flagMap = new JSONObject();
                flagMap.put("accountRefreshAPI", "true");
                if (sessionManager != null) {
                    sessionManager.getStore().putValue("refresh_session_data", flagMap);
                }
            } catch (JSONException jException) {
                Logger2.error("Error while parsing JSON");
            }

            eventBus.observe(BusEvent.class).filter(scanQRStatusEvent -> isScanCompletedEvent(scanQRStatusEvent)).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new DisposableObserver<BusEvent>() {
                @Override
                public void onNext(BusEvent scanQRStatused) {
                    if (scanQRStatused != null) {
                        Map<String, Object> dataMap = scanQRStatused.getData();
                        if (dataMap != null && dataMap.get("status") instanceof String) {
                            if (TextUtils.equals((String) dataMap.get("status"), "success")) {
                                callbackContext.success("{}");
                            } else {
                                callbackContext.error("error");
                            }
                        } else {
                            callbackContext.error("error");
                        }
                    }
                    // Dashboard navigation (7786) is posted after the reply, whatever the status
                    // was.
                    eventBus.post(new BusEvent("navigate_dashboard", 7786));
                    dispose();
                }

                @Override
                public void onComplete() {
                    if (!isDisposed()) {
                        dispose();
                    }
                }

                @Override
                public void onError(Throwable exception) {
                    dispose();
                }
            });

            if (sessionManager != null && sessionManager.getStore() != null && sessionManager.getStore().getValue("isCardOnlyCustNativeDashboard") instanceof Boolean) {
                if ((Boolean) sessionManager.getStore().getValue("isCardOnlyCustNativeDashboard")) {
                    eventBus.post(new BusEvent("refresh_cards_dashboard_with_account_summary", 160));
                } else {
                    eventBus.post(new BusEvent("referesh_dashboard", 130));
                }
            } else {
                eventBus.post(new BusEvent("referesh_dashboard", 130));
            }
            eventBus.post(new BusEvent("referesh_l2_dashboard", 132));
        } else if (action.equalsIgnoreCase("showWebView")) {
            try {
                ((BaseActivity) this.cordova.getActivity()).handlePopBackStack();
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
            EventBus eventBus = EventBus.getInstance();
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("execute_segmentation_splash", "splash event");
            // Posts code 1115 with the splash marker, then records show_webview in the session.
            eventBus.post(new BusEvent("showWebviewplugin", 1115, data));

            if (sessionManager != null) {
                sessionManager.getStore().putValue("show_webview", Boolean.TRUE);
            }
            if (sessionManager != null && sessionManager.getStore().getValue("navigateBackWealthDashboard") instanceof Boolean
                    && (Boolean) sessionManager.getStore().getValue("navigateBackWealthDashboard")) {
                // The wealth-dashboard return (6161) is posted only when the stored flag is a
                // Boolean true.
                EventBus.getInstance().post(new BusEvent("investcloudnavigatewealthdashboard", 6161));
            }

            String isRecordLoginTime = (String) keyValueStore.retrieveString("isRecordLoginTime", Constants.UiStringConstants.empty).blockingGet();
            // Login time is logged only when a recorded login left isRecordLoginTime as "true".
            // logLoginInstrumentation then clears it.
            if (TextUtils.equals(isRecordLoginTime, "true")) {
                logLoginInstrumentation();
            }
        } else if (action.equalsIgnoreCase("showErrorBottomSheet")) {
            try {
                String moduleName = args.optString(0);
                String messageType = args.optString(1);
                String errorMsg = args.optString(2);
                Logger2.debug("Module " + moduleName + " messageType " + messageType + " errorMsg " + errorMsg);
                ((BaseActivity) this.cordova.getActivity()).onAlertShown(moduleName, messageType, errorMsg);
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("reloadAlopView")) {
            JSONObject alopData = args.getJSONObject(0);
            StorageSession sessionStore = ((BaseActivity) this.cordova.getActivity()).getViewBinding();
            if (alopData != null) {
                // Replaced under reloadALOPString as JSON text, and no reply is sent.
                sessionStore.getStore().deleteItem("reloadALOPString");
                sessionStore.getStore().putValue("reloadALOPString", alopData.toString());
            }
        } else if (action.equalsIgnoreCase("getLoanEligibility")) {
            ((BaseActivity) this.cordova.getActivity()).getViewBinding();
            // getBoolean throws when the argument is missing. true posts 133 and waits for code
            // 135 before replying; false replies from the stored data at once.
            boolean refreshWVStatusBar = args.getBoolean(0);
            if (refreshWVStatusBar) {
                EventBus eventBus = EventBus.getInstance();
                eventBus.post(new BusEvent("alop_cc_refresh", 133));
                eventBus.observe(BusEvent.class).filter(logRegEvent -> isLoanEligibilityEvent(logRegEvent)).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(logoutEvent -> { onLoanEligibilityEvent(callbackContext, logoutEvent); });
            } else {
                sendLoanEligibility(callbackContext);
            }

        } else if (action.equalsIgnoreCase("sessionInterdictionDone")) {
            StorageSession sessionManager = ((BaseActivity) this.cordova.getActivity()).getViewBinding();
            KeyValueStore2 dataStore = sessionManager.getStore();
            // The OTP-validated flag is stored before the dashboard host is told that interdiction
            // is done, which happens on its UI thread.
            dataStore.putValue("IS_SESSION_OTP_VALIDATED", Boolean.TRUE);
            if (this.cordova.getActivity() instanceof DashboardTabbarActivity) {
                DashboardTabbarActivity tabbarActivity = (DashboardTabbarActivity) this.cordova.getActivity();
                tabbarActivity.runOnUiThread(tabbarActivity::onSessionInterdictionDone);
            }
            callbackContext.success();
        } else if (action.equalsIgnoreCase("hrtDone")) {
            StorageSession sessionManager = ((BaseActivity) this.cordova.getActivity()).getViewBinding();
            // Selects "CUSTOMER" on the session and replies success.
            sessionManager.select("CUSTOMER");
            callbackContext.success();
        } else if (action.equalsIgnoreCase("m63openSnPTab")) {
            try {
                if (RuleUtils.isFeatureRuleEnable("isIDQRPayment", analytics)) {
                    // With the QR payment rule on, the "QRIS" link is processed and the dashboard
                    // host refreshes. The fragment path below is skipped.
                    accountHelper2.process("QRIS");
                    if (this.cordova.getActivity() instanceof DashboardTabbarActivity) {
                        try {
                            ((DashboardNavigator) ((DashboardTabbarActivity) this.cordova.getActivity()).getNavigationController()).refreshOnUiThread();
                        } catch (Exception e) {
                            Logger2.error("Exception while redirecting to deeplink " + e.getMessage());
                        }
                    }
                } else {
                    Bundle bundle = new Bundle();

                    if (args != null && args.length() > 0) {
                        JSONObject paramsObj = args.getJSONObject(0);
                        if (paramsObj.has("isShowRuQr")) {
                            bundle.putBoolean("isShowRuQr", paramsObj.optBoolean("isShowRuQr"));
                        }
                    }

                    // The enhanced rule wraps the bundle in a PaymentEntryModel for the payment
                    // entry screen. Otherwise the scan-and-pay fragment gets the bundle directly.
                    if (RuleUtils.isFeatureRuleEnable("enhancePayNowTransfer", analytics)) {
                        PaymentEntryModel paymentEntryModel = new PaymentEntryModel("navigateToPayNowScanPay", bundle);
                        Bundle bundle2 = new Bundle();
                        bundle2.putParcelable("data", paymentEntryModel);

                        if (this.cordova.getActivity() != null && this.cordova.getActivity() instanceof BaseActivity)
                            ((BaseActivity) this.cordova.getActivity()).getNavigationController().addFragmentFrmDashboard(bundle2, PaymentEntryFragment.newInstance(bundle2), PaymentEntryFragment.class, "tag_payment_entry");
                    }
                    else
                    {
                        if (this.cordova.getActivity() != null && this.cordova.getActivity() instanceof BaseActivity)
                            ((BaseActivity) this.cordova.getActivity()).getNavigationController().addFragmentFrmDashboard(bundle, ScanPayFragment.newInstance(), ScanPayFragment.class, "scanPay");
                    }
                }
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("m63PreloginOpenSnPTab")) {
            try {
                Bundle bundle = new Bundle();
                if (args != null && args.length() > 0) {
                    JSONObject paramsObj = args.getJSONObject(0);

                    // The QR text and target page are copied only when present. The fragment is
                    // then added from the dashboard.
                    if (paramsObj.has("qrString")) {
                        bundle.putString("qr_scan_content", paramsObj.optString("qrString", ""));
                    }
                    if (paramsObj.has("targetPage")) {
                        bundle.putString("qr_scan_selected_page", paramsObj.optString("targetPage", ""));
                    }
                }

                ((BaseActivity) this.cordova.getActivity()).getNavigationController().addFragmentFrmDashboard(bundle, ScanPayFragment.newInstance(), ScanPayFragment.class, "scanPay");
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("snpMyQR")) {
            try {
                // The callback is kept in the static pendingCallback instead of being answered
                // here.
                pendingCallback = callbackContext;
                EventBus eventBus = EventBus.getInstance();
                Map<String, Object> data = new HashMap<String, Object>();
                data.put("isAngularLoader", Boolean.TRUE);
                eventBus.post(new BusEvent("payment_angular_hide_loader", 901, data));
                Bundle bundle = new Bundle();
                if (args != null && args.length() > 0) {
                    JSONObject paramsObj = args.getJSONObject(0);
                    if (paramsObj.has("isJetcoQr")) {
                        bundle.putBoolean("isShowJetcoQr", paramsObj.optBoolean("isJetcoQr"));
                    }

                    if (paramsObj.has("fromPage")) {
                        bundle.putString("fromPage", paramsObj.getString("fromPage"));
                    }

                    if (paramsObj.has("qrString")) {
                        bundle.putString("qr_scan_content", paramsObj.optString("qrString", ""));
                    }
                    if (paramsObj.has("targetPage")) {
                        bundle.putString("qr_scan_selected_page", paramsObj.optString("targetPage", ""));
                    }
                }

                // A pending deeplink closes the payment dashboard sheet first. This needs the
                // environment flag and a dashboard host whose navigator is a DashboardNavigator.
                if (environment.isEnabled() && accountHelper2.hasPendingDeeplink() && this.cordova.getActivity() instanceof DashboardTabbarActivity) {
                    if (((DashboardTabbarActivity) this.cordova.getActivity()).getNavigationController() instanceof DashboardNavigator)
                        ((DashboardNavigator) ((DashboardTabbarActivity) this.cordova.getActivity()).getNavigationController()).closePaymentDashboardSheet();
                }

                PaymentEntryModel paymentEntryModel = new PaymentEntryModel("navigateToScanPay", bundle);
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("data", paymentEntryModel);
                ((BaseActivity) this.cordova.getActivity()).getNavigationController().
                        addFragmentFrmDashboard(bundle2, PaymentEntryFragment.newInstance(bundle2), PaymentEntryFragment.class, "tag_payment_entry");

            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("openNotificationDeeplink")) {
            try {
                String nativeData = args.optString(0);
                String openNative = args.optString(1);
                if (nativeData != null) {
                    Logger2.debug("messageType" + nativeData.toString());

                    JSONObject jsonObject = new JSONObject(nativeData);
                    EventBus eventBus = EventBus.getInstance();
                    // PN_WV_EB pages go through the inbox-browser check. Every other page is
                    // posted as a deeplink. Each of the two splits again on isPrelogin.
                    if (jsonObject.optString("page").equalsIgnoreCase("PN_WV_EB")) {
                        Map<String, Object> open_data = new HashMap<String, Object>();
                        open_data.put("native_data", nativeData);
                        if (jsonObject.optBoolean("isPrelogin")) {
                            String externalURL = jsonObject.optString("externalURL");
                            String preloginWV = "";
                            // The preLogin query value is read only when the URL contains
                            // "preLogin=". For example, "...?preLogin=true" gives "true" and skips
                            // refreshDashboard; "" or "false" calls it.
                            if (externalURL.contains("preLogin=")) {
                                Uri uri = Uri.parse(externalURL);
                                preloginWV = uri.getQueryParameter("preLogin");
                            }
                            if (preloginWV.equals("") || preloginWV.equalsIgnoreCase("false")) {
                                refreshDashboard(action, callbackContext);
                            }
                            open_data.put("preloginWV", preloginWV);
                            eventBus.post(new BusEvent("prelogin_pn_inbox_browser_check", 123778, open_data));
                        } else {
                            eventBus.post(new BusEvent("pn_inbox_browser_check", 123773, open_data));
                        }
                    } else {
                        Map<String, Object> open_data = new HashMap<String, Object>();
                        open_data.put("open_native", nativeData);
                        open_data.put("native_data", openNative);
                        if (jsonObject.optBoolean("isPrelogin")) {
                            // Prelogin deeplinks refresh before posting code 12213. Postlogin ones
                            // post 12212 without the refresh.
                            refreshDashboard(action, callbackContext);
                            eventBus.post(new BusEvent("handle_prelogin_deeplink", 12213, open_data));
                        } else {
                            eventBus.post(new BusEvent("handle_deeplink", 12212, open_data));
                        }
                    }
                }
                callbackContext.success();
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("closeSnP")) {
            // Pops the back stack with no reply. closeSnPTabQR below does the same and replies
            // "{}".
            popToPreviousScreen();
        } else if (action.equalsIgnoreCase("closeSnPTabQR")) {
            popToPreviousScreen();
            callbackContext.success(new JSONObject().toString());
        } else if (action.equalsIgnoreCase("closeSnPTabQRHK")) {
            boolean isHKQRpreloginflow = false;
            JSONObject callbackObj = new JSONObject();
            if (args != null) {
                try {
                    if (args.length() > 0) {
                        callbackObj = args.optJSONObject(0);
                        isHKQRpreloginflow = callbackObj.getBoolean("isHKQRpreloginflow");
                        // While an HK user is still in the prelogin flow the back stack is kept
                        if (!isHKQRpreloginflow) {
                            popToPreviousScreen();
                        }
                    }
                } catch (Exception ex) {
                    Logger2.error("Exception while redirecting to dashboard ");
                    callbackContext.error("Error occurred");
                }
            }
            // Replies with the first argument object's text, or "{}" when there were no arguments.
            callbackContext.success(callbackObj.toString());
        } else if (action.equalsIgnoreCase("showErrorMsg")) {
            Logger2.debug("SNP--SCANQR_ERROR");
            EventBus eventBus = EventBus.getInstance();
            Map<String, Object> data = new HashMap<String, Object>();
            // Posts code 900 carrying the first argument object. No reply is sent.
            data.put("IS_SCANQR_ERROR_CONTENT", args.getJSONObject(0));
            eventBus.post(new BusEvent("scanqr_error_event", 900, data));
        } else if (action.equalsIgnoreCase("activateDeeplink")) {
            if (this.cordova.getActivity() instanceof DashboardTabbarActivity) {
                try {
                    ((DashboardNavigator) ((DashboardTabbarActivity) this.cordova.getActivity()).getNavigationController()).refreshOnUiThread();
                } catch (Exception e) {
                    Logger2.error("Exception while redirecting to deeplink " + e.getMessage());
                }
            }
            callbackContext.success();
        } else if (action.equalsIgnoreCase("InvokeAppRating")) {

            String subAppId = args.optString(0);
            // An empty sub-app id gets an error. Otherwise code 905 carries it under
            // APP_RATING_SUBAPPID before success is sent.
            if (subAppId != null && !TextUtils.isEmpty(subAppId)) {
                BusEvent appRatingEvent = new BusEvent("payment_success", 905);
                Map<String, String> appratingDataMap = new HashMap<String, String>();
                appratingDataMap.put("APP_RATING_SUBAPPID", subAppId);
                appRatingEvent.setData(appratingDataMap);
                EventBus.getInstance().post(appRatingEvent);
                Logger2.debug("Triggered event to invoke APP RATING DIALOG");
                callbackContext.success();
            } else {
                Logger2.error("SubappID cant be null ");
                callbackContext.error("SubappID cant be null");
            }
        } else if (action.equalsIgnoreCase("showLiveBankAmbush")) {
            Bundle bundle = new Bundle();

            JSONObject openOdyssey = new JSONObject();
            // Builds the odysessyContent bundle text. The first argument object, when not empty,
            // is added as a string under ChatAmbush.
            openOdyssey.put("pluginEventName", "showLiveBankAmbush");

            JSONObject paramsObj = getFirstJsonObject(args);
            if (paramsObj != null && paramsObj.length() > 0) {
                openOdyssey.put("ChatAmbush", paramsObj.toString());
            }

            bundle.putString("odysessyContent", openOdyssey.toString());
            bindDashboardEvents(cordova.getActivity(), args, callbackContext, bundle);
        } else if (action.equalsIgnoreCase("showChatBot")) {
            Bundle bundle = new Bundle();

            JSONObject openOdyssey = new JSONObject();
            // Only samlToken and tncAcceptanceVersion are copied from the first argument, each
            // when present.
            openOdyssey.put("pluginEventName", "isShowChatBotForOdysessyPlugin");

            JSONObject paramsObj = getFirstJsonObject(args);
            if (paramsObj != null && paramsObj.has("samlToken")) {
                openOdyssey.put("samlToken", paramsObj.optString("samlToken", ""));
            }

            if (paramsObj != null && paramsObj.has("tncAcceptanceVersion")) {
                openOdyssey.put("tncAcceptanceVersion", paramsObj.optString("tncAcceptanceVersion", ""));
            }

            bundle.putString("odysessyContent", openOdyssey.toString());
            bindDashboardEvents(cordova.getActivity(), args, callbackContext, bundle);
        } else if (action.equalsIgnoreCase("BookAppointment")) {
            try {
                Activity activity = cordova.getActivity();
                Bundle bundle = new Bundle();

                JSONObject paramsObj = getFirstJsonObject(args);

                // isChatBot, chatEntryID and subjectID are copied when present.
                // bindDashboardEvents opens the screen and waits for chat events.
                if (paramsObj != null && paramsObj.has("isChatBot")) {
                    bundle.putBoolean("isChatBot", paramsObj.optBoolean("isChatBot", false));
                }

                if (paramsObj != null) {
                    if (paramsObj.has("chatEntryID")) {
                        bundle.putString("chatEntryID", paramsObj.optString("chatEntryID", ""));
                    }
                    if (paramsObj.has("subjectID")) {
                        bundle.putString("subjectID", paramsObj.optString("subjectID", ""));
                    }
                }

                bindDashboardEvents(activity, args, callbackContext, bundle);
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("getAngularVersion")) {
            // The reply is the fixed text "7".
            String angularCompatiblity = "7";
            callbackContext.success(angularCompatiblity);
        } else if (action.equalsIgnoreCase("shareTransactionScreen")) {
            // Request code 509 both asks for storage and, once granted, selects the screenshot
            // share.
            requestStoragePermission(509);
        } else if (action.equalsIgnoreCase("enhancedShareTransactionScreen")) {
            // With the enhanced rule on and an argument given, the data is kept and code 510 is
            // used; otherwise the plain 509 share runs.
            if (MiveDexUtils.isEnhancedShareEnabled(analytics) && args != null && args.length() > 0) {
                pendingShareData = args.optJSONObject(0);
                requestStoragePermission(510);
            } else {
                requestStoragePermission(509);
            }
        } else if (action.equalsIgnoreCase("shareTransactionAngBaoCard")) {
            // 511 shares the bundled summary image, and 512 below runs the enhanced share with
            // offers.
            requestStoragePermission(511);
        } else if (action.equalsIgnoreCase("shareTransactionWithCallback")) {
            requestStoragePermission(512);
        } else if (action.equalsIgnoreCase("updateOfferStatus")) {
            EventBus eventBus = EventBus.getInstance();
            Map<String, Object> data = new HashMap<String, Object>();
            try {
                data.put("updateOfferSessionStatus", args.getJSONObject(0));
            } catch (JSONException e) {
                Logger2.error("Error while accessing action ==> " + action);
            }
            // Posted even when the first argument was not an object, with an empty data map.
            eventBus.post(new BusEvent("UPDATE_OFFER_STATUS", 128, data));

        } else if (action.equalsIgnoreCase("refreshGoToAccountDetail")) {
            EventBus eventBus = EventBus.getInstance();
            eventBus.post(new BusEvent("referesh_l2_dashboard", 132));
            eventBus.post(new BusEvent("go_back_l3_dashboard", 129));
        } else if (action.equalsIgnoreCase("saveToClipboard")) {
            ClipboardManager clipboard = (ClipboardManager) cordova.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The first argument becomes plain clip text with an empty label. A non-empty second
            // argument also shows it as a centred long toast.
            ClipData clip = ClipData.newPlainText("", args.get(0).toString());
            clipboard.setPrimaryClip(clip);
            if (!TextUtils.isEmpty(args.get(1).toString())) {
                Toast toast = Toast.makeText(cordova.getActivity(), args.get(1).toString(), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else if (action.equalsIgnoreCase("openNativeScreen")) {
            Logger2.debug("OPEN_NATIVE" + args.toString());
            String nativeData = args.optString(0);
            String openNative = args.optString(1);
            // optString gives "" for a missing argument, so code 810 is posted and success is sent
            // even with no arguments.
            if (nativeData != null) {
                Logger2.debug("messageType" + nativeData.toString());
                EventBus eventBus = EventBus.getInstance();

                Map<String, Object> open_data = new HashMap<String, Object>();
                open_data.put("open_native", nativeData);
                open_data.put("native_data", openNative);
                eventBus.post(new BusEvent("open_native", 810, open_data));

            }
            callbackContext.success();
        } else if (action.equalsIgnoreCase("getNativeBadgeCount")) {
            // The reply is the number 0.
            int msgCount = 0;
            callbackContext.success(msgCount);
        } else if (action.equalsIgnoreCase("callNativeHybridEvent")) {
            if (args != null) {
                Logger2.debug("OPEN_NATIV" + args.toString());
                Logger2.debug("messageType" + args.optString(0).toString());
            }
            EventBus.getInstance();
            new HashMap<String, Object>();
            throw new NullPointerException();
        } else if (action.equalsIgnoreCase("getStatusBarHeight")) {
            if (this.cordova.getActivity() != null) {
                JSONObject statusBarHeight = new JSONObject();
                // The stored top inset is converted to dp and raised to at least 45. For example,
                // 24 dp gives 45 and 60 dp gives 60. A null value gives 0.0.
                Float pixels = DisplayUtils.pxToDp(WindowInsetsUtils.getStoredInsetValues().getTopInsetInPx());
                if (pixels != null) {
                    statusBarHeight.put("statusBarHeight", Math.max(45.0F, pixels.floatValue()));
                } else {
                    statusBarHeight.put("statusBarHeight", 0.0);
                }
                callbackContext.success(statusBarHeight.toString());
            }
        } else if (action.equalsIgnoreCase("navigateBackToPayment")) {
            // refreshDashboard replies. The back-to-payment event then carries the first argument
            // as the payment type.
            refreshDashboard(action, callbackContext);
            sendBackToPayment(args.optString(0));
        } else if (action.equalsIgnoreCase("callAppLinkAIA")) {
            // Runs on the UI thread because navigation changes fragments. No reply is sent.
            this.cordova.getActivity().runOnUiThread(() -> {
                updateTabbarConfig(args);
            });
        } else if (action.equalsIgnoreCase("callICLMF")) {
            if (this.cordova.getActivity() != null) {
                // The callback goes along, because handleTabbarUpdate answers it from its bus
                // listener.
                this.cordova.getActivity().runOnUiThread(() -> {
                    handleTabbarUpdate(args, callbackContext);
                });
            }
        } else if (action.equalsIgnoreCase("DvpOfferRefresh")) {
            registerSessionFlags();

        } else if (action.equalsIgnoreCase("setWebViewAsFullScreen")) {
            // A missing argument means false.
            setWebViewFullScreen(args.optBoolean(0, false));

        } else if (action.equalsIgnoreCase("showScreenshotWithLoader")) {
            EventBus eventBus = EventBus.getInstance();
            Map<String, Object> open_data = new HashMap<String, Object>();
            open_data.put("open_native", "show_screenshot_loader");
            // Posts 821 and then waits for id 822. hideScreenshotWithLoader posts 820 and waits
            // for 824.
            eventBus.post(new BusEvent("show_screenshot_loader", 821, open_data));
            listenForStatusEvent(callbackContext, 822);

        } else if (action.equalsIgnoreCase("hideScreenshotWithLoader")) {
            EventBus eventBus = EventBus.getInstance();
            Map<String, Object> open_data = new HashMap<String, Object>();
            open_data.put("open_native", "hide_screenshot_loader");
            eventBus.post(new BusEvent("hide_screenshot_loader", 820, open_data));
            listenForStatusEvent(callbackContext, 824);

        } else if (action.equalsIgnoreCase("handleShareReferalURL")) {
            if (args != null) {
                String referal_url = args.optString(0);
                EventBus eventBus = EventBus.getInstance();
                Map<String, Object> open_data = new HashMap<String, Object>();
                open_data.put("referal_url", referal_url);

                // Posts code 823 with the referral text. No reply is sent.
                eventBus.post(new BusEvent("share_referal", 823, open_data));
            }
        } else if (action.equalsIgnoreCase("showTransparentLoader")) {
            if (args != null) {
                Boolean isShow = args.optBoolean(0);
                EventBus eventBus = EventBus.getInstance();
                Map<String, Object> open_data = new HashMap<String, Object>();
                open_data.put("isShow", isShow);
                // Posts code 1114 with the boolean. A missing argument is false.
                eventBus.post(new BusEvent("show_transparent_loader", 1114, open_data));
            }
        } else if (action.equalsIgnoreCase("getcustomerrule")) {
            if (CommonRuleManagerImpl.getInstance() != null) {
                // The rule manager reports through the callback, and sendJsonResult turns a null
                // result into the generic error.
                CommonRuleManagerImpl.JsonResultCallback jsonResultCallback = result -> sendJsonResult(callbackContext, result);
                CommonRuleManagerImpl.getInstance().requestCommonRules(jsonResultCallback);
            } else {
                callbackContext.error("Error occured");
            }

        } else if ("getDebitEppEligibility".equalsIgnoreCase(action)) {
            try {
                if (this.cordova.getActivity() instanceof BaseActivity) {
                    StorageSession sessionManager = ((BaseActivity) this.cordova.getActivity()).getViewBinding();
                    // Empty eligibility text gets the CUSTOM_INFO error. A missing entry or a
                    // non-BaseActivity host sends no reply.
                    if (sessionManager != null && sessionManager.getStore() != null && sessionManager.getStore().getValue("eppEligibleData") != null) {
                        String eppEligibliity = sessionManager.getStore().getValue("eppEligibleData").toString();
                        if (!TextUtils.isEmpty(eppEligibliity)) {
                            callbackContext.success(eppEligibliity);
                        } else {
                            callbackContext.error("CUSTOM_INFO");
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==>" + action);
                callbackContext.error("Error occured");
            }
        } else if ("updateDebitEppIntroMsgFlag".equalsIgnoreCase(action)) {
            // Posts code 1370 without replying.
            EventBus.getInstance().post(new BusEvent("updateEPPIntroFlag", 1370));
        } else if (action.equalsIgnoreCase("environmentName")) {
            String environmentName = UIUtils.getEnviornmnetInfo();
            callbackContext.success(environmentName);
        } else if (action.equalsIgnoreCase("enviornmentrule")) {
            if (args != null) {
                // A null rule gets the generic error, and any other value is sent as its string
                // form.
                Object enviornmentrule = UIUtils.getEnviornmentRule(analytics);
                if (enviornmentrule != null) {

                    callbackContext.success(enviornmentrule.toString());
                } else {
                    callbackContext.error("Error occured");
                }
            }
        } else if (action.equalsIgnoreCase("dataRoutingEventDetails")) {
            if (args != null && args.length() > 0) {
                // The details from process are read for the reply, then reset() clears them so the
                // next call starts fresh. Without details, the reply is "{}".
                accountHelper2.process(args.getString(0));
                JSONObject deeplink = new JSONObject();
                if (accountHelper2.getDetails() != null) {
                    deeplink.put("eventName", args.getString(0));
                    if (accountHelper2.getDetails().isPreLogin) {
                        deeplink.put("loginType", "PreLogin");
                    } else {
                        deeplink.put("loginType", "PostLogin");
                    }
                    deeplink.put("linkType", accountHelper2.getDetails().linkType);
                }
                callbackContext.success(deeplink.toString());
                accountHelper2.reset();
            }
        } else if (action.equalsIgnoreCase("getNPSLogoutFlag")) {
            JSONObject flag = new JSONObject();
            if (analyticsHelper.isReady()) {
                // The value put is the text "true" when ready, and "false" otherwise.
                flag.put(Constants.NpsConstants.npsFlagKey, Boolean.toString(analyticsHelper.isReady()));
            } else {
                flag.put(Constants.NpsConstants.npsFlagKey, "false");
            }
            callbackContext.success(flag.toString());
        } else if (action.equalsIgnoreCase("openPCLIWebview")) {
            try {
                EventBus eventBus = EventBus.getInstance();
                Map<String, Object> data = new HashMap<String, Object>();
                if (args != null && args.getJSONObject(0) != null) {
                    JSONObject obj = args.getJSONObject(0);
                    // getString throws for a missing url or title. The catch then sends the
                    // generic error instead of posting.
                    data.put("url", obj.getString("url"));
                    data.put("title", obj.getString("title"));
                }
                eventBus.post(new BusEvent("open_pcli_webview_event", 2460, data));
                // The result comes back with code 1247 and is answered through callbackContext2 by
                // sendUrlResult.
                eventBus.observe(BusEvent.class).filter(pcliEvent -> isStatusUpdateEvent(pcliEvent)).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(pcliEvent -> sendUrlResult(pcliEvent));
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if (action.equalsIgnoreCase("logStartCustomEvent")) {
            EventBus eventBus = EventBus.getInstance();
            Map<String, Object> data = new HashMap<String, Object>();
            // optString never returns null, so moduleName is always put, and it is "" when the
            // argument is missing.
            if (args != null && args.optString(0) != null) data.put("moduleName", args.optString(0));
            eventBus.post(new BusEvent("log_start_custom_event", 1330, data));
        } else if (action.equalsIgnoreCase("logEndCustomEvent")) {
            EventBus eventBus = EventBus.getInstance();
            Map<String, Object> data = new HashMap<String, Object>();
            if (args != null) {
                // All four keys are put whenever the arguments array exists, with "" for each
                // missing position.
                if (args.optString(0) != null) data.put("moduleName", args.optString(0));
                if (args.optString(1) != null) data.put("pageName", args.optString(1));
                if (args.optString(2) != null) data.put("errorMsg", args.optString(2));
                if (args.optString(3) != null) data.put("status", args.optString(3));
            }

            eventBus.post(new BusEvent("log_end_custom_event", 1331, data));
        } else if (action.equalsIgnoreCase("fetchContentsFromNative")) {
            if (args != null) {
                try {
                    // Uses the 2-argument getContent, so the first two arguments are the
                    // environment and file name.
                    getContent(args.optString(0), args.optString(1)).subscribe(new DisposableObserver<JSONObject>() {

                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                String response = jsonObject.toString();
                                callbackContext.success(response);
                            } else {
                                logPerfLoggerState(args.optString(0), args.optString(1), "Angular Content is Nil");
                                callbackContext.success(jsonObject);
                            }

                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            logPerfLoggerState(args.optString(0), args.optString(1), e.getMessage());
                            Logger2.error("Exception in getRulesFromNative" + e.getMessage());
                            // Failures reply success with null instead of an error.
                            callbackContext.success((String) null);
                            dispose();
                        }
                    });
                } catch (Exception e) {
                    Logger2.error("Error while accessing action ==> " + action);
                    logPerfLoggerState("ANGULAR CONTENT", "ANGULAR CONTENT FAILURE", e.getMessage());
                    Logger2.error("Exception in getRulesFromNative" + e.getMessage());
                    callbackContext.success((String) null);
                }
            }
        } else if (action.equalsIgnoreCase("fetchDynamicContentFromNative")) {
            if (args != null) {
                try {
                    // The file name, use type and country go to getContentByParams, where "null"
                    // texts become empty.
                    getContentByParams(args.optString(0), args.optString(1), args.optString(2)).subscribe(new DisposableObserver<JSONObject>() {

                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                String response = jsonObject.toString();
                                callbackContext.success(response);
                            } else {
                                logPerfLoggerState(args.optString(0), args.optString(1), "Angular Content is Nil");
                                callbackContext.success(jsonObject);
                            }

                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            logPerfLoggerState(args.optString(0), args.optString(1), e.getMessage());
                            Logger2.error("Exception in getDynamicContentFromNative" + e.getMessage());
                            callbackContext.success((String) null);
                            dispose();
                        }
                    });
                } catch (Exception e) {
                    Logger2.error("Error while accessing action ==> " + action);
                    logPerfLoggerState("ANGULAR CONTENT", "ANGULAR CONTENT FAILURE", e.getMessage());
                    Logger2.error("Exception in getRulesFromNative" + e.getMessage());
                    callbackContext.success((String) null);
                }
            }
        } else if (action.equalsIgnoreCase("postDynamicContentFromNative")) {
            if (args != null) {
                try {
                    // Only the first argument is used as the file name for postContent.
                    postContent(args.optString(0)).subscribe(new DisposableObserver<JSONObject>() {

                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                String response = jsonObject.toString();
                                callbackContext.success(response);
                            } else {
                                logPerfLoggerState(args.optString(0), "postDynamicContent", "Angular Content is Nil");
                                callbackContext.success(jsonObject);
                            }

                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            logPerfLoggerState(args.optString(0), "postDynamicContent", e.getMessage());
                            Logger2.error("Exception in postDynamicContentFromNative" + e.getMessage());
                            callbackContext.success((String) null);
                            dispose();
                        }
                    });
                } catch (Exception e) {
                    Logger2.error("Error while accessing action ==> " + action);
                    logPerfLoggerState("ANGULAR CONTENT", "ANGULAR CONTENT FAILURE", e.getMessage());
                    Logger2.error("Exception in postDynamicContent" + e.getMessage());
                    callbackContext.success((String) null);
                }
            }
        } else if (action.equalsIgnoreCase("removeDynamicContentKeyFromMemory")) {
            ContentApi contentApi = ((BaseActivity) this.cordova.getActivity()).getFeatureFlags();
            if (args.optString(0) != null && args.optString(1) != null) {
                try {
                    // Passes the three arguments to setHeaders on the content API. Failures are
                    // ignored and no reply is sent.
                    contentApi.setHeaders(args.optString(0), args.optString(1), args.optString(2));
                } catch (Exception e) {
                }
            }
        } else if (action.equalsIgnoreCase("dialFromNative")) {
            if (args != null) {
                if (args.length() > 0) {
                    String mobileNumber = args.getString(0);
                    if (!TextUtils.isEmpty(mobileNumber)) {
                        // ACTION_DIAL only fills in the number in the dialer; placing the call is
                        // left to the user. An empty number does nothing.
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobileNumber));
                        this.cordova.getActivity().startActivity(callIntent);
                    }
                }
            }
        } else if (action.equalsIgnoreCase("getAssetBaseURL")) {
            if (args != null) {
                if (args.length() > 0) {
                    String baseUrl;
                    // A matching file type gets the fixed base address; other types get the cloud
                    // base URL. An empty result gets the "Base URL error".
                    if (DrupalCloudUtil.ruleCheckForFiletype(args.getString(0), analytics)) {
                        baseUrl = "https://mobile.example";
                    } else {
                        baseUrl = DrupalCloudUtil.getDrupalCloudBaseUrl();
                    }
                    if (baseUrl != null && !baseUrl.isEmpty()) {
                        callbackContext.success(baseUrl);
                    } else {
                        callbackContext.error("Base URL error");
                    }
                }
            }
        } else if (action.equalsIgnoreCase("isReportLostEnabledInNative")) {
            StorageSession sessionStore = ((BaseActivity) this.cordova.getActivity()).getViewBinding();
            // Both stored flags must be Booleans, because unboxing a missing value throws.
            boolean isCardOnlyCust = (Boolean) sessionStore.getStore().getValue("isCardOnlyCustomer");
            boolean isNavigatedThroughCard = (Boolean) sessionStore.getStore().getValue("navigatingThroughCards");
            // Replies "true" when lost-card reporting or the dashboard feature is available, and
            // the user is neither card-only nor navigating through cards.
            if ((cardEligibilityChecker.isReportLostEnabled() || canUseDashboardFeature()) && !isCardOnlyCust && !isNavigatedThroughCard) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if (action.equalsIgnoreCase("isReplaceCardEnabledInNative")) {
            StorageSession sessionStore = ((BaseActivity) this.cordova.getActivity()).getViewBinding();
            boolean isCardOnlyCust = (Boolean) sessionStore.getStore().getValue("isCardOnlyCustomer");
            boolean isNavigatedThroughCard = (Boolean) sessionStore.getStore().getValue("navigatingThroughCards");
            // The same rule as the lost-card check, with replace-card support or enrollment as the
            // feature half.
            if ((cardEligibilityChecker.isReplaceCardEnabled() || isEnrollmentAllowed()) && !isCardOnlyCust && !isNavigatedThroughCard) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if (action.equalsIgnoreCase("fetchRulesFromNative")) {
            try {
                // The environment and file name are both "AngularRule", so extractNestedJson
                // returns the inner "AngularRule" object when it exists.
                getRules("AngularRule", "AngularRule").subscribe(new DisposableObserver<JSONObject>() {
                    @Override
                    public void onComplete() {
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callbackContext.success((String) null);
                        logPerfLoggerState("ANGULAR RULE", "ANGULAR RULE FAILURE", e.getMessage());
                        Logger2.error("Exception in getRulesFromNative" + e.getMessage());
                        dispose();
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            String response = jsonObject.toString();
                            callbackContext.success(response);
                        } else {
                            logPerfLoggerState("ANGULAR RULE", "ANGULAR RULE FAILURE", "ANGULAR RULE is Nil");
                            callbackContext.success((String) null);
                        }

                        dispose();

                    }
                });
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.success((String) null);
                logPerfLoggerState("ANGULAR RULE", "ANGULAR RULE FAILURE", e.getMessage());
                Logger2.error("Exception in getRulesFromNative" + e.getMessage());
            }
        } else if (action.equalsIgnoreCase("setIsOTAMobileData")) {
            if (args != null) {
                // The text is stored as given. getOTAFlags reads it with parseBoolean, so only
                // "true" in any case counts as on.
                keyValueStore.storeItem("mobile_data", args.getString(0));
            }
        } else if (action.equalsIgnoreCase("getOTAFlags")) {
            JSONObject ota = new JSONObject();
            // With OTA enabled and a ready version stored, the ready version is reported;
            // otherwise the base version is. For example, an empty ready version falls back to the
            // base.
            String otaVersion = environment.isOtaEnabled() && !TextUtils.isEmpty((CharSequence) keyValueStore.retrieveString(OTAConstants.READY_TO_USE_VERSION, "").blockingGet()) ? (String) keyValueStore.retrieveString(OTAConstants.READY_TO_USE_VERSION, "").blockingGet() : (String) keyValueStore.retrieveString(OTAConstants.BASE_OTA_VERSION, "").blockingGet();
            ota.put(Constants.OtaConstants.otaVersionKey, otaVersion);
            ota.put("appVersion", "25.4");
            ota.put(Constants.OtaConstants.otaMobileDataKey, Boolean.parseBoolean((String) keyValueStore.retrieveString("mobile_data", "false").blockingGet()));
            if (environment.isOtaEnabled()) {
                String releaseNotesObj = readOtaFile(cordova.getActivity(), "release-notes.txt");
                if (releaseNotesObj != null) {
                    String language = SessionPrefs.getInstance(cordova.getActivity()).getSavedValue();
                    JSONObject releaseNotes = new JSONObject(releaseNotesObj);
                    // Release notes come in the saved language when the file has that key, and in
                    // the default language code otherwise.
                    if (releaseNotes.has(language)) {
                        ota.put(Constants.OtaConstants.releaseNotesKey, releaseNotes.getString(language));
                    } else {
                        ota.put(Constants.OtaConstants.releaseNotesKey, releaseNotes.getString(Constants.MediaStoConstants.languageCode));
                    }
                }
                // The hot-download flag is added only with OTA enabled and parsed from text that
                // defaults to "false".
                ota.put(Constants.OtaConstants.hotDownloadKey, Boolean.parseBoolean((String) keyValueStore.retrieveString(Constants.OtaConstants.hotDownloadKey, "false").blockingGet()));
            }
            callbackContext.success(ota.toString());
        } else if (action.equalsIgnoreCase("logAngularCustomEvent")) {
            EventBus eventBus = EventBus.getInstance();
            Map<String, Object> data = new HashMap<String, Object>();
            if (args != null) {
                if (args.optString(0) != null) data.put("moduleName", args.optString(0));
                if (args.optString(1) != null) data.put("pageName", args.optString(1));
                if (args.optString(2) != null) data.put("errorMsg", args.optString(2));
                if (args.optString(3) != null) data.put("status", args.optString(3));
                if (args.optString(4) != null) data.put("pageTime", args.optString(4));
            }
            // Like logEndCustomEvent, with pageTime as a fifth key, and posted as code 1332.
            eventBus.post(new BusEvent("log_angular_custom_event", 1332, data));
        } else if (action.equalsIgnoreCase("getFlashStaticRuleValue")) {
            if (isFlashEnabled()) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if (action.equalsIgnoreCase("getFlashDCStaticRuleValue")) {
            if (isFlashDcEnabled()) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if ("migrateCustomerType".equalsIgnoreCase(action)) {
            if (sessionManager != null) {
                KeyValueStore2 store = sessionManager.getStore();
                if (store != null) {
                    Object obj = store.getValue("ProfileData");
                    if (obj instanceof LoginResponse) {
                        String accountType = AdobeUtils.getAccountType((LoginResponse) obj);
                        // Only the account type "CARDS" stores "true". Every other type stores
                        // "false". Nothing is stored without a LoginResponse.
                        if ("CARDS".equals(accountType)) {
                            setCardOnlyFlag("true");
                        } else {
                            setCardOnlyFlag("false");
                        }
                    }
                }
            }
        } else if ("m63IsPCLIEnabledInStaticRule".equalsIgnoreCase(action)) {
            if (isCliEnabled()) {
                callbackContext.success("true");
            } else {
                // The negative reply is an empty string, not "false".
                callbackContext.success("");
            }
        } else if ("setPwdMaxInvalidCountForcefully".equalsIgnoreCase(action)) {
            // The reset event is posted only with the environment flag on, and no reply is sent.
            if (environment.isEnabled())
                sendMaxLoginAttemptsReset();
        } else if (action.equalsIgnoreCase("getViewEStatementsStaticRuleValue")) {
            if (isViewEStatementsSupported()) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if ("openLMFScreen".equalsIgnoreCase(action)) {
            // Only a DashboardNavigator opens the screen, and it receives null.
            if (navigationController instanceof DashboardNavigator) {
                ((DashboardNavigator) navigationController).showSelneToOtp(null);
            }
        } else if ("getMassChatStaticRuleValue".equalsIgnoreCase(action)) {
            if (isMassChatApplicable()) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if (action.equalsIgnoreCase("isMockDataEnabledBinary")) {
            // The reply comes from the build flag, not from a runtime rule.
            callbackContext.success(BuildConfig.IS_DEMO_APP ? "true" : "false");
        } else if (action.equalsIgnoreCase("isSTOBrokerageEnable")) {
            if (RuleUtils.isFeatureRuleEnable("isSTOBrokerageEnable", analytics)) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if (action.equalsIgnoreCase("dataRoutingEventDetailsOdyssey")) {
            if (args != null && args.length() > 0) {
                // DATA-ACQ with a second argument picks a link from its navigateEvent and
                // latestOfferStatus. Missing fields become the text "Null", which matches no
                // branch.
                if ((args.getString(0)).equalsIgnoreCase("DATA-ACQ") && args.length() > 1) {
                    JSONObject iclmfResp = args.getJSONObject(1);
                    if (iclmfResp != null) {

                        String LATEST_OFFER_STATUS = iclmfResp.has("latestOfferStatus") ? (iclmfResp.getString("latestOfferStatus")) : "Null";
                        String NAVIGATE_EVENT = iclmfResp.has("navigateEvent") ? (iclmfResp.getString("navigateEvent")) : "Null";

                        JSONObject deeplink = new JSONObject();
                        // The DVP choices are evaluated first. A CASA event below can still set
                        // its own link.
                        if (isOfferStatusSupportedHk() && NAVIGATE_EVENT.equalsIgnoreCase("DVP-CC")) {
                            deeplink = getLinkDetails("odyssey_dvp_xsell_creditcard", LinkDetails.LinkType.DYNAMIC);
                        } else if (isOfferStatusSupportedHk() && NAVIGATE_EVENT.equalsIgnoreCase("DVP-CASA")) {
                            if (LATEST_OFFER_STATUS.equalsIgnoreCase("C")) {
                                deeplink = getLinkDetails("dvpIntro", LinkDetails.LinkType.HYBRID);
                            } else if (LATEST_OFFER_STATUS.equalsIgnoreCase("G")) {
                                deeplink = getLinkDetails("dvpIntro", LinkDetails.LinkType.HYBRID);
                            } else if (LATEST_OFFER_STATUS.equalsIgnoreCase("K")) {
                                deeplink = getLinkDetails("acq-dvp-existing", LinkDetails.LinkType.HYBRID);
                            }
                        }
                        // For example, event CASA, status "K" and the HK rule on give the
                        // acq-existing HYBRID link. Status "C" or "G" picks the first of HK, SG
                        // and PH that is enabled.
                        if (NAVIGATE_EVENT.equalsIgnoreCase("CASA")) {
                            if (LATEST_OFFER_STATUS.equalsIgnoreCase("C") ||
                                    LATEST_OFFER_STATUS.equalsIgnoreCase("G")) {
                                if (isOfferStatusSupportedHk()) {
                                    deeplink = getLinkDetails("odyssey_acqhkxsell", LinkDetails.LinkType.DYNAMIC);
                                } else if (isOfferStatusSupported()) {
                                    deeplink = getLinkDetails("odyssey_acqsgxsell", LinkDetails.LinkType.DYNAMIC);
                                } else if (isOfferStatusSupportedPh()) {
                                    deeplink = getLinkDetails("odyssey_casagetmoreacqph", LinkDetails.LinkType.DYNAMIC);
                                }
                            } else if (LATEST_OFFER_STATUS.equalsIgnoreCase("K")) {
                                if (isOfferStatusSupportedHk() || isOfferStatusSupported()) {
                                    deeplink = getLinkDetails("acq-existing", LinkDetails.LinkType.HYBRID);
                                } else if (isOfferStatusSupportedPh()) {
                                    deeplink = getLinkDetails("odyssey_casagetmoreacqph", LinkDetails.LinkType.DYNAMIC);
                                }
                            }
                        }
                        // deeplink starts as an empty object, so "{}" is sent when no rule
                        // matched.
                        if (deeplink != null)
                            callbackContext.success(deeplink.toString());
                    }
                } else if ((args.getString(0)).equalsIgnoreCase("ICLMF")) {
                    // ICLMF gets a fixed NATIVE PostLogin link without consulting the link
                    // manager.
                    JSONObject deeplink = new JSONObject();
                    deeplink.put("eventName", args.getString(0));
                    deeplink.put("loginType", "PostLogin");
                    deeplink.put("linkType", LinkDetails.LinkType.NATIVE);
                    callbackContext.success(deeplink.toString());
                }
                else {
                    // Any other name goes through process, getDetails and reset, like
                    // dataRoutingEventDetails.
                    accountHelper2.process(args.getString(0));
                    JSONObject deeplink = new JSONObject();
                    if (accountHelper2.getDetails() != null) {
                        deeplink.put("eventName", args.getString(0));
                        if (accountHelper2.getDetails().isPreLogin) {
                            deeplink.put("loginType", "PreLogin");
                        } else {
                            deeplink.put("loginType", "PostLogin");
                        }
                        deeplink.put("linkType", accountHelper2.getDetails().linkType);
                    }
                    callbackContext.success(deeplink.toString());
                    accountHelper2.reset();
                }
            }

        } else if ("disableScreenshot".equalsIgnoreCase(action)) {
            if (args != null) {
                // The first argument's text "true", in any case, sets FLAG_SECURE; anything else
                // clears it. Both changes run on the UI thread.
                if (args.get(0).toString().equalsIgnoreCase("true")) {
                    cordova.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cordova.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        }
                    });

                } else {
                    cordova.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cordova.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        }
                    });

                }

            }
        } else if (action.equalsIgnoreCase("navigateToExternalApp")) {
            if (args != null) {
                JSONObject externalAppDetails = args.getJSONObject(0);

                boolean isIxteNexEnable = false;
                // The second argument, default false, becomes openDeeplink's isCallBack, which
                // decides whether anything is launched.
                if (args.length() > 1)
                    isIxteNexEnable = args.optBoolean(1, false);

                String appURL = externalAppDetails.optString("appLinkUrl");
                String webURL = externalAppDetails.optString("webLinkUrl");
                String endMatch = externalAppDetails.optString("cardLastfourDigits");
                String cardType = externalAppDetails.optString("cardType");
                // Nothing happens unless the token rule for the card's type is on. Other types are
                // ignored.
                if ((isMasterCardTokenCcSupported() && TextUtils.equals(cardType, "CC"))
                        || (isMasterCardTokenDcSupported() && TextUtils.equals(cardType, "DC"))) {
                    openDeeplink(appURL, webURL, endMatch, cardType, isIxteNexEnable);
                }
            }
        } else if (action.equalsIgnoreCase("fetchVcehDeeplinkUrl")) {
            if (args != null) {
                JSONObject externalAppDetails = args.optJSONObject(0);
                String endMatch = externalAppDetails.optString("cardLastfourDigits");
                String cardType = externalAppDetails.optString("cardType");
                // The last four digits and card type build the settings deeplink reply.
                sendCardSettingsDeeplink(endMatch, cardType, callbackContext);
            }
        } else if (action.equalsIgnoreCase("getTransmitSigningRule")) {
            // "Y" or "N" from the identity state alone. The RWD variant below also needs its rule.
            callbackContext.success(cacheStore.isObdeVikReady() ? "Y" : "N");
        } else if (action.equalsIgnoreCase("getRWDTransmitSigningRule")) {
            callbackContext.success((cacheStore.isObdeVikReady() && analytics.isRuleEnabled("isRWDTransmitSigningEnabled")) ? "Y" : "N");
        } else if (action.equalsIgnoreCase("fetchOfflineRules")) {
            try {
                Logger2.info("FETCH_OFFLINE_RULES is triggered--->");
                // Reads the bundled offline rule file. Failures reply success with null, like the
                // other content fetches.
                getOfflineRules().subscribe(new DisposableObserver<JSONObject>() {
                    @Override
                    public void onComplete() {
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        logPerfLoggerState("OfflineRuleFail", "OfflineRuleFail", e.getMessage());
                        callbackContext.success((String) null);
                        dispose();
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            Logger2.info("FETCH_OFFLINE_RULES is response--->" + jsonObject);

                            String response = jsonObject.toString();
                            callbackContext.success(response);
                        } else {

                            logPerfLoggerState("OfflineRuleFail", "OfflineRuleFail", "OfflineRule is Nil");
                            callbackContext.success(jsonObject);
                        }
                        dispose();
                    }
                });
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                logPerfLoggerState("OfflineRuleFail", "OfflineRuleFail", e.getMessage());
                callbackContext.success((String) null);
            }
        } else if (action.equalsIgnoreCase("logCustomEventForcefully")) {
            EventBus eventBus = EventBus.getInstance();
            Map<String, Object> data = new HashMap<String, Object>();
            if (args != null) {
                if (args.optString(0) != null) data.put("moduleName", args.optString(0));
                if (args.optString(1) != null) data.put("pageName", args.optString(1));
                if (args.optString(2) != null) data.put("errorMsg", args.optString(2));
                if (args.optString(3) != null) data.put("status", args.optString(3));
                if (args.optString(4) != null) data.put("pageTime", args.optString(4));
            }
            // Same payload as logAngularCustomEvent, posted under code 1340.
            eventBus.post(new BusEvent("logCustomEventForcefully", 1340, data));
        } else if (action.equalsIgnoreCase("setEsignCertStatusInProfile")) {
            if (args != null) {
                // The status text comes from getString, which throws when the argument is missing.
                updateProfileDataString(args.getString(0));
            }
        } else if (action.equalsIgnoreCase("setRecommendedOffers")) {
            sessionManager.getStore().deleteItem("setRecommendedOffersSession");
            // getJSONArray throws when the first argument is not an array. The old value is
            // deleted before the new text is stored.
            sessionManager.getStore().putValue("setRecommendedOffersSession", args.getJSONArray(0).toString());
        } else if ("getGMDemographicEnabledValue".equalsIgnoreCase(action)) {
            if (isGmDemographicEnabled()) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if ("isObneZaEnrollNeeded".equalsIgnoreCase(action)) {
            // Replies "true" while an eligible user has not yet enrolled.
            if (isObnezaPending()) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if ("isObnezaEnrolled".equalsIgnoreCase(action)) {
            // The NY region check answers "true" before the auth manager's enrollment is
            // consulted.
            if (isNyRegion() || ((BaseActivity) cordova.getActivity()).getAuthManager().isEnrolled()) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if ("globalWebView".equalsIgnoreCase(action)) {
            // Global webview handling entry point
            activityCallback = callbackContext;
            // Both callback fields get this call. activityCallback answers the whitelist failure
            // and activity results, and callbackContext answers the web-view result.
            this.callbackContext = callbackContext;
            if (args != null && args.getJSONObject(0) != null) {
                JSONObject globalURLData = args.getJSONObject(0);
                // The whitelist is checked only when isWhiteListingRequired is the text "true".
                // Otherwise the url opens unchecked.
                if (globalURLData.has("isWhiteListingRequired") && TextUtils.equals(globalURLData.getString("isWhiteListingRequired"), "true")) {
                    if (isWhitelistedUrl(globalURLData.optString("url"))) {
                        openThirdPartyWebview(globalURLData);
                    } else {
                        activityCallback.error("error");
                    }
                } else {
                    openThirdPartyWebview(globalURLData);
                }
            }
        } else if ("removeBackgroundFragments".equalsIgnoreCase(action)) {
            if (this.cordova.getActivity() instanceof DashboardTabbarActivity) {
                ((DashboardTabbarActivity) this.cordova.getActivity()).clearNonCordovaFragments();
            }
        } else if ("registerForSMSAutofill".equalsIgnoreCase(action)) {
            // Registration and unregistration both require the environment flag.
            if (environment.isEnabled())
                ((BaseActivity) cordova.getActivity()).registerSmsRetriever();
        } else if ("unregisterForSMSAutofill".equalsIgnoreCase(action)) {
            if (environment.isEnabled())
                unregisterSmsAutofill();
        } else if ("updateDcPlasticActivationIndicator".equalsIgnoreCase(action)) {
            if (args != null) {
                // A missing argument passes "" and matches only a card whose last four digits are
                // empty.
                updateDeviceListStatus(args.optString(0));
            }
        } else if ("getUnreadPSNMessages".equalsIgnoreCase(action)) {
            // The Single runs on io and replies on the main thread. sendSuccess and sendError
            // clear disposables afterwards.
            disposables.add(Single.create(emitter -> emitPushMessages(emitter)).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(leadInfo -> sendSuccess(callbackContext, leadInfo), error -> sendError(callbackContext, error)));
        } else if ("makeUnreadtoRead".equalsIgnoreCase(action)) {
            PushMessageDb db = new PushMessageDb(this.cordova.getActivity().getApplicationContext(), analytics);
            try {
                String message = db.deleteAll();
                // Without a store the badge counts as not allowed. With one, any stored text other
                // than "true" also counts as not allowed.
                boolean isNotAllowHelpChatBadge = keyValueStore != null ? !Boolean.parseBoolean((String) keyValueStore.retrieveString("isHelpChatBadgeShow", "false").blockingGet()) : true;
                CordovaInterface cordovaInterface = this.cordova;
                // All app notifications are cancelled unless the help-chat badge is meant to show.
                // For example, a stored "true" keeps the badge notification.
                if (isNotAllowHelpChatBadge && cordovaInterface != null && cordovaInterface.getActivity() != null && this.cordova.getActivity().getApplicationContext() != null) {
                    ((NotificationManager) this.cordova.getActivity().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
                }
                callbackContext.success(message);
            } catch (Exception e) {
                Logger2.error("Error while makeUnreadtoRead " + e.getMessage());
                callbackContext.error(e.getMessage());
            }
        } else if ("updateHelpChatBadge".equalsIgnoreCase(action)) {
            try {
                boolean isShow = false;
                if (args != null) {
                    // A null arguments array stores false without touching the badge.
                    isShow = args.optBoolean(0);
                    updateHelpChatBadge(isShow);
                }
                keyValueStore.storeItem("isHelpChatBadgeShow", String.valueOf(isShow));
                callbackContext.success("success");

            } catch (Exception e) {
                Logger2.error("Error while updateHelpChatBadge " + e.getMessage());
                callbackContext.error(e.getMessage());
            }

        } else if ("openCordovaWebview".equalsIgnoreCase(action)) {
            String webImageURL = args.optString(0);
            boolean refreshWVStatusBar = args.optBoolean(1);
            Activity activity = this.cordova.getActivity();
            if (activity instanceof DashboardTabbarActivity
                    && ((DashboardTabbarActivity) activity).getNavigationController() instanceof DashboardNavigator) {
                DashboardNavigator navigationController = (DashboardNavigator) ((DashboardTabbarActivity) activity).getNavigationController();
                // The image URL and the refresh flag go to the dashboard navigator's preference.
                // Other hosts are ignored.
                navigationController.setPreference(webImageURL, refreshWVStatusBar);
            }
        } else if ("startPreloginSession".equals(action)) {
            // Matched with equals, so the action name is case-sensitive here, unlike most
            // branches.
            if (sessionManager != null) {
                long expireTime;
                // A missing or zero expiry skips the session setup. The grace time defaults to
                // 40000 when its rule is missing.
                if (analytics.getIntRule("registerSessionExpireOnload") != null)
                    expireTime = analytics.getIntRule("registerSessionExpireOnload").intValue();
                else
                    expireTime = 0L;
                if (expireTime != 0L) {
                    long expiryDelay = analytics.getIntRule("sessionExtensionGraceTime") != null
                            ? analytics.getIntRule("sessionExtensionGraceTime").intValue() : 40000L;
                    sessionManager.updateRange(expireTime, expiryDelay);
                    Logger2.debug("prelogin session started");
                }
            }

        } else if ("clearPreloginSession".equals(action)) {

            if (sessionManager != null) {
                // The clear action also uses case-sensitive matching and calls reset(). The
                // resetPreloginSession action below calls close().
                sessionManager.reset();
                Logger2.debug("prelogin session ended");
            }

        } else if ("resetPreloginSession".equalsIgnoreCase(action)) {
            if (sessionManager != null) {
                sessionManager.close();
            }
        } else if ("closeCordovaWebview".equalsIgnoreCase(action)) {
            if (this.cordova.getActivity() instanceof DashboardTabbarActivity) {
                EventBus eventBus = EventBus.getInstance();
                Map<String, Object> data = new HashMap<String, Object>();
                data.put("eventType", "close_cordova_webview");
                // Posts code 2011 with the close_cordova_webview event type, for dashboard hosts
                // only.
                eventBus.post(new BusEvent("cbol_acq_flow_completed", 2011, data));
            }

        } else if ("openForceLogoutBottomSheet".equalsIgnoreCase(action)) {
            if (((BaseActivity) cordova.getActivity()).getViewBinding().isSessionActive()) {
                // The logout sheet (1310) is requested only while the session is active.
                EventBus.getInstance().post(new BusEvent("force_logout", 1310));
            }
        } else if ("retrieveLocationContent".equalsIgnoreCase(action)) {
            String permissionStr = args.optString(0);
            // The first argument is a JSON list of permission names. An empty list gets the error
            // "error".
            List<String> permissions = AdobeUtils.stringToList(gson, permissionStr);
            if (permissions.isEmpty()) {
                callbackContext.error("error");
            } else {
                AdobeUtils.retrieveLocationContent(permissions, sessionManager, callbackContext);
            }
        } else if ("locationDisplayed".equalsIgnoreCase(action)) {
            String permissionStr = args.optString(0);
            List<String> permissions = AdobeUtils.stringToList(gson, permissionStr);
            if (permissions.isEmpty()) {
                callbackContext.error("error");
            } else {
                AdobeUtils.triggerLocationDisplayed(permissions, callbackContext);
            }

        } else if ("isProductTypeInMassChat".equalsIgnoreCase(action)) {
            // Only a stored LoginResponse can qualify. Every other case replies "false".
            if (sessionManager.getStore().getValue("ProfileData") instanceof LoginResponse
                    && LiveBankUtils.isMasschatProductTypeSupport((LoginResponse) sessionManager.getStore()
                    .getValue("ProfileData"), analytics)) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if (action.equalsIgnoreCase("fetchApplicationContentFromNative")) {
            if (args != null) {
                try {
                    // Uses the 3-argument getContent, so "null" language or region texts become
                    // the default value.
                    getContent(args.optString(0), args.optString(1), args.optString(2)).subscribe(new DisposableObserver<JSONObject>() {

                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                String response = jsonObject.toString();
                                callbackContext.success(response);
                            } else {
                                logPerfLoggerState(args.optString(0), args.optString(1), "Angular Content is Nil");
                                callbackContext.success(jsonObject);
                            }

                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            logPerfLoggerState(args.optString(0), args.optString(1), e.getMessage());
                            Logger2.error("Exception in getDynamicContentFromNative" + e.getMessage());
                            callbackContext.success((String) null);
                            dispose();
                        }
                    });
                } catch (Exception e) {
                    Logger2.error("Error while accessing action ==> " + action);
                    logPerfLoggerState("ANGULAR CONTENT", "ANGULAR CONTENT FAILURE", e.getMessage());
                    Logger2.error("Exception in getRulesFromNative" + e.getMessage());
                    callbackContext.success((String) null);
                }
            }
        } else if ("isMassChatEligible".equalsIgnoreCase(action)) {
            if (LiveBankUtils.isChatEnable("masschat",
                    sessionManager,
                    analytics)) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if ("showPortfolioTrade".equals(action)) {
            // Case-sensitive match. The flag is passed only to a dashboard host with a
            // DashboardNavigator.
            boolean isShowPortfolioTradeFCO = args.optBoolean(0);
            if (this.cordova.getActivity() instanceof DashboardTabbarActivity) {
                if (((DashboardTabbarActivity) this.cordova.getActivity()).getNavigationController() instanceof DashboardNavigator) {
                    DashboardNavigator dashboardnavigationController = (DashboardNavigator) ((DashboardTabbarActivity) this.cordova.getActivity()).getNavigationController();
                    dashboardnavigationController.showPortfolioTrade(isShowPortfolioTradeFCO);
                }
            }
        } else if ("insertContact".equalsIgnoreCase(action)) {
            if (args != null) {
                // The contact flow's result arrives in onActivityResult under request 1912.
                contactCallback = callbackContext;
                addContact(args.optJSONObject(0));
            }
        } else if ("pushNotificationPermissionAlert".equalsIgnoreCase(action)) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this.cordova.getActivity());
            boolean isEnabled = notificationManager.areNotificationsEnabled();
            String isEnabledStr = isEnabled ? "true" : "false";
            // NotificationManagerCompat reports the app-level switch, which becomes the "true" or
            // "false" status.
            sendPushPermissionStatus(callbackContext, isEnabledStr);
        } else if ("initSliderImageDownload".equalsIgnoreCase(action)) {
            if (MiveDexUtils.isEnhancedShareEnabled(analytics) && args != null && args.length() > 0) {
                pendingShareData = args.optJSONObject(0);
                sendShareTransactionData();
            }
            // The reply is "true" whether or not the data was accepted and posted.
            callbackContext.success("true");
        } else if ("cpbInViewAppNavigation".equalsIgnoreCase(action)) {
            try {
                String INVIEW_PACKAGE_ID = "com.renvetro.privatebank.inview.client";
                Context context = this.cordova.getActivity();
                PackageManager manager = context.getPackageManager();
                Intent appIntent = manager.getLaunchIntentForPackage(INVIEW_PACKAGE_ID);
                // When the app is not installed, the store page for the same package id opens
                // instead.
                if (appIntent == null) {
                    appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + INVIEW_PACKAGE_ID));
                }
                appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.cordova.getActivity().startActivity(appIntent);
            } catch (Exception e) {
                Logger2.error("Error while navigation " + e.getMessage());
            }
        } else if (action.equalsIgnoreCase("isOdysseyDeeplink")) {
            try {
                String deeplink = args.optString(0);
                if (deeplink != null) {
                    Logger2.debug("isOdysseyDeeplink" + deeplink);
                    accountHelper2.process(deeplink);
                    // Replies "true" only when the link has details and the link manager is
                    // active. reset() runs after the reply.
                    if (accountHelper2.getDetails() != null && accountHelper2.isActive()) {
                        callbackContext.success("true");
                    } else {
                        callbackContext.success("false");
                    }
                    accountHelper2.reset();
                }
            } catch (Exception e) {
                Logger2.error("Error while accessing action ==> " + action);
                callbackContext.error("Error occured");
            }
        } else if ("isDeepLinkAvailable".equalsIgnoreCase(action)) {
            if (this.cordova.getActivity() instanceof DashboardTabbarActivity
                    && ((DashboardTabbarActivity) this.cordova.getActivity()).getNavigationController() instanceof DashboardNavigator) {
                DashboardNavigator dashboardnavigationController = (DashboardNavigator) ((DashboardTabbarActivity) this.cordova.getActivity()).getNavigationController();
                // The readiness flag is sent first, then the details flag is cleared on the
                // navigator.
                callbackContext.success(String.valueOf(dashboardnavigationController.getDashboardReady()));
                dashboardnavigationController.setDetailsOpen(false);
            } else {
                callbackContext.success("false");
            }
        } else if ("getDeviceModelInfo".equalsIgnoreCase(action)) {
            JSONObject deviceModelInfo = new JSONObject();
            // Build.MODEL and Build.MANUFACTURER are sent as a JSON object.
            deviceModelInfo.put("model", Build.MODEL);
            deviceModelInfo.put("manufacturer", Build.MANUFACTURER);
            callbackContext.success(deviceModelInfo);
        } else if ("isSecure".equalsIgnoreCase(action)) {
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The UI-thread task does nothing when no session is bound.
                    if (sessionManager == null)
                        return;

                    try {
                        // Only the true branch stores isSecureScreenEnabled. The false branch
                        // removes the window flag and leaves the stored value as it was.
                        if (args.get(0).toString().equalsIgnoreCase("true")) {
                            sessionManager.getStore().putValue("isSecureScreenEnabled", Boolean.TRUE);
                            GMPAppUtils.setSecureFlag(cordova.getActivity());
                        } else {
                            GMPAppUtils.removeSecureFlag(cordova.getActivity());
                        }
                    } catch (JSONException j) {
                        Logger2.error("JSON Exception while Secure flag");
                    }
                }
            });

        } else if ("setEbondsAdvisoryFlag".equalsIgnoreCase(action)) {
            sessionManager.getStore().deleteItem("setEbondsAdvisoryFlagSession");
            // Replaced with the first argument's text, and no reply is sent.
            sessionManager.getStore().putValue("setEbondsAdvisoryFlagSession", args.optString(0));
        }
        else if ("scanCheckForDeposit".equalsIgnoreCase(action)) {
            if (args != null) {
                try {
                    if (!TextUtils.isEmpty(args.optString(0))) {
                        this.currentPage = args.optString(0);
                        // With the camera already granted, the scan opens at once. Otherwise only
                        // dashboard hosts ask, after the description popup when that feature is
                        // on.
                        if (this.cordova.hasPermission("android.permission.CAMERA")) {
                            refreshDashboardTab();
                        } else if (this.cordova.getActivity() instanceof DashboardTabbarActivity) {
                            ((DashboardTabbarActivity) this.cordova.getActivity()).setActivityResultCallback(this);
                            if (this.cordova.getActivity() instanceof BaseActivity &&
                                        GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) this.cordova.getActivity()).getViewModel(), ((BaseActivity) this.cordova.getActivity()).getNetworkHelper())) {
                                GMPAppUtils.getPermissionPopupContent(((BaseActivity) this.cordova.getActivity()).getFeatureFlags(), ((BaseActivity) this.cordova.getActivity()).getViewModel(), this::handleCameraPermissionDescription);
                            } else {
                                this.cordova.requestPermission(this, 513, "android.permission.CAMERA");
                            }

                        }
                    }
                    // The callback is answered when code 1249 brings a scanResult. This listener
                    // is added even when the page argument was empty.
                    EventBus.getInstance().observe(BusEvent.class).filter(eventBus -> isPageLoadEvent(eventBus)).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(eventData -> sendScanResult(callbackContext, eventData));
                }
                catch (Exception exception) {
                    Logger2.error(exception.getMessage());
                }
            }

        } else if ("checkDepositLinkEvent".equalsIgnoreCase(action)) {
            if (fragmentManager != null && fragmentManager.getFragments() != null) {
                // The top fragment is popped only when it is an FCOCordovaFragment. The
                // check-deposit event (6666) is posted in any case.
                int cordovaFragmentIndex = fragmentManager.getFragments().size();
                if (cordovaFragmentIndex > 0 && (fragmentManager.getFragments().get(cordovaFragmentIndex - 1) instanceof FCOCordovaFragment)) {
                    fragmentManager.popBackStack();
                }
            }
            EventBus.getInstance().post(new BusEvent("checkDepositEvent", 6666));
        } else if ("sendAppUpgradedStatus".equalsIgnoreCase(action)) {
            JSONObject appUpdateJson = new JSONObject();
            JSONObject appUpdateStatus = new JSONObject();
            // The reply looks like {"Is_AppUpgraded":{"status":"false"}}, using the stored text,
            // which defaults to "false".
            appUpdateStatus.put("status", keyValueStore.retrieveString("IsAppUpdated", "false").blockingGet());
            appUpdateJson.put("Is_AppUpgraded", appUpdateStatus);
            callbackContext.success(appUpdateJson.toString());
        } else if ("resetAppUpgradeStatus".equalsIgnoreCase(action)) {
            keyValueStore.deleteItem("IsAppUpdated");
        } else if (action.equalsIgnoreCase("fetchDynamicDrupalContentFromNative")) {
            if (args != null) {
                try {
                    if (gson != null) {
                        // Gson reads the query-parameter JSON into a raw HashMap, so numbers
                        // become Double. For example, {"page":2} gives 2.0.
                        HashMap<String, Object> hashMap = gson.fromJson(args.optString(1), HashMap.class);

                        getDynamicDrupalContent(args.optString(0), hashMap).subscribe(new DisposableObserver<JSONObject>() {

                            @Override
                            public void onComplete() {
                                dispose();
                            }

                            @Override
                            public void onNext(JSONObject jsonObject) {
                                if (jsonObject != null) {
                                    String response = jsonObject.toString();
                                    callbackContext.success(response);
                                } else {
                                    callbackContext.success(jsonObject);
                                }

                                dispose();
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger2.error("Exception in getDynamicDrupalContentFromNative" + e.getMessage());
                                callbackContext.success((String) null);
                                dispose();
                            }
                        });
                    }
                } catch (Exception e) {
                    Logger2.error("Error while accessing action ==> " + action);
                    Logger2.error("Exception in getDynamicDrupalContentFromNative" + e.getMessage());
                    callbackContext.success((String) null);
                }
            }
        } else if ("isNativePNSFeaturesRuleCheck".equalsIgnoreCase(action)) {
            if (args != null && args.optJSONArray(0) != null) {
                JSONArray featuresArray = args.optJSONArray(0);
                JSONObject response = new JSONObject();
                // Each known feature name becomes a key with "true" or "false". Unknown names are
                // skipped. For example, ["FormW8BEN","Payments","X"] yields the FormW8BEN and
                // Payment keys.
                for (int i = 0; i < featuresArray.length(); i++) {
                    switch (featuresArray.optString(i)) {
                        case "KnowledgeAndExperience":
                            response.put("KnowledgeAndExperience", isEnhancedFlowEnabled() ? "true" : "false");
                            break;
                        case "CustomerKnowledgeAssessment":
                            response.put("CustomerKnowledgeAssessment", isPremiumFlowEnabled() ? "true" : "false");
                            break;
                        case "InvestmentRiskProfile":
                            response.put("InvestmentRiskProfile", isInvestmentProfileEnabled() ? "true" : "false");
                            break;
                        case "PersonalInformation":
                            response.put("PersonalInformation", isPersonalInfoEnabled() ? "true" : "false");
                            break;
                        case "SpecialCustomerAssessment":
                            response.put("SpecialCustomerAssessment", isVulnerableCustomerAssessmentEnabled() ? "true" : "false");
                            break;
                        case "FormW8BEN":
                            response.put("FormW8BEN", isStow8BenEnabled() ? "true" : "false");
                            break;
                        case "AuthorizationCorner":
                            response.put("AuthorizationCorner", isAuthorizationCornerVisible() ? "true" : "false");
                            break;
                        case "CitiMobileToken":
                            response.put("CitiMobileToken", canUseDashboardFeature() ? "true" : "false");
                            break;
                        case "TouchIdFaceId":
                            response.put("TouchIdFaceId", isEnrollmentAllowed() ? "true" : "false");
                            break;
                        case "GenerateOTP":
                            response.put("GenerateOTP", isObnezaOrPremierEnabled() ? "true" : "false");
                            break;
                        case "ChinaConnectConsent":
                            response.put("ChinaConnectConsent", isEbrokerageConsentEnabled() ? "true" : "false");
                            break;
                        case "HKIDR_OTCR_Consent":
                            response.put("HKIDR_OTCR_Consent", isEbrokerageBcanEnabled() ? "true" : "false");
                            break;
                        case "Payment":
                        case "Payments":
                            response.put("Payment", isMainFlowEligible() ? "true" : "false");
                            break;
                        default:
                            break;
                    }
                }
                callbackContext.success(response);
            }
        } else if (action.equalsIgnoreCase("getPNPermissionDetails")) {
            JSONObject PnPermissions = new JSONObject();
            // The permission check result is sent as a boolean under devicePNPermission.
            PnPermissions.put("devicePNPermission", NotificationUtils.isPushNotificationPermissionEnabled(this.cordova.getActivity()));
            callbackContext.success(PnPermissions);
        } else if (action.equalsIgnoreCase("openPNDeviceSettings")) {
            boolean isPnEnabled = NotificationUtils.isPushNotificationPermissionEnabled(this.cordova.getActivity());
            // The settings screen opens only when notifications are off, and drawerVisibility is
            // then stored as "true". No reply is sent.
            if (!isPnEnabled) {
                Intent intentAppSetting = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intentAppSetting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentAppSetting.putExtra("android.provider.extra.APP_PACKAGE", this.cordova.getActivity().getPackageName());
                this.cordova.getActivity().startActivity(intentAppSetting);
                keyValueStore.storeItem("drawerVisibility", "true");
            }
        } else if (action.equalsIgnoreCase("doPushNotificationDeEnrollment")) {
            JSONObject result = new JSONObject();
            // Both outcomes go through success() with a status field. The device is deregistered
            // with an empty argument.
            disposables.add(pushRegistrationRepository.deregisterDevice("").subscribe(unregisterDeviceResponse -> {
                sendSuccessMessage(result, callbackContext, unregisterDeviceResponse);
            }, err -> {
                sendFailureMessage(result, callbackContext, err);
            }));

        } else if ("getProxyKeyDeviceId".equalsIgnoreCase(action)) {
            callbackContext.success(profileStore.getTitle());
        } else if ("docUploadSubmitSessionAPI".equalsIgnoreCase(action)) {
            if (args != null) {
                // The five arguments are stored in order under fixed keys. The last two keep their
                // JSON types.
                sessionManager.getStore().putValue("moduleName", args.get(0).toString());
                sessionManager.getStore().putValue("screenName", args.get(1).toString());
                sessionManager.getStore().putValue("uri", args.get(2).toString());
                sessionManager.getStore().putValue("reqBody", args.get(3));
                sessionManager.getStore().putValue("sessionFlag", args.get(4));
            }
        } else if (action.equalsIgnoreCase("getOWSPValidationDetails")) {
            // Replies with the stored text when it is not empty. Otherwise it sends the not-found
            // error.
            if (getOwspVisibilityDetails() != null && !getOwspVisibilityDetails().isEmpty()) {
                callbackContext.success(getOwspVisibilityDetails());
            } else {
                callbackContext.error("OWSP Validation Details Not Found");
            }
        } else if ("storeSTOAccessTokens".equalsIgnoreCase(action)) {
            // The whole arguments array is stored as the token list.
            storeStoSessionTokens(args);
        } else if ("getSTOAccessTokens".equalsIgnoreCase(action)) {
            getStoToken(callbackContext);
        } else if ("deleteSTOAccessTokens".equalsIgnoreCase(action)) {
            clearStoSessionToken();
        } else if ("getSTOOpenAPIConfig".equalsIgnoreCase(action)) {
            getStoOpenApiConfig(callbackContext);
        } else if ("clearIxteNexLinkDetails".equalsIgnoreCase(action)) {
            // Clears the link manager's stored details without replying.
            accountHelper2.reset();
        } else if (action.equalsIgnoreCase("callNativeMFA")) {
            launchMfaScreen(callbackContext, args);
        } else if ("isGMUISunsetEnabled".equalsIgnoreCase(action)) {
            if (isGmuiSunsetEnabled()) {
                callbackContext.success("true");
            } else {
                callbackContext.success("false");
            }
        } else if ("getCustomerSegmentFromPref".equalsIgnoreCase(action)) {
            callbackContext.success((String) keyValueStore.retrieveString("CustomerSegmentOdysseySplash", "").blockingGet());
        }
        // Returning true tells Cordova the action was handled, even when the branch sent no reply.
        return true;
    }


    /**
     * Requests the camera for the check-deposit scan. onRequestPermissionResult opens the scan
     * when it is granted.
     */
    public static final int REQUEST_DASHBOARD_CAMERA = 513;
    /**
     * 509 to 512 are used as storage request codes and as handleActionCode selectors; the names do
     * not describe what they trigger.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 509;
    private static final int REQUEST_LOCATION_CAPTURE_PERMISSION = 510;
    private static final int REQUEST_DASHBOARD_LOCATION_PERMISSION = 511;
    private static final int REQUEST_DASHBOARD_ACTION_PERMISSION = 512;

    public CMALOPResponse getLoanEligibility() {
        // The key must hold a CMALOPResponse object. Any other type, including JSON text, returns
        // null.
        Object loanEligibilityString = ((BaseActivity) cordova.getActivity()).getViewBinding().getStore().get("loanEligibilityString");
        CMALOPResponse loanEligibilityObject = null;
        if (loanEligibilityString instanceof CMALOPResponse) {
            loanEligibilityObject = (CMALOPResponse) loanEligibilityString;
        }

        return loanEligibilityObject;
    }

    public void popToPreviousScreen() {
        // LoginActivity hosts pop through the login navigator. Every other host is cast to
        // DashboardTabbarActivity with a DashboardNavigator without a check.
        if(cordova.getActivity() instanceof LoginActivity) {
        	((LoginNavigationControllerImpl) ((LoginActivity) cordova.getActivity()).getNavigationController()).popBackStack();
        } else {
        	((DashboardNavigator) ((DashboardTabbarActivity)cordova.getActivity()).getNavigationController()).popBackStack();
        }
        
      }

    /**
     * Fetches cached content of the content type. A null environment or file name, or a checked
     * content exception, emits an empty object instead.
     */
    public Observable<JSONObject> getContent(String env, String  fileName) {
            ContentApi contentApi;
            contentApi = ((BaseActivity) cordova.getActivity()).getFeatureFlags();
        try {
            if (env != null && fileName != null) {
                return contentApi.fetchCached(env, fileName, ContentConstant.CallType.ANGULAR_CONTENT)
                                        .flatMap(rawJson ->parseAngularContent(env,rawJson));

            }
        } catch (JSONException e) {
            logPerfLoggerState(env, fileName, e.getMessage());
            Logger2.error("getContent Exception" + e.getMessage());
        } catch (CitiContentException e) {
            logPerfLoggerState(env, fileName, e.getMessage());
            Logger2.error("getContent Exception" + e.getMessage());
        }
        return Observable.just(new JSONObject());
    }
    
    public String getProfileId() {

        // Defaults to the empty text. The GBA indicator is used only when it is not empty.
        String profileId = Constants.UiStringConstants.empty;
        LoginResponse loginResponse = (LoginResponse) sessionManager.getStore().get("ProfileData");
        if (loginResponse != null && !TextUtils.isEmpty(loginResponse.getGbaCustomerHoldingNonGbaAccountIndicator()))
            profileId = loginResponse.getGbaCustomerHoldingNonGbaAccountIndicator();

        return profileId;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 1912, the contact insert, is handled. The reply goes to activityCallback,
        // and other result codes are ignored.
        if (requestCode == 1912) {
            if (resultCode == Activity.RESULT_OK && activityCallback != null) {
                activityCallback.success("success");
                return;
            }
            if (resultCode == Activity.RESULT_CANCELED && activityCallback != null) {
                activityCallback.error("error");
            }
        }
    }

    /**
     * The live permission state is read again rather than grantResults, so the decision reflects
     * the current grant.
     */
    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        int actionResult;
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION:
            case REQUEST_LOCATION_CAPTURE_PERMISSION:
            case REQUEST_DASHBOARD_LOCATION_PERMISSION:
            case REQUEST_DASHBOARD_ACTION_PERMISSION:
                actionResult = getPermissionStatus(cordova.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // permission granted
                if (actionResult == 0) {
                    // The request code also picks the share or screenshot routine to run.
                    handleActionCode(requestCode);
                    return ;
                }
                // permission denied permanently
                if (actionResult == 2) {
                    showPermissionDeniedDialog();
                    return ;
                }
                // permission denied: tell the web page
                if (actionResult == 1) {
                    // A denial that can still be explained calls the page's userDeniedCAS
                    // function.
                    webView.loadUrl("javascript:{userDeniedCAS();}");
                }
                break;

            case REQUEST_DASHBOARD_CAMERA:
                actionResult = getPermissionStatus(cordova.getActivity(), Manifest.permission.CAMERA);
                if(actionResult == 0){
                    // The camera grant opens the check-image scan for the stored currentPage. A
                    // denial does nothing.
                    refreshDashboardTab();
                }
                break;
        }
    }

    public void launchWebLink(String urlType, Intent inAppWebViewIntent) {
        JSONObject successResult = new JSONObject();
        // The whitelist check runs on the url, and the prepared intent starts only when it passes.
        // Both outcomes reply through success() with status and alertUrlType.
        if(isWhitelistedUrl(urlType)){
            try {
                successResult.put("status", "success");
                successResult.put("alertUrlType", "webLinkUrl");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cordova.getActivity().startActivity(inAppWebViewIntent);
            callbackContext2.success(successResult);
        }
        else {
                try {
                successResult.put("status", "failure");
                successResult.put("alertUrlType", "webLinkUrl");
                callbackContext2.success(successResult);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void pluginInitialize() {
        // Runs once when Cordova creates the plugin, before any execute call. Only the config
        // repository is taken here.
        super.pluginInitialize();
        final Activity activity = this.cordova.getActivity();
        if (activity instanceof BaseActivity) {
            baseActivityHelper = ((BaseActivity) activity).getConfigRepository();

        }
    }

    public Observable<JSONObject> getContentByParams(String fileName, String usetype, String country) {
        ContentApi contentApi;
        contentApi = ((BaseActivity) cordova.getActivity()).getFeatureFlags();
        // Here "null" texts become empty strings, whereas the 3-argument getContent substitutes
        // the default value.
        if(usetype.equals("null")) {
            usetype = Constants.UiStringConstants.empty;
        }
        if (country.equals("null")) {
            country = Constants.UiStringConstants.empty;
        }
        try {
            if (!fileName.equals("null") && !fileName.isEmpty()) {
                return contentApi.fetchWithParams(fileName, usetype, country)
                                .flatMap(rawJson -> parseContentOrDefault(fileName, rawJson));
            }
        } catch (JSONException e) {
            logPerfLoggerState(fileName, usetype, e.getMessage());
            Logger2.error("getContent Exception" + e.getMessage());
        } catch (CitiContentException e) {
            logPerfLoggerState(fileName, usetype, e.getMessage());
            Logger2.error("getContent Exception" + e.getMessage());
        }
        return Observable.just(new JSONObject());
    }


    /**
     * Passes the file name and query map straight to the content API. Checked exceptions give an
     * empty object.
     */
    public Observable<JSONObject> getDynamicDrupalContent(String fileName, HashMap<String, Object> jsonObjQueryParams) {
        ContentApi contentApi;
        contentApi = ((BaseActivity) cordova.getActivity()).getFeatureFlags();
        try {
            return contentApi.fetchWithQuery(fileName, jsonObjQueryParams)
                            .flatMap(rawJson -> toResponseOrEmpty(rawJson));
        } catch (JSONException e) {
            Logger2.error("getDynamicDrupalContentFromNative Exception" + e.getMessage());

        } catch (CitiContentException e) {
            Logger2.error("getDynamicDrupalContentFromNative Exception" + e.getMessage());

        }
        return Observable.just(new JSONObject());
    }

    public void logChatbotSplunkEvent(String userSelectedAgree, String eventInfo, String eventName,String eventNumber) {
        // Without a bound AuthService nothing is sent. handleChatEvent passes null for the
        // agreement value.
        if (activityHelper != null) {
            activityHelper.fetchEventHistory(ServicingEventHistoryRequest.createTriggerChatbotSplunkLogEventRequest(userSelectedAgree,eventInfo,eventName,eventNumber));
        }
    }

    public Observable<JSONObject> getOfflineRules() {
        ContentApi contentApi;
        contentApi = ((BaseActivity) cordova.getActivity()).getFeatureFlags();
        // The offline rule file path is fixed. Any exception here reaches the fetchOfflineRules
        // catch in execute.
        return contentApi.fetchForContext(cordova.getActivity(), "www/offline.rule.json");
    }



    public Observable<JSONObject> postContent(String fileName) {
        ContentApi contentApi;
        contentApi = ((BaseActivity) cordova.getActivity()).getFeatureFlags();
        try {
            // A "null" or empty file name skips the fetch and emits an empty object.
            if (!fileName.equals("null") && !fileName.isEmpty()) {
                return contentApi.fetchSimple(fileName)
                        .flatMap(rawJson -> wrapOrEmptyResponse(rawJson));
            }
        } catch (JSONException e) {
            Logger2.error("postContent Exception" + e.getMessage());

        } catch (CitiContentException e) {
            Logger2.error("postContent Exception" + e.getMessage());

        }
        return Observable.just(new JSONObject());
    }

    public Observable<JSONObject> getRules(String env, String fileName) {

        ContentApi contentApi;
        contentApi = ((BaseActivity) cordova.getActivity()).getFeatureFlags();
        try {
            if (env != null && fileName != null) {
                // Cached rules are fetched as the rule type, and extractNestedJson unwraps the
                // object named by the file name when the names match.
                return contentApi.fetchCached(env, fileName, ContentConstant.CallType.ANGULAR_RULE)
                            .flatMap(rawJson -> extractNestedJson(env, fileName, rawJson));

            }
        } catch (JSONException e) {
            logPerfLoggerState("ANGULAR RULE", "ANGULAR RULE FAILURE", e.getMessage());
            Logger2.error("Exception in getRulesFromNative" + e.getMessage());
        } catch (CitiContentException e) {
            logPerfLoggerState("ANGULAR RULE", "ANGULAR RULE FAILURE", e.getMessage());
            Logger2.error("Exception in getRulesFromNative" + e.getMessage());
        }

        return Observable.just(new JSONObject());
    }

    public void registerSessionFlags() {
        EventBus eventBus = EventBus.getInstance();

        Map<String, Object> sessionCookieFlag = new HashMap<>();
        sessionCookieFlag.put("sessionCookieFlag", false);
        // Announces the cookie flag as false (code 1113) before asking for the offer refresh
        // (804). Both are sent with publish, not post.
        eventBus.publish(new BusEvent("fcodvpSessionCookieFlag", 1113, sessionCookieFlag));

        eventBus.publish(new BusEvent("offer_refresh_via_webview", 804));
    }
}
