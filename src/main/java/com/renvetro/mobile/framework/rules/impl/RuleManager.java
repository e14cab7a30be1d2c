/*
 * Keeps business rules in an in-memory map keyed by "global" and by module name, and answers typed
 * lookups from it. After the database reports it is ready, rules are read from the one stored Rule
 * row, then fetched from the server; server rules overwrite the map and are written back to the
 * database. A database-change observer clears all cached state and repeats that load. Static rules
 * come lazily from bundled asset files and are cached per module. Feature-flag and A/B rule calls
 * go to FeatureFlagManager, and the A/B rule map and apiVersion are static, so every instance
 * shares them.
 */
package com.renvetro.mobile.framework.rules.impl;

import common.LiveEvent;
import common.SchedulerProvider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import app.logging2.Logger2;

import app.interdiction.ApiService2;

import com.renvetro.mobile.framework.common.utils.AppConfigProvider;
import com.renvetro.mobile.framework.rules.base.RulesAPIService;
import com.renvetro.mobile.framework.storage.room.content.roomdb.db.CitiRoomDatabase;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.CitiDbProvider;
import com.renvetro.mobile.framework.storage.room.content.roomdb.entity.Rule;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import rules.FeatureCallback;
import rules.FeatureFlagManager;
import rules.RulesManager;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import schedulers.IoScheduler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import javax.inject.Inject;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import mainthread.MainThreadScheduler;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class RuleManager implements RulesManager {

    private ApiService2 ruleCaller;
    private RulesAPIService rulesApiService;
    private CitiDbProvider dbProvider;
    /**
     * Holds "global" plus one entry per key of the server's moduleConfig. Repopulating overwrites
     * entries but never removes any; only resetRules empties the map.
     */
    private HashMap<String, JSONObject> ruleConfigs = new HashMap<>();
    /**
     * Holds the whole root object of each asset file, keyed by module, not the inner module
     * object. Only non-null objects that contain the module key are ever put.
     */
    private HashMap<String, JSONObject> staticRuleCache = new HashMap<>();
    /**
     * Posted true after each database load, even when no row was found, and false on reset.
     */
    private LiveEvent<Boolean> rulesLoaded = new LiveEvent<>();
    /**
     * Static and set by every constructor, so the most recently built instance decides the server
     * endpoint for all instances.
     */
    private static String apiVersion;
    private Context context;
    /**
     * Static A/B rule map parsed by Gson, keyed by id. Every instance shares it, and resetRules
     * empties it.
     */
    private static HashMap<String, Object> adobeRules;
    /**
     * The stored rule entity. It stays null until a database read finds a row or the first server
     * write creates one.
     */
    private Rule rule;
    private FeatureFlagManager featureFlags;
    /**
     * Holds only the server-fetch subscriptions, so resetRules can cancel a fetch still in flight.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Emits "refresh_success" or "refresh_fail" after each server fetch.
     */
    private final PublishSubject<String> refreshEvents = PublishSubject.create();

    @Inject
    public RuleManager(Context context, RulesAPIService rulesAPIService, ApiService2 caller, CitiDbProvider dbProvider, String apiVersion, FeatureFlagManager featureFlags) {
        ruleCaller = caller;
        rulesApiService = rulesAPIService;
        this.dbProvider = dbProvider;
        RuleManager.apiVersion = apiVersion;
        this.context = context;
        this.featureFlags = featureFlags;
        // initRules only registers a callback, so no rules are loaded yet when the constructor
        // returns.
        initRules();
        observeDbChanges();
    }

    // ========== Rule Loading Functions

    private void initRules() {  // Asynchronously initialize rules
        dbProvider.awaitDbInitialization(this::onDbInitialized);
    }

    private Unit onDbInitialized() {  // When database is initialized so can now get rules from server
        refreshRules();
        // The callback has a Kotlin Unit-returning type, so returning null from Java satisfies it.
        return null;
    }

    private void refreshRules() {
        // The database load runs first so stored rules are usable before the network answers. The
        // server result later overwrites the same keys.
        loadRulesFromDb();
        // Fetches "global/global.rule.json".
        Disposable disposable = fetchRulesFromServer(getRuleFileName("global"))
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(
                        this::onServerRulesReceived,
                        this::onServerRulesError
                );
        disposables.add(disposable);
    }

    private void loadRulesFromDb() {
        Logger2.debug("getRulesFromDB - Start");
        // Rules from db
        rule = CompletableFuture.supplyAsync(this::readRuleFromDb).join();
        // On a first run there is no row, so the map stays empty until the server answers.
        if (rule != null) populateRulesIntoMemory(rule.getRuleJsonString());

        Logger2.debug("getRulesFromDB - rules: " + ruleConfigs.toString());
        rulesLoaded.postValue(true);
        Logger2.debug("getRulesFromDB - End");
    }

    private void onServerRulesReceived(JSONObject response) throws Throwable {
        // The map is updated before the event is emitted, so listeners of refreshEvents already
        // see the new values.
        populateRulesIntoMemory(response);
        refreshEvents.onNext("refresh_success");
        Logger2.debug("Get From Server - rules: " + ruleConfigs.toString());
        // This subscription is not added to disposables, so resetRules does not cancel a database
        // write that is in progress.
        updateRulesDbAsync(response)
                .subscribeOn(IoScheduler.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(RuleManager::logRulesUpdated, RuleManager::logRulesUpdateError);
    }

    private void onServerRulesError(Throwable error) throws Throwable {
        // Whatever was loaded from the database stays in the map when the fetch fails.
        refreshEvents.onNext("refresh_fail");
        Logger2.error("Error getting Rules from Server : " + error.getMessage());
    }

    private static void logRulesUpdated() throws Throwable {
        Logger2.debug("Rules updated!");
    }

    private static void logRulesUpdateError(Throwable error) throws Throwable {
        Logger2.error("Error updating Rules into DB : " + error.getMessage());
    }

    @SuppressLint("CheckResult")
    private void observeDbChanges() {
        // This subscription is kept nowhere, so clearing disposables in resetRules does not end
        // the observation.
        dbProvider.observeDb()
                .subscribeOn(SchedulerProvider.io())  // Process non-UI DB events on non-UI thread
                .observeOn(MainThreadScheduler.mainThread())  // Process refresh on UI thread
                .skip(1L)  // Ignore first emission
                .subscribe(
                        this::onDbChanged,
                        RuleManager::logDbObserveError
                );
    }

    private void onDbChanged(CitiRoomDatabase notUsed) throws Throwable {
        // Resetting first drops module keys that came from the old database, which repopulating
        // alone would keep. It also cancels any pending fetch before a new one starts.
        resetRules();
        refreshRules();
    }

    private static void logDbObserveError(Throwable error) throws Throwable {
        Logger2.error("Error observing DB changes: " + error.getMessage());
    }

    // ========== Rule Loading Helper Functions

    private Rule readRuleFromDb() {
        return dbProvider.executeReadOperation(RuleManager::queryRule);
    }

    private static Rule queryRule(CitiRoomDatabase db) {
        return db.ruleDAO().getAllRules();
    }

    private Observable<JSONObject> fetchRulesFromServer(String ruleFileName) {
        try {
            // The configured declarative source takes priority over apiVersion. Its URL is the
            // base path followed by the rule file name.
            if (AppConfigProvider.isActive()) {
                return ruleCaller.fetchTagged(
                                rulesApiService.getServerContentDeclarative(AppConfigProvider.getRuleUrlBasePath() + ruleFileName),
                                "ruleApi"
                        ).map(RuleManager::parseDeclarativeRules);
            } else {
                // apiVersion is matched case-insensitively against "V1", "V2" and "CGW". Any other
                // value uses getServerContent with parseRules, the same call as "V1".
                if (apiVersion.equalsIgnoreCase("V1")) {
                    return ruleCaller.fetchTagged(
                                    rulesApiService.getServerContent(ruleFileName),
                                    "ruleApi"
                            ).map(RuleManager::parseV1Rules);
                } else if (apiVersion.equalsIgnoreCase("V2")) {
                    return ruleCaller.fetchTagged(
                                    rulesApiService.getServerContentV2(ruleFileName),
                                    "ruleApi"
                            ).map(RuleManager::parseV2Rules);
                } else if (apiVersion.equalsIgnoreCase("CGW")) {
                    return ruleCaller.fetchTagged(
                                    rulesApiService.getServerContentCGW(ruleFileName),
                                    "ruleApi"
                            ).map(RuleManager::parseCgwRules);
                } else {
                    return ruleCaller.fetchTagged(
                                    rulesApiService.getServerContent(ruleFileName),
                                    "ruleApi"
                            ).map(RuleManager::parseRules);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception was caught above. The stack trace is printed and the
        // caller receives null.
        return null;
    }

    /**
     * Each parser converts Gson's JsonObject to an org.json JSONObject through its string form.
     * Any JSONException surfaces in the subscriber's error path.
     */
    private static JSONObject parseDeclarativeRules(JsonObject response) throws Throwable {  // Throws throwable to allow exceptions on rx Subscriber side
        return new JSONObject(response.toString());
    }

    private static JSONObject parseV1Rules(JsonObject response) throws Throwable {  // Throws throwable to allow exceptions on rx Subscriber side
        return new JSONObject(response.toString());
    }

    private static JSONObject parseV2Rules(JsonObject response) throws Throwable {  // Throws throwable to allow exceptions on rx Subscriber side
        return new JSONObject(response.toString());
    }

    private static JSONObject parseCgwRules(JsonObject response) throws Throwable {  // Throws throwable to allow exceptions on rx Subscriber side
        return new JSONObject(response.toString());
    }

    private static JSONObject parseRules(JsonObject response) throws Throwable {  // Throws throwable to allow exceptions on rx Subscriber side
        return new JSONObject(response.toString());
    }

    private void populateRulesIntoMemory(JSONObject response) {
        try {
            // The expected shape is
            // {"BusinessRules":{"globalConfig":{…},"moduleConfig":{"login":{…}}}}, which yields
            // map keys "global" and "login".
            JSONObject businessRules = (JSONObject) response.get("BusinessRules");
            JSONObject gRule = (JSONObject) businessRules.get("globalConfig");
            JSONObject moduleRules = (JSONObject) businessRules.get("moduleConfig");

            // Global Rules
            ruleConfigs.put("global", gRule);
            // Module rules
            Iterator<String> keys = moduleRules.keys();
            while (keys.hasNext()) {
                String curkey = keys.next();
                JSONObject currRule = moduleRules.getJSONObject(curkey);
                // A module named "global" would replace the global entry put just above.
                ruleConfigs.put(curkey, currRule);
            }
        } catch (Exception e) {
            // All three lookups happen before any put, so a missing section leaves the map
            // untouched. A module value that is not an object stops the loop, and modules added
            // before it stay.
            Logger2.error("populateRulesIntoMemory - JSONException" + e.getMessage());
        }
    }

    private Completable updateRulesDbAsync(JSONObject rules) {
        Logger2.debug("updateRulesDB - Start");
        // fromAction defers the write until subscription, but the "Start" log runs as soon as the
        // Completable is built.
        return Completable.fromAction(() -> writeRulesToDb(rules));
    }

    private void writeRulesToDb(JSONObject rules) throws Throwable {  // Throws throwable to allow exceptions on rx Subscriber side
        // Write rules to db. With no stored row yet (first run) the entity is created here.
        if (rule == null) {
            // The existing entity is reused when present, so the inserted row keeps the identity
            // read from the database.
            rule = new Rule(rules);
        } else {
            rule.setRuleJsonString(rules);
        }
        // insertRuleIntoDb reads the rule field, so the field must be set before this call.
        dbProvider.executeWriteOperation(this::insertRuleIntoDb);
        Logger2.debug("updateRulesDB - End");
    }

    private Object insertRuleIntoDb(CitiRoomDatabase db) {
        db.ruleDAO().insertRule(rule);
        return null;
    }

    // ========== Static Rule Functions

    private String getRuleFileName(String module) {
        // For example, "login" becomes "login/login.rule.json".
        return module + "/" + module + ".rule.json";
    }

    private String getRuleAssetPath(String module) {
        // Uses the same module/module.rule.json layout, prefixed by the configured asset folder.
        return AppConfigProvider.getStaticRuleAssetPath() + module + "/" + module + ".rule.json";
    }

    private boolean isStaticRuleCached(String rule) {
        // Null is never cached, so presence of a key means the file was loaded and has its module
        // key.
        if (staticRuleCache.containsKey(rule)) return true;
        return false;
    }

    private JSONObject loadStaticRule(String rulePath) {
        String rule;
        try {
            // The argument is a module name, turned into a full asset path here.
            rule = readAssetAsString(getRuleAssetPath(rulePath));
            if (rule != null) {
                // Malformed JSON is caught below and gives null. A missing file also gives null,
                // because openAsset and readAssetAsString both return null for it.
                return new JSONObject(rule);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String readAssetAsString(String fileName) {
        String rule = null;
        try {
            //Read the Rule Json
            InputStream is = openAsset(fileName);
            if (is != null) {
                // The buffer is sized from available(), filled by one read call, and decoded as
                // UTF-8.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                rule = new String(buffer, "UTF-8");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rule;
    }

    public InputStream openAsset(String fileName) {
        AssetManager am = context.getAssets();
        InputStream inputStream = null;
        try {
            // A missing asset throws IOException, which is caught here, so callers receive null.
            inputStream = am.open(fileName);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return inputStream;
    }


    // ========== Other Functions

    private void resetRules() {
        ruleConfigs.clear();
        // Cleared with the dynamic rules, so static rules are read from assets again after a
        // database change.
        staticRuleCache.clear();
        rule = null;
        // Observers of getRulesLoaded see false until the next database load posts true.
        rulesLoaded.postValue(false);
        if (adobeRules != null) {
            // The map is static, so this empties it for every instance and makes the next
            // loadAdobeRules fetch again.
            adobeRules.clear();
        }
        if (disposables != null && !disposables.isDisposed()) {
            // clear disposes the pending subscriptions but leaves the container usable for the
            // next refresh.
            disposables.clear();
        }
    }


    @Override
    public Boolean getGlobalBoolean(String ttype) { // Returns the preference of either true or false for a given key
        // A missing key or a non-boolean value makes getBoolean throw, which gives false. org.json
        // also accepts the strings "true" and "false".
        if (ruleConfigs.get("global") != null) {
            JSONObject rootObject = ruleConfigs.get("global");
            try {
                boolean myBooleanValue = rootObject.getBoolean(ttype);
                return myBooleanValue;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public Boolean hasModuleKey(String module, String key) { // Returns whether the module rules contain the given key
        if (ruleConfigs != null) {
            JSONObject rootObject = ruleConfigs.get(module);
            // An unknown module or a missing key both give false.
            if (rootObject != null && rootObject.has(key)) {
                return true;
            } else
                return false;

        } else
            return false;
    }

    @Override
    public Boolean hasGlobalKey(String ttype) {
        if (ruleConfigs != null) {
            JSONObject rootObject = ruleConfigs.get("global");
            if (rootObject != null && rootObject.has(ttype)) {
                return true;
            } else
                return false;

        } else
            return false;

    }


    @Override
    public Boolean getModuleBoolean(String module, String ttype) { // Returns the preference of either true or false for a given key
        // Works like getGlobalBoolean, but on one module's object. It does not fall back to
        // global.
        if (ruleConfigs.get(module) != null) {
            JSONObject rootObject = ruleConfigs.get(module);
            try {
                boolean myBooleanValue = rootObject.getBoolean(ttype);
                return myBooleanValue;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    @Override
    public Integer getGlobalInt(String ttype) {
        if (ruleConfigs.get("global") != null) {
            JSONObject rootObject = ruleConfigs.get("global");
            try {
                // getInt coerces numbers and numeric strings; for example, 2.9 gives 2 and "5"
                // gives 5. Unlike the boolean getters, a failure returns null, so callers that
                // unbox must check for it.
                int myIntValue = rootObject.getInt(ttype);
                return myIntValue;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public Integer getModuleInt(String module, String ttype) {
        int myIntValue;
        // Works like getGlobalInt on one module, with no global fallback.
        if (ruleConfigs.get(module) != null) {
            JSONObject rootObject = ruleConfigs.get(module);
            try {
                myIntValue = rootObject.getInt(ttype);
                return myIntValue;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }


    @Override
    public String getGlobalString(String ttype) { // Returns the string value of a global key
        if (ruleConfigs.get("global") != null) {
            JSONObject rootObject = ruleConfigs.get("global");
            try {
                // getString turns a non-string value into its text; for example, 5 gives "5".
                String myValue = rootObject.getString(ttype);
                return myValue;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String getModuleString(String module, String ttype) {
        String myValue;
        JSONObject rootObject;
        try {
            // Falls back to global only when the whole module is absent. If the module exists but
            // lacks the key, getString throws and the result is null, without trying global.
            if (ruleConfigs.get(module) != null) {
                rootObject = ruleConfigs.get(module);
            } else {
                rootObject = ruleConfigs.get("global");
            }

            if (rootObject == null) return null;
            myValue = rootObject.getString(ttype);
            return myValue;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Object getGlobalValue(String ttype) { // Returns the raw value of a global key
        if (ruleConfigs.get("global") != null) {
            JSONObject rootObject = ruleConfigs.get("global");
            try {
                // The value may be a JSONObject, JSONArray, Number, Boolean, String or
                // JSONObject.NULL.
                Object myValue = rootObject.get(ttype);
                return myValue;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public Object getStaticRule(String module) {  // Returns the static rule of a module
        try {
            if (isStaticRuleCached(module)) { // Read from cache
                // A cache hit returns the whole file root, just as a first load does.
                return staticRuleCache.get(module);
            }
            JSONObject rootObject = loadStaticRule(module); // Read from assets
            // The file must have a top-level key equal to the module name. Otherwise nothing is
            // cached, null is returned, and the next call reads the asset again.
            if (rootObject != null && rootObject.has(module)) {
                staticRuleCache.put(module, rootObject);
                return rootObject;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Object getStaticRuleValue(String module, String ttype) {  // Returns a static rule value for a module
        Object myValue;
        try {
            if (isStaticRuleCached(module)) { // Read from cache
                // Cached roots always contain the module key, so a null result here means only
                // that the key ttype is missing.
                if (staticRuleCache.get(module) != null && staticRuleCache.get(module).getJSONObject(module) != null && staticRuleCache.get(module).has(module) && staticRuleCache.get(module).getJSONObject(module).has(ttype)) {
                    myValue = staticRuleCache.get(module).getJSONObject(module).get(ttype);
                    return myValue;
                }
            } else { // Read from assets
                JSONObject rootObject = loadStaticRule(module);
                // For an asset {"login":{"timeout":30}}, asking for ("login","timeout") caches the
                // root and returns 30.
                if (rootObject != null && rootObject.has(module) && rootObject.getJSONObject(module).has(ttype)) {
                    staticRuleCache.put(module, rootObject);
                    myValue = rootObject.getJSONObject(module).get(ttype);
                    return myValue;
                }
            }
        } catch (JSONException e) {
            Logger2.error("Error while fetching static rules :" + e.getMessage());
        }

        return null;
    }

    @Override
    public Observable<String> getRefreshEvents() {
        // hide() exposes the subject only as an Observable, so callers cannot push their own
        // events.
        return refreshEvents.hide();
    }

    @Override
    public Object getModuleValue(String module, String ttype) { // Returns the module rules, or the raw value of a key in them
        JSONObject rootObject;
        if (ruleConfigs.get(module) != null) {
            rootObject = ruleConfigs.get(module);
        } else {
            return null;
        }
        try {

            // A null or empty key returns the whole module object. An unknown module already
            // returned null above.
            if (TextUtils.isEmpty(ttype)) return rootObject;

            Object myValue = rootObject.get(ttype);

            return myValue;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public LiveEvent<Boolean> getRulesLoaded() {
        return rulesLoaded;
    }

    @Override
    public boolean isFeatureFlagEnabled(final String featureFlag) {

        return featureFlags.isEnabled(featureFlag);
    }

    @Override
    public boolean checkFeatureFlag(final String LexCardFlag) {
        boolean flag = false;
        try {
           // Any exception from resolving the flag is logged and reported as false.
           flag = featureFlags.resolveFeature(LexCardFlag);
        } catch (Exception e) {
            Logger2.debug("Feature flag callback got interrupted !!");
        }
        return flag;
    }


    @Override
    public void observeFeatureFlag(String flag, FeatureCallback flagCallback, LifecycleOwner state) {
        try {
            // Exceptions are logged, and the callback may then never be invoked.
            featureFlags.checkFeatureWithLifecycle(flag, flagCallback, state);
        } catch (Exception e) {
            Logger2.debug("Feature flag callback got interrupted !!");
        }
    }

    @Override
    public void requestFeatureFlag(String flag, FeatureCallback flagCallback) {
        try {
            featureFlags.checkFeatureAsync(flag, flagCallback);
        } catch (Exception e) {
            Logger2.debug("Feature flag callback got interrupted !!");
        }
    }

    @Override
    public void updateFeatureFlag(String flag, JSONArray values) {
        featureFlags.storeAbRule(flag, values);
    }


    @Override
    public boolean isPostLogin(){
        //Check for POSTLOGIN/PRELOGIN Flags
        return featureFlags.isNetworkAvailable();
    }


    @Override
    public void loadStoredAdobeRules() {

        // On success with an "adobeRules" object, the object is parsed into the shared static map
        // and handed to featureFlags. A null result or a missing key leaves the map unchanged.
        AdobeRulesCallback adobeCallback = new AdobeRulesCallback() {

            @Override
            public void onError() {
                Logger2.error("getAdobeServerRulesFromDB", "Error");
            }

            @Override
            public void onSuccess(JSONObject adobeServerRules) {
                try {
                    if (adobeServerRules != null) {
                        if (adobeServerRules.has("adobeRules")) {
                            JSONObject adobeRulesObj = (JSONObject) adobeServerRules.get("adobeRules");
                            Gson gson = new Gson();
                            // Gson with the raw HashMap type turns nested objects into maps and
                            // numbers into Double.
                            adobeRules = gson.fromJson(String.valueOf(adobeRulesObj), HashMap.class);
                            featureFlags.setAbTestRules(adobeRules);

                        }
                    }
                } catch (JSONException e) {
                    Logger2.error("getAdobeServerRules", e.getMessage());
                }

            }
        };

        // Read stored Adobe rules
        featureFlags.retrieveAbRuleFromDb("AdobeAB_Rule", adobeCallback);
    }

    @Override
    public List<String> getAdobeMboxIds() {
        List<String> postLoginMboxIds = new ArrayList<>();
        List<String> preLoginMboxIds = new ArrayList<>();
        String loginType = "";
        try {
            String myboxId ="";
            if (adobeRules != null) {
                for (String key : adobeRules.keySet()) {
                    myboxId = key;
                    Gson gson = new Gson();
                    // Each entry's value is turned back into a map to read loginType. The match is
                    // case-sensitive, so a value other than "Prelogin" or "Postlogin", or an empty
                    // one, puts the id in neither list.
                    loginType = (String) gson.fromJson(String.valueOf(adobeRules.get(key)), HashMap.class).get("loginType");
                    if (!TextUtils.isEmpty(loginType)) {
                        if (loginType.equals("Prelogin")) {
                            preLoginMboxIds.add(myboxId);
                        } else if (loginType.equals("Postlogin")) {
                            postLoginMboxIds.add(myboxId);
                        }
                    }
                }
                // For ids a ("Prelogin") and b ("Postlogin"), this returns [b] when the call is
                // true and [a] otherwise.
                if (featureFlags.isNetworkAvailable())
                {
                    Logger2.debug("MboxIds_PostLogin>>>"+ postLoginMboxIds);
                    return postLoginMboxIds;
                }
                Logger2.debug("MboxIds_PreLogin>>>"+ preLoginMboxIds);
                return preLoginMboxIds;
            }

        } catch (Exception exception) {
            Logger2.error("getAdobeRules", exception.getMessage());
        }
        // Reached when no rules are loaded, giving an empty list, or after an exception, giving
        // whatever pre-login ids were collected before it.
        return preLoginMboxIds;
    }

    @Override
    public void setFeatureFlagValues(boolean shouldEnable, String key, Set<String> value) {
        featureFlags.onUserDetailsChanged( shouldEnable,  key, value);
    }

    @Override
    public void loadAdobeRules(RuleLoadCallback ruleLoadCallback) {

        // Adapts the fetch result into handleAdobeRules with the caller's callback.
        CommonRuleManagerImpl.JsonResultCallback resultCallback = ( adobeResult) -> {
            handleAdobeRules(ruleLoadCallback,adobeResult);
        };

        // Fetches only when the shared map is absent or empty, so clearing it in resetRules forces
        // a new fetch.
        if (adobeRules == null || adobeRules.isEmpty()) {
            // fetch Adobe rules
            featureFlags.fetchAbRule(resultCallback);
        } else {
            // report success as rules are available
            ruleLoadCallback.onSuccess();
        }
    }

    private void handleAdobeRules(RuleLoadCallback ruleLoadCallback, JSONObject adobeRulesObj) {
        if (adobeRulesObj != null) {
            try {
                if (adobeRulesObj.has("adobeRules")) {
                    // The full response is stored before parsing, under the key the stored-rule
                    // reader uses, so a later load from storage sees the same data.
                    featureFlags.storeContent("AdobeAB_Rule", adobeRulesObj.toString());
                    JSONObject adobeRulesJson = (JSONObject) adobeRulesObj.get("adobeRules");
                    Gson gson = new Gson();
                    adobeRules = gson.fromJson(String.valueOf(adobeRulesJson), HashMap.class);
                    featureFlags.setAbTestRules(adobeRules);
                    ruleLoadCallback.onSuccess();
                } else {
                    // Without the "adobeRules" key nothing is stored and the map stays unchanged.
                    ruleLoadCallback.onFailure();
                }
            } catch (JSONException e) {
                ruleLoadCallback.onFailure();
                Logger2.error("getAdobeServerRules", e.getMessage());
            }
        } else {
            ruleLoadCallback.onFailure();
        }
    }

    /**
     * Passed to featureFlags when stored A/B rules are read back. onError only logs.
     */
    public interface AdobeRulesCallback {
        void onError();

        void onSuccess(JSONObject adobeServerRules);
    }
}
