/*
 * Turns a LogRequest batch into events for a remote log endpoint. Each perf, error and info entry
 * is mapped by LogEntryMapper into an AnalyticsEvent carrying device details, device attributes
 * and user metadata, and staged in an LRU cache. Each staged event is then wrapped in an envelope
 * with source, source type and time, and the batch is posted through ApiService2, to a different
 * endpoint when the user is logged in. Events stored under EVENT_MODEL_KEY are loaded into the
 * staging cache at construction and go out with the first batch; after each send, the stored keys
 * are deleted.
 */
package clientlog;

import app.bridge.StorageSession;

import com.renvetro.mobile.framework.common.utils.AppConfigProvider;
import com.renvetro.mobile.framework.logger.base.IOpenShiftLoggerService;
import com.renvetro.mobile.framework.logger.model.DeviceDetails;
import com.renvetro.mobile.framework.logger.model.LogRequest;
import com.renvetro.mobile.framework.logger.model.Perf;
import com.renvetro.mobile.framework.logger.utils.LRUCache;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import app.context2.LogSender;

import app.analytics5.AnalyticsEvent;

import app.analytics5.LogEntryMapper;

import app.analytics5.SplunkEvent;

import app.interdiction.ApiService2;

import app.logging2.Logger2;

import common.SchedulerProvider;

import rules.RulesManager;

import app.cgw.store.CgwStore;

import app.session2.SessionState;

import retrofit2.Call;

public class OpenShiftLogSender implements LogSender {

  private int maxBufferSize = 8;

  private int counter = 0;

  private final int cacheCapacity = 20;

  private ApiService2 requestSender;

  private CgwStore deviceIdProvider;

  private RulesManager openShiftService;

  /**
   * Re-read from the session store on every send.
   */
  private Map<String, String> deviceAttributes;

  private LRUCache<String, AnalyticsEvent> eventCache;

  private LRUCache<String, SplunkEvent> openShiftCache;

  private String userRole;

  private StorageSession ruleConfig;

  private IKeyValueStore keyValueStore;

  private IOpenShiftLoggerService loggerService;

  private String appId;

  @Inject
  public OpenShiftLogSender(StorageSession ruleConfig,
                            IKeyValueStore keyValueStore,
                            IOpenShiftLoggerService loggerService,
                            ApiService2 apiService,
                            RulesManager openShiftService,
                            @Named("BUS_ID") String appId, CgwStore deviceIdProvider) {
    requestSender = apiService;
    this.openShiftService = openShiftService;
    this.loggerService = loggerService;
    this.keyValueStore = keyValueStore;
    this.ruleConfig = ruleConfig;
    this.appId = appId;
    this.deviceIdProvider = deviceIdProvider;
    // Runs last, after keyValueStore is set, because loading reads from it.
    loadCaches();
  }

  @Override
  public void send(LogRequest logRequest, DeviceDetails deviceDetails, String ucid) {

    List<Perf> perfList = logRequest.getPerf();
    List<com.renvetro.mobile.framework.logger.model.Error> errorList = logRequest.getError();
    List<com.renvetro.mobile.framework.logger.model.Info> infoList = logRequest.getInfo();
    int counter = 0;
    HashMap<String, String> metaData = new HashMap<>();
    // Unchecked cast of the stored DeviceAttributes value; a value of another type fails here with
    // a ClassCastException.
    deviceAttributes = (Map<String, String>) ruleConfig.getStore().getValue("DeviceAttributes");

    userRole = ruleConfig.getName();

    // Logged-in users are identified by the store's ccsid, and others by the ucid passed in, which
    // LogBuffer sends as empty when its lookup failed.
    metaData.put("UNIQUE_ID", SessionState.isLoggedIn() ? deviceIdProvider.getCcsid() : ucid);
    metaData.put("USER_ROLE", userRole);
    metaData.put("DEVICE_SID", (String) keyValueStore.retrieveString("DEVICE_SID", "").blockingGet());

    // Keys restart at "0" for every batch and follow perf, then error, then info order; for
    // example 2 perf, 1 error and 1 info entries get keys 0–1, 2 and 3. Events restored at load
    // use "stored_" keys, so they do not collide with these.
    for (int index = 0; index < perfList.size(); index++) {
      LogEntryMapper mapper = new LogEntryMapper();
      eventCache.put(String.valueOf(counter), mapper.mapPerf(perfList.get(index), deviceDetails, deviceAttributes, metaData));
      counter++;
    }

    for (int index = 0; index < errorList.size(); index++) {
      LogEntryMapper mapper = new LogEntryMapper();
      eventCache.put(String.valueOf(counter), mapper.mapError(errorList.get(index), deviceDetails, deviceAttributes, metaData));
      counter++;
    }

    for (int index = 0; index < infoList.size(); index++) {
      LogEntryMapper mapper = new LogEntryMapper();
      eventCache.put(String.valueOf(counter), mapper.mapInfo(infoList.get(index), deviceDetails, deviceAttributes, metaData));
      counter++;
    }
    List<SplunkEvent> logRequests = new ArrayList<>();
    List<AnalyticsEvent> analyticsEvents = new ArrayList<>();

    // Reading the whole cache also picks up events restored from storage.
    LinkedHashMap<String, AnalyticsEvent> events = eventCache.getLRUCacheValue();
    if (events != null) {
      for (Map.Entry<String, AnalyticsEvent> entry : events.entrySet()) {
        analyticsEvents.add(entry.getValue());
      }
    }

    // Uses the configured source when one is defined; otherwise appId plus "MBOL", so appId "ABC"
    // gives "ABCMBOL".
    String logger_source = AppConfigProvider.isActive() && AppConfigProvider.getConfigExtensions().hasCustomConfig("openshift_logger_source")
      ? AppConfigProvider.getConfigExtensions().getString("openshift_logger_source") : this.appId.concat("MBOL");

    for (int index = 0; index < analyticsEvents.size(); index++) {
      SplunkEvent splunkEvent = new SplunkEvent();
      splunkEvent.setSource(logger_source);
      splunkEvent.setSourcetype("Odyssey");
      // Each envelope is stamped with its own current time rather than one time per batch.
      long currentTimestamp = System.currentTimeMillis();
      splunkEvent.setTime(currentTimestamp);
      splunkEvent.setEvent(analyticsEvents.get(index));
      logRequests.add(splunkEvent);
    }

    Logger2.error("performanceLogRequests::" + logRequests.toString());
    for (int i = 0; i < logRequests.size(); i++) {
      Logger2.error("performanceLogRequests::iii" + logRequests.get(i).toString());
    }

    // Cleared after copying, so the next batch holds only new events.
    eventCache.clear();

    postLogs(logRequests);
    // Deletes storage right after the post is scheduled; restored events are already part of this
    // batch.
    clearStorage();
  }

