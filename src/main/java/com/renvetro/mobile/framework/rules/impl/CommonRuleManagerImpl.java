/*
 * Answers feature-flag queries from a rules JSON document drawn from three sources: a bundled
 * asset file that gates most queries and every fetch, a copy persisted through Room, and the
 * latest copy fetched with Retrofit. Once the database is ready it applies the stored rule, then
 * fetches on a background thread and handles the result on the main thread. Each fetched or stored
 * "Feature" object is passed to CommonRuleProcessor with the staff, segment and beta settings
 * saved in SharedPreferences, and is processed again lazily after any change. A LiveData flag and
 * a refresh subject report when a load succeeds or fails, and a separate path reads A/B test rules
 * from content storage or the network.
 */
package com.renvetro.mobile.framework.rules.impl;

import rules.FeatureCallback;
import rulecore.RuleProvider;

import app.device2.PreferenceUtils;
import app.logging2.Logger2;
import app.interdiction.ApiService2;
import app.bridge.StorageSession;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.renvetro.mobile.framework.common.utils.AppConfigProvider;
import com.renvetro.mobile.framework.rules.base.CommonRulesAPIService;
import com.renvetro.mobile.framework.rules.utils.CommonRuleProcessor;
import com.renvetro.mobile.framework.rules.utils.RulesUtility;
import com.renvetro.mobile.framework.storage.base.IContentStorage;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.content.roomdb.db.CitiRoomDatabase;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.CitiDbProvider;
import com.renvetro.mobile.framework.storage.room.content.roomdb.entity.CommonRule;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single instance is meant to be injected, and the constructor also records itself in a static
 * field so code outside injection can reach it through getInstance.
 */
@Singleton
public class CommonRuleManagerImpl implements RuleProvider {
    /**
     * Key in processedFlags that records whether the current Feature rules have passed
     * CommonRuleProcessor.process. getFeatureRules unboxes its value, so the key has to stay in
     * the map after every reset.
     */
    private static final String COMMON_PROCESSED = "commonProcessed";
    /**
     * Keys for the staff flag, segment and beta-function set saved in the rulesPreference file.
     * They feed every CommonRuleProcessor and let onUserDetailsChanged detect a change.
     */
    private static final String PREF_STAFF = "prefStaff";
    private static final String PREF_SEGMENT = "preSegment";
    private static final String PREF_BETA_FUNCTION = "preBetafunction";
    private static final String RULES_PREFS = "rulesPreference";
    /**
     * Entry inside the bundled file's Feature object whose status must be ON, in any letter case,
     * for isEnabled, checkFeature, refreshRules and the fetch entry points to act; see
     * isBinaryEngineEnabled.
     */
    private static final String BIN_ENGINE = "isBinaryServerRuleEngineEnabled";
    /**
     * Module name used to read A/B rules back from content storage in fetchAbRule. storeContent
     * logs only for module names that contain it.
     */
    private static final String ADOBE_AB_RULES = "AdobeAB_Rule";
    private static final String PREFETCH_CHANNEL = "adobe_prefetch_perf";
    /**
     * Each constructor call sets this, so it holds the most recently built instance. It stays null
     * until one exists.
     */
    private static CommonRuleManagerImpl instance;
    private CommonRulesAPIService rulesApi;
    private Context context;
    /**
     * Last full rule document taken from the server or the database. onUserDetailsChanged
     * reapplies it, so it should keep a Feature object even after a failed fetch.
     */
    private JSONObject lastRuleJson;
    /**
     * Set once a server fetch has finished, whether it succeeded or failed. checkFeatureAsync
     * answers immediately only after this is true.
     */
    private boolean serverLoaded;
    /**
     * True when the latest fetch failed. checkFeature then also reports the bundled file's status
     * through featureNetworkFailed.
     */
    private boolean serverFailed;
    /**
     * Becomes true when usable rules exist (after a database load or a fetch result) and false on
     * reset. checkFeatureAsync waits on it.
     */
    private MutableLiveData<Boolean> readyState;
    private ApiService2 requestHelper;
    private IKeyValueStore keyValueStore;
    private StorageSession networkMonitor;
    private CitiDbProvider dbProvider;
    private IContentStorage contentStorage;
    private String locale;
    private String environment;
    /**
     * Emits refresh_success or refresh_fail after each background fetch. As a PublishSubject it
     * reaches only the subscribers present at that moment.
     */
    private final PublishSubject<String> refreshSubject = PublishSubject.create();
    /**
     * Starts with COMMON_PROCESSED set to false, so the first getFeatureRules call runs
     * processing.
     */
    private HashMap<String, Boolean> processedFlags = new HashMap<String, Boolean>() {
        {
            put(CommonRuleManagerImpl.COMMON_PROCESSED, false);
        }
    };
    /**
     * Holds the server or database Feature object under the key Feature. This object is passed to
     * CommonRuleProcessor and is what isFeatureEnabled and toStatusMap read.
     */
    private HashMap<String, JSONObject> featureRules = new HashMap<>();
    /**
     * Caches the parsed bundled rule file per requested key; every key maps to the contents of the
     * same file.
     */
    private HashMap<String, JSONObject> ruleCache = new HashMap<>();
    /**
     * Keys that take part in A/B testing, supplied through setAbTestRules. While it is null, no
     * key is treated as an A/B key.
     */
    private HashMap<String, Object> abTestRules = null;
    /**
     * Database row for the common rule. It is updated in place before each write, so
     * insertRuleInDb stores the newest document.
     */
    private CommonRule rule = null;
    /**
     * Collects the network subscriptions so resetState can cancel any that are still running.
     */
    private io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    @Inject
    public CommonRuleManagerImpl(Context context, CommonRulesAPIService ruleService, ApiService2 requestHelper, String environment, IContentStorage contentStorage, StorageSession networkMonitor, IKeyValueStore keyValueStore, CitiDbProvider dbProvider) {
        this.lastRuleJson = new JSONObject();
        this.serverLoaded = false;
        this.serverFailed = false;
        this.readyState = new MutableLiveData<>();
        this.environment = null;
        this.locale = "en";
        this.requestHelper = requestHelper;
        this.rulesApi = ruleService;
        this.networkMonitor = networkMonitor;
        this.keyValueStore = keyValueStore;
        this.environment = environment;
        this.contentStorage = contentStorage;
        this.context = context;
        instance = this;
        this.dbProvider = dbProvider;
        // The database load and the first fetch wait until the database is initialised, and
        // database change events are observed from then on.
        awaitDbInit();
        observeDbChanges();
    }

