/*
 * Collects client log entries of three kinds (perf, info, error) into in-memory LRU caches keyed
 * by a running entry count, and sends them as one LogRequest once a cache reaches the rules-driven
 * size and server push is on. The constructor reloads caches that Gson stored in the key-value
 * store and marks those entries as past session. Each new perf entry rewrites the stored perf
 * cache. Perf entries also build a text timeline; when an entry's action is in the included-tag
 * set, the timeline is wrapped into a synthetic perf entry and a flush follows. A flush either
 * hands the request to the injected LogSender with a ucid read from the secure store, or posts it
 * directly through the logger API, and then deletes the stored caches.
 */
package clientlog;

import app.session2.SessionState;

import rules.RulesManager;

import android.text.TextUtils;

import com.renvetro.mobile.framework.common.utils.AppConfigProvider;
import com.renvetro.mobile.framework.common.utils.CommonUtils;
import com.renvetro.mobile.framework.logger.base.LoggerAPIService;
import com.renvetro.mobile.framework.logger.model.DeviceDetails;
import com.renvetro.mobile.framework.logger.model.Error;
import com.renvetro.mobile.framework.logger.model.Info;
import com.renvetro.mobile.framework.logger.model.LogRequest;
import com.renvetro.mobile.framework.logger.model.Perf;
import com.renvetro.mobile.framework.logger.utils.LRUCache;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import app.context2.LoggerSink;

import app.context2.LogSender;

import app.interdiction.ApiService2;

import app.bridge.StorageSession;

import app.logging2.Logger2;

import common.SchedulerProvider;

import okhttp3.ResponseBody;

public class LogBuffer implements LoggerSink {

  /**
   * Flush threshold, starting at 8. logPerf replaces it whenever the maxBufferSize rule gives a
   * positive number, so logError uses whatever value the last logPerf set.
   */
  private int maxBufferSize = 8;

  /**
   * Key counter shared by all three caches. flushLogs resets it to 0, so keys restart at "0" after
   * each flush.
   */
  private int entryCount = 0;

  private final int cacheCapacity = 20;

  /**
   * Filled by setExcludedTags; logPerf adds a perf entry to the timeline only when its module name
   * is in this set. While it is null, the timeline step throws inside logPerf's try block and is
   * skipped.
   */
  private Set<String> moduleFilter;

  /**
   * Filled by setIncludedTags; a perf entry whose action is in this set closes the current
   * timeline.
   */
  private Set<String> actionFilter;

  LogSender requestHandler;

  /**
   * Sum of api1ttime over the entries added to perfLog since the last reset.
   */
  private long totalProcessingTime = 0L;

  private StringBuilder perfLog = new StringBuilder();

  private RulesManager ruleConfig;

  private IKeyValueStore keyValueStore;

  private DeviceDetails deviceDetails;

  private StorageSession userSession;

  private ApiService2 logSender;

  private LoggerAPIService loggerService;

  /**
   * Static, so sequence ids keep increasing across every instance and every entry kind in the
   * process.
   */
  private static final AtomicInteger sequenceCounter = new AtomicInteger(0);

  /**
   * The three caches may be null right after loadCaches parses empty storage, until restoreCaches
   * replaces them.
   */
  private LRUCache<String, Perf> perfCache;

  private LRUCache<String, Info> infoCache;

  private LRUCache<String, Error> errorCache;

  IRoomKeyValueStore secureStore;


  @Inject
  public LogBuffer(StorageSession userSession, IKeyValueStore keyValueStore,
                   LoggerAPIService loggerService,
                   ApiService2 logSender, RulesManager ruleConfig, LogSender requestHandler,
                   IRoomKeyValueStore secureStore
  ) {

    this.logSender = logSender;
    this.ruleConfig = ruleConfig;
    this.loggerService = loggerService;
    this.keyValueStore = keyValueStore;
    this.userSession = userSession;

    // loadCaches only touches the key-value store and the caches, so it can run before
    // requestHandler and secureStore are assigned; both are read only in flushLogs.
    loadCaches(); //load the local cache of stored events
    logSender.addInterceptor(this);
    this.requestHandler = requestHandler;
    this.secureStore = secureStore;
  }

