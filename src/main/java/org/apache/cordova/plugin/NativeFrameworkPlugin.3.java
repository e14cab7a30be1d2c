package org.apache.cordova.plugin;

import navigation.DashboardNavigator;

import rules.RulesManager;

import app.mfa.MfaPresenter;

import features.FeatureFlags;

import app.logging2.Logger2;

import app.content.ContentApi;

import app.api.ServiceApi;

import app.identity.IdentityServiceApi;

import app.servicing.ServicingEventRepository;

import app.bridge.StorageSession;

import app.accounts.summary.FeatureSupport;

import accessibility.AccessibilityManager2;

import login.service.LoginService;

import events.BusEvent;

import events.EventBus;

import common.SchedulerProvider;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentManager;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.ota.util.OTAConstants;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.model.CUOffersModel;
import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate;
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.whitelist.WhitelistPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;

public class NativeFrameworkPlugin extends CordovaPlugin {
    private FragmentManager fragmentManager;
    private StorageSession sessionManager;
    private LoginService loginService;
    private CallbackContext callbackContext;
    public static CallbackContext pendingCallback;
    private ServicingEventRepository baseActivityHelper;

    private FeatureFlags environment;
    private IKeyValueStore keyValueStore;
    private Gson gson;
    private MfaPresenter accountHelper;

    private IdentityServiceApi cacheStore;
    public CallbackContext callbackContext2;
    public static CordovaWebView cordovaWebView;
    private RulesManager analytics;
    private FeatureSupport cardEligibilityChecker;
    private DashboardRules dashboardRules;
    private AppFlowPerfLogger perfLogger;
    private BaseActivity baseActivity;

    @Inject
    protected AccessibilityManager2 dependencyBundle;
    private String[] storagePermissions = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // fetch the content of in app content pages from contentStore
    private Observable<JSONObject> getContent(String fetchCode, String lang, String region) {
        ContentApi contentApi = ((BaseActivity) cordova.getActivity()).getContentApi();
        // The literal text "null" counts as an absent language or region and is replaced by the
        // default. lang, region and fetchCode must not be Java null, since equals is called on
        // them.
        if (lang.equals("null")) {
            lang = Constants.ContentDefaults.DEFAULT_VALUE;
        }
        if (region.equals("null")) {
            region = Constants.ContentDefaults.DEFAULT_VALUE;
        }
        // With no usable fetch code, no request is made and the empty object below is emitted.
        if (!fetchCode.equals("null") && !fetchCode.isEmpty()) {
            try {
                // Only exceptions thrown while building the request are caught here. Errors
                // emitted later by the returned stream reach the subscriber.
                return contentApi.fetchWithPayload(fetchCode, lang, region).map(contentJson -> loadAngularContent(fetchCode, contentJson));
            } catch (JSONException | CitiContentException e) {
                // The failure is recorded on perfLogger before falling through to the empty
                // result.
                logPerfLoggerState(fetchCode, lang, e.getMessage());
                Logger2.error("getContent Exception" + e.getMessage());
            }
        }
        // The fallback emits an empty JSONObject, so callers get one value instead of an error.
        return Observable.just(new JSONObject());
    }

    private boolean isOfferStatusSupported() {
        // Only a real Boolean value counts. A missing rule or one of another type gives false.
        if (analytics.getValue("getMore", "isOfferStatusSupportedForSG") instanceof Boolean) {
            return (boolean) analytics.getValue("getMore", "isOfferStatusSupportedForSG");
        }
        return false;
    }

    private void getStoredValue(String key, CallbackContext callbackContext) {
        String value = null;
        ServiceApi serviceApi = ((BaseActivity) cordova.getActivity()).getServiceApi();
        // Without a ServiceApi neither success nor error is sent. A null or empty config value is
        // answered with "error".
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
        // Success, error and loading-reset handlers each get this plugin. The first two also get
        // the callback for replying.
        accountHelper.sendCode(offerCategory, new SuccessCallbackRunnable(this, callbackContext), new ErrorCallbackConsumer(this, callbackContext), new LoadingResetRunnable(this));
    }

    /**
     * This is to return STO OpenAPI Configs
     */
    private void getStoOpenApiConfig(final CallbackContext callbackContext) {
        // Returns fixed values. The catch covers the checked JSONException from put.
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
        // equalsIgnoreCase on the literal makes a null profile id give false, and accepts
        // "gba_only" in any case.
        return isGbaAccountLinkageEnabled() && "GBA_ONLY".equalsIgnoreCase(getProfileId());
    }

    /**
     * Get GM demographics
     *
     * @return GM demographic rule
     *
     */
    public boolean isGmDemographicEnabled() {
        return (analytics.getValue("profile", "isGMDemographicEnabled") instanceof Boolean) ? (boolean) analytics.getValue("profile", "isGMDemographicEnabled") : false;
    }