    private void awaitDbInit() {
        this.dbProvider.awaitDbInitialization(() -> onDbInitialized());
    }

    private Unit onDbInitialized() {
        refreshRules();
        return null;
    }

    private void refreshRules() {
        // Stored rules are applied first, so features can answer from the last saved document
        // while the network fetch is pending.
        loadRulesFromDb();
        if (isBinaryEngineEnabled()) {
            String config = RulesUtility.getRuleUrl("common", "feature.server");
            // The fetch runs on the IO scheduler and its result is handled on the main thread,
            // which LiveData.setValue in the handlers requires.
            Disposable disposable = fetchRuleResponse(config).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::onServerRulesReceived, this::onServerRulesError);
            this.disposables.add(disposable);
        }
    }

    private void loadRulesFromDb() {
        Logger2.debug("getRulesFromDB CommmonRules- Start");
        // join blocks the calling thread until the read on the common ForkJoin pool returns, so
        // the rule is in hand before the method continues.
        CommonRule commonRuleDB = CompletableFuture.supplyAsync(() -> {
            return readRuleFromDb();
        }).join();
        if (commonRuleDB != null) {
            Logger2.debug("getRulesFromDB  - CommmonRules " + commonRuleDB.toString());
            this.rule = commonRuleDB;
            // The stored rule is applied only when nothing has been applied yet, so a server
            // result already in memory is not replaced by the older stored copy. A stored document
            // without a Feature object is ignored.
            if (this.featureRules.isEmpty()) {
                if (commonRuleDB.getCommonRuleJsonString().has("Feature")) {
                    if (!this.lastRuleJson.has("Feature")) {
                        this.lastRuleJson = commonRuleDB.getCommonRuleJsonString();
                    }
                    applyServerRules(commonRuleDB.getCommonRuleJsonString());
                    // Marks the rules as usable, which also releases any observer waiting in
                    // checkFeatureAsync.
                    this.readyState.setValue(true);
                }
                Logger2.debug("getRulesFromDB  CommmonRules: " + commonRuleDB);
            }
            Logger2.debug("getRulesFromDB - End");
        }
    }

    private CommonRule readRuleFromDb() {
        // The DAO result is cast to one CommonRule; loadRulesFromDb skips a null result.
        return (CommonRule) this.dbProvider.executeReadOperation(database -> database.commonRuleDAO().getAllCommonRules());
    }

    private JSONObject loadRulesFromFile() {
        try {
            String str = getDefaultRulePath();
            String jsonString = RulesUtility.loadContentFromFile(str, this.context);
            // A JSONException yields null. getRulesFor does not cache null, so the next lookup
            // reads the file again.
            return new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private String getDefaultRulePath() {
        String rulePath;
        // Example: with no active AppConfigProvider and environment v2 (letter case ignored), the
        // path is www/rules/v2/common/feature.binary.rule.json. A null or any other environment
        // gives the non-v2 path.
        if (com.renvetro.mobile.framework.common.utils.AppConfigProvider.isActive()) {
            rulePath = com.renvetro.mobile.framework.common.utils.AppConfigProvider.getCommonRuleAssetPath();
        } else {
            rulePath = "www/rules/common/feature.binary.rule.json";
            if (this.environment != null && this.environment.equalsIgnoreCase("V2")) {
                rulePath = "www/rules/v2/common/feature.binary.rule.json";
            }
        }
        return rulePath;
    }

    @SuppressLint("CheckResult")
    private void observeDbChanges() {
        // skip(1) ignores the first emission, so only later database emissions reset state and
        // refetch. Errors are only logged.
        this.dbProvider.observeDb().subscribeOn(SchedulerProvider.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).skip(1L).subscribe((database) -> {
            onDbChanged(database);
        }, (error) -> {
            logObserveError(error);
        });
    }

    private void onDbChanged(CitiRoomDatabase database) {
        // State is cleared before reloading, so the featureRules.isEmpty check in loadRulesFromDb
        // lets the new database's rule be applied.
        resetState();
        refreshRules();
    }

    private static void logObserveError(Throwable throwable) {
        Logger2.error("Error observing DB changes: " + throwable.getMessage());
    }

    private void resetState() {
        this.featureRules.clear();
        this.lastRuleJson = new JSONObject();
        this.ruleCache.clear();
        this.serverLoaded = false;
        this.serverFailed = false;
        // Any observer still waiting from checkFeatureAsync fires on this false value, answers
        // against the now empty rules, and unregisters.
        this.readyState.setValue(false);
        this.processedFlags.clear();
        // The key is restored after clear because getFeatureRules unboxes this entry and would
        // throw if it were missing.
        this.processedFlags.put(COMMON_PROCESSED, false);
        if (this.abTestRules != null) {
            this.abTestRules.clear();
        }
        this.rule = null;
        if (this.disposables != null && !this.disposables.isDisposed()) {
            // clear disposes pending fetches but, unlike dispose, leaves the container usable for
            // the next refresh.
            this.disposables.clear();
        }
    }

    /**
     * Returns null, with only a debug log, when no instance has been constructed yet.
     */
    public static CommonRuleManagerImpl getInstance() {
        if (instance == null) {
            Logger2.debug("Common module not loaded as part of dagger initialization");
        }
        return instance;
    }

    private void notifyFeatureDisabled(String key, final FeatureCallback rulesListener) {
        rulesListener.featureCheckResult(key, false);
    }

    /**
     * With the engine off, the callback gets false. Otherwise it gets the processed-rule result,
     * and after a failed fetch it also gets featureNetworkFailed with the bundled file's status
     * for the same key.
     */
    private void checkFeature(String key, final FeatureCallback rulesListener) {
        if (isBinaryEngineEnabled()) {
            rulesListener.featureCheckResult(key, isFeatureEnabled(key));
            if (this.serverFailed) {
                rulesListener.featureNetworkFailed(key, isFeatureNetworkOn(key));
                return;
            }
            return;
        }
        notifyFeatureDisabled(key, rulesListener);
    }

    private void fetchCommonRules(final JsonResultCallback callback) {
        // Answers from the in-memory rules as a key-to-boolean map when they are present, and
        // fetches from the server only when none are loaded.
        JSONObject jsonObject = getFeatureRules();
        if (jsonObject != null) {
            callback.onResult(toStatusMap(jsonObject));
        } else {
            fetchServerRules(callback);
        }
    }

    private void fetchServerRules(final JsonResultCallback callback) {
        // When the engine is off, nothing is fetched and the callback is not invoked.
        if (isBinaryEngineEnabled()) {
            String config = RulesUtility.getRuleUrl("common", "feature.server");
            Disposable disposable = fetchRuleResponse(config).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(p -> {
                onCommonServerRules(callback, p);
            }, e -> {
                handleFetchError(callback, e);
            });
            this.disposables.add(disposable);
        }
    }

    private static void handleFetchError(JsonResultCallback callback, Throwable error) {
        Logger2.error("Error getting Common Rules from Server : " + error.getMessage());
        callback.onResult(new JSONObject());
    }

    private void onCommonServerRules(JsonResultCallback callback, JSONObject preLoadedSettings) throws JSONException {
        Logger2.debug("triggering the Common server Rule: " + preLoadedSettings.toString());
        // Copied through a string, so later changes to the received object do not alter
        // lastRuleJson.
        this.lastRuleJson = new JSONObject(preLoadedSettings.toString());
        applyServerRules(preLoadedSettings);
        // Unlike onServerRulesReceived, this path neither marks the server as loaded nor persists
        // the document.
        JSONObject settingsValue = getFeatureRules();
        if (settingsValue != null) {
            callback.onResult(toStatusMap(settingsValue));
        } else {
            callback.onResult(new JSONObject());
        }
    }

    private void applyServerRules(JSONObject assets) {
        // Cleared first, so the next getFeatureRules call processes the newly stored Feature
        // object.
        this.processedFlags.put(COMMON_PROCESSED, false);
        CommonRuleProcessor processor = new CommonRuleProcessor(isStaffPref(), getPreSegment(), getBetaFunctions());
        // optJSONObject stores null when the document has no Feature object. After that,
        // getFeatureRules returns null and every feature reads as off.
        this.featureRules.put("Feature", assets.optJSONObject("Feature"));
        // The processor receives the whole bundled document and the server Feature object, and it
        // is built with the user settings saved in preferences.
        processor.processServerRules(getFeatureObject(), this.featureRules.get("Feature"));
    }

    private void processCommonRules() {
        JSONObject commonFeatureJson = getFeatureObject();
        if (commonFeatureJson != null) {
            CommonRuleProcessor processor = new CommonRuleProcessor(isStaffPref(), getPreSegment(), getBetaFunctions());
            // The flag is set only when process reports success; otherwise every getFeatureRules
            // call tries processing again.
            if (this.featureRules != null && this.featureRules.get("Feature") != null && processor.process(commonFeatureJson, this.featureRules.get("Feature"))) {
                this.processedFlags.put(COMMON_PROCESSED, true);
            }
        }
    }

    private void savePreferences(boolean preStaff, String preSegment, Set<String> preBetaFunction) {
        // Mode 0 is MODE_PRIVATE. apply updates the in-memory preferences at once and writes to
        // disk in the background.
        SharedPreferences.Editor editor = this.context.getSharedPreferences(RULES_PREFS, 0).edit();
        editor.putBoolean(PREF_STAFF, preStaff);
        editor.putString(PREF_SEGMENT, preSegment);
        editor.putStringSet(PREF_BETA_FUNCTION, preBetaFunction);
        editor.apply();
    }

    private boolean isPrefsUnchanged(boolean preStaff, String preSegment, Set<String> preBetaFunction) {
        SharedPreferences preferences = this.context.getSharedPreferences(RULES_PREFS, 0);
        // Unchanged means the same staff flag, a segment that is equal ignoring letter case, and
        // beta sets equal per setsEqual. Example: stored segment GOLD and new segment gold count
        // as unchanged.
        if (preferences != null && preStaff == preferences.getBoolean(PREF_STAFF, false) && PreferenceUtils.getString(preferences, PREF_SEGMENT, "").equalsIgnoreCase(preSegment)) {
            return setsEqual(preBetaFunction, preferences.getStringSet(PREF_BETA_FUNCTION, null));
        }
        return false;
    }

    /**
     * Null when no set was ever saved; CommonRuleProcessor receives that null as it is.
     */
    private Set<String> getBetaFunctions() {
        SharedPreferences preferences = this.context.getSharedPreferences(RULES_PREFS, 0);
        if (preferences != null) {
            return preferences.getStringSet(PREF_BETA_FUNCTION, null);
        }
        return null;
    }

    private boolean isStaffPref() {
        SharedPreferences preferences = this.context.getSharedPreferences(RULES_PREFS, 0);
        if (preferences != null) {
            return preferences.getBoolean(PREF_STAFF, false);
        }
        return false;
    }

    private String getPreSegment() {
        SharedPreferences preferences = this.context.getSharedPreferences(RULES_PREFS, 0);
        if (preferences != null) {
            return PreferenceUtils.getString(preferences, PREF_SEGMENT, "");
        }
        return "";
    }

    private JSONObject getFeatureRules() {
        // The Feature object is returned in both branches; only the COMMON_PROCESSED flag decides
        // whether processing runs first.
        if (this.featureRules.get("Feature") == null) {
            return null;
        }
        if (!this.processedFlags.get(COMMON_PROCESSED).booleanValue()) {
            processCommonRules();
            return this.featureRules.get("Feature");
        }
        return this.featureRules.get("Feature");
    }

    @Override
    public boolean isEnabled(String feature) {
        if (isBinaryEngineEnabled()) {
            return isFeatureEnabled(feature);
        }
        return false;
    }

    private boolean isFeatureEnabled(String feature) {
        JSONObject rules = getFeatureRules();
        if (rules != null) {
            try {
                // getJSONObject throws for a missing key or a non-object value, which ends as
                // false. The status match is case-sensitive, so on counts as off here, while
                // toStatusMap treats it as on.
                if (rules.getJSONObject(feature) != null && rules.getJSONObject(feature).getString("status").equals("ON")) {
                    return true;
                }
                return false;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean resolveFeature(String functionKey) {
        boolean abtestingEnabled;
        boolean rulesEnabled;
        boolean isEnabled;
        // For a key in the A/B map, the answer is the stored A/B status AND the processed rule;
        // for example, A/B ON with rule OFF gives false. Other keys go through isEnabled, which
        // also checks the engine gate.
        if (checkAdobeAvailable(functionKey)) {
            abtestingEnabled = isAbTestingEnabled(functionKey);
            rulesEnabled = isFeatureEnabled(functionKey);
            isEnabled = abtestingEnabled && rulesEnabled;
            if (abtestingEnabled) {
                trackPrefetchPerf(functionKey, "Available in Adobe sdk");
            } else {
                trackPrefetchPerf(functionKey, "Not available in adobe sdk");
            }
            if (rulesEnabled) {
                trackPrefetchPerf(functionKey, "Value from Adobe SDK is: " + abtestingEnabled);
            } else {
                trackPrefetchPerf(functionKey, "Value from BAU common rule is: " + rulesEnabled);
            }
        } else {
            isEnabled = isEnabled(functionKey);
        }
        return isEnabled;
    }

    private boolean isBinaryEngineEnabled() {
        JSONObject submodule;
        boolean isEnabled = false;
        JSONObject rules = getFeatureObject();
        if (rules != null) {
            try {
                // Any missing or non-object link in Feature, the engine entry or its status throws
                // and is caught, which leaves false.
                if (rules.has("Feature") && rules.getJSONObject("Feature") != null && rules.getJSONObject("Feature").has(BIN_ENGINE) && (submodule = rules.getJSONObject("Feature").getJSONObject(BIN_ENGINE)) != null && submodule.getString("status").equalsIgnoreCase("ON")) {
                    isEnabled = true;
                }
            } catch (JSONException e) {
            }
        }
        return isEnabled;
    }

    private boolean setsEqual(Set<?> s1, Set<?> s2) {
        // Two null sets count as equal.
        if (s1 == s2 && s1 == null) {
            return true;
        }
        // Only one of the sets is present
        if (s1 == null || s2 == null) {
            return false;
        }
        // Equal size plus containment means the same elements. Example: {a,b} and {b,a} give true,
        // while {a} and {a,b} fail at the size check.
        return s1.size() == s2.size() && s1.containsAll(s2);
    }

    public void requestCommonRules(JsonResultCallback callback) {
        if (isBinaryEngineEnabled()) {
            fetchCommonRules(callback);
        }
    }

    public JSONObject getFeatureObject() {
        return getRulesFor("Feature");
    }

    /**
     * The key only names the cache entry. A miss loads the one bundled rule file and caches it
     * under that key, and any exception yields null.
     */
    public JSONObject getRulesFor(String key) {
        try {
            if (hasCachedFeature(key)) {
                return this.ruleCache.get(key);
            }
            JSONObject preLoadedSettings = loadRulesFromFile();
            if (preLoadedSettings != null) {
                this.ruleCache.put(key, preLoadedSettings);
                return preLoadedSettings;
            }
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public boolean hasCachedFeature(String key) {
        return this.ruleCache != null && this.ruleCache.containsKey(key);
    }

    /**
     * Example: {X:{status:ON}, Y:{status:off}, Z:5} becomes {X:true, Y:false}. Non-object values
     * are skipped, and an object without a status is logged and left out.
     */
    private JSONObject toStatusMap(JSONObject unstructuredObject) {
        JSONObject objects = new JSONObject();
        if (unstructuredObject != null) {
            Iterator<String> keys = unstructuredObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    if (unstructuredObject.get(key) instanceof JSONObject) {
                        boolean isAdded = ((JSONObject)unstructuredObject.get(key)).getString("status").equalsIgnoreCase("ON");
                        objects.put(key, isAdded);
                    }
                } catch (JSONException e) {
                    Logger2.debug("Parsing not got interrupted !!!");
                }
            }
        }
        return objects;
    }

    private boolean isFeatureNetworkOn(String key) {
        // Reads the bundled file, not the server rules, so after a failed fetch it reports the
        // shipped default for the key.
        JSONObject rules = getFeatureObject();
        if (rules != null) {
            try {
                if (rules.has("Feature") && rules.getJSONObject("Feature") != null && rules.getJSONObject("Feature").has(key) && rules.getJSONObject("Feature").getJSONObject(key).getString("status").equalsIgnoreCase("ON")) {
                    return true;
                }
                return false;
            } catch (JSONException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    @Deprecated
    public void checkFeatureWithLifecycle(final String key, final FeatureCallback callback, LifecycleOwner owner) {
        checkFeatureAsync(key, callback);
    }

    @Override
    public void checkFeatureAsync(final String key, final FeatureCallback callback) {
        // Once a fetch has completed, the answer is immediate; before that, the check waits for
        // readyState.
        if (this.serverLoaded) {
            checkFeature(key, callback);
        } else {
            // observeForever must be called on the main thread, and it delivers any value already
            // set at once. The observer runs on any value, true or false, then removes itself.
            this.readyState.observeForever(new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isServerLoaded) {
                    CommonRuleManagerImpl.this.checkFeature(key, callback);
                    CommonRuleManagerImpl.this.readyState.removeObserver(this);
                }
            });
        }
    }

    @Override
    public void fetchAbRule(final JsonResultCallback callback) {
        if (isBinaryEngineEnabled()) {
            String moduleName = ADOBE_AB_RULES;
            // The stored copy is tried first. An empty or missing copy, or a storage error, falls
            // back to a network fetch. With the engine off, the callback is not invoked.
            retrieveAbRuleFromDb(moduleName, new RuleManager.AdobeRulesCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    if (response != null && response.length() != 0) {
                        callback.onResult(response);
                    } else {
                        CommonRuleManagerImpl.this.fetchAdobeAbTest(callback);
                    }
                }

                @Override
                public void onError() {
                    CommonRuleManagerImpl.this.fetchAdobeAbTest(callback);
                }
            });
        }
    }

    @Override
    public void storeAbRule(String abRuleKey, JSONArray abRule) {
        if (abRule != null) {
            this.keyValueStore.storeItem(abRuleKey, abRule);
        }
    }

    private boolean checkAdobeAvailable(String key) {
        boolean isPresent;
        if (this.abTestRules != null) {
            try {
                if (this.abTestRules.containsKey(key)) {
                    isPresent = true;
                    trackPrefetchPerf(key, "Available in adobe.abtest.rule.json");
                } else {
                    isPresent = false;
                    trackPrefetchPerf(key, "Not available in adobe.abtest.rule.json");
                }
                return isPresent;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    private boolean isAbTestingEnabled(String functionKey) {
        boolean isEnabled = false;
        try {
            // blockingGet waits on the calling thread. The default empty array means no status,
            // which yields false.
            JSONArray abtestRule = this.keyValueStore.retrieveJSONArray(functionKey, new JSONArray()).blockingGet();
            String status = getRuleValue(abtestRule, functionKey);
            // contains is a case-sensitive substring match, so any status text that holds
            // uppercase ON enables the test.
            if (!TextUtils.isEmpty(status) && status.contains("ON")) {
                isEnabled = true;
            }
        } catch (Exception e) {
        }
        Logger2.debug("Rule_isAbTestingEnabled:" + isEnabled);
        return isEnabled;
    }

    /**
     * Returns the status of the first element that has pageName as a key, or null when none does
     * or an element cannot be read.
     */
    private String getRuleValue(JSONArray arr, String pageName) {
        String status = null;
        int i = 0;
        while (true) {
            if (i < arr.length()) {
                try {
                    JSONObject rec = arr.getJSONObject(i);
                    if (!rec.has(pageName)) {
                        i++;
                    } else {
                        // A non-object value here throws ClassCastException, which this method
                        // does not catch; isAbTestingEnabled catches it and answers false.
                        JSONObject rObj = (JSONObject)rec.get(pageName);
                        status = rObj.getString("status");
                        break;
                    }
                } catch (JSONException e) {
                    Logger2.error("getRuleValue", e.getMessage());
                    break;
                }
            } else {
                break;
            }
        }
        return status;
    }

    @Override
    public void storeContent(String moduleName, String bundledRules) {
        // Stored under the fixed locale; the outcome is only logged and nothing is returned to the
        // caller.
        this.contentStorage.storeContent(moduleName, this.locale, bundledRules).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe((result) -> {
            logStoredAbRule(moduleName, bundledRules, result);
        }, (error) -> {
            logStoreError(error);
        });
    }

    private static void logStoredAbRule(String moduleName, String obj, Object result) {
        if (moduleName.contains(ADOBE_AB_RULES)) {
            Logger2.debug("ABRule Stored  moduleName " + moduleName + " Obj---> " + obj);
        }
    }

    private static void logStoreError(Object e) {
        Logger2.error("Error storing");
    }

    private void fetchAdobeAbTest(final JsonResultCallback callback) {
        String config = RulesUtility.getRuleUrl("common", "adobe.abtest");
        Disposable disposable = fetchRuleResponse(config).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(p -> {
            onAdobeRuleReceived(callback, p);
        }, e -> {
            onAdobeRuleError(callback, e);
        });
        this.disposables.add(disposable);
    }

    private static void onAdobeRuleReceived(JsonResultCallback callback, JSONObject preLoadedSettings) {
        Logger2.debug("triggering the adobe server Rule: " + preLoadedSettings.toString());
        callback.onResult(preLoadedSettings);
    }

    private static void onAdobeRuleError(JsonResultCallback callback, Throwable error) {
        Logger2.error("Error getting Common Rules from Server : " + error.getMessage());
        callback.onResult(new JSONObject());
    }

    private io.reactivex.rxjava3.core.Observable<JSONObject> fetchRuleResponse(String url) {
        // Route precedence: an active AppConfigProvider sends its base path plus url to the root
        // endpoint; otherwise environment v2 (any case) uses the v2 endpoint; otherwise the
        // default endpoint is used.
        if (com.renvetro.mobile.framework.common.utils.AppConfigProvider.isActive()) {
            // encoded = true on the path parameter stops Retrofit from percent-encoding the
            // slashes in this joined path.
            String fullPath = com.renvetro.mobile.framework.common.utils.AppConfigProvider.getCommonRuleUrlBasePath() + url;
            io.reactivex.rxjava3.core.Observable<JsonObject> configCall = this.requestHelper.fetchTagged(this.rulesApi.getCommonServerContentDeclarative(fullPath), "ruleApi");
            return configCall.map(CommonRuleManagerImpl::convertDeclarativeRule);
        }
        if (this.environment != null && this.environment.equalsIgnoreCase("V2")) {
            io.reactivex.rxjava3.core.Observable<JsonObject> configCall2 = this.requestHelper.fetchTagged(this.rulesApi.getCommonServerContentV2(url), "ruleApi");
            return configCall2.map(CommonRuleManagerImpl::convertV2Rule);
        }
        io.reactivex.rxjava3.core.Observable<JsonObject> configCall3 = this.requestHelper.fetchTagged(this.rulesApi.getCommonServerContent(url), "ruleApi");
        return configCall3.map(CommonRuleManagerImpl::convertRule);
    }

    /**
     * Each converter turns the Gson tree into an org.json object by parsing its text again. A
     * JSONException reaches the subscriber's error handler.
     */
    private static JSONObject convertDeclarativeRule(JsonObject raw) throws JSONException {
        String jsonResponse = raw.toString();
        JSONObject responseObject = new JSONObject(jsonResponse);
        return responseObject;
    }

    private static JSONObject convertV2Rule(JsonObject raw) throws JSONException {
        String jsonResponse = raw.toString();
        JSONObject responseObject = new JSONObject(jsonResponse);
        return responseObject;
    }

    private static JSONObject convertRule(JsonObject raw) throws JSONException {
        String jsonResponse = raw.toString();
        JSONObject responseObject = new JSONObject(jsonResponse);
        return responseObject;
    }

    @Override
    public void setAbTestRules(HashMap<String, Object> abTestRules) {
        this.abTestRules = abTestRules;
    }

    @Override
    public void onUserDetailsChanged(boolean isStaff, String segment, Set<String> betaFunction) {
        // Rules are reapplied only when the staff flag, segment or beta set differs from the saved
        // values. The new values are saved first, so the processor built in applyServerRules reads
        // them.
        if (!isPrefsUnchanged(isStaff, segment, betaFunction)) {
            Logger2.debug("Processing Common rule with userdetail ");
            savePreferences(isStaff, segment, betaFunction);
            this.processedFlags.put(COMMON_PROCESSED, false);
            // If no document has arrived yet, lastRuleJson is empty, Feature becomes null, and
            // every feature reads as off until rules load.
            applyServerRules(this.lastRuleJson);
        }
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<String> observeRefresh() {
        // hide exposes only the Observable side, so callers cannot push events into the subject.
        return this.refreshSubject.hide();
    }

    @Override
    public boolean isNetworkAvailable() {
        return this.networkMonitor.isReady();
    }

    private void onServerRulesReceived(JSONObject preLoadedSettings) throws JSONException {
        Logger2.debug("Common server Rule: " + preLoadedSettings.toString());
        this.lastRuleJson = new JSONObject(preLoadedSettings.toString());
        applyServerRules(preLoadedSettings);
        this.serverLoaded = true;
        // Rules are applied before readyState turns true, so waiting observers see the new rules.
        // This runs on the main thread, as setValue requires.
        this.readyState.setValue(true);
        this.serverFailed = false;
        this.refreshSubject.onNext("refresh_success");
        // The database write runs on the computation scheduler. A failure is only logged and does
        // not affect the in-memory rules.
        updateRulesDb(this.lastRuleJson).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(CommonRuleManagerImpl::logRulesUpdated, CommonRuleManagerImpl::logUpdateError);
    }

    private static void logRulesUpdated() {
        Logger2.debug("CommmonRules updated!");
    }

    private static void logUpdateError(Throwable e) {
        Logger2.error("Error updating CommmonRules into DB : " + e.getMessage());
    }

    private void onServerRulesError(Throwable e) {
        // A failed fetch still counts as loaded, so waiting checks proceed and answer from the
        // database rules if any were applied.
        this.serverLoaded = true;
        this.readyState.setValue(true);
        this.serverFailed = true;
        this.refreshSubject.onNext("refresh_fail");
        // Falls back to the stored document so a later onUserDetailsChanged has Feature rules to
        // reapply. featureRules itself is not changed here.
        if (this.rule != null && !this.lastRuleJson.has("Feature")) {
            this.lastRuleJson = this.rule.getCommonRuleJsonString();
        }
        Logger2.error("Error getting Common Rules from Server : " + e.getMessage());
    }

    private io.reactivex.rxjava3.core.Completable updateRulesDb(JSONObject preLoadedSettings) {
        if (preLoadedSettings != null) {
            // The in-memory row is created or updated as soon as this method is called, while the
            // write waits until the Completable is subscribed.
            if (this.rule == null) {
                this.rule = new CommonRule(preLoadedSettings);
            } else {
                this.rule.setCommonRuleJsonString(preLoadedSettings);
            }
            Logger2.debug("updateRulesDB CommmonRules- Start");
            return io.reactivex.rxjava3.core.Completable.fromAction(() -> persistRulesToDb());
        }
        return io.reactivex.rxjava3.core.Completable.error(new Exception("Empty rule response from server"));
    }

    private void persistRulesToDb() {
        this.dbProvider.executeWriteOperation(database -> insertRuleInDb(database));
        Logger2.debug("updateRulesDB CommmonRules- End");
    }

    private Object insertRuleInDb(CitiRoomDatabase database) {
        database.commonRuleDAO().insertRule(this.rule);
        return null;
    }

    @Override
    public void retrieveAbRuleFromDb(final String moduleName, final RuleManager.AdobeRulesCallback callback) {
        Logger2.debug("retrieveABRuleJsonInDB Call");
        // Only the first emission is handled. A non-empty response that holds moduleName goes to
        // onSuccess, and anything else goes to onError.
        this.contentStorage.retrieveContent(moduleName, this.locale).subscribeWith(new io.reactivex.rxjava3.subscribers.DisposableSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject dbResponse) {
                // Disposing at once stops further emissions, so later storage updates are not
                // delivered to this callback.
                dispose();
                Logger2.debug("retrieveABRuleJsonInDB Response");
                try {
                    if (dbResponse != null && dbResponse.length() != 0 && dbResponse.has(moduleName)) {
                        // If the value is not a JSONObject, the cast throws, the exception is only
                        // logged, and neither callback runs.
                        JSONObject response = (JSONObject) dbResponse.get(moduleName);
                        callback.onSuccess(response);
                    } else {
                        callback.onError();
                    }
                    Logger2.debug("ABRule Stored  moduleName " + moduleName + " PageName " + moduleName + " Obj---> " + dbResponse);
                } catch (Exception ex) {
                    Logger2.error("retrieveABRuleJsonInDB", ex.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                callback.onError();
                Logger2.error("Error Retrieving content from DB");
            }

            @Override
            public void onComplete() {
                Logger2.error("Completed content from DB");
            }
        });
    }

    @Override
    public void reprocessRules() {
        // Forces a fresh processing pass over the current Feature rules with the saved user
        // settings. The flag stays false if processing fails.
        this.processedFlags.put(COMMON_PROCESSED, false);
        processCommonRules();
    }

    public void trackPrefetchPerf(String pageId, String msg) {
        EventBus eventBus = EventBus.getInstance();
        Map<String, Object> map = new HashMap<>();
        map.put("message", msg);
        map.put("pageName", pageId);
        eventBus.post(new BusEvent(PREFETCH_CHANNEL, 123772, map));
    }

    /**
     * Receives a result object. The fetch paths in this class pass an empty object on failure
     * rather than reporting an error.
     */
    public interface JsonResultCallback {
        void onResult(JSONObject result);
    }
}