  /**
   * Gives the entry the next process-wide sequence id. When the app config defines a non-empty
   * openshift_logger_source_app value, that value is also stamped as the source application.
   * Objects of other types are left untouched and use up no id.
   */
  private <T> void setSequenceAndSource(T entry) {
    String sourceApp = "";
    if (AppConfigProvider.isActive() && AppConfigProvider.getConfigExtensions().hasCustomConfig("openshift_logger_source_app")) {
      sourceApp = AppConfigProvider.getConfigExtensions().getString("openshift_logger_source_app", "");
    }
    if (entry instanceof Perf) {
      Perf perfEntry = (Perf) entry;
      perfEntry.setSequenceId(sequenceCounter.getAndIncrement());
      if (!TextUtils.isEmpty(sourceApp)) perfEntry.setSourceApplication(sourceApp);
    } else if (entry instanceof Info) {
      Info infoEntry = (Info) entry;
      infoEntry.setSequenceId(sequenceCounter.getAndIncrement());
      if (!TextUtils.isEmpty(sourceApp)) infoEntry.setSourceApplication(sourceApp);
    } else if (entry instanceof Error) {
      Error errorEntry = (Error) entry;
      errorEntry.setSequenceId(sequenceCounter.getAndIncrement());
      if (!TextUtils.isEmpty(sourceApp)) errorEntry.setSourceApplication(sourceApp);
    }

  }

  /**
   * Sets api6fname to "Past Session"; restoreCaches applies this to entries reloaded from storage.
   */
  private <T> void setPastSessionName(T entry) {
    if (entry instanceof Perf) {
      ((Perf) entry).setApi6fname("Past Session");
    } else if (entry instanceof Info) {
      ((Info) entry).setApi6fname("Past Session");
    } else if (entry instanceof Error) {
      ((Error) entry).setApi6fname("Past Session");
    }
  }

  /**
   * A logged-in session always counts as enhanced; otherwise the isEnhancedClientSideLogger rule
   * decides. The result picks the send path in flushLogs and lets clear and logPerf flush before
   * the user session is ready.
   */
  private Boolean isEnhancedClientLogger() {
    if (SessionState.isLoggedIn()) {
      return true;
    } else {
      return ruleConfig.isEnabled("isEnhancedClientSideLogger");
    }
  }

  /**
   * Reads this prelogin rule and treats a missing or non-Boolean value as false.
   */
  private boolean isEnhancedSplunkLog() {
    boolean isEnhancedSplunkLog = false;
    if (ruleConfig.getValue("prelogin", "isEnhancedSplunkLog") != null && ruleConfig.getValue("prelogin", "isEnhancedSplunkLog") instanceof Boolean) {
      isEnhancedSplunkLog = (Boolean) ruleConfig.getValue("prelogin", "isEnhancedSplunkLog");
    }
    return isEnhancedSplunkLog;
  }

  /**
   * Parses the maxBufferSize rule string. A non-numeric value such as "ten", or any other failure
   * reading the rule, returns the current maxBufferSize instead.
   */
  private int getMaxBufferSize() {
    try {
      return Integer.valueOf(ruleConfig.getString("maxBufferSize"));
    } catch (NumberFormatException e) {
      Logger2.error("getMaxBufferSizeFromRules NumberFormatException==" + e.getMessage());
      return maxBufferSize;
    } catch (Exception e) {
      Logger2.error("getMaxBufferSizeFromRules==" + e.getMessage());
      return maxBufferSize;
    }
  }

  private boolean isServerPushEnabled() {
    if (ruleConfig.getFlag("isServerPushEnable") != null) {
      return ruleConfig.getFlag("isServerPushEnable");
    } else {
      return false;
    }
  }

  /**
   * Success path of the ucid lookup. A null result is sent as an empty ucid; any other value is
   * sent as its string form.
   */
  private void sendWithUcid(LogRequest logRequest3, Object secureUcid) throws Throwable {
    String ucid = secureUcid != null ? String.valueOf(secureUcid) : "";
    requestHandler.send(logRequest3, deviceDetails, ucid);
  }

  /**
   * Failure path: the request is still sent, with an empty ucid, before the lookup error is
   * logged, so the batch goes out anyway.
   */
  private void sendWithUcidError(LogRequest logRequest3, Throwable throwable) throws Throwable {
    requestHandler.send(logRequest3, deviceDetails, "");
    Logger2.error("Error while fetching ucid " + throwable.getMessage());
  }

  private static void onPostSuccess(ResponseBody originResponse) throws Throwable {
    Logger2.debug("Client Side Logging success " + originResponse);
  }

  private static void onPostError(Throwable throwable) throws Throwable {
    Logger2.error("Client Side Logging error " + throwable);
  }

  @Override
  public void setIncludedTags(Set<String> includedTags) {
    actionFilter = includedTags;
  }

  /**
   * Kept for every later flush. It is attached to the request and passed to the sender; while it
   * is null, the request carries no device details.
   */
  @Override
  public void logDeviceDetails(DeviceDetails deviceDetails) {
    this.deviceDetails = deviceDetails;
  }

  @Override
  public void setExcludedTags(Set<String> excludedTags) {
    moduleFilter = excludedTags;
  }