    /**
     * Check for whether the url is whitelisted
     * @param url input URL
     * @return indicates where the url is whitelisted or not
     *
     */
    public Boolean isWhitelistedUrl(String url){
        // A null or empty URL is never whitelisted.
        if(!TextUtils.isEmpty(url)) {
            try {
                // A URL counts as whitelisted if any of the three checks accepts it. An exception
                // from a check is logged and treated as not whitelisted.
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
        cordova.getActivity().requestPermissions(storagePermissions, requestCode);

    }

    private void handlePermissionDescription(int requestCode, JSONObject details) {
        // The lambda requests the storage permission with the same requestCode, so the permission
        // result can be matched to this request.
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
            String root = context.getFilesDir().toString() + OTAConstants.INTERNAL_WWW_PATH;
            File file = new File(root + fileName);
            // A missing file returns null without opening anything.
            if(!file.exists()){
                return result;
            }
           fis = new FileInputStream(file);
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            // The stream is closed here and again in finally. A second close of a FileInputStream
            // has no effect.
            fis.close();
            // Bytes are decoded as UTF-8. A missing file or any IOException gives null, never an
            // empty string.
            result = new String(buffer, "UTF-8");
            Logger2.debug("Odyssey OTA readOTAFile===" + result);
        } catch (IOException e) {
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
        Map<String, String> data = new HashMap<>();
        data.put("paymentType", paymentType);
        final String payload = "navigateBackToPayment";
        final int NAVIGATE_BACK_TO_PAYMENT_PAGE = 817;
        // Event code 817 with the payment type under "paymentType" in the payload map.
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
        // The callback is added when either link is non-empty and lacks "pushData". It is then
        // appended to both links, even if only one of them qualifies.
        if (((!TextUtils.isEmpty(primaryUrl)) && (!primaryUrl.contains("pushData"))) || (!(TextUtils.isEmpty(fallbackUrl))
                && (!fallbackUrl.contains("pushData")))) {
            String callBackURLEncoded = "";
            // Only cardType "CC" selects the card settings page. Any other value, including null,
            // selects the debit card settings page.
            String card = TextUtils.equals(cardType, "CC") ? "?page=CARDSETTINGS&cardNo=" + cardNumber + "&OverrideSpeedbump=Y" :
                    "?page=DEBITCARDSETTINGS&cardNo=" + cardNumber + "&OverrideSpeedbump=Y";

            try {
                // The callback is URL-encoded, so its own "?" and "&" stay inside the single
                // callbackURL parameter and do not split the outer link.
                callBackURLEncoded = URLEncoder.encode("https://mobile.bank.example/GMP/JSO/presignon/deeplink.action" + card,
                        StandardCharsets.UTF_8.toString());
            } catch (UnsupportedEncodingException e) {
                Logger2.error(e.getMessage());
            }
            // When the deeplink rule is enabled, both links are used exactly as passed in.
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

        // Intents are only started when isCallBack is true. Otherwise the method builds them and
        // returns without launching anything or answering the callback.
        if (isCallBack) {
            JSONObject resultPrimary = new JSONObject();
            // The whitelist checks use the links as passed in, not the ones with the callback
            // appended.
            if (isWhitelistedUrl(primaryUrl)) {
                try {
                    resultPrimary.put("status", "success");
                    resultPrimary.put("alertUrlType", "appLinkUrl");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    cordova.getActivity().startActivity(intentPrimary);
                    // Success is reported only after startActivity returns. If no app handles the
                    // link, the fallback link is launched instead and no success is sent from
                    // here.
                    callbackContext2.success(resultPrimary);
                } catch (ActivityNotFoundException e) {
                    launchWebLink(fallbackUrl, intentSecondary);
                }
            } else if (isWhitelistedUrl(fallbackUrl)) {
                launchWebLink(fallbackUrl, intentSecondary);
            } else {
                // When neither link is whitelisted, the outcome still goes out on the success
                // channel, with status "failure".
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
        return  analytics.isFeatureEnabled("isSTOW8BENEnable")&& isBcanFlowAllowed();
    }

    private JSONObject getFirstJsonObject(JSONArray jsonArray) {
        // A null or empty array gives null, and so does a first element that is not a JSON object.
        if (jsonArray != null && jsonArray.length() > 0) {
            return jsonArray.optJSONObject(0);
        }
        return null;
    }

    private DashboardRules getDashboardRules() {
        // The rules sit in a "dashboard" object nested inside the "dashboard" entry. If the inner
        // one is missing, getJSONObject throws and null is returned.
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
        if (activity instanceof DashboardTabbarActivity) {
            ((DashboardNavigator) ((DashboardTabbarActivity) cordova.getActivity()).getNavigationController()).openLiveBankSupport(extras);
        }

        // Argument 1 is optional and defaults to false when absent or not a boolean.
        final boolean isLiveBankSupport = args.optBoolean(1, false);
        // Only chat callback events pass the filter. They are observed on the io scheduler and
        // handled on the main thread.
        EventBus.getInstance()
                .ofType(BusEvent.class)
                .filter(NativeFrameworkPlugin::isChatCallbackEvent)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.main())
                .subscribe(busEvent -> handleChatEvent(isLiveBankSupport, callbackContext, busEvent));
    }

    private void shareTransaction(Activity activity, ShareTransactionContentData shareTransactionContentData, List<CUOffersModel> offerList, String senderName, String receiverName, String amount, String transactionDate, String valueDate, String remarks, String paymentRequestDate) {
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


    private void refreshDashboard(String action, CallbackContext callbackContext) {

        try {
            Activity activity = cordova.getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setLoading(true);
                // Success is sent only when the activity is a BaseActivity. For any other activity
                // the call gets no reply.
                callbackContext.success();
            }
        } catch (Exception e) {
            Logger2.error("Error while accessing action ==> " + action);
            callbackContext.error("Error occured");
        }

    }

    // Matches bus events carrying event code 141
    private static boolean isEventCode141(BusEvent busEvent) throws Throwable {
        // Static filter used with the event bus; only code 141 passes.
        return busEvent.getEventCode() == 141;
    }

    private void getRewardsData(CallbackContext callbackContext, String action,   BusEvent data) throws Throwable {
        try {

            BaseActivity activity = (BaseActivity) cordova.getActivity();
            StorageSession sessionManager = activity.getStorageSession();
            // Any exception while reading the store, including one from toString, gives the same
            // error reply as an empty value.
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
        return (analytics.getValue("dashboard", "isDVPInvestmentRiskProfileSupported") instanceof Boolean) ? (boolean) analytics.getValue("dashboard", "isDVPInvestmentRiskProfileSupported") : false;
    }

    private boolean isMassChatApplicable() {
        return (analytics.getValue("livebank", "isMassChatApplicable") instanceof Boolean) ? (boolean) analytics.getValue("livebank", "isMassChatApplicable") : false;
    }

    private void openThirdPartyWebview(JSONObject webviewData) {
        try {
            final EventBus eventBus = EventBus.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("webviewData", webviewData);
            final int OPEN_THIRD_PARTY_WEBVIEW = 5050;
            // The webview data is posted under "webviewData" with event code 5050. The result
            // listener is subscribed right after the post.
            final BusEvent event = new BusEvent("thirdPartyWebviewOpen", OPEN_THIRD_PARTY_WEBVIEW, map);
            eventBus.post(event);
            eventBus.ofType(BusEvent.class)
                    .filter(NativeFrameworkPlugin::isWebviewResultEvent)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.main())
                    .subscribe(busEvent -> sendModuleResult(busEvent));


        } catch (Exception e) {
            Logger2.error(e.getMessage());
            callbackContext.error("error");
        }
    }

    private boolean isPersonalInfoEnabled() {
        boolean sdfEnabled = false;
        // sdfEnabled stays false unless the "profile" rule object is a JSONObject.
        if (analytics.getObject("profile") instanceof JSONObject)
            sdfEnabled = ((JSONObject) analytics.getObject("profile")).optJSONObject("profile").optBoolean("isPersonalInfoSupported");
        // In sandbox only the DVP variant counts. Elsewhere either of the two other checks does.
        // In both cases the profile rule flag must also be true.
        if (environment.isSandbox()) {
            return cardEligibilityChecker.isPersonalInfoSupported_DVP() && sdfEnabled;
        } else {
            return (cardEligibilityChecker.isPersonalInfoSupported() || cardEligibilityChecker.isPersonalInfoSupported_M4_2020()) && sdfEnabled;
        }
    }

    private NotificationCompat.Builder buildHelpChatNotification() {
        return new NotificationCompat.Builder(cordova.getActivity(), "HelpChat")
                .o(-1)
                .w(-2)
                .E(-1)
                .y(2131231301)
                .n(" ")
                .r("HelpChat")
                .i("HelpChat");
    }

    private boolean isMainFlowEligible() {
        // The main flow needs payments support and must not be card-only, in card navigation,
        // GBA-only or in the GBA hidden-menu case.
        return cardEligibilityChecker.isPaymentsandPayeesSupported() && !isCardOnly() && !isNavigatingThroughCards() && !isGbaOnly() && !shouldHideMenuForGba();
    }

    private boolean isNavigatingThroughCards() {
        // A missing or non-Boolean value means the user is not navigating through cards.
        if (sessionManager.getStore().get("navigatingThroughCards") instanceof Boolean)
            return (Boolean) sessionManager.getStore().get("navigatingThroughCards");
        return false;
    }

    private LoginResponse getProfileData() {
        // Returns null unless the stored "ProfileData" is a LoginResponse.
        return sessionManager.getStore().get("ProfileData") instanceof LoginResponse ? (LoginResponse) sessionManager.getStore().get("ProfileData") : null;
    }

    private void notifyDashboardRefresh() {
        EventBus eventBus = EventBus.getInstance();
        // Two events are posted in order: the back-stack change with code 112, then the dashboard
        // refresh without an API call with code 134.
        BusEvent backStackChange = new BusEvent("backstackChange", 112);
        eventBus.post(backStackChange);
        BusEvent dashboardRefreshWithoutAPICall = new BusEvent("refresh_dashboard_without_api_call", 134);
        eventBus.post(dashboardRefreshWithoutAPICall);
    }

    private FeatureSupport getProfileAndSettings() {
        // A missing "profileAndSettings" rule gives a default FeatureSupport, so this never
        // returns null.
        JSONObject profileSupport = (JSONObject) analytics.getOrDefault("profileAndSettings", null);
        if (profileSupport != null)
            return gson.fromJson(profileSupport.toString(), FeatureSupport.class);
        return new FeatureSupport();
    }

    private void getStoToken(CallbackContext callbackContext) {
        // Without a key-value store neither success nor error is sent, so the caller gets no
        // reply.
        if (keyValueStore != null) {
            try {
                // blockingGet holds the calling thread until the store answers. A missing key
                // yields the empty default array.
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
        View rootView = cordovaWebView.getView();
        if(cordovaWebView.getView() != null && activityContext != null) {
            // The drawing cache is turned on only around the capture and turned off again right
            // after the bitmap is made.
            rootView.setDrawingCacheEnabled(true);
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
            // Same capture steps as captureScreenshot; the view cache is switched off again before
            // sharing.
            rootView.setDrawingCacheEnabled(true);
            Bitmap canvasBitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);
            shareBitmap(activityContext, canvasBitmap);
        }

        // "true" is sent whenever callbackContext2 is set, whether or not a screenshot was taken.
        if(callbackContext2!=null)
        {
            callbackContext2.success("true");
        }
    }

    public void addContact(JSONObject contactData) {
        // Request code for the contact insert launched below.
        final int PICK_CONTACT = 1912;
        if (contactData != null) {
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
            // optString turns missing fields into empty strings, so a contact without first and
            // last name gets the name " ".
            intent.putExtra(ContactsContract.Intents.Insert.NAME, contactData.optString("contactFirstName") + " " + contactData.optString("contactLastName"))
                    .putExtra(ContactsContract.Intents.Insert.PHONE, contactData.optString("contactPhone"))
                    .putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                    .putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, contactData.optString("contactMobile"))
                    .putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    .putExtra(ContactsContract.Intents.Insert.EMAIL, contactData.optString("contactEmail"))
                    .putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    .putExtra(ContactsContract.Intents.Insert.FINISH_ACTIVITY_ON_SAVE_COMPLETED, true);

            // The result callback is registered on the two known activity types before launching,
            // so the PICK_CONTACT result can be routed back to this plugin.
            if (cordova.getActivity() instanceof LoginActivity) {
                ((LoginActivity) cordova.getActivity()).setActivityResultCallback(this);
            } else if (cordova.getActivity() instanceof DashboardTabbarActivity) {
                ((DashboardTabbarActivity) cordova.getActivity()).setActivityResultCallback(this);
            }
            cordova.startActivityForResult(this, intent, PICK_CONTACT);

        }
    }

    public boolean isDashboardRuleSet() {
        try {
            final JSONObject dashboardObj = (JSONObject) analytics.getObject("dashboard");
            // A missing inner "dashboard" object throws JSONException, which gives false.
            DashboardRules dashboard = gson.fromJson(dashboardObj.getJSONObject("dashboard").toString(), DashboardRules.class);
            return dashboard.isBlockAndReplaceUISupported();
        } catch (JSONException e) {
            // ignore
        }
        return false;
    }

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
                            // A cluster gets the filtered accounts only when it already holds an
                            // account with category code "4". Clusters without one are returned
                            // unchanged.
                            if ("4".equals(tmpAccount.getCategoryCode())) {
                                // The break is needed: objAccList is read from the same getter the
                                // loop walks, so if it is the same list, going on after addAll
                                // would make the for-each throw ConcurrentModificationException.
                                // Only the first category "4" entry in a cluster adds the filtered
                                // accounts.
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
        // A null storage session gives null. filterData must be non-null when a session is given.
        return null;
    }

}
