/*
 * Collects app, device and user attributes into one shared session map, then sends Adobe
 * screen-action and state calls. Each call builds its payload from a copy of that map or of the
 * caller's parameters. Per-page values from a bundled JSON asset are merged into the copy, and
 * names get a market or country prefix. Page-name variants and the previous page are added,
 * cust_type is made to agree with the session map, and the Identity sync runs before each send.
 * The asset is read off the main thread, so calls made before it arrives fall back to page values
 * already in the map.
 */
package quavitro;

import rules.RulesManager;

import app.analytics2.AnalyticsTracker;
import app.logging2.Logger2;

import android.content.Context;
import android.text.TextUtils;

import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.VisitorID;
import com.renvetro.mobile.framework.common.utils.AppConfigProvider;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;
import com.ralvirio.mobile.domain_common.common.utils.BuildConfigHelper;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.disposables.Disposable;

import constants.Defaults;

import schedulers.IoScheduler;

import threading.MainThreadScheduler;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

/**
 * Tracker implementation for Adobe Experience Cloud
 */
public class QuaviTroTracker implements AnalyticsTracker {

    /**
     * Per-page settings keyed by screen name; stays null until loadConfig delivers the parsed
     * asset on the main thread.
     */
    JSONObject config;
    /**
     * Session-wide attributes that every tracking call copies from; the setters only overwrite
     * keys when given non-empty values.
     */
    HashMap<String, String> contextData = new HashMap<>();
    /**
     * Handle for the asynchronous config read, disposed once the config has been stored.
     */
    private Disposable configSubscription;
    private String visitorId = "";
    private String visitorKey = "";
    /**
     * Together with visitorId and visitorKey this must be set before syncVisitorId will call
     * Identity.syncIdentifier.
     */
    private VisitorID.AuthenticationState authState = null;
    private RulesManager ruleContext;

    public QuaviTroTracker(Context context, RulesManager ruleContext) {
        Logger2.debug("QuaviTro-> Initialization Started");
        // Starts the asynchronous asset read; the defaults below are written to the map before the
        // config is available.
        loadConfig(context);
        contextData.put("platform", "Android Mobile App");
        contextData.put("screen_pos_version", "portrait");
        // getSiteName resolves the flavor id through resolveCountry, so a configured market code
        // already affects this value here.
        contextData.put("site_name", getSiteName());
        contextData.put("login_status", "prospect");
        this.ruleContext = ruleContext;
        Logger2.debug("QuaviTro-> Initialization completed");
    }

    /**
     * Returns a new map holding existingData overlaid with every top-level key of configData,
     * minus pageName. Either input being null yields an empty map rather than null.
     */
    private HashMap<String, String> mergeContextData(HashMap<String, String> existingData, JSONObject configData) {
        HashMap<String, String> resultData = new HashMap<>();
        if (existingData == null || configData == null) {
            return resultData;
        }

        resultData.putAll(existingData);
        HashMap<String, String> configJsonMap = new Gson().fromJson(configData.toString(), HashMap.class);
        resultData.putAll(configJsonMap);
        // pageName is dropped here; applyPageData prefixes it and stores it separately under the
        // lowercase pagename key.
        resultData.remove("pageName");

        return resultData;
    }

    /**
     * Builds a new map that keeps only entries whose key and value are both non-empty. A value
     * starting with the build's FLAVOR_ID has every occurrence of that id replaced by its resolved
     * country. With FLAVOR_ID "UK" and no market code, "UK|home" becomes "GB|home".
     */
    private HashMap<String, String> replaceFlavorPrefix(HashMap<String, String> contextData) {
        if (contextData == null || contextData.isEmpty()) {
            return contextData;
        }

        HashMap<String, String> outPutHashMap = new HashMap<>();
        String fid = (String) BuildConfigHelper.getBuildConfigFields("FLAVOR_ID");
        for (Map.Entry<String, String> entry : contextData.entrySet()) {
            if (entry == null) {
                continue;
            }

            String key = entry.getKey();
            String value = entry.getValue() != null ? entry.getValue() : "";

            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                if (value.startsWith(fid)) {
                    value = value.replace(fid, resolveCountry(fid));
                }

                outPutHashMap.put(key, value);
            }
        }