  /**
   * Error entries skip the timeline and persistence. The flush check needs the user session to be
   * ready and uses the threshold last set by logPerf; with the default 8, a flush happens once the
   * error cache holds 8 entries.
   */
  @Override
  public void logError(Error error) {
    setSequenceAndSource(error);
    if (errorCache == null) {
      errorCache = new LRUCache<>(cacheCapacity);
    }
    errorCache.put(String.valueOf(entryCount), error);
    entryCount++;

    // Check if the cache size is greater than or equal to the maximum buffer size
    if (isServerPushEnabled() &&
      userSession.isReady() &&
      errorCache != null &&
      errorCache.size() >= maxBufferSize) {
      flushLogs();
    }
  }

  /**
   * Only discards the timeline and its running total; cached entries remain until flushLogs.
   */
  @Override
  public void flush() {
    perfLog = new StringBuilder();
    totalProcessingTime = 0L;
  }

  /**
   * Sends everything cached when the user session is ready or enhanced logging applies; otherwise
   * the entries simply stay cached.
   */
  @Override
  public void clear() {
    if (userSession.isReady() || isEnhancedClientLogger()) {
      flushLogs();
    }
  }

  /**
   * Walks the underlying map and marks every entry as past session; a null map is skipped.
   */
  private <T> void setPastSessionForCache(LRUCache<String, T> cache) {
    LinkedHashMap<String, T> lru = cache.getLRUCacheValue();
    if (lru != null) {
      for (Map.Entry<String, T> entry : lru.entrySet()) {
        setPastSessionName(entry.getValue());
      }
    }
  }

