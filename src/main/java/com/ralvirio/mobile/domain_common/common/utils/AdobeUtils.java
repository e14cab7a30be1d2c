/*
 * Joins the app to the Adobe mobile SDK. It reads per-environment ids from the
 * ADBMobileConfig.json asset and syncs the visitor's login state with Identity when a rules module
 * enables audience manager. It also sends batches of Target location requests, whose separate
 * async responses are merged into one array and delivered once the last one arrives. Identifier
 * values fetched in the background (experience cloud id, advertising id) are cached in static
 * fields that start as "". The class also maps profile data to analytics labels and posts timing
 * events to the EventBus.
 */
package com.ralvirio.mobile.domain_common.common.utils;

import rules.RulesManager;

import android.content.Context;
import android.text.TextUtils;

import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.Target;
import com.adobe.marketing.mobile.TargetParameters;
import com.adobe.marketing.mobile.TargetRequest;
import com.adobe.marketing.mobile.VisitorID;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import advertising.AdvertisingIdHelper;
import app.analytics2.AnalyticsTracker;
import app.bridge.KeyValueStore2;
import app.bridge.StorageSession;
import app.logging2.Logger2;
import auth.MfaModeNames;
import events.BusEvent;
import events.EventBus;

public class AdobeUtils {
    public static final String ADOBE_TARGET_MODULE_NAME = "WelteRen";
    public static final String PREFETCH_PAGE_NAME = "Prefetch";
    public static final String RETRIEVE_LOCATION_PAGE_NAME = "RetrieveLocations";
    public static final String LOCATION_DISPLAYED_PAGE_NAME = "LocationDisplayed";
    /**
     * These messages label the perf events posted after location retrieval or display.
     */
    public static final String ADOBE_ERR_204 = "Success but empty response";
    public static final String ADOBE_ERR_400 = "Failure from Adobe";
    public static final String SUCCESS_MESSAGE = "200:success";
    /**
     * Filled asynchronously, so the getters return "" or a previous value until the background
     * lookups finish.
     */
    private static String mExperienceCloudID = "";
    private static String mAdvertisingID = "";
    private static String mECID = "";

    /**
     * Picks the "PROD" section for ENV prod or pat (any case) and "UAT" for anything else, then
     * looks up keyName in it. When the section or key is missing, or the JSON is invalid, keyName
     * itself is returned.
     */
    public static String readAdobeConfig(Context context, String keyName) {
        try {
            String ENV = BuildConfigHelper.getCGWBuildConfigFields("ENV").toString();

            String buildType = "";
            if (ENV.equalsIgnoreCase("prod") || ENV.equalsIgnoreCase("pat")) {
                buildType = "PROD";
            } else {
                buildType = "UAT";
            }
            String validAppId = keyName;
            JSONObject adobeObj = new JSONObject(fetchIdFromAssets(context));
            if (adobeObj.has(buildType) && adobeObj.getJSONObject(buildType).has(keyName)) {
                validAppId = adobeObj.getJSONObject(buildType).getString(keyName);
            }
            return validAppId;
        } catch (JSONException e) {
            Logger2.error("Adobe InvalidValidAppId ---", e.getMessage());
            return keyName;
        }
    }