        return outPutHashMap;
    }

    /**
     * Writes prefixed page values into the given map, taking them from the config entry named
     * pageName when the config is loaded, or else from values already in the map.
     */
    private void applyPageData(String pageName, String country, HashMap<String, String> contextData) {
        try {
            String pageName1 = "";
            String pageEvent = "";
            String siteSection1 = "";
            String siteSection2 = "";
            String siteSection3 = "";
            String siteSection4 = "";
            String siteSection5 = "";
            String pageCat = "";
            String pageDef = "";
            String evarPageName = "";

            if (config != null && !TextUtils.isEmpty(pageName)) {
                // getJSONObject throws when pageName has no entry; the catch below then skips
                // every later step, including the environment copy.
                JSONObject jsonObject = config.getJSONObject(pageName);
                if (jsonObject != null) {
                    // Adds the page entry's own keys (except pageName) to the map before the named
                    // fields below are prefixed and overwrite them.
                    contextData.putAll(mergeContextData(contextData, jsonObject));

                    pageName1 = jsonObject.has("pageName") ? jsonObject.getString("pageName") : "";
                    pageEvent = jsonObject.has("pageEvent") ? jsonObject.getString("pageEvent") : "";
                    siteSection1 = jsonObject.has("site_section1") ? jsonObject.getString("site_section1") : "";
                    siteSection2 = jsonObject.has("site_section2") ? jsonObject.getString("site_section2") : "";
                    siteSection3 = jsonObject.has("site_section3") ? jsonObject.getString("site_section3") : "";
                    siteSection4 = jsonObject.has("site_section4") ? jsonObject.getString("site_section4") : "";
                    siteSection5 = jsonObject.has("site_section5") ? jsonObject.getString("site_section5") : "";
                    pageCat = jsonObject.has("pagecat") ? jsonObject.getString("pagecat") : "";
                    pageDef = jsonObject.has("pagedef") ? jsonObject.getString("pagedef") : "";
                }
            } else {
                // Fallback when no config or no page name: reads from the map itself, preferring
                // pageName over pagename.
                String pagenameTemp = contextData.get("pagename") != null ? contextData.get("pagename") : "";

                pageName1 = contextData.get("pageName") != null ? contextData.get("pageName") : pagenameTemp;
                pageEvent = contextData.get("pageEvent") != null ? contextData.get("pageEvent") : "";
                evarPageName = contextData.get("evarpagename") != null ? contextData.get("evarpagename") : "";
                siteSection3 = contextData.get("site_section3") != null ? contextData.get("site_section3") : "";
            }

            // Only non-empty values are written, so a missing field never clears an existing key
            // in the map.
            if (!TextUtils.isEmpty(pageName1)) {
                contextData.put("pagename", prefixPageName(country, pageName1));
            }

            if (!TextUtils.isEmpty(pageEvent)) {
                contextData.put("pageEvent", prefixPageName(country, pageEvent));
            }

            if (!TextUtils.isEmpty(siteSection1)) {
                contextData.put("site_section1", prefixPageName(country, siteSection1));
            }

            if (!TextUtils.isEmpty(siteSection2)) {
                contextData.put("site_section2", prefixPageName(country, siteSection2));
            }

            if (!TextUtils.isEmpty(siteSection3)) {
                contextData.put("site_section3", prefixPageName(country, siteSection3));
            }

            if (!TextUtils.isEmpty(siteSection4)) {
                contextData.put("site_section4", prefixPageName(country, siteSection4));
            }

            if (!TextUtils.isEmpty(siteSection5)) {
                contextData.put("site_section5", prefixPageName(country, siteSection5));
            }

            // pagecat and pagedef are copied as-is; unlike the other page fields they get no
            // market prefix.
            if (!TextUtils.isEmpty(pageCat)) {
                contextData.put("pagecat", pageCat);
            }

            if (!TextUtils.isEmpty(pageDef)) {
                contextData.put("pagedef", pageDef);
            }

            if (!TextUtils.isEmpty(evarPageName)) {
                contextData.put("evarpagename", prefixPageName(country, evarPageName));
            }

            // Re-applies the session environment so a page entry or caller value cannot override
            // it.
            if (this.contextData != null && this.contextData.containsKey("environment")) {
                contextData.put("environment", this.contextData.get("environment"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole asset as UTF-8 and joins its lines without separators before parsing. Any
     * read or parse failure is logged and returns null.
     */
    private JSONObject readConfigJson(Context context) {
        JSONObject configData = null;
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open("quavitro/quavitro.json"), "UTF-8"));
            String jsonData;
            StringBuilder currentLine = new StringBuilder();
            while ((jsonData = reader.readLine()) != null) {
                currentLine.append(jsonData);
            }
            configData = new JSONObject(currentLine.toString());
            Logger2.error("configJSON " + configData);
        } catch (IOException | JSONException e) {
            Logger2.error(e.getMessage());
        }
        return configData;
    }

    private void loadConfig(Context context) {
        // The read runs on the IO scheduler and the result is stored on the main thread. A null
        // result is not an allowed RxJava 3 value, so it ends in the error handler and config
        // stays null.
        configSubscription = Single.create(emitter -> {
            emitter.onSuccess(readConfigJson(context));
        }).subscribeOn(IoScheduler.get()).observeOn(MainThreadScheduler.get()).subscribe(jsonObject -> {
            config = (JSONObject) jsonObject;
            // The subscription has delivered its single value, so it is released here.
            if (!configSubscription.isDisposed()) {
                configSubscription.dispose();
            }
            Logger2.debug("QuaviTro-> Configuration Read Successfully");
        }, throwable -> {
            Logger2.error("QuaviTro-> Error Reading JSON->" + throwable.getMessage());
        });
    }

    /**
     * Trims, turns non-breaking spaces into plain spaces, collapses runs of spaces and removes
     * spaces around pipes; " A  |  B " becomes "A|B". Null or empty input is returned unchanged.
     */
    private String normalizeSpacing(String name) {
        if (!TextUtils.isEmpty(name)) {
            name = name.trim().replaceAll("\u00a0", " ").replaceAll("[ ]{2,}", " ").replace("| ", "|").replace(" |", "|");
        }
        return name;
    }

    /**
     * Makes the payload's cust_type match the session value: it is copied over when the session
     * has one and removed from the payload when it does not.
     */
    private void syncCustType(HashMap<String, String> contextData) {
        if (contextData != null && !contextData.isEmpty()) {
            String globalCustType = this.contextData.get("cust_type");
            if (!TextUtils.equals(globalCustType, contextData.get("cust_type"))) {
                if (!TextUtils.isEmpty(globalCustType)) {
                    contextData.put("cust_type", globalCustType);
                } else {
                    contextData.remove("cust_type");
                }
            }
        }
    }

    /**
     * For each non-blank &&pageName, pageName or evarPageName, adds page_name_n, page_name_p or
     * page_name_e holding value_eventType_key. For example, &&pageName "GB home" with ACTION gives
     * page_name_n "GB home_ACTION_&&pageName". The same map is modified and returned.
     */
    private HashMap<String, String> addPageNameVariables(HashMap<String, String> contextData, String eventType) {
        ArrayList<String> contextDataKeys = new ArrayList<>(Arrays.asList("&&pageName", "pageName",
                "evarPageName"));

        HashMap<String, String> mapForVariants = new HashMap<>();
        if (contextData != null) {
            for (Map.Entry<String, String> entry : contextData.entrySet()) {
                if (entry.getValue() == null || entry.getValue().trim().length() <= 0) {
                    continue;
                }
                if (contextDataKeys.contains(entry.getKey())) {
                    String keyName;
                    switch (entry.getKey()) {
                        case "&&pageName":
                            keyName = "page_name_n";
                            break;

                        case "pageName":
                            keyName = "page_name_p";
                            break;

                        case "evarPageName":
                            keyName = "page_name_e";
                            break;

                        default:
                            keyName = "";
                            break;
                    }
                    String value = entry.getValue() + "_" + eventType + "_" + entry.getKey();
                    mapForVariants.put(keyName, value);
                }
            }
        }

        if (contextData != null) {
            contextData.putAll(mapForVariants);
        }

        return contextData;
    }

    /**
     * Runs before every send, but syncs only when the Audience Manager rule is on and all three
     * stored identity values are present.
     */
    private void syncVisitorId() {
        if (AdobeUtils.isAudienceManagerEnabled(ruleContext) && !TextUtils.isEmpty(visitorId) && !TextUtils.isEmpty(visitorKey) && authState != null) {
            Identity.syncIdentifier(visitorId, visitorKey, authState);
        }
    }

    /**
     * replaces flavorId with country passed to it.
     */
    private static String prefixPageName(String country, String pageName) {
        // Empty names are returned as given.
        if (TextUtils.isEmpty(pageName)) {
            return pageName;
        }

        String trimmedName = pageName.trim();
        String marketCode;
        // A configured market code takes precedence over the country argument; with neither, the
        // name is left unprefixed.
        if (isMarketConfigured() && !TextUtils.isEmpty(getMarketCode())) {
            marketCode = getMarketCode();
        } else if (!TextUtils.isEmpty(country)) {
            marketCode = resolveCountry(country);
        } else {
            return pageName;
        }

        String fid = (String) BuildConfigHelper.getBuildConfigFields("FLAVOR_ID");
        // A leading flavor id is swapped for the market code through replaceFirst, which treats
        // the id as a regular expression. Otherwise the code is prepended with a space unless
        // already present: with country "UK", "home" becomes "GB home" and "GB home" is unchanged.
        if (!TextUtils.isEmpty(fid) && trimmedName.startsWith(fid)) {
            return trimmedName.replaceFirst(fid, marketCode);
        } else if (!trimmedName.startsWith(marketCode)) {
            return marketCode.concat(" ").concat(pageName);
        }
        return pageName;
    }

    /**
     * Strips new_repeat from click data, and strips cust_type only when the session has one, so
     * the session values win when this map is merged into the payload.
     */
    private HashMap<String, String> removeRepeatAttributes(HashMap<String, String> contextData) {
        if (contextData != null) {
            contextData.remove("new_repeat");

            if (!TextUtils.isEmpty(this.contextData.get("cust_type"))) {
                contextData.remove("cust_type");
            }

        }
        return contextData;
    }

    /**
     * maps country code to the market code used for tracking
     */
    public static String resolveCountry(String country) {
        // A configured market code overrides every input. Otherwise UK maps to GB, PB maps to the
        // BUS_ID build field, and any other value, including null or empty, is returned as-is.
        if (isMarketConfigured() && !TextUtils.isEmpty(getMarketCode())) {
            return getMarketCode();
        } else if (!TextUtils.isEmpty(country)) {
            if ("UK".equalsIgnoreCase(country)) {
                country = "GB";
            } else if ("PB".equalsIgnoreCase(country)) {
                country = (String) BuildConfigHelper.getBuildConfigFields("BUS_ID");
            }
        }
        return country;
    }

    private static String getMarketCode() {
        // Empty when no market code is configured, which the callers treat as "use the country
        // instead".
        return isMarketConfigured() ? AppConfigProvider.getConfigExtensions().getString("quavitro_market_code", "") : "";
    }

    /**
     * Site name is the resolved flavor country followed by MobileAndroidThick; it is empty when
     * the build has no FLAVOR_ID.
     */
    private String getSiteName() {
        String siteName = "";
        String fid = (String) BuildConfigHelper.getBuildConfigFields("FLAVOR_ID");
        if (!TextUtils.isEmpty(fid)) {
            siteName = resolveCountry(fid).concat("MobileAndroidThick");
        }
        return siteName;
    }

    /**
     * Prefers evarPageName over evarpagename and returns the normalized result. An empty result is
     * what stops the action calls from sending.
     */
    private String getActionName(HashMap<String, String> contextData) {
        String actionName = "";
        if (contextData != null && !contextData.isEmpty()) {
            if (contextData.containsKey("evarPageName")) {
                actionName = contextData.get("evarPageName");
            } else if (contextData.containsKey("evarpagename")) {
                actionName = contextData.get("evarpagename");
            } else {
                Logger2.error("No eVarPageName, Track Action not sending to QuaviTro");
            }
        }

        Logger2.debug("ActionName ContextData: " + actionName);
        return normalizeSpacing(actionName);
    }

    /**
     * Prefers pageName, then pagename, then falls back to eventName; an empty or null map gives an
     * empty name.
     */
    private String getStateName(String eventName, HashMap<String, String> contextData) {
        String stateName = eventName;
        if (contextData != null && !contextData.isEmpty()) {
            if (contextData.containsKey("pageName")) {
                stateName = contextData.get("pageName");
            } else if (contextData.containsKey("pagename")) {
                stateName = contextData.get("pagename");
            }
        } else {
            stateName = "";
        }

        Logger2.debug("StateName ContextData: " + stateName);
        return normalizeSpacing(stateName);
    }

    private static boolean isMarketConfigured() {
        // Requires the app configuration provider to be active and to hold a quavitro_market_code
        // entry.
        return AppConfigProvider.isActive() && AppConfigProvider.getConfigExtensions().hasCustomConfig("quavitro_market_code");
    }

    /**
     * Pass Context Parameters
     *
     * @param country
     * @param language
     * @param deviceVersion
     * @param appVersion
     */
    public void setAppInfo(String country, String language, String deviceVersion, String appVersion) {
        if (!TextUtils.isEmpty(country)) {
            // The stored country is already resolved, so "UK" is kept as "GB".
            contextData.put("country", resolveCountry(country));
        }

        if (!TextUtils.isEmpty(language)) {
            contextData.put("language", language);
        }

        if (!TextUtils.isEmpty(deviceVersion)) {
            contextData.put("device_version", deviceVersion);
        }

        if (!TextUtils.isEmpty(appVersion)) {
            contextData.put("app_ver", appVersion);
        }
    }

    /**
     * Pass Device information context data parameters
     *
     * @param country
     * @param language
     * @param deviceVersion
     * @param appVersion
     * @param deviceFriendlyName
     * @param newRepeat
     * @param environment
     * @param codeVersion
     */
    public void setDeviceInfo(String country, String language, String deviceVersion, String appVersion, String deviceFriendlyName, String newRepeat, String environment, String codeVersion) {
        // App info is applied first, then the device fields; screen_pos and service_platform are
        // always reset.
        setAppInfo(country, language, deviceVersion, appVersion);
        if (!TextUtils.isEmpty(deviceFriendlyName)) {
            contextData.put("deviceId", deviceFriendlyName);
        }

        if (!TextUtils.isEmpty(newRepeat)) {
            contextData.put("new_repeat", newRepeat);
        }

        if (!TextUtils.isEmpty(environment)) {
            contextData.put("environment", environment);
        }

        if (!TextUtils.isEmpty(codeVersion)) {
            contextData.put("codeVersion", codeVersion);
        }

        contextData.put("screen_pos", "portrait");
        contextData.put("service_platform", "Mobile");
    }

    /**
     * Each argument is stored only when non-empty, so a null leaves the previous session value in
     * place.
     */
    public void setUserInfo(String userId, String lob, String custType, String cyota_id, String loginStatus) {
        if (!TextUtils.isEmpty(userId)) {
            contextData.put("user_id", userId);
        }

        if (!TextUtils.isEmpty(lob)) {
            contextData.put("lob", lob);
        }

        if (!TextUtils.isEmpty(custType)) {
            contextData.put("cust_type", custType);
        }

        if (!TextUtils.isEmpty(cyota_id)) {
            contextData.put("cyota_id", cyota_id);
        }

        if (!TextUtils.isEmpty(loginStatus)) {
            contextData.put("login_status", loginStatus);
        }
    }

    /**
     * Stores device information and additional context data for later tracking calls
     *
     * @param country
     * @param language
     * @param deviceVersion
     * @param appVersion
     * @param deviceFriendlyName
     * @param newRepeat
     * @param environment
     * @param codeVersion
     * @param contextData
     */
    @Override
    public void trackActionWithContext(String country, String language, String deviceVersion, String appVersion, String deviceFriendlyName, String newRepeat, String environment,
                                       String codeVersion, HashMap<String, String> contextData) {
        // Sends nothing; it only updates the session map. Caller entries are merged last and
        // override any device values set just before.
        setDeviceInfo(country, language, deviceVersion, appVersion, deviceFriendlyName, newRepeat, environment, codeVersion);
        if (contextData != null) {
            this.contextData.putAll(contextData);
        }
    }

    @Override
    public void trackScreen(String pageName) {
        if (contextData != null) {
            // Works on a shallow copy so page data for this screen never leaks into the session
            // map.
            HashMap<String, String> clone = (HashMap<String, String>) contextData.clone();

            String country = contextData.get("country");
            // pageName is the config key used to look up this screen's page values.
            applyPageData(pageName, country, clone);
            clone = replaceFlavorPrefix(clone);
            if (clone != null) {
                // user_id and deviceId are restored from the session, which undoes any flavor
                // rewrite or removal done by replaceFlavorPrefix.
                if (contextData.containsKey("user_id")) {
                    clone.put("user_id", contextData.get("user_id"));
                }

                if (contextData.containsKey("deviceId")) {
                    clone.put("deviceId", contextData.get("deviceId"));
                }

                String eVarPageName = clone.get("evarPageName");
                if (!TextUtils.isEmpty(country) && !TextUtils.isEmpty(eVarPageName)) {
                    clone.put("evarPageName", prefixPageName(country, eVarPageName));
                }
                // The action name becomes &&pageName, and the lowercase pagename is removed so
                // only the prefixed form is sent.
                clone.put("&&pageName", getActionName(clone));
                clone.remove("pagename");

                Logger2.error("Action ContextData: " + clone.toString());

                if (clone.get("&&pageName") != null) {
                    // Stored in a static field shared by all instances; trackLinkWithData reads it
                    // as the previous page. An empty name is stored too.
                    previousActionPage = clone.get("&&pageName");
                }

                clone = addPageNameVariables(clone, "ACTION");
                clone.put("page_name", normalizeSpacing(clone.get("&&pageName")));
                syncCustType(clone);
                // The action is sent only when an evarPageName is present, with pageName as the
                // action name.
                if (!TextUtils.isEmpty(getActionName(clone))) {
                    syncVisitorId();
                    MobileCore.trackAction(pageName, clone);

                }
            }
            Logger2.error("End Action ContextData");
        } else {
            Logger2.error("No params, not sending to QuaviTro");
        }
    }

    @Override
    public void trackEventWithData(String userId, String lob, String bankRelation, String customerSegment, String loginStatus, String accountType) {
        // bankRelation is stored as cust_type, cust_profile and bank_relationgroup, and
        // customerSegment goes into the cyota_id slot.
        setUserInfo(userId, lob, bankRelation, customerSegment, loginStatus);
        if (!TextUtils.isEmpty(bankRelation)) {
            contextData.put("cust_profile", bankRelation);
            contextData.put("bank_relationgroup", bankRelation);
        }

        if (!TextUtils.isEmpty(accountType)) {
            contextData.put("account_type", accountType);
        }
    }

    @Override
    public void trackStateWithData(String eventName, HashMap<String, String> params) {
        if (params != null) {
            HashMap<String, String> stateParams = (HashMap<String, String>) params.clone();
            // The config entry is looked up by eventName only when either bill-payment rule is
            // enabled; otherwise the default screen's entry is used.
            applyPageData(isBillPaymentFeature() || isBillPaymentEnabled() ? eventName : Defaults.DEFAULT_SCREEN_NAME, contextData.get("country"), stateParams);

            stateParams = replaceFlavorPrefix(stateParams);
            if (stateParams != null) {
                if (contextData.containsKey("user_id")) {
                    stateParams.put("user_id", contextData.get("user_id"));
                    // cust_type is copied even when the session has none; syncCustType below then
                    // removes it.
                    stateParams.put("cust_type", contextData.get("cust_type"));
                }

                if (contextData.containsKey("deviceId")) {
                    stateParams.put("deviceId", contextData.get("deviceId"));
                }

                String country = contextData.get("country");
                String eVarPageName = stateParams.get("evarPageName");
                if (!TextUtils.isEmpty(country) && !TextUtils.isEmpty(eVarPageName)) {
                    stateParams.put("evarPageName", prefixPageName(country, eVarPageName));
                }
                stateParams.put("&&pageName", getActionName(stateParams));
                stateParams.remove("pagename");

                stateParams = addPageNameVariables(stateParams, "ACTION");
                stateParams.put("page_name", normalizeSpacing(stateParams.get("&&pageName")));
                syncCustType(stateParams);

                Logger2.error("Action ContextData: " + stateParams.toString());
                if (stateParams.get("&&pageName") != null) {
                    previousActionPage = stateParams.get("&&pageName");
                }

                if (!TextUtils.isEmpty(getActionName(stateParams))) {
                    syncVisitorId();
                    // Sent as an action named eventName, and only when the params carried an
                    // evarPageName.
                    MobileCore.trackAction(eventName, stateParams);
                }
            }

            Logger2.error("End Action ContextData");
        } else {
            Logger2.error("No params, not sending to QuaviTro");
        }
    }

    @Override
    public void clearSession() {
        if (contextData != null) {
            contextData.remove("user_id");
            contextData.remove("lob");
            contextData.remove("cust_type");
            contextData.remove("cust_profile");
            contextData.remove("bank_relationgroup");
            contextData.remove("cyota_id");
            contextData.put("login_status", "prospect");

            contextData.remove("account_type");
        }
    }

    @Override
    public void trackLinkWithData(String stateName, HashMap<String, String> clickContext) {
        if (contextData != null) {
            HashMap<String, String> clone = (HashMap<String, String>) contextData.clone();

            applyPageData(stateName, contextData.get("country"), clone);
            if (clickContext != null && clickContext.size() > 0) {
                // Click data is flavor-rewritten and stripped of repeat and customer-type fields
                // before merging, so it overrides everything else it still carries.
                clickContext = replaceFlavorPrefix(clickContext);
                clickContext = removeRepeatAttributes(clickContext);

                clone.putAll(clickContext);
            }

            // Day of week with Monday as 1 and Sunday as 7
            Calendar calendar = Calendar.getInstance();
            // Calendar counts Sunday as 1, so subtracting one gives Monday 1 through Saturday 6,
            // and Sunday's 0 becomes 7; a Wednesday (4) gives 3.
            int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            day = (day == 0) ? 7 : day;
            int hour = calendar.get(Calendar.HOUR_OF_DAY);

            clone.put("day", String.valueOf(day));
            clone.put("hour", String.valueOf(hour));

            // Defaults to repeat only when the session never received a new_repeat value.
            if (!contextData.containsKey("new_repeat")) {
                clone.put("new_repeat", "repeat");
            }
            // Attached only when an ECID has been stored through setUserId.
            if (!TextUtils.isEmpty(getEcid())) {
                clone.put("ecid", getEcid());
                // Clearing ECID once it has been added to the tracked data.
                setUserId("");
            }

            // The state name comes from pageName when present, otherwise from stateName.
            clone.put("&&pageName", getStateName(stateName, clone));
            clone.remove("pagename");
            clone.remove("previousPageName");

            // The last action page takes precedence over the last state page as previousPage.
            if (previousActionPage != null && !previousActionPage.isEmpty()) {
                clone.put("previousPage", previousActionPage);
            } else if (previousStatePage != null && !previousStatePage.isEmpty()) {
                clone.put("previousPage", previousStatePage);
            }

            clone = addPageNameVariables(clone, "STATE");
            clone.put("page_name", normalizeSpacing(clone.get("&&pageName")));
            syncCustType(clone);

            Logger2.error("State ContextData: " + clone.toString());
            syncVisitorId();
            // The same state name is recomputed for the state call after the variants were added.
            MobileCore.trackState(getStateName(stateName, clone), clone);
            if (clone.get("pagename") != null) {
                previousStatePage = clone.get("pagename");
            }

            Logger2.error("End State ContextData");
        }
    }

    @Override
    public void setAuthenticationState(String visitorId, String visitorKey, VisitorID.AuthenticationState authState) {
        this.visitorId = visitorId;
        this.visitorKey = visitorKey;
        this.authState = authState;
    }

    @Override
    public void setUserId(String ecid) {
        // The argument is kept as the ECID that trackLinkWithData attaches to the next state call.
        this.ecid = ecid;
    }

    public String getEcid() {
        return ecid;
    }

    /**
     * Static, so the last pages are shared across all tracker instances.
     */
    private static String previousActionPage;
    private static String previousStatePage;
    private String ecid = "";

    public boolean isBillPaymentFeature() {
        // Together with isBillPaymentEnabled, decides whether trackStateWithData looks up page
        // config by its event name.
        return RuleUtils.isFeatureRuleEnable("isBillPayment", ruleContext);
    }

    public boolean isBillPaymentEnabled() {
        return RuleUtils.isFeatureRuleEnable("isBillPaymentEnable", ruleContext);
    }
}