  @Override
  public void logPerf(Perf perf) {

    // Timeline step. Any exception here, for example from a null module filter, is logged, and the
    // entry is still sequenced and cached below.
    try {
      if (isEnhancedSplunkLog() && moduleFilter.contains(perf.getModuleName())) {
        // Framework events show "Framework" in place of the module name. For example, module
        // Login, page Home and time 120 give "<date> | Login | Home | TT |120".
        if (!TextUtils.isEmpty(perf.getEventType()) && perf.getEventType().equals("Framework")) {
          perfLog.append(CommonUtils.getDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSSz")).append(" | ").append("Framework").append(" | ").append(perf.getPagename());
        } else {
          perfLog.append(CommonUtils.getDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSSz")).append(" | ").append(perf.getModuleName()).append(" | ").append(perf.getPagename());
        }
        if (perf.getApi1ttime() > 0L) {
          perfLog.append(" | TT |").append(perf.getApi1ttime());
        }
        perfLog.append("\n");
        // The total adds api1ttime even when it is not positive and was therefore left off the
        // line.
        totalProcessingTime = totalProcessingTime + perf.getApi1ttime();
        Logger2.debug("Add in Perf Log" + perfLog);
      }
      Logger2.debug("Adding performance log " + perf.toString());
    } catch (Exception e) {
      Logger2.error("Error in performance log " + e.getMessage());
    }
    // A rules value of zero or less leaves the previous threshold in place.
    int getBufferSize = getMaxBufferSize();
    if (getBufferSize > 0) {
      maxBufferSize = getBufferSize;
    }
    setSequenceAndSource(perf);
    if (perfCache == null) {
      perfCache = new LRUCache<>(cacheCapacity);
    }
    perfCache.put(String.valueOf(entryCount), perf);
    entryCount++;

    // The whole perf cache is rewritten to storage after every entry, so a restart reloads it as
    // past session.
    persistPerfCache(perfCache);

    //Generate Custom Tag Log when action is matched
    if (!TextUtils.isEmpty(perf.getAction()) && actionFilter != null && perfLog.length() > 0) {
      if (actionFilter.contains(perf.getAction())) {
        Perf customPerf = new Perf();
        customPerf.setModuleName("Performance Data");
        customPerf.setPagename(perf.getAction());
        perfLog.append("Total Processing Time =").append(totalProcessingTime);
        customPerf.setApi1responseCode(perfLog.toString());
        logPerf(customPerf);
        clear();
        // Resetting after the recursive call also drops anything that call appended to the
        // timeline.
        perfLog = new StringBuilder();
        totalProcessingTime = 0L;
      }
    }

    // Check if the cache size is greater than or equal to the maximum buffer size
    if (isServerPushEnabled() &&
      perfCache != null &&
      perfCache.size() >= maxBufferSize &&
      (isEnhancedClientLogger() || userSession.isReady())) {
      flushLogs();
    }
  }

  /**
   * Serializes the cache with Gson under PERF_STORAGE_KEY and blocks until the store completes;
   * storage failures are ignored.
   */
  public void persistPerfCache(LRUCache<String, Perf> cache) {
    try {
      keyValueStore.storeItem("PERF_STORAGE_KEY", new Gson().toJson(cache)).blockingGet();
    } catch (Exception e) {

    }
  }


  /**
   * After this runs, all three caches are non-null: missing ones become empty caches and loaded
   * ones have their entries marked as past session.
   */
  public void restoreCaches() {
    if (perfCache == null) {
      perfCache = new LRUCache<>(cacheCapacity);
    } else {
      setPastSessionForCache(perfCache);
    }
    if (infoCache == null) {
      infoCache = new LRUCache<>(cacheCapacity);
    } else {
      setPastSessionForCache(infoCache);
    }
    if (errorCache == null) {
      errorCache = new LRUCache<>(cacheCapacity);
    } else {
      setPastSessionForCache(errorCache);
    }
  }

  /**
   * Gson returns null for the empty default string, so a missing key leaves that cache null until
   * restoreCaches fills it. A failure part-way through still runs restoreCaches and keeps any
   * caches already loaded.
   */
  public void loadCaches() {

    try {
      Type perfType = new TypeToken<LRUCache<String, Perf>>() {
      }.getType();
      perfCache = new Gson().fromJson(
        keyValueStore.retrieveString("PERF_STORAGE_KEY", "").blockingGet(), perfType);

      Type infoType = new TypeToken<LRUCache<String, Info>>() {
      }.getType();
      infoCache = new Gson().fromJson(
        keyValueStore.retrieveString("INFO_STORAGE_KEY", "").blockingGet(), infoType);

      Type errorType = new TypeToken<LRUCache<String, Error>>() {
      }.getType();
      errorCache = new Gson().fromJson(
        keyValueStore.retrieveString("ERROR_STORAGE_KEY", "").blockingGet(), errorType);
      restoreCaches();
    } catch (Exception e) {
      restoreCaches();

    }
  }

  /**
   * Deletes the three stored caches in order; the first failing delete silently skips the ones
   * after it.
   */
  public void clearStorage() {
    try {
      keyValueStore.deleteItem("PERF_STORAGE_KEY").blockingGet();
      keyValueStore.deleteItem("INFO_STORAGE_KEY").blockingGet();
      keyValueStore.deleteItem("ERROR_STORAGE_KEY").blockingGet();
    } catch (Exception e) {

    }
  }

  /**
   * Drains each cache into the request and clears it before the send is scheduled, so from then on
   * the request is the only holder of these entries. Any exception, such as a null cache, abandons
   * the flush silently.
   */
  private void flushLogs() {
    try {
      entryCount = 0;
      LogRequest logRequest = new LogRequest();
      List<Perf> perfList = new ArrayList<>();
      LinkedHashMap<String, Perf> perfLRU = perfCache.getLRUCacheValue();
      if (perfLRU != null) {
        for (Map.Entry<String, Perf> entry : perfLRU.entrySet()) {
          perfList.add(entry.getValue());
        }
      }
      logRequest.setPerf(perfList);
      perfCache.clear();

      List<Info> infoList = new ArrayList<>();
      LinkedHashMap<String, Info> infoLRU = infoCache.getLRUCacheValue();
      if (infoLRU != null) {
        for (Map.Entry<String, Info> entry : infoLRU.entrySet()) {
          infoList.add(entry.getValue());
        }
      }
      logRequest.setInfo(infoList);
      infoCache.clear();

      List<Error> errorList = new ArrayList<>();
      LinkedHashMap<String, Error> errorLRU = errorCache.getLRUCacheValue();
      if (errorLRU != null) {
        for (Map.Entry<String, Error> entry : errorLRU.entrySet()) {
          errorList.add(entry.getValue());
        }
      }
      logRequest.setError(errorList);
      errorCache.clear();

      if (deviceDetails != null) {
        logRequest.setDeviceDetails(deviceDetails);
      }
      // The ucid is read on the io scheduler, and the sender is called on the ui scheduler with
      // whatever the lookup produced.
      if (isEnhancedClientLogger()) {
        // Fetch the stored ucid, then hand the request to the sender
        secureStore.secureRetrieveItem("ucid")
          .subscribeOn(SchedulerProvider.io())
          .observeOn(SchedulerProvider.ui())
          .subscribe(secureUcid -> LogBuffer.this.sendWithUcid(logRequest, secureUcid),
            throwable -> LogBuffer.this.sendWithUcidError(logRequest, throwable));
      } else {
        // Otherwise the request is posted directly through the logger API, and the outcome is only
        // logged.
        logSender.fetch(loggerService.postLogsToServer(logRequest))
          .subscribeOn(SchedulerProvider.io())
          .observeOn(SchedulerProvider.ui()).subscribe(LogBuffer::onPostSuccess, LogBuffer::onPostError);
      }
      // Runs right after subscribing, without waiting for the send; the stored entries are already
      // in this request.
      clearStorage();
    } catch (Exception e) {

    }
  }
}
