/*
 * Serves JSON content and single string fields for content keys through three tiers: a memory
 * cache, a per-user local content storage, and a remote fetcher. Each remote result is written
 * back to storage and, on most paths, to the memory cache. Public lookups first check the cache,
 * then read version markers from the content session and route to one of several fetch modes
 * chosen by a hash-then-equals string switch. Concurrent callers of the same remote request share
 * one stream through pendingRequests, and refreshSubject ends those streams and the sync pipelines
 * when the database becomes ready. Startup waits for the database, then runs a refresh cycle that
 * either reloads version tables and resyncs changed keys or only pulls remote settings.
 */
package app.content2;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import app.content.ContentApi;
import app.content.ContentBundle;
import app.content.ContentFetcher;
import app.content.ContentSession;
import app.content.ContentStore;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import app.logging2.Logger2;
import schedulers.IoScheduler;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import rules.RulesManager;
import app.schedulers.MainThreadScheduler;
import app.session2.SessionState;

import app.device2.PreferenceUtils;
import kdkj.strings.StringIndexer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renvetro.mobile.framework.common.utils.AppConfigProvider;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.content.utils.ContentConstant;
import com.renvetro.mobile.framework.content.utils.DynamicDrupalContentUtil;
import com.renvetro.mobile.framework.storage.base.IContentStorage;
import com.renvetro.mobile.framework.storage.base.IVersionStorage;
import com.renvetro.mobile.framework.storage.room.content.roomdb.db.CitiRoomDatabase;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.CitiDbProvider;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class ContentRepository2 implements ContentApi {
    /**
     * Static, so every construction overwrites it and all instances share the latest value.
     */
    private static String sessionToken;
    /**
     * Static flag recomputed by updateDebugState and cleared by resetState; other classes read it
     * through isDedupeActive.
     */
    private static boolean dedupeActive;
    /**
     * Boxed copy of the sandbox argument; when true, updateDebugState keeps dedupeActive false
     * whatever the rules say.
     */
    private static Boolean debugMode;
    /**
     * Static copy of the injected caller key, exposed through getCallerKey and replaced on each
     * construction.
     */
    private static String callerKey = null;
    /**
     * Marker for prefixed keys. A key that contains it and uses one of the five web call types is
     * sent to the remote source without it and stored as a (key, stripped key) pair.
     */
    private static String contentPrefix = StringIndexer._getString("946");
    /**
     * Region after any config override applied by setRegion; it is part of the cache keys and
     * request parameters built for query-based fetches.
     */
    private String regionCode;
    /**
     * Current user id: the owner key for every contentStorage read, the value returned by
     * getBaseUrl, and the token handed to the remote source.
     */
    private String userId;
    /**
     * Both fields start from the same value. resetState later reloads userId from preferences,
     * with defaultUserId as the fallback.
     */
    private String defaultUserId = userId = StringIndexer._getString("947");
    /**
     * Holds the version-table and ensureVersionLoaded subscriptions so that resetState can cancel
     * them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Emits after the database becomes ready and after setLanguage. fetchRawString exposes it, and
     * as a PublishSubject it delivers only emissions made after a caller subscribes.
     */
    private final PublishSubject<String> dbReadySubject = PublishSubject.create();
    /**
     * Stop signal for takeUntil: one emission from onDatabaseReady ends every remote fetch stream,
     * version stream and filtered sync subscribed before it.
     */
    private final PublishSubject<String> refreshSubject = PublishSubject.create();
    /**
     * Maps a content key, or a content key joined with a file key, to a shared in-flight request
     * so concurrent callers reuse one remote call. Entries are removed when the stream errors,
     * completes or terminates.
     */
    private final Map<String, Observable<JSONObject>> pendingRequests = new ConcurrentHashMap<>();
    /**
     * Memory tier, read whole by key, nested by key and file, or by key, file and field.
     */
    private ContentStore memoryCache;
    private ContentFetcher remoteSource;
    private SharedPreferences prefs;
    /**
     * Content session holding version markers per key and per key pair; its tokens decide which
     * fetch mode each lookup uses.
     */
    private ContentSession localStore;
    private IContentStorage contentStorage;
    private IVersionStorage versionStorage;
    /**
     * Source of the two version tables. buildPayload feeds the data-sync key list and
     * applyConfigVersion; buildSummary feeds the config key list and applyPrefVersion.
     */
    private ContentBundle configStore;
    /**
     * Rules store queried for the dedupe and debug flags.
     */
    private RulesManager settingsStore;
    /**
     * Provides the database-init callback used by awaitDbInit and the database stream watched by
     * observeDatabase.
     */
    private CitiDbProvider dbProvider;

    @Inject
    public ContentRepository2(ContentStore contentCache, ContentSession contentRepository, IContentStorage storage,
            IVersionStorage versionStorage, ContentFetcher contentRemoteSource, Context context, String callerKey,
            ContentBundle contentConfigStore, RulesManager appSettingsStore, String stoken, String contextId,
            Boolean sandBoxModeEnabled, CitiDbProvider dbProvider) {
        this.memoryCache = contentCache;
        this.remoteSource = contentRemoteSource;
        // The same string names the preferences file and the key read inside it.
        String preferenceName = StringIndexer._getString("948");
        prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // Falls back to defaultUserId when the preference holds no value.
        userId = PreferenceUtils.getString(prefs, preferenceName, defaultUserId);
        Logger2.debug(StringIndexer._getString("949") + userId);
        // The remote token is set before any refresh cycle can start remote calls.
        remoteSource.setUserToken(userId);
        // setRegion needs remoteSource already assigned, because it pushes the region into it.
        setRegion(contextId);
        localStore = contentRepository;
        this.contentStorage = storage;
        this.versionStorage = versionStorage;
        // Clears the session entry for the loaded user id before any lookup runs.
        contentRepository.clearKey(userId);
        ContentRepository2.callerKey = callerKey;
        configStore = contentConfigStore;
        settingsStore = appSettingsStore;
        sessionToken = stoken;
        debugMode = sandBoxModeEnabled;
        this.dbProvider = dbProvider;
        // awaitDbInit registers the refresh cycle as the database-init callback, and
        // observeDatabase reacts to the first database emission. Either can start runRefreshCycle,
        // so both must run after every field above is set.
        awaitDbInit();
        observeDatabase();
    }

    /**
     * Error callback for storeContentLocal; only a fixed message is logged, not the failure value.
     */
    private static void logPairStoreFailed(Object result) throws Throwable {
        Object[] args = new Object[0];
        Logger2.error(StringIndexer._getString("950"), args);
    }

    /**
     * Error callback of the version-table read in subscribeVersionUpdates; only a fixed message is
     * logged.
     */
    private static void logVersionRetrieveFailed(Throwable throwable) throws Throwable {
        Object[] args = new Object[0];
        Logger2.error(StringIndexer._getString("951"), args);
    }

    /**
     * Mode 0 mapper of fetchStringByMode: picks the file section of the whole object with
     * selectByType, then reads the field as a string, or the getStringField fallback when the
     * field is missing.
     */
    private ObservableSource mapToStringValue(String file, ContentConstant.CallType type, String targetDrupal,
            JSONObject o) throws Throwable {
        return Observable.just(getStringField(selectByType(o, file, type), targetDrupal));
    }

    /**
     * Success callback of ensureVersionLoaded; the loaded data itself is not used.
     */
    private static void logVersionLoaded(String contentKey, JSONObject data) throws Throwable {
        Logger2.debug(StringIndexer._getString("952") + contentKey);
    }

    /**
     * Package-level bridge that lets VersionRuleObserver reach the private applyVersion.
     */
    static void applyVersionRule(ContentRepository2 repo, String key, boolean flag) {
        repo.applyVersion(key, flag);
    }

    /**
     * Mode 1 mapper of fetchStringByMode: emits the field of the stored pair object as a string.
     */
    private ObservableSource emitJsonObject(String targetDrupal, JSONObject o) throws Throwable {
        return Observable.just(getStringField(o, targetDrupal));
    }

    /**
     * Error callback of ensureVersionLoaded, logging the key and the message.
     */
    private static void logStoreError(String k, Throwable e) throws Throwable {
        Logger2.error(StringIndexer._getString("953") + k + StringIndexer._getString("954") + e.getMessage());
    }

    /**
     * Mode 2 mapper of fetchStringByMode, with the same field read as emitJsonObject.
     */
    private ObservableSource emitObjectFromOrigin(String targetDrupal, JSONObject o) throws Throwable {
        return Observable.just(getStringField(o, targetDrupal));
    }

    /**
     * Success callback of saveContentVersion, logging the storage result.
     */
    private static void logVersionStored(Object result) throws Throwable {
        Object[] args = {StringIndexer._getString("955") + result};
        Logger2.debug(StringIndexer._getString("956"), args);
    }

    /**
     * Mode 3 mapper of fetchStringByMode, with the same field read as emitJsonObject.
     */
    private ObservableSource emitNestedObject(String targetDrupal, JSONObject o) throws Throwable {
        return Observable.just(getStringField(o, targetDrupal));
    }

    /**
     * Error callback of saveContentVersion.
     */
    private static void logVersionStoreFailed(Object result) throws Throwable {
        Object[] args = new Object[0];
        Logger2.error(StringIndexer._getString("957"), args);
    }

    /**
     * Mapper for mode 4 and for unmatched version keys in fetchStringByMode.
     */
    private ObservableSource emitSelectedObject(String targetDrupal, JSONObject o) throws Throwable {
        return Observable.just(getStringField(o, targetDrupal));
    }

    @SuppressLint("CheckResult")
    private void observeDatabase() {
        // take(1) limits the reaction to the first database handle. The source subscribes on a
        // background scheduler, and the callback runs on the main thread, where onDatabaseReady
        // resets state and starts a refresh.
        dbProvider.observeDb()
                .subscribeOn(SchedulerProvider.background())
                .observeOn(MainThreadScheduler.get())
                .take(1L)
                .subscribe(
                        dbHandle -> onDatabaseReady(dbHandle),
                        throwable -> logDbError(throwable)
                );
    }

    /**
     * Mode 1 of fetchOrDefault: unwraps the remote response, persists it, writes it to the memory
     * cache under the full key and emits the unwrapped object.
     */
    private ObservableSource storeAndCacheContent(String contentKey, ContentConstant.CallType callType,
            String strippedKey, Object response) throws Throwable {
        JSONObject data = extractPayload((JSONObject) response);
        // This prefixed-key test recurs throughout the class: the key contains contentPrefix and
        // the call type is one of the five listed. Only such keys are stored as a pair under (key,
        // strippedKey); any other key is stored whole under the key alone.
        if (contentKey.contains(contentPrefix) && (callType == ContentConstant.CallType.ANGULAR_CONTENT
                || callType == ContentConstant.CallType.GM_CONTENT || callType == ContentConstant.CallType.ANGULAR_RULE
                || callType == ContentConstant.CallType.GM_RULE || callType == ContentConstant.CallType.CGW_HYBRID)) {
            storeContentLocal(contentKey, strippedKey, data);
        } else {
            storeContentByKey(contentKey, data);
        }
        memoryCache.writeObject(contentKey, data);
        return Observable.just(data);
    }

    /**
     * Mode 3 of fetchByMode: stores and caches the whole payload under contentKey but emits only
     * the section that selectByType picks for fileKey.
     */
    private ObservableSource cacheContentAndSelect(String contentKey, String fileKey,
            ContentConstant.CallType callType, Object response) throws Throwable {
        JSONObject data = extractPayload((JSONObject) response);
        Logger2.debug(StringIndexer._getString("958") + data.toString());
        storeContentByKey(contentKey, data);
        memoryCache.writeObject(contentKey, data);
        return Observable.just(selectByType(data, fileKey, callType));
    }

    /**
     * When the app config is active, its extensions value replaces the given locale, with the
     * passed locale given as the default. The result is kept and sent to the remote source as the
     * market.
     */
    private void setRegion(String locale) {
        if (AppConfigProvider.isActive()) {
            locale = AppConfigProvider.getConfigExtensions().getString(StringIndexer._getString("959"), locale);
        }
        regionCode = locale;
        remoteSource.setMarket(locale);
    }

    /**
     * Fallback of fetchByMode: stores and nested-caches only the section selectByType picks for
     * fileKey, and emits that same section.
     */
    private ObservableSource storePairAndSelect(String contentKey, String fileKey, ContentConstant.CallType callType,
            Object response) throws Throwable {
        JSONObject data = extractPayload((JSONObject) response);
        Logger2.debug(StringIndexer._getString("960") + data.toString());
        storeContentLocal(contentKey, fileKey, selectByType(data, fileKey, callType));
        memoryCache.writeNested(contentKey, fileKey, selectByType(data, fileKey, callType));
        return Observable.just(selectByType(data, fileKey, callType));
    }

    /**
     * Returns the repository to its start state: empties the memory cache and the pending map,
     * clears the static dedupeActive flag and reloads userId from preferences. setRegion runs again so that a
     * config override is reapplied.
     */
    private void resetState() {
        memoryCache.reset();
        // Dropping pending entries makes the next call start a new request instead of joining a
        // stream that refreshSubject is about to end.
        pendingRequests.clear();
        dedupeActive = false;
        userId = PreferenceUtils.getString(prefs, StringIndexer._getString("948"), defaultUserId);
        remoteSource.setUserToken(userId);
        // Reapplies any config override to the stored region and pushes it to the remote source
        // again.
        setRegion(regionCode);
        CompositeDisposable current = this.disposables;
        // A disposed CompositeDisposable disposes anything added to it later, so a fresh one is
        // installed for the subscriptions that follow.
        if (current != null && !current.isDisposed()) {
            this.disposables.dispose();
            this.disposables = new CompositeDisposable();
        }
    }

    /**
     * Decides from session tokens which key list to resync. Three outcomes lead to work; every
     * other case does nothing.
     */
    private void handleSyncEvent(String refreshKey) {
        String configSyncKey = StringIndexer._getString("961");
        String dataSyncKey = StringIndexer._getString("962");
        String expectedValue = StringIndexer._getString("963");
        // Any key other than the config sync key only triggers the data sync, and only when the
        // data token equals expectedValue, ignoring case.
        if (!refreshKey.equals(configSyncKey)) {
            if (refreshKey.equals(dataSyncKey) && expectedValue.equalsIgnoreCase(localStore.getToken(dataSyncKey))) {
                List<String> keyList = listDataKeys();
                // A null or empty list means there is nothing to sync.
                if (keyList != null && keyList.size() > 0) {
                    syncKeyListAsync(keyList);
                }
            }
        } else if (expectedValue.equalsIgnoreCase(localStore.getToken(configSyncKey))) {
            // Config sync key with its token at expectedValue: the config list is resynced through
            // syncKeyList.
            List<String> keyList = listConfigKeys();
            if (keyList != null && keyList.size() > 0) {
                // Resetting the memory cache first stops old entries from being served while the
                // keys are refetched.
                memoryCache.reset();
                syncKeyList(keyList);
            }
        } else {
            // Config sync key with another token: the data sync runs only when the config token
            // equals a second marker and the data token equals expectedValue.
            String configSyncValue = localStore.getToken(configSyncKey);
            if (StringIndexer._getString("964").equalsIgnoreCase(configSyncValue)
                    && expectedValue.equalsIgnoreCase(localStore.getToken(dataSyncKey))) {
                List<String> keyList = listDataKeys();
                if (keyList != null && keyList.size() > 0) {
                    syncKeyListAsync(keyList);
                }
            }
        }
    }

    /**
     * Mode 0 mapper of fetchByFlag: emits the section selectByType picks from the whole object.
     */
    private ObservableSource emitSelected(String fileKey, ContentConstant.CallType callType, JSONObject data)
            throws Throwable {
        return Observable.just(selectByType(data, fileKey, callType));
    }

    /**
     * Clears the version bundle at the start of refresh, before the version tables are reloaded.
     */
    private void clearConfigListeners() {
        ContentBundle bundle = configStore;
        if (bundle != null) {
            bundle.clearBundle();
        }
    }

    /**
     * Filter used by filterAndSync: true only when the session token for the key equals a fixed
     * marker, ignoring case; a null token gives false.
     */
    private boolean isEnabledKey(String refreshKey) {
        String value = localStore.getToken(refreshKey);
        return StringIndexer._getString("965").equalsIgnoreCase(value);
    }

    /**
     * doOnComplete hook of filterAndSync, passing its flag on to refreshByFlag.
     */
    private void finishSync(boolean flag) throws Throwable {
        refreshByFlag(flag);
    }

    @SuppressLint("CheckResult")
    private void subscribeVersionUpdates() {
        // Reads stored versions for the current user id and splits them into session profile and
        // settings data. It ends on refreshSubject and joins disposables so resetState can cancel
        // it.
        Disposable versionDisposable = versionStorage
                .retrieveContentVersions(getBaseUrl())
                .takeUntil(refreshSubject.toFlowable(BackpressureStrategy.LATEST))
                .subscribe(
                        versions -> persistSplitKeys(versions),
                        throwable -> logVersionRetrieveFailed(throwable)
                );
        disposables.add(versionDisposable);
    }

    /**
     * Turns a version key into a mode and returns the field value as a string. Mode 0 fetches the
     * whole key remotely and selects the section; mode 1 preloads the whole key, then reads the
     * stored pair; mode 2 fetches the pair remotely with caching. Mode 3 preloads the pair, then
     * reads it from storage; mode 4 and unknown keys read the stored pair.
     */
    private Observable<String> fetchStringByMode(String contentKey, String fileKey, String targetDrupal,
            String versionKey, ContentConstant.CallType callType) throws JSONException, CitiContentException {
        // string switch on unreadable constants, kept in its compiled hash form
        int index;
        // The hash only narrows the candidates and equals confirms the match, so a key with a
        // matching hash but different text gets -1.
        switch (versionKey.hashCode()) {
            case -1512027487:
                if (versionKey.equals(StringIndexer._getString("970"))) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -974066108:
                if (versionKey.equals(StringIndexer._getString("969"))) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case 464116845:
                if (versionKey.equals(StringIndexer._getString("968"))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case 967183280:
                if (versionKey.equals(StringIndexer._getString("967"))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 1918489863:
                if (versionKey.equals(StringIndexer._getString("966"))) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        Observable result;
        // The nested tests form a mode dispatch; anything that is not 0, 1, 2 or 3 leaves mode 4
        // and -1 together in the innermost branch.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        result = fetchStoredContent(contentKey, fileKey, callType)
                                .flatMap(o -> emitSelectedObject(targetDrupal, o));
                    } else {
                        // ensureVersionLoaded subscribes on its own and is not awaited. It always
                        // uses CORE_CONTENT, while the stored read below uses the caller's call
                        // type.
                        ensureVersionLoaded(contentKey, fileKey, ContentConstant.CallType.CORE_CONTENT);
                        result = fetchStoredContent(contentKey, fileKey, callType)
                                .flatMap(o -> emitNestedObject(targetDrupal, o));
                    }
                } else {
                    // doSave true writes each pair item to the memory cache under (contentKey,
                    // fileKey).
                    result = fetchContentWithCallback(contentKey, fileKey, ContentConstant.CallType.CORE_CONTENT, true)
                            .flatMap(o -> emitObjectFromOrigin(targetDrupal, o));
                }
            } else {
                // A null file key makes ensureVersionLoaded preload the whole key instead of a
                // pair.
                ensureVersionLoaded(contentKey, null, ContentConstant.CallType.CORE_CONTENT);
                result = fetchStoredContent(contentKey, fileKey, callType)
                        .flatMap(o -> emitJsonObject(targetDrupal, o));
            }
        } else {
            // emitUntilRetrieve true adds the memory-cache write of the whole object before the
            // section and the field are picked.
            result = fetchWithRemoteFallback(contentKey, ContentConstant.CallType.CORE_CONTENT, true)
                    .flatMap(o -> mapToStringValue(fileKey, callType, targetDrupal, o));
        }
        return result;
    }

    private void retrieveContentVersion(boolean fetchFromAfl, String key) throws Throwable {
        // Starts the version fetch for one key with the call type from resolveCallType. cache()
        // replays the result to VersionRuleObserver, which applies the version once an item
        // arrives.
        fetchWithRemoteFallback(key, resolveCallType(fetchFromAfl), true)
                .cache()
                .subscribeWith(new VersionRuleObserver(this, key, fetchFromAfl));
    }

    /**
     * JSON counterpart of the mode switch for whole keys. Mode 0 refreshes storage in the
     * background and answers from fetchOrLocal; mode 1 fetches remotely, then stores and caches;
     * mode 2 and unknown keys answer from fetchOrLocal.
     */
    private Observable<JSONObject> fetchOrDefault(String content, String preferenceDefaultKey,
            ContentConstant.CallType callType) throws JSONException, CitiContentException {
        String strippedKey;
        // Prefixed-key test; the stripped key is what the remote source receives.
        if (content.contains(contentPrefix) && (callType == ContentConstant.CallType.ANGULAR_CONTENT
                || callType == ContentConstant.CallType.GM_CONTENT || callType == ContentConstant.CallType.ANGULAR_RULE
                || callType == ContentConstant.CallType.GM_RULE || callType == ContentConstant.CallType.CGW_HYBRID)) {
            strippedKey = stripPrefix(content);
        } else {
            strippedKey = content;
        }
        int index = -1;
        switch (preferenceDefaultKey.hashCode()) {
            case -1512027487:
                if (!preferenceDefaultKey.equals(StringIndexer._getString("973"))) {
                    break;
                }
                index = 0;
                break;
            case 967183280:
                if (!preferenceDefaultKey.equals(StringIndexer._getString("972"))) {
                    break;
                }
                index = 1;
                break;
            case 1918489863:
                if (!preferenceDefaultKey.equals(StringIndexer._getString("971"))) {
                    break;
                }
                index = 2;
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
                {
                    String fetchKey = strippedKey;
                    // Fire-and-forget refresh: the returned stream does not wait for it, so
                    // fetchOrLocal can still emit the older stored copy. The result is stored but
                    // not written to the memory cache.
                    fetchContentByType(strippedKey, callType).subscribeWith(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            Object[] args = new Object[0];
                            Logger2.debug(StringIndexer._getString("695"), args);
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.debug(StringIndexer._getString("696") + e.toString());
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject objectDataFetchedFromWeb) {
                            // extractPayload returns null on a JSON error, and both store methods
                            // skip null or empty data, so nothing is written in that case.
                            JSONObject data = extractPayload(objectDataFetchedFromWeb);
                            // The same prefixed-key test, split over two levels; both else
                            // branches store the object whole.
                            if (content.contains(contentPrefix)) {
                                if (callType == ContentConstant.CallType.ANGULAR_CONTENT
                                        || callType == ContentConstant.CallType.GM_CONTENT
                                        || callType == ContentConstant.CallType.ANGULAR_RULE
                                        || callType == ContentConstant.CallType.GM_RULE
                                        || callType == ContentConstant.CallType.CGW_HYBRID) {
                                    storeContentLocal(content, fetchKey, data);
                                } else {
                                    storeContentByKey(content, data);
                                }
                            } else {
                                storeContentByKey(content, data);
                            }
                            // Disposing after the first item means only one response is ever
                            // stored.
                            dispose();
                        }
                    });
                    // Answers from storage or, when storage gives nothing, from a direct remote
                    // fetch.
                    return fetchOrLocal(content, callType);
                }
            case 1:
                {
                    String fetchKey = strippedKey;
                    // fetchKey is an effectively final copy, so the lambda can capture the
                    // stripped key.
                    return fetchContentByType(strippedKey, callType)
                            .flatMap(o -> storeAndCacheContent(content, callType, fetchKey, o));
                }
            case 2:
                return fetchOrLocal(content, callType);
            default:
                return fetchOrLocal(content, callType);
        }
    }

    private static void logRefreshError(Throwable throwable) throws Throwable {
        Logger2.error(StringIndexer._getString("974") + throwable.getMessage());
    }

    /**
     * Used only by fetchDirectCached. One version key preloads the whole key and then reads
     * storage, a second goes straight to the shared remote fetch, and any other key reads storage
     * with a remote fallback.
     */
    private Observable<JSONObject> fetchByVersionType(String contentKey, String versionKey,
            ContentConstant.CallType callType) throws JSONException, CitiContentException {
        Observable<JSONObject> result;
        if (!versionKey.equals(StringIndexer._getString("975"))) {
            result = !versionKey.equals(StringIndexer._getString("976")) ? fetchFromStorage(contentKey, callType)
                    : fetchWithRemoteFallback(contentKey, callType, true);
        } else {
            ensureVersionLoaded(contentKey, null, callType);
            result = fetchFromStorage(contentKey, callType);
        }
        return result;
    }

    /**
     * On a storage hit for a prefixed key, the stored object holds the section under strippedKey,
     * so that section is taken. A missing section throws JSONException, which fetchFromStorage
     * turns into a remote fetch. Null or empty storage goes to the shared remote fetch.
     */
    private ObservableSource emitStoredContent(String contentKey, ContentConstant.CallType callType,
            String strippedKey, JSONObject data) throws Throwable {
        if (data != null && data.length() > 0) {
            if (contentKey.contains(contentPrefix) && (callType == ContentConstant.CallType.ANGULAR_CONTENT
                    || callType == ContentConstant.CallType.GM_CONTENT
                    || callType == ContentConstant.CallType.ANGULAR_RULE
                    || callType == ContentConstant.CallType.GM_RULE
                    || callType == ContentConstant.CallType.CGW_HYBRID)) {
                data = data.getJSONObject(strippedKey);
            }
            memoryCache.writeObject(contentKey, data);
            return Observable.just(data);
        }
        return fetchWithRemoteFallback(contentKey, callType, true);
    }

    /**
     * Pair counterpart of the mode switch, returning JSON for (objType, key) after stripping a
     * prefixed key.
     */
    private Observable<JSONObject> fetchByMode(String objType, String key, String versionKey,
            ContentConstant.CallType callType) throws JSONException, CitiContentException {
        String strippedKey;
        if (objType.contains(contentPrefix) && (callType == ContentConstant.CallType.ANGULAR_CONTENT
                || callType == ContentConstant.CallType.GM_CONTENT || callType == ContentConstant.CallType.ANGULAR_RULE
                || callType == ContentConstant.CallType.GM_RULE || callType == ContentConstant.CallType.CGW_HYBRID)) {
            strippedKey = stripPrefix(objType);
        } else {
            strippedKey = objType;
        }
        int index = -1;
        switch (versionKey.hashCode()) {
            case -1512027487:
                if (!versionKey.equals(StringIndexer._getString("981"))) {
                    break;
                }
                index = 0;
                break;
            case -974066108:
                if (!versionKey.equals(StringIndexer._getString("980"))) {
                    break;
                }
                index = 1;
                break;
            case 464116845:
                if (!versionKey.equals(StringIndexer._getString("979"))) {
                    break;
                }
                index = 2;
                break;
            case 967183280:
                if (!versionKey.equals(StringIndexer._getString("978"))) {
                    break;
                }
                index = 3;
                break;
            case 1918489863:
                if (!versionKey.equals(StringIndexer._getString("977"))) {
                    break;
                }
                index = 4;
                break;
            default:
                break;
        }
        // The labeled block gives two exits: leaving the whole block reaches the remote pair fetch
        // at the end, while leaving only the switch reaches the fetchViaSecondary return just
        // after it.
        pairFetch: {
            switch (index) {
                case 0:
                    try {
                        // Mode 0 stores a fresh whole object in the background and answers at once
                        // from fetchViaSecondary.
                        fetchContentByType(strippedKey, callType).subscribeWith(new DisposableObserver<JSONObject>() {
                            @Override
                            public void onComplete() {
                                Object[] args = new Object[0];
                                Logger2.debug(StringIndexer._getString("700"), args);
                                dispose();
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger2.debug(StringIndexer._getString("701") + e.toString());
                                dispose();
                            }

                            @Override
                            public void onNext(JSONObject objectDataFetchedFromWeb) {
                                JSONObject jsonObj = extractPayload(objectDataFetchedFromWeb);
                                Logger2.debug(StringIndexer._getString("702") + jsonObj.toString());
                                storeContentByKey(objType, jsonObj);
                                dispose();
                            }
                        });
                        return fetchViaSecondary(objType, key, callType);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If setting up the fetch throws, mode 0 falls through to the remote pair
                        // fetch at the end.
                        break pairFetch;
                    }
                case 1:
                    try {
                        // Mode 1 stores a fresh section for key in the background and answers at
                        // once from fetchViaSecondary.
                        fetchContentPair(strippedKey, key, callType).subscribeWith(new DisposableObserver<JSONObject>() {
                            @Override
                            public void onComplete() {
                                Object[] args = new Object[0];
                                Logger2.debug(StringIndexer._getString("703"), args);
                                dispose();
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger2.debug(StringIndexer._getString("704") + e.toString());
                                dispose();
                            }

                            @Override
                            public void onNext(JSONObject objectDataFetchedFromWeb) {
                                JSONObject jsonObj = extractPayload(objectDataFetchedFromWeb);
                                Logger2.debug(StringIndexer._getString("705") + jsonObj.toString());
                                storeContentLocal(objType, key, selectByType(jsonObj, key, callType));
                                dispose();
                            }
                        });
                        return fetchViaSecondary(objType, key, callType);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If setting up the fetch throws, mode 1 leaves only the switch and
                        // answers from fetchViaSecondary.
                        break;
                    }
                case 2:
                    // Mode 2 goes to the remote pair fetch at the end, which stores, caches and
                    // emits the section.
                    break pairFetch;
                case 3:
                    // Mode 3 fetches the whole object remotely and emits only the section for key.
                    return fetchContentByType(strippedKey, callType)
                            .flatMap(o -> cacheContentAndSelect(objType, key, callType, o));
                case 4:
                    // Mode 4 answers from fetchViaSecondary, as unknown keys do.
                    break;
                default:
                    return fetchViaSecondary(objType, key, callType);
            }
            return fetchViaSecondary(objType, key, callType);
        }
        // Reached from mode 2 and from a failed mode 0 set-up.
        return fetchContentPair(strippedKey, key, callType).flatMap(o -> storePairAndSelect(objType, key, callType, o));
    }

    /**
     * doOnNext step of fetchWithRemoteFallback: prefixed keys are stored as a pair under the
     * stripped key, others whole.
     */
    private void storeResponse(String configKey, ContentConstant.CallType callType, String strippedKey,
            JSONObject preProcessedData) throws Throwable {
        if (configKey.contains(contentPrefix) && (callType == ContentConstant.CallType.ANGULAR_CONTENT
                || callType == ContentConstant.CallType.GM_CONTENT || callType == ContentConstant.CallType.ANGULAR_RULE
                || callType == ContentConstant.CallType.GM_RULE || callType == ContentConstant.CallType.CGW_HYBRID)) {
            storeContentLocal(configKey, strippedKey, preProcessedData);
        } else {
            storeContentByKey(configKey, preProcessedData);
        }
    }

    /**
     * JSON counterpart of fetchStringByMode for a key pair, with the same modes. Mode 0 fetches
     * the whole object remotely, then the section; mode 1 preloads the whole key, then reads the
     * stored pair; mode 2 fetches the pair remotely with caching. Mode 3 preloads the pair, then
     * reads it from storage; mode 4 and unknown keys read the stored pair.
     */
    private Observable<JSONObject> fetchByFlag(String objType, String configKey, String versionKey,
            ContentConstant.CallType cType) throws JSONException, CitiContentException {
        int index;
        switch (versionKey.hashCode()) {
            case -1512027487:
                if (versionKey.equals(StringIndexer._getString("986"))) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -974066108:
                if (versionKey.equals(StringIndexer._getString("985"))) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case 464116845:
                if (versionKey.equals(StringIndexer._getString("984"))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case 967183280:
                if (versionKey.equals(StringIndexer._getString("983"))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 1918489863:
                if (versionKey.equals(StringIndexer._getString("982"))) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        Observable result;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        result = fetchStoredContent(objType, configKey, cType);
                    } else {
                        ensureVersionLoaded(objType, configKey, cType);
                        result = fetchStoredContent(objType, configKey, cType);
                    }
                } else {
                    result = fetchContentWithCallback(objType, configKey, cType, true);
                }
            } else {
                ensureVersionLoaded(objType, null, cType);
                result = fetchStoredContent(objType, configKey, cType);
            }
        } else {
            result = fetchWithRemoteFallback(objType, cType, true).flatMap(a -> emitSelected(configKey, cType, a));
        }
        return result;
    }

    /**
     * Removing the entry on error lets the next caller start a new request instead of receiving
     * the failed stream.
     */
    private void handleFetchError(String content, Throwable e) throws Throwable {
        Logger2.error(StringIndexer._getString("987") + content + StringIndexer._getString("988") + e.getMessage());
        pendingRequests.remove(content);
    }

    /**
     * Completion hook. doFinally removes the same key again, and removing an absent key does
     * nothing.
     */
    private void removePending(String fetchKey) throws Throwable {
        pendingRequests.remove(fetchKey);
    }

    /**
     * Login state and the flag give four call types: logged-in sessions get CGW_HYBRID or
     * CGW_NATIVE, logged-out ones the web content type or CORE_CONTENT.
     */
    private ContentConstant.CallType resolveCallType(boolean fetchFromAfl) {
        if (SessionState.isLoggedIn()) {
            return fetchFromAfl ? ContentConstant.CallType.CGW_HYBRID : ContentConstant.CallType.CGW_NATIVE;
        }
        return fetchFromAfl ? ContentConstant.CallType.ANGULAR_CONTENT : ContentConstant.CallType.CORE_CONTENT;
    }

    /**
     * doFinally hook for the same pending key.
     */
    private void removePendingKey(String fetchKey) throws Throwable {
        pendingRequests.remove(fetchKey);
    }

    /**
     * Resyncs config keys. With app-level dedupe it defers to filterAndSync. Otherwise, each key
     * whose session token matches a marker is fetched (CGW_NATIVE when logged in, CORE_CONTENT
     * when not), stored whole and cached, and its version is saved from the summary table.
     */
    private void syncKeyList(List<String> keyList) {
        if (isDeDuplicationEnabled()) {
            filterAndSync(keyList, false);
            return;
        }
        Observable.fromIterable(keyList)
                .subscribeOn(SchedulerProvider.background())
                .observeOn(SchedulerProvider.ui())
                .subscribe(new Observer<String>() {
                    @Override
                    @SuppressLint("CheckResult")
                    public void onNext(String key) {
                        // The fetch stream is built for every key but is only subscribed when the
                        // token matches.
                        Observable<JSONObject> contentFetcher = SessionState.isLoggedIn()
                                ? fetchContentByType(key, ContentConstant.CallType.CGW_NATIVE)
                                : fetchContentByType(key, ContentConstant.CallType.CORE_CONTENT);
                        String contentUpdated = localStore.getToken(key);
                        if (StringIndexer._getString("779").equalsIgnoreCase(contentUpdated)) {
                            // Each key's fetch runs independently, so the outer onComplete can run
                            // before these responses arrive.
                            contentFetcher.subscribeWith(new DisposableObserver<JSONObject>() {
                                @Override
                                public void onComplete() {
                                    dispose();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    dispose();
                                }

                                @Override
                                public void onNext(JSONObject response) {
                                    try {
                                        JSONObject data = extractPayload(response);
                                        storeContentByKey(key, data);
                                        memoryCache.writeObject(key, data);
                                        applyPrefVersion(key);
                                    } catch (JSONException | CitiContentException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onComplete() {
                        // After the iteration, saves the version of one fixed key and raises the
                        // data sync through handleSyncEvent.
                        applyPrefVersion(StringIndexer._getString("780"));
                        handleSyncEvent(StringIndexer._getString("781"));
                    }

                    @Override
                    public void onError(Throwable e) {}

                    // The subscription is not kept, so this iteration cannot be cancelled from
                    // here.
                    @Override
                    public void onSubscribe(Disposable d) {}
                });
    }

    /**
     * Applied per item when fetchWithRemoteFallback is asked to write the memory cache.
     */
    private ObservableSource cacheAndEmit(String fetchKey, JSONObject preProcessedData) throws Throwable {
        memoryCache.writeObject(fetchKey, preProcessedData);
        return Observable.just(preProcessedData);
    }

    @SuppressLint("CheckResult")
    private void fetchAndCacheConfig() {
        // Fetches the remote version tables and stores them in the session, ending on
        // refreshSubject. One section is stored as is; every key of the other gets contentPrefix
        // in front before it is stored, so with prefix P, {a: 2} becomes {P + a: 2}.
        remoteSource.fetchContentVersion()
                .takeUntil(refreshSubject)
                .subscribeWith(new DisposableObserver<JSONObject>() {
                    @Override
                    public void onComplete() {
                        // The sync starts only after a successful completion; onError skips it.
                        handleSyncEvent(StringIndexer._getString("769"));
                        dispose();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Object[] args = new Object[0];
                        Logger2.debug(StringIndexer._getString("770"), args);
                        dispose();
                    }

                    @Override
                    public void onNext(JSONObject dynamicDrupalClientConfigsInImpl) {
                        if (dynamicDrupalClientConfigsInImpl != null && dynamicDrupalClientConfigsInImpl.length() != 0) {
                            for (int i = 0; i < dynamicDrupalClientConfigsInImpl.length(); i++) {
                                try {
                                    JSONObject configData = dynamicDrupalClientConfigsInImpl
                                            .getJSONObject(StringIndexer._getString("771"));
                                    localStore.storeAccounts(configData);
                                    JSONObject sourceData = dynamicDrupalClientConfigsInImpl
                                            .getJSONObject(StringIndexer._getString("772"));
                                    JSONObject prefixedData = new JSONObject();
                                    Iterator<String> keys = sourceData.keys();
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        try {
                                            // A value that getString cannot read is skipped
                                            // without stopping the remaining keys.
                                            prefixedData.put(getKeyPrefix() + key, sourceData.getString(key));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    localStore.storeCards(prefixedData);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Data-sync counterpart of syncKeyList. Keys are stripped of the prefix and fetched as
     * CGW_HYBRID or the web content type. Each result is stored as a pair under (key, strippedKey)
     * and cached whole under the key, and its version is saved from the payload table.
     */
    private void syncKeyListAsync(List<String> keyList) {
        if (isDeDuplicationEnabled()) {
            filterAndSync(keyList, true);
            return;
        }
        Observable.fromIterable(keyList)
                .subscribeOn(SchedulerProvider.background())
                .observeOn(SchedulerProvider.ui())
                .subscribe(new Observer<String>() {
                    @Override
                    @SuppressLint("CheckResult")
                    public void onNext(String key) {
                        // Stripping here does not depend on the call type, unlike the prefixed-key
                        // test elsewhere.
                        String strippedKey = key.contains(contentPrefix) ? stripPrefix(key) : key;
                        Observable<JSONObject> contentFetcher = SessionState.isLoggedIn()
                                ? fetchContentByType(strippedKey, ContentConstant.CallType.CGW_HYBRID)
                                : fetchContentByType(strippedKey, ContentConstant.CallType.ANGULAR_CONTENT);
                        String contentUpdated = localStore.getToken(key);
                        if (StringIndexer._getString("783").equalsIgnoreCase(contentUpdated)) {
                            contentFetcher.subscribeWith(new DisposableObserver<JSONObject>() {
                                @Override
                                public void onComplete() {
                                    dispose();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    dispose();
                                }

                                @Override
                                public void onNext(JSONObject response) {
                                    try {
                                        JSONObject data = extractPayload(response);
                                        storeContentLocal(key, strippedKey, data);
                                        memoryCache.writeObject(key, data);
                                        applyConfigVersion(key);
                                    } catch (JSONException | CitiContentException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Saves the version of one fixed key; unlike syncKeyList, no further sync
                        // event follows.
                        applyConfigVersion(StringIndexer._getString("784"));
                    }

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onSubscribe(Disposable d) {}
                });
    }

    /**
     * Storage hit for a pair: CORE_CONTENT and CGW_NATIVE objects keep the section under k, so it
     * is unwrapped before the nested cache write, and other types are used as stored. Empty
     * storage falls back to the remote pair fetch with caching.
     */
    private ObservableSource emitStoredPayload(ContentConstant.CallType cType, String k, String fetchKey,
            JSONObject objectDataFetchedFromWeb) throws Throwable {
        if ((objectDataFetchedFromWeb != null) && (objectDataFetchedFromWeb.length() > 0)) {
            if (cType == ContentConstant.CallType.CORE_CONTENT || cType == ContentConstant.CallType.CGW_NATIVE) {
                objectDataFetchedFromWeb = objectDataFetchedFromWeb.getJSONObject(k);
            }
            memoryCache.writeNested(fetchKey, k, objectDataFetchedFromWeb);
            return Observable.just(objectDataFetchedFromWeb);
        }
        return fetchContentWithCallback(fetchKey, k, cType, true);
    }

    @SuppressLint("CheckResult")
    private void filterAndSync(List<String> keyList, boolean flag) {
        // Filters keys by isEnabledKey on the calling thread, then runs retrieveContentVersion for
        // each remaining key until refreshSubject fires. For keys [a, b, c] where only b's token
        // matches, only b is fetched, and refreshByFlag(flag) runs on completion.
        Observable.fromIterable(keyList.stream()
                        .filter(key -> isEnabledKey(key))
                        .collect(Collectors.toList()))
                .takeUntil(refreshSubject)
                .subscribeOn(SchedulerProvider.background())
                .observeOn(SchedulerProvider.ui())
                .doOnComplete(() -> finishSync(flag))
                .subscribe(key -> retrieveContentVersion(flag, key),
                        throwable -> logRefreshError(throwable));
    }

    /**
     * Map step of fetchContentWithCallback: unwraps the payload, then picks the section for k.
     */
    private JSONObject selectAndUnwrap(String k, ContentConstant.CallType cType, JSONObject refreshValue)
            throws Throwable {
        return selectByType(extractPayload(refreshValue), k, cType);
    }

    /**
     * Preloads content into storage without the memory cache, because the save flag is false. A
     * non-empty file key selects the pair path, a null or empty one the whole-key path. The
     * subscription joins disposables and nobody waits on it.
     */
    private void ensureVersionLoaded(String contentKey, String fileKey, ContentConstant.CallType callType) {
        Observable<JSONObject> source = fileKey != null && !fileKey.isEmpty()
                ? fetchContentWithCallback(contentKey, fileKey, callType, false)
                : fetchWithRemoteFallback(contentKey, callType, false);
        disposables.add(source.subscribeOn(SchedulerProvider.background())
                .observeOn(SchedulerProvider.ui())
                .subscribe(data -> logVersionLoaded(contentKey, data),
                        throwable -> logStoreError(contentKey, throwable)));
    }

    /**
     * Whole-key storage read for the current user. A storage error, or a failed section unwrap in
     * emitStoredContent, resumes with the shared remote fetch.
     */
    private Observable<JSONObject> fetchFromStorage(String configKey, ContentConstant.CallType callType) {
        String strippedKey = configKey.contains(contentPrefix) && (callType == ContentConstant.CallType.ANGULAR_CONTENT
                || callType == ContentConstant.CallType.GM_CONTENT || callType == ContentConstant.CallType.ANGULAR_RULE
                || callType == ContentConstant.CallType.GM_RULE || callType == ContentConstant.CallType.CGW_HYBRID)
                ? stripPrefix(configKey) : configKey;
        return contentStorage.retrieveContent(configKey, userId)
                .toObservable()
                .flatMap(data -> emitStoredContent(configKey, callType, strippedKey, data))
                .onErrorResumeWith(fetchWithRemoteFallback(configKey, callType, true));
    }

    /**
     * doOnNext step of fetchContentWithCallback.
     */
    private void storeOnly(String ks, String k, JSONObject preProcessedData) throws Throwable {
        storeContentLocal(ks, k, preProcessedData);
    }

    /**
     * Copies one key's version from the payload table into version storage. A missing key throws
     * JSONException, which is printed, and nothing is saved.
     */
    private void applyConfigVersion(String serviceNameKey) {
        ContentBundle bundle = configStore;
        if (bundle != null && bundle.buildPayload() != null) {
            JSONObject contentVersions = configStore.buildPayload();
            if (contentVersions != null) {
                try {
                    String version = contentVersions.getString(serviceNameKey);
                    if (version != null) {
                        saveContentVersion(serviceNameKey, version);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds or reuses one shared remote request per content key. The chain unwraps the payload,
     * persists it, and clears the pending entry on error, completion or termination; share() lets
     * every subscriber use the same call.
     */
    private Observable<JSONObject> fetchWithRemoteFallback(String configKey, ContentConstant.CallType callType,
            boolean emitUntilRetrieve) {
        String strippedKey;
        if (configKey.contains(contentPrefix) && (callType == ContentConstant.CallType.ANGULAR_CONTENT
                || callType == ContentConstant.CallType.GM_CONTENT || callType == ContentConstant.CallType.ANGULAR_RULE
                || callType == ContentConstant.CallType.GM_RULE || callType == ContentConstant.CallType.CGW_HYBRID)) {
            strippedKey = stripPrefix(configKey);
        } else {
            strippedKey = configKey;
        }
        // A pending hit returns the shared stream as stored, without the cacheAndEmit step, even
        // when emitUntilRetrieve is true.
        Observable<JSONObject> cached = pendingRequests.get(configKey);
        if (cached != null) {
            return cached;
        }
        String fetchKey = strippedKey;
        // one shared request per key while it is in flight
        Observable<JSONObject> stream = fetchContentByType(strippedKey, callType)
                .takeUntil(this.refreshSubject)
                .map(data -> extractPayload(data))
                .doOnNext(preProcessedData -> storeResponse(configKey, callType, fetchKey, preProcessedData))
                .doOnError(throwable -> handleFetchError(configKey, throwable))
                .doOnComplete(() -> removePending(configKey))
                .doFinally(() -> removePendingKey(configKey))
                .share();
        // The entry is stored before anyone subscribes, so calls made before the first subscriber
        // also get this stream.
        pendingRequests.put(configKey, stream);
        // With emitUntilRetrieve, each item is also written to the memory cache under the full
        // key.
        return emitUntilRetrieve ? stream.flatMap(data -> cacheAndEmit(configKey, data)) : stream;
    }

    /**
     * Error hook of fetchContentWithCallback; it also drops the pending pair entry so a retry
     * starts fresh.
     */
    private void logPairFetchError(String ks, String k, String pendingKey, Throwable throwable) throws Throwable {
        Logger2.error(StringIndexer._getString("989") + ks + StringIndexer._getString("990") + k
                + throwable.getMessage());
        pendingRequests.remove(pendingKey);
    }

    /**
     * Copies one key's version from the summary table into version storage; a missing key is
     * printed and skipped.
     */
    private void applyPrefVersion(String serviceNameKey) {
        ContentBundle bundle = configStore;
        if (bundle != null && bundle.buildSummary() != null) {
            JSONObject contentVersions = configStore.buildSummary();
            try {
                saveContentVersion(serviceNameKey, contentVersions.getString(serviceNameKey));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pair storage read for the current user. Errors, including a missing section in
     * emitStoredPayload, resume with the remote pair fetch with caching.
     */
    private Observable<JSONObject> fetchStoredContent(String fetchKey, String k, ContentConstant.CallType cType) {
        return contentStorage.retrieveContent(fetchKey, k, userId)
                .toObservable()
                .flatMap(objectDataFetchedFromWeb -> emitStoredPayload(cType, k, fetchKey, objectDataFetchedFromWeb))
                .onErrorResumeWith(fetchContentWithCallback(fetchKey, k, cType, true));
    }

    private void removePendingPair(String pendingKey) throws Throwable {
        pendingRequests.remove(pendingKey);
    }

    /**
     * Writes the version for the service key under the current user id on the IO scheduler and
     * logs the outcome on the main thread.
     */
    @SuppressLint("CheckResult")
    private void saveContentVersion(String serviceNameKey, String version) {
        versionStorage.storeContentVersion(serviceNameKey, getBaseUrl(), version)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(o -> logVersionStored(o), o -> logVersionStoreFailed(o));
    }

    /**
     * Pair counterpart of fetchWithRemoteFallback. The pending key joins ks, a separator string
     * and k, so (home, banner) and (home, footer) get separate entries. Each item is unwrapped,
     * reduced to k's section and stored as a pair; with doSave it is also written to the nested
     * memory cache.
     */
    private Observable<JSONObject> fetchContentWithCallback(String ks, String k, ContentConstant.CallType cType,
            boolean doSave) {
        String strippedKey = ks.contains(contentPrefix) && (cType == ContentConstant.CallType.ANGULAR_CONTENT
                || cType == ContentConstant.CallType.GM_CONTENT || cType == ContentConstant.CallType.ANGULAR_RULE
                || cType == ContentConstant.CallType.GM_RULE || cType == ContentConstant.CallType.CGW_HYBRID)
                ? stripPrefix(ks) : ks;
        String key = ks + StringIndexer._getString("991") + k;
        Observable<JSONObject> cached = pendingRequests.get(key);
        if (cached != null) {
            return cached;
        }
        Observable<JSONObject> stream = fetchContentPair(strippedKey, k, cType)
                .takeUntil(this.refreshSubject)
                .map(refreshValue -> selectAndUnwrap(k, cType, refreshValue))
                .doOnNext(preProcessedData -> storeOnly(ks, k, preProcessedData))
                .doOnError(throwable -> logPairFetchError(ks, k, key, throwable))
                .doOnComplete(() -> removePendingPair(key))
                .doFinally(() -> removePendingPairKey(key))
                .share();
        pendingRequests.put(key, stream);
        return doSave ? stream.flatMap(data -> cachePairAndEmit(ks, k, data)) : stream;
    }

    private void removePendingPairKey(String pendingKey) throws Throwable {
        pendingRequests.remove(pendingKey);
    }

    /**
     * true saves the version from the payload table, false from the summary table;
     * VersionRuleObserver passes the flag given to retrieveContentVersion.
     */
    private void applyVersion(String key, boolean hybrid) {
        if (hybrid) {
            applyConfigVersion(key);
        } else {
            applyPrefVersion(key);
        }
    }

    /**
     * All keys of the payload table except one excluded key; for keys [a, b, X] with X excluded,
     * the result is [a, b].
     */
    private List<String> listDataKeys() {
        List<String> dataKeys = new ArrayList<>();
        Iterator<String> iterator = configStore.buildPayload().keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                dataKeys.add(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String excludedKey = StringIndexer._getString("992");
        if (dataKeys.contains(excludedKey)) {
            dataKeys.remove(excludedKey);
        }
        return dataKeys;
    }

    /**
     * doSave step of fetchContentWithCallback.
     */
    private ObservableSource cachePairAndEmit(String fetchKey, String k, JSONObject data) throws Throwable {
        memoryCache.writeNested(fetchKey, k, data);
        return Observable.just(data);
    }

    /**
     * Caches the raw response under the query key; unlike the remote-fallback path, no payload
     * unwrap happens.
     */
    private ObservableSource cacheApplicationContent(String cacheKey, Object response) throws Throwable {
        JSONObject data = (JSONObject) response;
        Logger2.debug(StringIndexer._getString("993") + data.toString());
        memoryCache.writeObject(cacheKey, data);
        return Observable.just(data);
    }

    /**
     * Dedupe path of fetchStringValue. It refreshes the static flag and answers from the memory
     * cache on a (key, file, field) match. Otherwise it passes the session version text for the
     * pair, or a fixed default, to fetchStringByMode.
     */
    private Observable<String> fetchStringWithCache(String k, String objType, String targetDrupal,
            ContentConstant.CallType type) throws JSONException, CitiContentException {
        updateDebugState();
        if (memoryCache.matches(k, objType, targetDrupal)) {
            return Observable.just((String) memoryCache.readObject(k, objType, targetDrupal))
                    .subscribeOn(SchedulerProvider.background())
                    .observeOn(SchedulerProvider.ui());
        }
        return fetchStringByMode(k, objType, targetDrupal, localStore.matchesToken(k, objType)
                ? localStore.fetchText(k, objType) : StringIndexer._getString("994"), type);
    }

    /**
     * Mode 3 of fetchStringValue: stores and caches the whole object, then emits the field from
     * the section for fileKey.
     */
    private ObservableSource storeContentAndSelectString(String contentKey, String fileKey,
            ContentConstant.CallType callType, String fieldKey, Object response) throws Throwable {
        JSONObject data = extractPayload((JSONObject) response);
        Logger2.debug(StringIndexer._getString("995") + data.toString());
        storeContentByKey(contentKey, data);
        memoryCache.writeObject(contentKey, data);
        return Observable.just(getStringField(selectByType(data, fileKey, callType), fieldKey));
    }

    /**
     * Fallback of fetchStringValue: stores and nested-caches the section, then emits its field.
     */
    private ObservableSource storePairAndSelectString(String contentKey, String fileKey,
            ContentConstant.CallType callType, String fieldKey, Object response) throws Throwable {
        JSONObject data = extractPayload((JSONObject) response);
        Logger2.debug(StringIndexer._getString("996") + data.toString());
        storeContentLocal(contentKey, fileKey, selectByType(data, fileKey, callType));
        memoryCache.writeNested(contentKey, fileKey, selectByType(data, fileKey, callType));
        return Observable.just(getStringField(selectByType(data, fileKey, callType), fieldKey));
    }

    /**
     * Dedupe path of fetchJson and fetchTypedOrLocal: a memory hit, or else fetchByVersionType
     * with a fixed version key.
     */
    private Observable<JSONObject> fetchDirectCached(String objType, ContentConstant.CallType callType)
            throws JSONException, CitiContentException {
        updateDebugState();
        if (memoryCache.hasKey(objType)) {
            // Memory hits are wrapped with the background and UI schedulers, so callers receive on
            // the UI scheduler as they do for fetched data.
            return Observable.just((JSONObject) memoryCache.readValue(objType))
                    .subscribeOn(SchedulerProvider.background())
                    .observeOn(SchedulerProvider.ui());
        }
        return fetchByVersionType(objType, StringIndexer._getString("997"), callType);
    }

    /**
     * Caches a query result under the key built by QueryBuilder; the raw response is used.
     */
    private ObservableSource cacheDynamicContent(String cacheKey, Object response) throws Throwable {
        JSONObject data = (JSONObject) response;
        Logger2.debug(StringIndexer._getString("998") + data.toString());
        memoryCache.writeObject(cacheKey, data);
        return Observable.just(data);
    }

    /**
     * Dedupe path for pair lookups, starting with the memory entry. On a miss, keys containing
     * either of two markers use one fixed version key and all others another; both go to
     * fetchByFlag.
     */
    private Observable<JSONObject> fetchDedupeLookup(String k, String k1, ContentConstant.CallType result)
            throws JSONException, CitiContentException {
        updateDebugState();
        if (memoryCache.hasEntryFor(k, k1)) {
            return Observable.just((JSONObject) memoryCache.readEntry(k, k1))
                    .subscribeOn(SchedulerProvider.background())
                    .observeOn(SchedulerProvider.ui());
        }
        if (!k.contains(StringIndexer._getString("999")) && !k.contains(StringIndexer._getString("1000"))) {
            return fetchByFlag(k, k1, StringIndexer._getString("1001"), result);
        }
        return fetchByFlag(k, k1, StringIndexer._getString("1002"), result);
    }

    /**
     * Caches a direct-fetch result under its own key.
     */
    private ObservableSource cacheSimpleContent(String cacheKey, Object response) throws Throwable {
        JSONObject data = (JSONObject) response;
        Logger2.debug(StringIndexer._getString("1003") + data.toString());
        memoryCache.writeObject(cacheKey, data);
        return Observable.just(data);
    }

    /**
     * Exposes the static prefix so other code can build or test prefixed keys.
     */
    public static String getKeyPrefix() {
        return contentPrefix;
    }

    /**
     * Caches a map-query result under the key derived from the query map.
     */
    private ObservableSource cacheQueryContent(String cacheKey, Object response) throws Throwable {
        JSONObject data = (JSONObject) response;
        Logger2.debug(StringIndexer._getString("1004") + data.toString());
        memoryCache.writeObject(cacheKey, data);
        return Observable.just(data);
    }

    /**
     * Unwraps a response that nests its content under a fixed wrapper key W: {W: {a: 1}} yields
     * {a: 1}, and {a: 1} is returned as is. A wrapper value that is not an object yields null.
     */
    private JSONObject extractPayload(JSONObject pre) {
        String value = StringIndexer._getString("1005");
        try {
            if (pre.has(value)) {
                return pre.getJSONObject(value);
            }
            return pre;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Remote branch of fetchStringWithRetrieve when storage returns no stream: stores and
     * nested-caches the section, then emits its field.
     */
    private ObservableSource fetchedPairToString(String contentKey, String fileKey, ContentConstant.CallType callType,
            String fieldKey, Object response) throws Throwable {
        JSONObject data = extractPayload((JSONObject) response);
        Logger2.debug(StringIndexer._getString("1006") + data.toString());
        storeContentLocal(contentKey, fileKey, selectByType(data, fileKey, callType));
        memoryCache.writeNested(contentKey, fileKey, selectByType(data, fileKey, callType));
        return Observable.just(getStringField(selectByType(data, fileKey, callType), fieldKey));
    }

    /**
     * A missing field yields a fixed fallback string instead of an error, so the string streams
     * keep emitting.
     */
    private String getStringField(JSONObject data, String key) {
        try {
            return data.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return StringIndexer._getString("1007");
        }
    }

    /**
     * Remote branch of storedPairToString.
     */
    private ObservableSource refetchedPairToString(String contentKey, String fileKey,
            ContentConstant.CallType callType, String fieldKey, Object response) throws Throwable {
        JSONObject data = extractPayload((JSONObject) response);
        Logger2.debug(StringIndexer._getString("1008") + data.toString());
        storeContentLocal(contentKey, fileKey, selectByType(data, fileKey, callType));
        memoryCache.writeNested(contentKey, fileKey, selectByType(data, fileKey, callType));
        return Observable.just(getStringField(selectByType(data, fileKey, callType), fieldKey));
    }

    /**
     * A stored pair hit caches the object's fileKey section, which throws when absent, and emits
     * the field chosen through selectByType. Empty storage falls back to the remote pair fetch.
     */
    private ObservableSource storedPairToString(String contentKey, String fileKey, ContentConstant.CallType callType,
            String fieldKey, JSONObject data) throws Throwable {
        if (data != null && data.length() != 0) {
            memoryCache.writeNested(contentKey, fileKey, data.getJSONObject(fileKey));
            return Observable.just(getStringField(selectByType(data, fileKey, callType), fieldKey));
        }
        return fetchContentPair(contentKey, fileKey, callType)
                .flatMap(o -> refetchedPairToString(contentKey, fileKey, callType, fieldKey, o));
    }

    /**
     * Remote branch of storedPairOrRemoteToString.
     */
    private ObservableSource remotePairToString(String contentKey, String fileKey, ContentConstant.CallType callType,
            String fieldKey, Object response) throws Throwable {
        JSONObject data = extractPayload((JSONObject) response);
        Logger2.debug(StringIndexer._getString("1009") + data.toString());
        storeContentLocal(contentKey, fileKey, selectByType(data, fileKey, callType));
        memoryCache.writeNested(contentKey, fileKey, selectByType(data, fileKey, callType));
        return Observable.just(getStringField(selectByType(data, fileKey, callType), fieldKey));
    }

    /**
     * All keys of the summary table except one excluded key; a null table gives an empty list.
     */
    private List<String> listConfigKeys() {
        List<String> configKeys = new ArrayList<>();
        JSONObject versions = configStore.buildSummary();
        if (versions != null) {
            Iterator<String> iterator = versions.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                try {
                    configKeys.add(key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String excludedKey = StringIndexer._getString("1010");
        if (configKeys.contains(excludedKey)) {
            configKeys.remove(excludedKey);
        }
        return configKeys;
    }

    /**
     * Same as storedPairToString, reached from cachedPairToString after an empty memory entry.
     */
    private ObservableSource storedPairOrRemoteToString(String contentKey, String fileKey,
            ContentConstant.CallType callType, String fieldKey, JSONObject data) throws Throwable {
        if (data != null && data.length() != 0) {
            memoryCache.writeNested(contentKey, fileKey, data.getJSONObject(fileKey));
            return Observable.just(getStringField(selectByType(data, fileKey, callType), fieldKey));
        }
        return fetchContentPair(contentKey, fileKey, callType)
                .flatMap(o -> remotePairToString(contentKey, fileKey, callType, fieldKey, o));
    }

    /**
     * Chooses which part of a response to keep, by call type. The five web types keep the whole
     * object; CGW_NATIVE keeps the file section when present, else the whole object. Any other
     * type keeps the section when present, else an empty object, and a section that is not an
     * object also gives an empty object.
     */
    private JSONObject selectByType(JSONObject json1, String file1, ContentConstant.CallType type) {
        try {
            if (json1 != null && type == ContentConstant.CallType.ANGULAR_CONTENT
                    || type == ContentConstant.CallType.GM_CONTENT || type == ContentConstant.CallType.ANGULAR_RULE
                    || type == ContentConstant.CallType.GM_RULE || type == ContentConstant.CallType.CGW_HYBRID) {
                return json1;
            }
            if (type == ContentConstant.CallType.CGW_NATIVE) {
                if (json1.has(file1)) {
                    return json1.getJSONObject(file1);
                }
                return json1;
            }
            if (json1 != null && json1.has(file1)) {
                return json1.getJSONObject(file1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * Memory branch of fetchStringWithRetrieve: a non-empty cached entry gives the field directly,
     * while an empty one reads storage and then the remote source.
     */
    private ObservableSource cachedPairToString(String fileKey, ContentConstant.CallType callType, String fieldKey,
            String contentKey, JSONObject data) throws Throwable {
        if (data != null && data.length() != 0) {
            return Observable.just(getStringField(selectByType(data, fileKey, callType), fieldKey));
        }
        return contentStorage.retrieveContent(contentKey, fileKey, userId)
                .toObservable()
                .flatMap(stored -> storedPairOrRemoteToString(contentKey, fileKey, callType, fieldKey, stored));
    }

    /**
     * Remote branch of emitStoredOrRemote: persists the unwrapped object but does not write the
     * memory cache.
     */
    private ObservableSource storeRemoteContent(String contentKey, ContentConstant.CallType callType,
            String strippedKey, Object response) throws Throwable {
        JSONObject data = extractPayload((JSONObject) response);
        if (contentKey.contains(contentPrefix) && (callType == ContentConstant.CallType.ANGULAR_CONTENT
                || callType == ContentConstant.CallType.GM_CONTENT || callType == ContentConstant.CallType.ANGULAR_RULE
                || callType == ContentConstant.CallType.GM_RULE || callType == ContentConstant.CallType.CGW_HYBRID)) {
            storeContentLocal(contentKey, strippedKey, data);
        } else {
            storeContentByKey(contentKey, data);
        }
        return Observable.just(data);
    }

    /**
     * Storage hit for a whole key: prefixed keys take the stored section under strippedKey before
     * caching. Empty storage triggers a remote fetch whose result is stored but not cached.
     */
    private ObservableSource emitStoredOrRemote(String strippedKey, ContentConstant.CallType callType,
            String contentKey, JSONObject data) throws Throwable {
        if (data != null && data.length() != 0) {
            if (contentKey.contains(contentPrefix) && (callType == ContentConstant.CallType.ANGULAR_CONTENT
                    || callType == ContentConstant.CallType.GM_CONTENT
                    || callType == ContentConstant.CallType.ANGULAR_RULE
                    || callType == ContentConstant.CallType.GM_RULE
                    || callType == ContentConstant.CallType.CGW_HYBRID)) {
                data = data.getJSONObject(strippedKey);
            }
            memoryCache.writeObject(contentKey, data);
            return Observable.just(data);
        }
        return fetchContentByType(strippedKey, callType)
                .flatMap(o -> storeRemoteContent(contentKey, callType, strippedKey, o));
    }

    /**
     * Returns the caller key set by the latest construction.
     */
    public static String getCallerKey() {
        return callerKey;
    }

    /**
     * Remote branch of fetchOrLocal when storage returns no stream: stores and caches the
     * unwrapped object.
     */
    private ObservableSource storeAndCacheRemote(String contentKey, ContentConstant.CallType callType,
            String strippedKey, Object response) throws Throwable {
        JSONObject data = extractPayload((JSONObject) response);
        if (contentKey.contains(contentPrefix) && (callType == ContentConstant.CallType.ANGULAR_CONTENT
                || callType == ContentConstant.CallType.GM_CONTENT || callType == ContentConstant.CallType.ANGULAR_RULE
                || callType == ContentConstant.CallType.GM_RULE || callType == ContentConstant.CallType.CGW_HYBRID)) {
            storeContentLocal(contentKey, strippedKey, data);
        } else {
            storeContentByKey(contentKey, data);
        }
        memoryCache.writeObject(contentKey, data);
        return Observable.just(data);
    }

    /**
     * Completion step of filterAndSync. true, used for data keys, only saves a version. false,
     * used for config keys, saves a version and then raises the sync event, which may start the
     * data sync.
     */
    private void refreshByFlag(boolean flag) {
        String syncPreference = StringIndexer._getString("1011");
        if (flag) {
            applyConfigVersion(syncPreference);
        } else {
            applyPrefVersion(StringIndexer._getString("1012"));
            handleSyncEvent(syncPreference);
        }
    }

    /**
     * Remote branch of fetchViaSecondary when storage returns no stream: stores and nested-caches
     * the section and emits it.
     */
    private ObservableSource storeRemotePair(String contentKey, String fileKey, ContentConstant.CallType callType,
            Object response) throws Throwable {
        JSONObject data = extractPayload((JSONObject) response);
        Logger2.debug(StringIndexer._getString("1013") + data.toString());
        storeContentLocal(contentKey, fileKey, selectByType(data, fileKey, callType));
        memoryCache.writeNested(contentKey, fileKey, selectByType(data, fileKey, callType));
        return Observable.just(selectByType(data, fileKey, callType));
    }

    /**
     * Refreshes the static flag, then either reloads the version tables and resyncs through
     * refresh, or only fetches remote settings.
     */
    private void runRefreshCycle() {
        updateDebugState();
        if (isDedupeEnabledFromConfig()) {
            refresh();
        } else {
            fetchRemoteSettings();
        }
    }

    /**
     * Remote branch of emitStoredPairOrRemote.
     */
    private ObservableSource storeRefetchedPair(String contentKey, String fileKey, ContentConstant.CallType callType,
            Object response) throws Throwable {
        JSONObject data = extractPayload((JSONObject) response);
        Logger2.debug(StringIndexer._getString("1014") + data.toString());
        storeContentLocal(contentKey, fileKey, selectByType(data, fileKey, callType));
        memoryCache.writeNested(contentKey, fileKey, selectByType(data, fileKey, callType));
        return Observable.just(selectByType(data, fileKey, callType));
    }

    /**
     * The provider runs the callback, and with it runRefreshCycle, once it reports initialisation.
     */
    private void awaitDbInit() {
        dbProvider.awaitDbInitialization(() -> awaitDbAndRefresh());
    }

    /**
     * Storage hit for a pair from fetchViaSecondary: CORE_CONTENT and CGW_NATIVE objects are first
     * unwrapped to the file section. Empty storage fetches the pair using the stripped key.
     */
    private ObservableSource emitStoredPairOrRemote(String strippedKey, String fileKey,
            ContentConstant.CallType callType, String contentKey, JSONObject data) throws Throwable {
        if (data != null && data.length() != 0) {
            if (callType == ContentConstant.CallType.CORE_CONTENT || callType == ContentConstant.CallType.CGW_NATIVE) {
                data = data.getJSONObject(fileKey);
            }
            memoryCache.writeNested(contentKey, fileKey, data);
            return Observable.just(data);
        }
        return fetchContentPair(strippedKey, fileKey, callType)
                .flatMap(o -> storeRefetchedPair(contentKey, fileKey, callType, o));
    }

    /**
     * Logged-in sessions always count as enabled; otherwise the rule value decides, and a missing
     * or non-Boolean value gives false.
     */
    private boolean isDedupeEnabledFromConfig() {
        if (SessionState.isLoggedIn()) {
            return true;
        }
        RulesManager rules = settingsStore;
        String ruleName = StringIndexer._getString("1015");
        String ruleKey = StringIndexer._getString("1016");
        return rules.getRuleValue(ruleName, ruleKey) instanceof Boolean
                ? ((Boolean) settingsStore.getRuleValue(ruleName, ruleKey)).booleanValue() : false;
    }

    /**
     * Remote branch of emitPairOrRemote.
     */
    private ObservableSource storeCachedRefetchedPair(String contentKey, String fileKey,
            ContentConstant.CallType callType, Object response) throws Throwable {
        JSONObject data = extractPayload((JSONObject) response);
        Logger2.debug(StringIndexer._getString("1017") + data.toString());
        storeContentLocal(contentKey, fileKey, selectByType(data, fileKey, callType));
        memoryCache.writeNested(contentKey, fileKey, selectByType(data, fileKey, callType));
        return Observable.just(selectByType(data, fileKey, callType));
    }

    /**
     * App-level switch that sends public lookups down the dedupe paths; it is false whenever the
     * app config is not active.
     */
    private boolean isDeDuplicationEnabled() {
        return AppConfigProvider.isActive() && AppConfigProvider.isDeDuplicationControlEnabled();
    }

    /**
     * Like emitStoredPairOrRemote, except that the remote fetch uses contentKey as given rather
     * than a stripped key.
     */
    private ObservableSource emitPairOrRemote(String contentKey, String fileKey, ContentConstant.CallType callType,
            JSONObject data) throws Throwable {
        if (data != null && data.length() != 0) {
            if (callType == ContentConstant.CallType.CORE_CONTENT || callType == ContentConstant.CallType.CGW_NATIVE) {
                data = data.getJSONObject(fileKey);
            }
            memoryCache.writeNested(contentKey, fileKey, data);
            return Observable.just(data);
        }
        return fetchContentPair(contentKey, fileKey, callType)
                .flatMap(o -> storeCachedRefetchedPair(contentKey, fileKey, callType, o));
    }

    /**
     * Reads the flag last set by updateDebugState or resetState.
     */
    public static boolean isDedupeActive() {
        return dedupeActive;
    }

    /**
     * Memory branch of fetchViaSecondary: a non-empty entry is emitted, while an empty one reads
     * storage and then the remote source.
     */
    private ObservableSource emitCachedPairOrStored(String contentKey, String fileKey,
            ContentConstant.CallType callType, JSONObject data) throws Throwable {
        if (data != null && data.length() != 0) {
            return Observable.just(data);
        }
        return contentStorage.retrieveContent(contentKey, fileKey, userId)
                .toObservable()
                .flatMap(stored -> emitPairOrRemote(contentKey, fileKey, callType, stored));
    }

    /**
     * Reads a Boolean rule; missing or non-Boolean values count as false.
     */
    private boolean isDebugFlagSet() {
        RulesManager rules = settingsStore;
        String ruleName = StringIndexer._getString("1018");
        String ruleKey = StringIndexer._getString("1019");
        return rules.getRuleValue(ruleName, ruleKey) instanceof Boolean
                ? ((Boolean) settingsStore.getRuleValue(ruleName, ruleKey)).booleanValue() : false;
    }

    /**
     * Adapter for the provider callback, which expects a Unit result.
     */
    private Unit awaitDbAndRefresh() {
        runRefreshCycle();
        return null;
    }

    /**
     * Success callback of storeContentByKey. Keys containing a marker are also written to the
     * memory cache as JSON and announced on the event bus before the result is logged.
     */
    private void logObjectStored(String fetchKey, JSONObject dataReturn, Object result) throws Throwable {
        if (fetchKey.contains(StringIndexer._getString("1020"))) {
            memoryCache.writeJson(fetchKey, dataReturn);
            Logger2.debug(StringIndexer._getString("1021") + fetchKey + StringIndexer._getString("1022") + dataReturn);
            EventBus.getInstance().post(new BusEvent(StringIndexer._getString("1023"), 898989));
            Logger2.debug(StringIndexer._getString("1024") + fetchKey);
        }
        Logger2.debug(StringIndexer._getString("1025") + result + StringIndexer._getString("1026") + fetchKey);
    }

    /**
     * Order matters. The reset clears the cache and pending requests, and the refreshSubject
     * emission ends streams started earlier. Only then does the new refresh subscribe, so its own
     * streams are not ended by that emission. Listeners are told last.
     */
    private void onDatabaseReady(CitiRoomDatabase dbHandle) throws Throwable {
        Logger2.debug(StringIndexer._getString("1027") + dbHandle);
        resetState();
        refreshSubject.onNext(StringIndexer._getString("1028"));
        runRefreshCycle();
        dbReadySubject.onNext(StringIndexer._getString("1029"));
    }

    private static void logStoreFailed(Object result) throws Throwable {
        Object[] args = new Object[0];
        Logger2.error(StringIndexer._getString("1030"), args);
    }

    /**
     * Error callback of observeDatabase.
     */
    private static void logDbError(Throwable throwable) throws Throwable {
        Logger2.error(StringIndexer._getString("1031") + throwable.getMessage());
    }

    /**
     * Success callback of storeContentLocal; marked keys are also written to the nested memory
     * cache and announced on the event bus.
     */
    private void logPairStored(String fetchKey, String file, JSONObject dataReturn, Object result) throws Throwable {
        if (fetchKey.contains(StringIndexer._getString("1032"))) {
            memoryCache.writeEntry(fetchKey, file, dataReturn);
            Logger2.debug(StringIndexer._getString("1033") + fetchKey + StringIndexer._getString("1034") + file
                    + StringIndexer._getString("1035") + dataReturn);
            EventBus.getInstance().post(new BusEvent(StringIndexer._getString("1036"), 898989));
            Logger2.debug(StringIndexer._getString("1037") + fetchKey);
        }
        Logger2.debug(StringIndexer._getString("1038") + result + StringIndexer._getString("1039") + fetchKey
                + StringIndexer._getString("1040") + file);
    }

    /**
     * Splits stored versions by whether the key contains the prefix: prefixed entries go to the
     * session as profile data, the rest as settings. For {P + a: 1, b: 2}, the profile gets {P +
     * a: 1} and settings get {b: 2}. Each store call receives the object built so far.
     */
    private void persistSplitKeys(JSONObject versions) throws Throwable {
        JSONObject plainVersions = new JSONObject();
        JSONObject prefixedVersions = new JSONObject();
        if (versions != null) {
            Iterator<String> keys = versions.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    if (key.contains(getKeyPrefix())) {
                        prefixedVersions.put(key, versions.getString(key));
                        localStore.storeProfile(prefixedVersions);
                        continue;
                    }
                    plainVersions.put(key, versions.getString(key));
                    localStore.storeSettings(plainVersions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes the prefix only from the start: with prefix P, P + home becomes home, while x + P +
     * home and null come back unchanged.
     */
    public String stripPrefix(String k) {
        if (k != null && k.startsWith(contentPrefix)) {
            return k.substring(contentPrefix.length());
        }
        return k;
    }

    /**
     * Persists a (key, file) object for the current user on the IO scheduler; null or empty data
     * writes nothing.
     */
    public void storeContentLocal(String fetchKey, String file, JSONObject dataReturn) {
        if (dataReturn != null && dataReturn.length() != 0) {
            contentStorage.storeContent(fetchKey, file, getBaseUrl(), dataReturn)
                    .subscribeOn(IoScheduler.get())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(o -> logPairStored(fetchKey, file, dataReturn, o),
                            o -> logPairStoreFailed(o));
        }
    }

    /**
     * Remote fetch used by fetchWithPayload; the caller caches the result.
     */
    public Observable<JSONObject> fetchApplicationContentRemote(String fetchKey1, String file, String fetchKey2) {
        return remoteSource.fetchGeneric(fetchKey1, file, fetchKey2);
    }

    /**
     * Whole-key counterpart of storeContentLocal, which likewise skips null or empty data.
     */
    public void storeContentByKey(String fetchKey, JSONObject dataReturn) {
        if (dataReturn != null && dataReturn.length() != 0) {
            contentStorage.storeContent(fetchKey, getBaseUrl(), dataReturn)
                    .subscribeOn(IoScheduler.get())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(o -> logObjectStored(fetchKey, dataReturn, o), o -> logStoreFailed(o));
        }
    }

    /**
     * Recomputes the static flag: true only when the debug rule is true, the named rule is enabled
     * and debugMode is false.
     */
    public void updateDebugState() {
        Logger2.debug(StringIndexer._getString("1041") + isDebugFlagSet());
        String label = StringIndexer._getString("1042");
        RulesManager rules = settingsStore;
        String flagKey = StringIndexer._getString("1043");
        Logger2.debug(label + rules.isEnabled(flagKey));
        if (isDebugFlagSet() && settingsStore.isEnabled(flagKey) && !debugMode) {
            dedupeActive = true;
        } else {
            dedupeActive = false;
        }
    }

    /**
     * Remote map query used by fetchWithQuery.
     */
    public Observable<JSONObject> fetchDrupalByMap(String drupal, Map basekey) {
        return remoteSource.fetchWithParams(drupal, basekey);
    }

    /**
     * Remote fetch used by fetchWithParams.
     */
    public Observable<JSONObject> fetchSecuredPrefix(String targetdrupal, String data, String d) {
        return remoteSource.fetchDynamicContent(targetdrupal, data, d);
    }

    /**
     * Offers and rewards use the same remote call and differ only in call type.
     */
    public Observable<JSONObject> fetchOffers(String itemCode, String refreshParams) {
        return remoteSource.fetchRewardsContent(itemCode, refreshParams, ContentConstant.CallType.OFFERS);
    }

    public Observable<JSONObject> fetchRewards(String itemCode, String refreshParams) {
        return remoteSource.fetchRewardsContent(itemCode, refreshParams, ContentConstant.CallType.REWARDS);
    }

    /**
     * Stores a remote settings record in the session; a content exception is printed and ignored.
     */
    public void applyRemoteRecord(JSONObject dataString) {
        try {
            localStore.storeBeneficiaries(dataString);
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Remote fetch of a whole key, shared by every whole-key path.
     */
    public Observable<JSONObject> fetchContentByType(String basedrupal, ContentConstant.CallType type) {
        return remoteSource.fetchTyped(basedrupal, type);
    }

    /**
     * Remote fetch of one file section of a key.
     */
    public Observable<JSONObject> fetchContentPair(String targetdrupal, String data, ContentConstant.CallType type) {
        return remoteSource.fetchNestedContent(targetdrupal, data, type);
    }

    public void fetchRemoteSettings() {
        // Fetches core settings and stores each item through applyRemoteRecord; this subscription
        // is not added to disposables.
        remoteSource.fetchCoreContent().subscribeWith(new DisposableObserver<JSONObject>() {
            @Override
            public void onComplete() {
                Object[] args = new Object[0];
                Logger2.debug(StringIndexer._getString("697"), args);
                dispose();
            }

            @Override
            public void onError(Throwable e) {
                Object[] args = new Object[0];
                Logger2.debug(StringIndexer._getString("698"), args);
                dispose();
            }

            @Override
            public void onNext(JSONObject dataString) {
                Logger2.debug(StringIndexer._getString("699") + dataString.toString());
                applyRemoteRecord(dataString);
            }
        });
    }

    @Override
    public Observable<String> fetchContent(String objType, String key, String targetdrupal)
            throws JSONException, CitiContentException {
        // Interface entry point for string fields, always with CORE_CONTENT.
        return fetchStringValue(objType, key, targetdrupal, ContentConstant.CallType.CORE_CONTENT);
    }

    @Override
    public void refresh() {
        // Clears the version bundle, resubscribes to stored versions, then fetches the remote
        // version tables, whose completion starts the key sync.
        clearConfigListeners();
        subscribeVersionUpdates();
        fetchAndCacheConfig();
    }

    public Observable<String> fetchStringValue(String objType, String key, String targetDrupal,
            ContentConstant.CallType callType) throws JSONException, CitiContentException {
        // Returns one string field of a (key, file) pair. With app-level dedupe it uses
        // fetchStringWithCache. Otherwise a memory match is returned, a session version text picks
        // a mode, and with no version text the value comes from fetchStringWithRetrieve.
        if (isDeDuplicationEnabled()) {
            return fetchStringWithCache(objType, key, targetDrupal, callType);
        }
        if (memoryCache.matches(objType, key, targetDrupal)) {
            return Observable.just((String) memoryCache.readObject(objType, key, targetDrupal))
                    .subscribeOn(SchedulerProvider.background())
                    .observeOn(SchedulerProvider.ui());
        }
        if (localStore.matchesToken(objType, key)) {
            String result = localStore.fetchText(objType, key);
            int index = -1;
            // Same five-way switch and exits as fetchByMode. A failed mode 0 set-up and mode 2
            // fetch the pair remotely; a failed mode 1 set-up, mode 4 and unknown text use
            // fetchStringWithRetrieve; mode 3 fetches the whole object.
            switch (result.hashCode()) {
                case -1512027487:
                    if (!result.equals(StringIndexer._getString("1048"))) {
                        break;
                    }
                    index = 0;
                    break;
                case -974066108:
                    if (!result.equals(StringIndexer._getString("1047"))) {
                        break;
                    }
                    index = 1;
                    break;
                case 464116845:
                    if (!result.equals(StringIndexer._getString("1046"))) {
                        break;
                    }
                    index = 2;
                    break;
                case 967183280:
                    if (!result.equals(StringIndexer._getString("1045"))) {
                        break;
                    }
                    index = 3;
                    break;
                case 1918489863:
                    if (!result.equals(StringIndexer._getString("1044"))) {
                        break;
                    }
                    index = 4;
                    break;
                default:
                    break;
            }
            pairFetch: {
                switch (index) {
                    case 0:
                        try {
                            ContentConstant.CallType coreType = ContentConstant.CallType.CORE_CONTENT;
                            // Background refresh of the whole object; the answer comes at once
                            // from fetchStringWithRetrieve.
                            fetchContentByType(objType, coreType).subscribeWith(new DisposableObserver<JSONObject>() {
                                @Override
                                public void onComplete() {
                                    Object[] args = new Object[0];
                                    Logger2.debug(StringIndexer._getString("710"), args);
                                    dispose();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Logger2.debug(StringIndexer._getString("711") + e.toString());
                                    dispose();
                                }

                                @Override
                                public void onNext(JSONObject objectDataFetchedFromWeb) {
                                    JSONObject jsonObj = extractPayload(objectDataFetchedFromWeb);
                                    Logger2.debug(StringIndexer._getString("712") + jsonObj.toString());
                                    storeContentByKey(objType, jsonObj);
                                    dispose();
                                }
                            });
                            return fetchStringWithRetrieve(objType, key, targetDrupal, coreType);
                        } catch (Exception e) {
                            e.printStackTrace();
                            break pairFetch;
                        }
                    case 1:
                        try {
                            ContentConstant.CallType coreType = ContentConstant.CallType.CORE_CONTENT;
                            // Background refresh of the pair: the fetch uses CORE_CONTENT, while
                            // its section is picked with the caller's call type.
                            fetchContentPair(objType, key, coreType).subscribeWith(new DisposableObserver<JSONObject>() {
                                @Override
                                public void onComplete() {
                                    Object[] args = new Object[0];
                                    Logger2.debug(StringIndexer._getString("734"), args);
                                    dispose();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Logger2.debug(StringIndexer._getString("735") + e.toString());
                                    dispose();
                                }

                                @Override
                                public void onNext(JSONObject objectDataFetchedFromWeb) {
                                    JSONObject jsonObj = extractPayload(objectDataFetchedFromWeb);
                                    Logger2.debug(StringIndexer._getString("736") + jsonObj.toString());
                                    storeContentLocal(objType, key, selectByType(jsonObj, key, callType));
                                    dispose();
                                }
                            });
                            return fetchStringWithRetrieve(objType, key, targetDrupal, coreType);
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    case 2:
                        break pairFetch;
                    case 3:
                        return fetchContentByType(objType, ContentConstant.CallType.CORE_CONTENT)
                                .flatMap(o -> storeContentAndSelectString(objType, key, callType, targetDrupal, o));
                    case 4:
                        break;
                    default:
                        return fetchStringWithRetrieve(objType, key, targetDrupal,
                                ContentConstant.CallType.CORE_CONTENT);
                }
                return fetchStringWithRetrieve(objType, key, targetDrupal, ContentConstant.CallType.CORE_CONTENT);
            }
            return fetchContentPair(objType, key, ContentConstant.CallType.CORE_CONTENT)
                    .flatMap(o -> storePairAndSelectString(objType, key, callType, targetDrupal, o));
        }
        return fetchStringWithRetrieve(objType, key, targetDrupal, ContentConstant.CallType.CORE_CONTENT);
    }

    @Override
    public Observable<JSONObject> fetchJson(String k) throws JSONException, CitiContentException {
        // Whole-key lookup for CORE_CONTENT. App-level dedupe uses fetchDirectCached; otherwise a
        // memory hit is returned first. With config dedupe or an unready session the default
        // version mode is used, a locked key uses its own version value, and any other key comes
        // from fetchOrLocal.
        if (isDeDuplicationEnabled()) {
            return fetchDirectCached(k, ContentConstant.CallType.CORE_CONTENT);
        }
        // Refreshes the static flag before the config dedupe check.
        updateDebugState();
        boolean discoveryDedupeActive = isDedupeEnabledFromConfig();
        String defaultVersionKey = StringIndexer._getString("1049");
        if (discoveryDedupeActive) {
            if (memoryCache.hasKey(k)) {
                return Observable.just((JSONObject) memoryCache.readValue(k))
                        .subscribeOn(SchedulerProvider.background())
                        .observeOn(SchedulerProvider.ui());
            }
            return fetchOrDefault(k, defaultVersionKey, ContentConstant.CallType.CORE_CONTENT);
        }
        if (memoryCache.hasKey(k)) {
            return Observable.just((JSONObject) memoryCache.readValue(k))
                    .subscribeOn(SchedulerProvider.background())
                    .observeOn(SchedulerProvider.ui());
        }
        if (!localStore.isReady()) {
            return fetchOrDefault(k, defaultVersionKey, ContentConstant.CallType.CORE_CONTENT);
        }
        if (localStore.isLocked(k)) {
            return fetchOrDefault(k, localStore.fetchValue(k), ContentConstant.CallType.CORE_CONTENT);
        }
        return fetchOrLocal(k, ContentConstant.CallType.CORE_CONTENT);
    }

    @Override
    public String getBaseUrl() {
        // Returns userId, so every storage call that passes getBaseUrl is scoped to the current
        // user id.
        return userId;
    }

    public Observable<JSONObject> fetchTypedOrLocal(String k, ContentConstant.CallType cType)
            throws JSONException, CitiContentException {
        // Whole-key lookup for any call type: CGW_NATIVE and CGW_HYBRID always go to
        // fetchOrDefault with a fixed version key, and all other types follow the same order as
        // fetchJson.
        if (isDeDuplicationEnabled()) {
            return fetchDirectCached(k, cType);
        }
        switch (cType) {
            case CGW_NATIVE:
            case CGW_HYBRID:
                return fetchOrDefault(k, StringIndexer._getString("1051"), cType);
            default:
                {
                    updateDebugState();
                    boolean discoveryDedupeActive = isDedupeEnabledFromConfig();
                    String versionKey = StringIndexer._getString("1050");
                    if (discoveryDedupeActive) {
                        if (memoryCache.hasKey(k)) {
                            return Observable.just((JSONObject) memoryCache.readValue(k))
                                    .subscribeOn(SchedulerProvider.background())
                                    .observeOn(SchedulerProvider.ui());
                        }
                        return fetchOrDefault(k, versionKey, cType);
                    }
                    if (memoryCache.hasKey(k)) {
                        return Observable.just((JSONObject) memoryCache.readValue(k))
                                .subscribeOn(SchedulerProvider.background())
                                .observeOn(SchedulerProvider.ui());
                    }
                    if (!localStore.isReady()) {
                        return fetchOrDefault(k, versionKey, cType);
                    }
                    if (localStore.isLocked(k)) {
                        return fetchOrDefault(k, localStore.fetchValue(k), cType);
                    }
                    return fetchOrLocal(k, cType);
                }
        }
    }

    @Override
    public Observable<JSONObject> fetchPair(String k, String s1) throws JSONException, CitiContentException {
        // Pair lookup with CORE_CONTENT, starting with the memory entry. Then fetchByMode runs
        // with the default version when config dedupe is on or the session is not ready, or with
        // the session version text when the pair has one. Otherwise the whole-key fetchOrLocal
        // answers.
        if (isDeDuplicationEnabled()) {
            return fetchDedupeLookup(k, s1, ContentConstant.CallType.CORE_CONTENT);
        }
        updateDebugState();
        boolean discoveryDedupeActive = isDedupeEnabledFromConfig();
        String defaultVersionKey = StringIndexer._getString("1052");
        if (discoveryDedupeActive) {
            if (memoryCache.hasEntryFor(k, s1)) {
                return Observable.just((JSONObject) memoryCache.readEntry(k, s1))
                        .subscribeOn(SchedulerProvider.background())
                        .observeOn(SchedulerProvider.ui());
            }
            return fetchByMode(k, s1, defaultVersionKey, ContentConstant.CallType.CORE_CONTENT);
        }
        if (memoryCache.hasEntryFor(k, s1)) {
            return Observable.just((JSONObject) memoryCache.readEntry(k, s1))
                    .subscribeOn(SchedulerProvider.background())
                    .observeOn(SchedulerProvider.ui());
        }
        if (!localStore.isReady()) {
            return fetchByMode(k, s1, defaultVersionKey, ContentConstant.CallType.CORE_CONTENT);
        }
        if (localStore.matchesToken(k, s1)) {
            return fetchByMode(k, s1, localStore.fetchText(k, s1), ContentConstant.CallType.CORE_CONTENT);
        }
        return fetchOrLocal(k, ContentConstant.CallType.CORE_CONTENT);
    }

    @Override
    public Observable<JSONObject> fetchWithParams(String k, String k1, String s1)
            throws JSONException, CitiContentException {
        // Query lookup keyed by QueryBuilder over the arguments, region and user id; a null key
        // skips the memory check and always fetches remotely.
        String requestCacheKey = DynamicDrupalContentUtil.QueryBuilder(k, k1, s1, regionCode, getBaseUrl());
        if (requestCacheKey != null && memoryCache.hasKey(requestCacheKey)) {
            return Observable.just((JSONObject) memoryCache.readValue(requestCacheKey))
                    .subscribeOn(SchedulerProvider.background())
                    .observeOn(SchedulerProvider.ui());
        }
        return fetchSecuredPrefix(k, k1, s1).flatMap(o -> cacheDynamicContent(requestCacheKey, o));
    }

    @Override
    public Observable<JSONObject> fetchWithQuery(String k, Map m) throws JSONException, CitiContentException {
        // Map-query lookup; the cache key comes from the query map, and the request parameters add
        // the region.
        String dynamicDrupalContentKey = DynamicDrupalContentUtil.getDynamicDrupalContentKey(k, m);
        if (dynamicDrupalContentKey != null && memoryCache.hasKey(dynamicDrupalContentKey)) {
            return Observable.just((JSONObject) memoryCache.readValue(dynamicDrupalContentKey))
                    .subscribeOn(SchedulerProvider.background())
                    .observeOn(SchedulerProvider.ui());
        }
        return fetchDrupalByMap(k, DynamicDrupalContentUtil.getDynamicDrupalRequestParams(m, regionCode))
                .flatMap(o -> cacheQueryContent(dynamicDrupalContentKey, o));
    }

    @Override
    public Observable<JSONObject> fetchByKey(String fetchKey1, String file) throws JSONException, CitiContentException {
        // Delegates to the offers fetch.
        return fetchOffers(fetchKey1, file);
    }

    @Override
    public Observable<String> fetchRawString() {
        // hide() stops callers from pushing into the subject.
        return this.dbReadySubject.hide();
    }

    @Override
    public void setHeaders(String k, String k1, String targetdrupal) {
        // Removes the memory entry under the same key fetchWithParams builds, so the next call
        // refetches.
        String key = DynamicDrupalContentUtil.QueryBuilder(k, k1, targetdrupal, regionCode, getBaseUrl());
        memoryCache.remove(key);
    }

    /**
     * String lookup from memory, then storage, then remote. A memory miss reads storage, or
     * fetches the pair remotely when storage returns no stream; a memory match goes through
     * cachedPairToString. Any exception here returns null instead of a stream.
     */
    public Observable<String> fetchStringWithRetrieve(String k, String lc, String k1, ContentConstant.CallType type) {
        try {
            if (!memoryCache.matches(k, lc, k1)) {
                Flowable<JSONObject> res = contentStorage.retrieveContent(k, lc, userId);
                if (res == null) {
                    return fetchContentPair(k, lc, type).flatMap(o -> fetchedPairToString(k, lc, type, k1, o));
                }
                return res.toObservable().flatMap(data -> storedPairToString(k, lc, type, k1, data));
            }
            return Observable.just((JSONObject) memoryCache.readEntry(k, lc))
                    .flatMap(data -> cachedPairToString(lc, type, k1, k, data));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void setLanguage(String localisationKey) {
        if (this.userId != localisationKey) {
            memoryCache.reset();
        }
        // After the cache check, clears the session entry, retokens the remote source and replaces
        // userId. The emission on dbReadySubject lets subscribers reload under the new id.
        localStore.clearKey(localisationKey);
        remoteSource.setUserToken(localisationKey);
        this.userId = localisationKey;
        dbReadySubject.onNext(StringIndexer._getString("1053"));
    }

    /**
     * Whole-key lookup from storage, then remote. A null storage stream triggers a remote fetch
     * that is stored and cached; otherwise emitStoredOrRemote handles both hit and miss. Any
     * exception here returns null instead of a stream.
     */
    public Observable<JSONObject> fetchOrLocal(String k, ContentConstant.CallType cType) {
        String strippedKey;
        if (k.contains(contentPrefix) && (cType == ContentConstant.CallType.ANGULAR_CONTENT
                || cType == ContentConstant.CallType.GM_CONTENT || cType == ContentConstant.CallType.ANGULAR_RULE
                || cType == ContentConstant.CallType.GM_RULE || cType == ContentConstant.CallType.CGW_HYBRID)) {
            strippedKey = stripPrefix(k);
        } else {
            strippedKey = k;
        }
        try {
            Flowable<JSONObject> res = contentStorage.retrieveContent(k, userId);
            if (res == null) {
                String fetchKey = strippedKey;
                return fetchContentByType(strippedKey, cType)
                        .flatMap(o -> storeAndCacheRemote(k, cType, fetchKey, o));
            }
            String fetchKey = strippedKey;
            return res.toObservable().flatMap(data -> emitStoredOrRemote(fetchKey, cType, k, data));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Observable<JSONObject> fetchForContext(Context c, String path) {
        // Reads a JSON asset; an IO error or unparsable text yields an empty object rather than an
        // error.
        String prefix = StringIndexer._getString("1054");
        try {
            InputStream is = c.getAssets().open(path);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            String json = new String(buffer, StringIndexer._getString("1055"));
            try {
                JSONObject jsonObject = new JSONObject(json);
                Logger2.info(StringIndexer._getString("1056") + jsonObject);
                return Observable.just(jsonObject);
            } catch (JSONException e) {
                Logger2.error(prefix + e.getMessage());
            }
        } catch (IOException e) {
            Logger2.error(prefix + e.getMessage());
            return Observable.just(new JSONObject());
        }
        return Observable.just(new JSONObject());
    }

    @Override
    public Observable<JSONObject> fetchWithCallType(String objType, String key, ContentConstant.CallType callType)
            throws JSONException, CitiContentException {
        // Pair lookup for a given call type. The type with ordinal 7 checks memory and then uses
        // fetchByMode with matchedType; every other type goes through the dedupe, memory,
        // readiness and lock checks below.
        if (isDeDuplicationEnabled()) {
            return fetchDedupeLookup(objType, key, callType);
        }
        int ordinal = callType.ordinal();
        String matchedType = StringIndexer._getString("1057");
        switch (ordinal) {
            case 7:
                if (memoryCache.hasEntryFor(objType, key)) {
                    return Observable.just((JSONObject) memoryCache.readEntry(objType, key))
                            .subscribeOn(SchedulerProvider.background())
                            .observeOn(SchedulerProvider.ui());
                }
                return fetchByMode(objType, key, matchedType, callType);
            default:
                {
                    updateDebugState();
                    boolean discoveryDedupeActive = isDedupeEnabledFromConfig();
                    String defaultVersionKey = StringIndexer._getString("1058");
                    String secondMarker = StringIndexer._getString("1059");
                    String firstMarker = StringIndexer._getString("1060");
                    String markedVersionKey = StringIndexer._getString("1061");
                    if (discoveryDedupeActive) {
                        if (memoryCache.hasEntryFor(objType, key)) {
                            return Observable.just((JSONObject) memoryCache.readEntry(objType, key))
                                    .subscribeOn(SchedulerProvider.background())
                                    .observeOn(SchedulerProvider.ui());
                        }
                        // Keys with either marker use markedVersionKey; all others use the default
                        // version key.
                        if (!objType.contains(firstMarker) && !objType.contains(secondMarker)) {
                            return fetchByMode(objType, key, defaultVersionKey, callType);
                        }
                        return fetchByMode(objType, key, markedVersionKey, callType);
                    }
                    if (memoryCache.hasEntryFor(objType, key)) {
                        return Observable.just((JSONObject) memoryCache.readEntry(objType, key))
                                .subscribeOn(SchedulerProvider.background())
                                .observeOn(SchedulerProvider.ui());
                    }
                    if (!localStore.isReady()) {
                        return fetchByMode(objType, key, defaultVersionKey, callType);
                    }
                    // Unmarked keys, and marked keys that are not locked, use the session version
                    // text for the pair when present, otherwise fetchOrLocal.
                    if (!objType.contains(firstMarker) && !objType.contains(secondMarker)
                            || !localStore.isLocked(objType)) {
                        if (localStore.matchesToken(objType, key)) {
                            return fetchByMode(objType, key, localStore.fetchText(objType, key), callType);
                        }
                        return fetchOrLocal(objType, callType);
                    }
                    // Locked marked keys map their version value to a version key: one value maps
                    // to a separate fixed key, and every other value, matched or not, uses
                    // markedVersionKey.
                    if (localStore.fetchValue(objType).equalsIgnoreCase(StringIndexer._getString("1062"))) {
                        return fetchByMode(objType, key, markedVersionKey, callType);
                    }
                    if (localStore.fetchValue(objType).equalsIgnoreCase(StringIndexer._getString("1063"))) {
                        return fetchByMode(objType, key, StringIndexer._getString("1064"), callType);
                    }
                    if (localStore.fetchValue(objType).equalsIgnoreCase(matchedType)) {
                        return fetchByMode(objType, key, markedVersionKey, callType);
                    }
                    return fetchByMode(objType, key, markedVersionKey, callType);
                }
        }
    }

    @Override
    public Observable<JSONObject> fetchCached(String k, String k1, ContentConstant.CallType content)
            throws JSONException, CitiContentException {
        // Entry point for prefixed content. With the web content type, k without a marker is a
        // whole key and k with a marker is a pair with k1. The other web types are whole keys, and
        // any other call type looks up k unprefixed through fetchJson.
        String prefixedKey = contentPrefix + k;
        if (content == ContentConstant.CallType.ANGULAR_CONTENT) {
            if (!k.contains(StringIndexer._getString("1065")) && !k.contains(StringIndexer._getString("1066"))) {
                return fetchTypedOrLocal(prefixedKey, content);
            }
            return fetchWithCallType(prefixedKey, k1, content);
        }
        if (content != ContentConstant.CallType.GM_CONTENT && content != ContentConstant.CallType.ANGULAR_RULE
                && content != ContentConstant.CallType.GM_RULE && content != ContentConstant.CallType.CGW_HYBRID) {
            return fetchJson(k);
        }
        return fetchTypedOrLocal(prefixedKey, content);
    }

    /**
     * Pair lookup used as the default answer of fetchByMode: a memory entry goes through
     * emitCachedPairOrStored, a miss reads storage, and a null storage stream fetches the pair
     * remotely. Any exception returns null.
     */
    public Observable<JSONObject> fetchViaSecondary(String key, String objType, ContentConstant.CallType cType) {
        String strippedKey;
        if (key.contains(contentPrefix) && (cType == ContentConstant.CallType.ANGULAR_CONTENT
                || cType == ContentConstant.CallType.GM_CONTENT || cType == ContentConstant.CallType.ANGULAR_RULE
                || cType == ContentConstant.CallType.GM_RULE || cType == ContentConstant.CallType.CGW_HYBRID)) {
            strippedKey = stripPrefix(key);
        } else {
            strippedKey = key;
        }
        try {
            if (!memoryCache.hasEntryFor(key, objType)) {
                Flowable<JSONObject> res = contentStorage.retrieveContent(key, objType, userId);
                if (res == null) {
                    return fetchContentPair(strippedKey, objType, cType)
                            .flatMap(o -> storeRemotePair(key, objType, cType, o));
                }
                String fetchKey = strippedKey;
                return res.toObservable()
                        .flatMap(data -> emitStoredPairOrRemote(fetchKey, objType, cType, key, data));
            }
            return Observable.just((JSONObject) memoryCache.readEntry(key, objType))
                    .flatMap(data -> emitCachedPairOrStored(key, objType, cType, data));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Observable<JSONObject> fetchSecured(String itemCode, String refreshParams)
            throws JSONException, CitiContentException {
        // Delegates to the rewards fetch.
        return fetchRewards(itemCode, refreshParams);
    }

    public Observable<JSONObject> fetchByKeyDirect(String fetchKey) {
        // Remote fetch used by fetchSimple.
        return remoteSource.fetchJsonFor(fetchKey);
    }

    @Override
    public Observable<JSONObject> fetchWithPayload(String k, String k1, String targetdrupal)
            throws JSONException, CitiContentException {
        // Application content lookup: an empty k or k1 returns an empty object without any fetch;
        // otherwise the cache key also includes the region and user id.
        if (!TextUtils.isEmpty(k) && !TextUtils.isEmpty(k1)) {
            String cacheKey = DynamicDrupalContentUtil.ApplicationContentQueryBuilder(k, k1, targetdrupal, regionCode,
                    getBaseUrl());
            if (cacheKey != null && memoryCache.hasKey(cacheKey)) {
                return Observable.just((JSONObject) memoryCache.readValue(cacheKey))
                        .subscribeOn(SchedulerProvider.background())
                        .observeOn(SchedulerProvider.ui());
            }
            return fetchApplicationContentRemote(k, k1, targetdrupal).flatMap(o -> cacheApplicationContent(cacheKey, o));
        }
        return Observable.just(new JSONObject());
    }

    @Override
    public Observable<JSONObject> fetchSimple(String k) throws JSONException, CitiContentException {
        // Plain key lookup: memory first, then a direct remote fetch whose raw response is cached.
        if (memoryCache.hasKey(k)) {
            return Observable.just((JSONObject) memoryCache.readValue(k))
                    .subscribeOn(SchedulerProvider.background())
                    .observeOn(SchedulerProvider.ui());
        }
        return fetchByKeyDirect(k).flatMap(o -> cacheSimpleContent(k, o));
    }
}