    /**
     * Reads the whole asset in one buffer sized by available() and decodes it as UTF-8. Any
     * exception is printed and gives null.
     */
    public static String fetchIdFromAssets(Context context) {
        String json = null;
        try {
            InputStream input = context.getAssets().open("ADBMobileConfig.json");
            int length = input.available();
            byte[] buffer = new byte[length];
            input.read(buffer);
            input.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * A null manager, or a module value that is missing or not a Boolean, counts as disabled.
     */
    public static boolean isAudienceManagerEnabled(RulesManager rulesManager) {
        if (rulesManager != null && rulesManager.getModuleValue("quavitro", "isAudienceManagerEnabled") instanceof Boolean) {
            return (boolean) rulesManager.getModuleValue("quavitro", "isAudienceManagerEnabled");
        } else {
            return false;
        }
    }

    public static void logOutSyncAdobe(Context appContext, StorageSession session, RulesManager rules1) {
        if (appContext != null && session != null && rules1 != null) {
            AdobeUtils.syncIdentifier(appContext, MfaModeNames.LOGGED_OUT, session,rules1);
        }
    }

    /**
     * The session must be non-null. The result is "" when there is no store or when "ProfileData"
     * is not a LoginResponse.
     */
    public static String getCCSID(StorageSession session) {
        KeyValueStore2 store = session.getStore();
        if (store != null && store.getValue("ProfileData") instanceof LoginResponse) {
            LoginResponse profileData = (LoginResponse) store.getValue("ProfileData");
            return profileData.getCustomerID();
        }
        return "";
    }

    /**
     * Returns "" unless audience manager is enabled, the context is non-null and the asset has a
     * non-empty "audienceManagerKey". A JSON parse failure is printed and also gives "".
     */
    public static String getAudienceManagerKey(Context applicationContext, RulesManager rules) {
        String audienceKey = "";
        if (isAudienceManagerEnabled(rules) && applicationContext != null) {
            try {
                JSONObject adobeObj = new JSONObject(fetchIdFromAssets(applicationContext));
                if (adobeObj.has("audienceManagerKey") && !TextUtils.isEmpty(adobeObj.getString("audienceManagerKey"))) {
                    audienceKey = adobeObj.getString("audienceManagerKey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return audienceKey;
    }

    /**
     * Does nothing unless every argument is non-null and audience manager is enabled. Only a
     * case-insensitive match with AUTHENTICATED is reported as authenticated, and any other status
     * is sent as LOGGED_OUT.
     */
    public static void syncIdentifier(Context applicationContext, String authenticationStatus, StorageSession session,RulesManager rules) {
        if (applicationContext != null && session != null && rules != null && isAudienceManagerEnabled(rules)) {
            Identity.syncIdentifier(getAudienceManagerKey(applicationContext, rules),
                    AdobeUtils.getCCSID(session), (MfaModeNames.AUTHENTICATED.equalsIgnoreCase(authenticationStatus)) ?
                            VisitorID.AuthenticationState.AUTHENTICATED : VisitorID.AuthenticationState.LOGGED_OUT);
        }
    }

    public static void logoutSyncIdentifier(Context applicationContext, AnalyticsTracker tracker, RulesManager rules) {
        // An empty customer id is sent together with the logged-out state.
        tracker.setAuthenticationState(AdobeUtils.getAudienceManagerKey(applicationContext, rules), "", AdobeUtils.getAuthState(MfaModeNames.LOGGED_OUT));
    }

    public static VisitorID.AuthenticationState getAuthState(String authStatus) {
        if (MfaModeNames.AUTHENTICATED.equalsIgnoreCase(authStatus)) {
            return VisitorID.AuthenticationState.AUTHENTICATED;
        } else {
            return VisitorID.AuthenticationState.LOGGED_OUT;
        }
    }

    public static void clearUserFields(AnalyticsTracker tracker) {
        if (tracker != null) {
            tracker.clearSession();
        }
    }

    /**
     * Parses a JSON array of strings. A null Gson, an empty input or a parse error gives a new
     * empty list.
     */
    public static List<String> stringToList(Gson gson, String prefetchLocationListStr) {
        if (gson != null && !TextUtils.isEmpty(prefetchLocationListStr)) {
            try {
                return gson.fromJson(prefetchLocationListStr, new TypeToken<List<String>>() {
                }.getType());
            } catch (Exception ignored) {
            }
        }
        return new ArrayList<>();
    }

    /**
     * Flattens each key's array into "key*value" entries. For example, {"home":["a","b"]} gives
     * ["home*a","home*b"]. Keys whose value is not an array are skipped.
     */
    public static List<String> getMboxID(JSONObject prefetchJson) {
        List<String> prefetchIDs = new ArrayList<>();
        if (prefetchJson != null) {
            for (Iterator<String> it = prefetchJson.keys(); it.hasNext(); ) {
                String key = it.next();
                try {
                    JSONArray jArray = prefetchJson.getJSONArray(key);
                    for (int i = 0; i < jArray.length(); i++) {
                        String prefetchID = key + "*" + jArray.getString(i);
                        prefetchIDs.add(prefetchID);
                    }
                } catch (JSONException e) {
                }
            }
        }
        return prefetchIDs;
    }

    private static void publishPerfLogEvent(String pageName, String message) {
        EventBus eventBus = EventBus.getInstance();
        Map<String, Object> data = new HashMap<>();
        data.put("message", message);
        data.put("pageName", pageName);
        // Prefetch timing events use this event name and code. AB rule events use a separate pair
        // below.
        eventBus.post(new BusEvent("adobe_prefetch_perf", 123772, data));
    }

    public static void getExperienceCloudID() {
        // Only a non-empty id replaces the cached value, so an empty reply keeps the previous id.
        Identity.b(Id -> {
            if (!TextUtils.isEmpty(Id)) {
                mExperienceCloudID = Id;
            }
        });
    }

    public static String getAdobeID() {

        return mExperienceCloudID;
    }

    public static void getAdvertisingID(final Context context) {

        // The lookup runs on a new thread, so getAdvertisingID can return the old value until it
        // finishes. Limited ad tracking clears the id, and a null AdInfo leaves it unchanged.
        new Thread(() -> {

            if(null != context) {
                try {
                    AdvertisingIdHelper.AdInfo adInfo = AdvertisingIdHelper.getAdInfo(context);
                    if (adInfo != null) {
                        if (!adInfo.isLimitAdTrackingEnabled()) {
                            mAdvertisingID = adInfo.getId();
                        } else {
                            mAdvertisingID = "";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }).start();

    }

    public static String getAdvertisingID() {

        return mAdvertisingID;
    }

    public static void setEcid(String ecid) {
        mECID = ecid;
    }

    public static String getEcid() {
        return mECID;
    }

    /**
     * Sends {"response":[...],"status":"success"} as a string, then logs a 204-style event for an
     * empty array or the success message otherwise. If building the JSON fails, no callback is
     * sent and only the 400 event is posted.
     */
    private static void setContextCallback(CallbackContext callbackContext, JSONArray arrayResult) {
        // Prepare JSON object for callback
        try {
            JSONObject result = new JSONObject();
            result.put("response", arrayResult);
            result.put("status", "success");
            Logger2.info("Adobe Target Retrieve location response to angular\n " + result.toString());
            callbackContext.success(result.toString());
            if (arrayResult.length() == 0) {
                publishPerfLogEvent(RETRIEVE_LOCATION_PAGE_NAME, ADOBE_ERR_204);
            } else {
                publishPerfLogEvent(RETRIEVE_LOCATION_PAGE_NAME, SUCCESS_MESSAGE);
            }
        } catch (JSONException e) {
            Logger2.info("Adobe Target Retrieve location response JSON error");
            publishPerfLogEvent(RETRIEVE_LOCATION_PAGE_NAME, ADOBE_ERR_400);
        }
    }

    /**
     * Runs once per location response. A null response adds nothing but still counts, so the batch
     * still completes.
     */
    static void handleLocationRetrieveResult(String mboxId, JSONArray arrayResult, List<String> mboxList, int[] retrieveCallback,
                                                  CallbackContext callbackContext, String s) {
        if (s != null) {
            Logger2.info("Adobe Target - Retrieve location mBox Id : " + mboxId);
            Logger2.info("Adobe Target - Retrieve location response\n" + s);
            JSONObject result1 = splitJSONFromContentNode(mboxId, s);
            // A response without a "Content" object turns into an empty object and is left out.
            if (result1 != null && result1.length() != 0) {
                arrayResult.put(result1);
            }
        }
        // The counter starts at 1 and grows by one per response. With 3 mboxes, the responses see
        // 1, 2 and 3, and only the third fires the callback.
        if (mboxList.size() == retrieveCallback[0]) {
            setContextCallback(callbackContext, arrayResult);
        }
        retrieveCallback[0]++;
    }

    /**
     * Same counting as handleLocationRetrieveResult, but empty strings are also skipped. The whole
     * parsed response is kept, and the finished array goes to the rules manager instead of a
     * callback.
     */
    static void handleABLocationRetrieveResult(String mboxId, JSONArray arrayResult, List<String> mboxList, int[] retrieveCallback,
                                                    RulesManager rulesManager, String s) {
        if (!TextUtils.isEmpty(s)) {
            Logger2.info("Adobe Target - Retrieve location mBox Id : " + mboxId);
            Logger2.info("Adobe Target - Retrieve location response\n" + s);
            JSONObject result1 = splitJSONFromStatusNode(mboxId, s);
            if (result1 != null && result1.length() != 0) {
                arrayResult.put(result1);
            }
        }
        if (mboxList.size() == retrieveCallback[0]) {
            // The array is stored under the mboxId of whichever response arrived last.
            rulesManager.storeLocations(mboxId, arrayResult);
            validateABRules(rulesManager, mboxList);
        }
        retrieveCallback[0]++;
    }

    /**
     * Posts both AB rule values, with a message that names the current login phase.
     */
    private static void validateABRules(RulesManager rulesManager, List<String> mboxList) {
        if (rulesManager.isPostLogin()) {
            publishABRulePerfLogEvent("isABFeatureRuleEnabled", "isABFeatureRuleEnabled rule's value in Post Login is : " + rulesManager.getRuleValue("isABFeatureRuleEnabled"));
            publishABRulePerfLogEvent("isABFeatureRuleEnabledPostLogin", "isABFeatureRuleEnabledPostLogin rule's value in Post Login is : " + rulesManager.getRuleValue("isABFeatureRuleEnabledPostLogin"));
        } else {
            publishABRulePerfLogEvent("isABFeatureRuleEnabled", "isABFeatureRuleEnabled rule's value in Pre Login is : " + rulesManager.getRuleValue("isABFeatureRuleEnabled"));
            publishABRulePerfLogEvent("isABFeatureRuleEnabledPostLogin", "isABFeatureRuleEnabledPostLogin rule's value in Pre Login is : " + rulesManager.getRuleValue("isABFeatureRuleEnabledPostLogin"));
        }
    }


    /**
     * Wraps the whole parsed response under mboxId. Invalid JSON is logged and gives an empty
     * object, which callers skip.
     */
    private static JSONObject splitJSONFromStatusNode(String mboxId, String s) {
        JSONObject result = new JSONObject();
        try {
            result.put(mboxId, new JSONObject(s));
        } catch (JSONException e) {
            Logger2.error("splitJSONFromStatusNode", e.getMessage());
        }
        return result;
    }

    /**
     * Keeps only the response's "Content" object under mboxId. A parse failure or a missing node
     * gives an empty object.
     */
    private static JSONObject splitJSONFromContentNode(String mboxId, String s) {
        JSONObject result = new JSONObject();
        try {
            result.put(mboxId, new JSONObject(s).getJSONObject("Content"));
        } catch (JSONException ignored) {
        }
        return result;
    }

    /**
     * A null list or callback does nothing. An empty list logs and returns, and the callback is
     * never invoked.
     */
    public static void retrieveLocationContent(List<String> mboxList, StorageSession session, CallbackContext callback) {
        if (mboxList != null && callback != null) {
            String selectedLanguageCode = getSelectedLanguage(session);
            Logger2.info("Adobe Target : Selected language : " + selectedLanguageCode);
            if (!TextUtils.isEmpty(selectedLanguageCode)) {
                // Retrieve location content for all mBox identifiers
                List<TargetRequest> requests = getLocationRetrieveList(selectedLanguageCode, mboxList, callback);
                if (!requests.isEmpty()) {
                    Map<String, String> profileParameters = new HashMap<>();
                    profileParameters.put("", "");
                    Target.retrieveLocationContent(requests, new TargetParameters.Builder().i(profileParameters).build());
                } else {
                    Logger2.info("Adobe Target : Empty location request ");
                }
            }
        }
    }

    /**
     * Same flow as retrieveLocationContent, but results go to rulesManager through
     * handleABLocationRetrieveResult.
     */
    public static void retrieveABLocationContent(List<String> mboxList, StorageSession session, RulesManager rulesManager) {
        if (mboxList != null) {
            String selectedLanguageCode = getSelectedLanguage(session);
            Logger2.info("Adobe Target : Selected language : " + selectedLanguageCode);
            if (!TextUtils.isEmpty(selectedLanguageCode)) {
                // Retrieve AB location content for all mBox identifiers
                List<TargetRequest> requests = getABLocationRetrieveList(selectedLanguageCode, mboxList, rulesManager);
                if (!requests.isEmpty()) {
                    Map<String, String> profileParameters = new HashMap<>();
                    profileParameters.put("", "");
                    Target.retrieveLocationContent(requests, new TargetParameters.Builder().i(profileParameters).build());
                } else {
                    Logger2.info("Adobe Target : Empty location request ");
                }
            }
        }
    }

    /**
     * Populate location content rrequest list
     *
     * @return Target request list
     */
    private static List<TargetRequest> getLocationRetrieveList(String language, List<String> mboxList,
                                                               CallbackContext callback) {
        List<TargetRequest> requests = new ArrayList<>();
        // index 0 counts the responses received so far; the individual location contents are merged into arrayResult
        final int[] retrieveCallback = {1};
        final JSONArray arrayResult = new JSONArray();
        for (int i = 0; i < mboxList.size(); i++) {
            String mboxId = mboxList.get(i);
            Map<String, String> map = new HashMap<String, String>();
            map.put("language", language);
            TargetParameters targetParameters = new TargetParameters.Builder()
                    .g(map)
                    .build();
            // Prepare request parameters
            TargetRequest request = new TargetRequest(mboxId, targetParameters, "DEFAULT_CONTENT",
                    content -> handleLocationRetrieveResult(mboxId, arrayResult, mboxList, retrieveCallback, callback, content));
            Logger2.info("Adobe Target - mBox id : " + mboxId + "Added");
            requests.add(request);
        }
        return requests;
    }

    private static List<TargetRequest> getABLocationRetrieveList(String language, List<String> mboxList,
                                                                 RulesManager rulesManager) {
        List<TargetRequest> requests = new ArrayList<>();
        // index 0 counts the responses received so far; the individual ab location contents are merged into arrayResult
        final int[] retrieveCallback = {1};
        final JSONArray arrayResult = new JSONArray();

        for (int i = 0; i < mboxList.size(); i++) {
            String mboxId = mboxList.get(i);
            Map<String, String> map = new HashMap<>();
            map.put("language", language);
            TargetParameters targetParameters = new TargetParameters.Builder()
                    .g(map)
                    .build();
            // Prepare request parameters
            TargetRequest request = new TargetRequest(mboxId, targetParameters, "DEFAULT_CONTENT",
                    content -> handleABLocationRetrieveResult(mboxId, arrayResult, mboxList, retrieveCallback,
                            rulesManager, content));
            Logger2.info("Adobe Target - mBox id : " + mboxId + "Added");
            requests.add(request);
        }
        return requests;
    }


    /**
     * Defaults to "en" when the session is null or the stored value is not a String. A non-null
     * session is expected to return a non-null store.
     */
    private static String getSelectedLanguage(StorageSession session) {
        String languageCode = "en";
        if (session != null) {
            KeyValueStore2 store = session.getStore();
            Object objLanguage = store.getValue("SELECTED_LANGUAGE");
            if (objLanguage instanceof String) {
                languageCode = objLanguage.toString();
            }
        }
        return languageCode;
    }


    /**
     * Known segment codes are mapped to display labels, and an unknown code is returned unchanged.
     * A null profile or an empty segment gives the default label.
     */
    public static String getCustomerType(LoginResponse profile) {
        String customerSegment = "Citi Blue";
        if (profile != null) {
            String profileSegment = profile.getCustomerSegment();
            if (!TextUtils.isEmpty(profileSegment)) {
                customerSegment = profileSegment;
                switch (customerSegment) {
                    case "CITI_GOLD":
                        customerSegment = "Citigold";
                        break;
                    case "CITI_PRIORITY":
                        customerSegment = "Citi Priority";
                        break;
                    case "CITI_BLUE":
                        customerSegment = "Citi Blue";
                        break;
                    case "CITI_BIZ_BLUE":
                        customerSegment = "Citi Biz Blue";
                        break;
                    case "CITI_BIZ_GOLD":
                        customerSegment = "Citi Biz Gold";
                        break;
                    case "CITI_DVP":
                        customerSegment = "DVP";
                        break;
                    case "CITI_CPC":
                        customerSegment = "CPC";
                        break;
                    default:
                        break;
                }
            }
        }
        return customerSegment;
    }

    public static String getAccountType(LoginResponse profile) {
        boolean hasCardsAccount = false;
        boolean hasRetailAccount = false;
        if (profile != null) {
            List<AccountCluster> accountClusters = profile.getAccountClusters();
            if (accountClusters != null) {
                for (AccountCluster accountCluster : accountClusters) {
                    if (accountCluster != null) {
                        List<ObjAccountInfoTab> objAccountInfoTab = accountCluster.getObjAccountInfoTab();
                        if (objAccountInfoTab != null) {
                            for (ObjAccountInfoTab accountInfoTab : objAccountInfoTab) {
                                if (accountInfoTab != null) {
                                    // Category code "4" counts as a cards account, and any other
                                    // code, including null, counts as retail.
                                    if ("4".equals(accountInfoTab.getCategoryCode())) {
                                        hasCardsAccount = true;
                                    } else {
                                        hasRetailAccount = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Both kinds give "MRC", only cards gives "CARDS", only retail gives "RETAIL", and none
        // gives "". For example, codes "4" and "1" give "MRC".
        return hasCardsAccount && hasRetailAccount ? "MRC" :
                hasCardsAccount ? "CARDS" : hasRetailAccount ?
                        "RETAIL" : "";
    }

    /**
     * The match is exact and case-sensitive, so "TRUE" or null gives "repeat".
     */
    public static String getNewRepeatValue(String isNewVisitor) {
        String newRepeatValue = "";
        if (TextUtils.equals("true", isNewVisitor)) {
            newRepeatValue = "new";
        } else {
            newRepeatValue = "repeat";
        }

        return newRepeatValue;
    }

    /**
     * The callback must be non-null. Success and the perf event follow right after the display
     * call is made, and a null id list reports "error".
     */
    public static void triggerLocationDisplayed(List<String> impressionIds, CallbackContext callback) {
        if (impressionIds != null) {
            HashMap<String, String> parameters = new HashMap<>();
            Target.locationsDisplayed(impressionIds,
                    new TargetParameters.Builder().g(parameters).i(parameters).h(null).f(null).build());
            callback.success("success");
            publishPerfLogEvent(LOCATION_DISPLAYED_PAGE_NAME, SUCCESS_MESSAGE);
            Logger2.info("Adobe Target location displayed called : SUCCESS");
        } else {
            callback.error("error");
        }
    }

    private static void publishABRulePerfLogEvent(String featureEnabledPrefix, String s) {
        EventBus eventBus = EventBus.getInstance();
        Map<String, Object> data = new HashMap<>();
        data.put("message", s);
        data.put("pageName", featureEnabledPrefix);
        // Rule-value events use their own event name and code, separate from the prefetch timing
        // events.
        eventBus.post(new BusEvent("adobe_rule_perf", 123775, data));
    }


}