  private static void onSuccess(Object originResponse) throws Throwable {
    Logger2.debug("Client Side Logging success " + originResponse);
  }

  private static void onError(Object throwable) throws Throwable {
    Logger2.error("Client Side Logging error " + throwable);
  }

  /**
   * Logged-in users post to the CGW endpoint and others to the default one. The call runs on the
   * io scheduler, its result arrives on the ui scheduler, and the outcome is only logged.
   */
  private void postLogs(List<SplunkEvent> logRequests) {
    Call logToServer = SessionState.isLoggedIn() ? loggerService.postLogsToCGWServerString(logRequests) : loggerService.postLogsToServerString(logRequests);
    requestSender.fetch(logToServer)
      .subscribeOn(SchedulerProvider.io())
      .observeOn(SchedulerProvider.ui())
      .subscribe(  OpenShiftLogSender::onSuccess,  OpenShiftLogSender::onError
      );
  }

  public void ensureCaches() {
    if (eventCache == null) {
      eventCache = new LRUCache<>(cacheCapacity);
    }
    if (openShiftCache == null) {
      openShiftCache = new LRUCache<>(cacheCapacity);
    }
  }

  /**
   * A missing EVENT_MODEL_KEY makes Gson return null, so eventCache stays null until ensureCaches.
   * Any failure also falls back to ensureCaches, so send finds both caches non-null.
   */
  public void loadCaches() {

    try {
      Type eventType = new TypeToken<List<AnalyticsEvent>>() {
      }.getType();
      List<AnalyticsEvent> storedEvents = new Gson().fromJson(
        keyValueStore.retrieveString("EVENT_MODEL_KEY", "").blockingGet(), eventType);
      if (storedEvents != null) {
        eventCache = new LRUCache<>(cacheCapacity);
        for (int index = 0; index < storedEvents.size(); index++) {
          eventCache.put("stored_" + index, storedEvents.get(index));
        }
      }

      Type openShiftType = new TypeToken<List<AnalyticsEvent>>() {
      }.getType();
      openShiftCache = new Gson().fromJson(
        keyValueStore.retrieveString("OPEN_SHIFT_REQ", "").blockingGet(), openShiftType);
      ensureCaches();
    } catch (Exception e) {
      ensureCaches();

    }
  }

  /**
   * Deletes the four stored keys in order; the first failing delete silently skips the rest.
   */
  public void clearStorage() {
    try {
      keyValueStore.deleteItem("API_STORAGE_KEY").blockingGet();
      keyValueStore.deleteItem("DEVICE_STORAGE_KEY").blockingGet();
      keyValueStore.deleteItem("EVENT_MODEL_KEY").blockingGet();
      keyValueStore.deleteItem("OPEN_SHIFT_REQ").blockingGet();
    } catch (Exception e) {

    }
  }
}
