/*
 * Keeps a device risk-profiling session current and shares its outcome with the rest of the app.
 * Runs of startProfiling come from setLoading, startTimer, the repeating ProfilingTimer and, when
 * no ready result exists, getNavigator; each run asks RiskProfileUtils for a session and sends the
 * answer through buildSessionResult into publishResult. publishResult caches lastSessionResult,
 * writes ids and status into the storage session, posts an id-108 bus event and, when both the
 * rule and liveBankInsuranceEnabled are on, forwards the id to the cache store. getNavigator
 * waiters listen for that event under a rule-driven timeout, getContent hands out the cache on
 * demand, and lifecycle hooks pause and resume the timer.
 */
package com.renvetro.mobile.pt3.starter.tmx.managerImpl;

import app.view.ContentScreen;

import app.bridge.StorageSession;

import app.interdiction.ApiService2;

import app.logging2.Logger2;

import analytics.perf.PerfTracker;

import analytics.perf.TransmitErrorUtils;

import auth2.LoginContext;

import events.BusEvent;

import events.EventBus;

import common.SchedulerProvider;

import session2.SessionInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.renvetro.mobile.pt3.TmxDBHelper;
import com.renvetro.mobile.pt3.riskProfile.RiskProfileUtils;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import rules.RulesManager;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.CompletableEmitter;

import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.core.Single;

/**
 * Runs TMX device profiling on a timer and keeps the latest session result.
 */

public class TmxManagerImpl extends InterdictionBaseService implements ContentScreen {
    private ApiService2 cacheStoreService;
    private Context context;
    private AuthenticationService authenticationService;
    private  RulesManager rulesManager;
    /**
     * Last sessionId read by storeSessionIdInAttributes; optString makes it an empty string when
     * the result lacks one, as with a Not Yet result, and getSource returns it.
     */
    private String tmxSessionId;
    /**
     * Set from sessionUuid on each storeSessionIdInAttributes call and null until then, which is
     * what getScreenTitle returns before any run.
     */
    private  String tmxMasterSessionId;


    /**
     * Built once by startTimer with the interval read at that moment; later calls only cancel and
     * restart this same instance.
     */
    private  ProfilingTimer profilingTimer;

    /**
     * Stays 0 until the first pause, so a resume with an existing timer but no prior pause sees a
     * huge gap and profiles at once.
     */
    private  long lastPauseTimeMillis = 0;
    /**
     * First the provisional sessionId-only object from startProfiling, then each object passed to
     * publishResult; getContent returns it.
     */
    private  JSONObject lastSessionResult;
    private TmxDBHelper tmxDbHelper;
    /**
     * Set only through setLoading; gates the cache-store upload in publishResult together with the
     * isLiveBankInsuranceEnabled rule.
     */
    private  boolean liveBankInsuranceEnabled;
    /**
     * Created lazily by fetchOrCreateUuid and kept for the object's life, unlike the per-run ids
     * from generateUuid.
     */
    private  String sessionUuid;

    private EventBus eventPublisher;

    /**
     * Start time of the latest run, written as the third field of the TMX_PROFILING_RESULT string.
     */
    private String appSessionKey;
    private AppFlowPerfLogger perfLogger;

    public TmxManagerImpl(StorageSession dataManager, TmxDBHelper tmxDBHelper, Context context, EventBus eventPublisher, RulesManager rulesManager, ApiService2 cacheStoreService
    , AuthenticationService authenticationService, AppFlowPerfLogger perfLogger) {
        super(dataManager);
        this.tmxDbHelper = tmxDBHelper;
        this.context = context;
        this.eventPublisher = eventPublisher;
        this.rulesManager = rulesManager;
        this.cacheStoreService = cacheStoreService;
        this.authenticationService = authenticationService;
        this.perfLogger = perfLogger;

    }

    /**
     * Wait limit for the id-108 event, 10 seconds by default; observeTmxProfileCheck overwrites it
     * from the rule, and the last value stays if the rule later returns null.
     */
    private  int profilingTimeoutMillis = 10 * 1000;

    /**
     * True only after an answer with a non-empty session id and status code Okay; a null answer
     * resets it, and getNavigator completes at once while it holds.
     */
    private boolean tmxReady = false;

    /**
     * Needs both tmxORGid and TMXfpServer in the stored TMX data; otherwise, or on any exception
     * in these steps, it publishes a Not Yet result instead of profiling.
     */
    private void startProfiling() {
        Logger2.debug("TMX Profiling started");
        try {
            JSONObject tmxData = tmxDbHelper.getTmxData();
            if (!TextUtils.isEmpty(tmxData.optString("tmxORGid")) && !TextUtils.isEmpty(tmxData.optString("TMXfpServer"))) {
                Logger2.debug("Successfully init-ed");
                String sessionId = generateUuid();
                JSONObject result = new JSONObject();
                result.put("sessionId", sessionId);

                // Caching before the request means a getContent call during the wait returns this
                // object, with statusCode Processing added.
                lastSessionResult = result;

                Logger2.debug("Session ID created: " + result);

                //StartTime For Perf Tracking
                appSessionKey = LoginContext.currentDateTime();

                storeSessionIdInAttributes(result);

                // The same result object is passed on so handleRiskProfileResult can overwrite its
                // sessionId with the one the profiler returns.
                requestRiskProfile(sessionId, result);

            } else {
                Logger2.debug("org ID or Fp Url is empty");
                publishNotYetResult();
            }
        } catch (Exception e) {
            Logger2.debug("TMX error");
            publishNotYetResult();
        }
    }

    /**
     * Returns the same id on every call after the first, so the master session id outlives many
     * profiling runs.
     */
    private String fetchOrCreateUuid() {
        if (sessionUuid == null || TextUtils.isEmpty(sessionUuid)) {
            sessionUuid = GMPAppUtils.getUUID();
        }

        return sessionUuid;
    }

    /**
     * Unlike fetchOrCreateUuid, returns a new id on each call and keeps nothing.
     */
    private String generateUuid() {
        return GMPAppUtils.getUUID();
    }

    // 108 is the id of the published TMX data event
    private static boolean isPublishTmxResult(BusEvent event) throws Throwable {
        return event.getId() == 108;
    }


    /**
     * Status must equal Okay exactly; any other code leaves tmxReady false yet still publishes the
     * result. Writing sessionId into result also updates lastSessionResult while that is still the
     * provisional object.
     */
    private void handleRiskProfileResult(JSONObject result, SessionInfo sessionInfo) throws Throwable {
        if (sessionInfo != null) {
            tmxReady = !TextUtils.isEmpty(sessionInfo.getSessionId()) && "Okay".equals(sessionInfo.getStatus().getCode());
            Logger2.debug("session==== " + sessionInfo.getSessionId());
            result.put("sessionId", sessionInfo.getSessionId());

            publishResult(buildSessionResult(sessionInfo));
        } else {
            tmxReady = false;
        }
    }


    /**
     * Completes at once when a ready result exists; otherwise waits for the next TMX event. If
     * that event comes without readiness, or the wait times out, profileAndComplete runs once more
     * and completes on either outcome, so the emitter is released after at most two waits.
     */
    private void completeWhenReady (final CompletableEmitter emitter) throws Throwable {
        if (tmxReady) {
            emitter.onComplete();
            return;
        }

        observeTmxProfileCheck().subscribeWith(new DisposableSingleObserver<BusEvent>() {
            @Override
            public void onSuccess(BusEvent busEvent) {
                if (tmxReady) {
                    emitter.onComplete();
                } else {
                    profileAndComplete(emitter);
                }

                dispose();
            }

            @Override
            public void onError(Throwable e) {
                profileAndComplete(emitter);
                dispose();
            }
        });
    }

    /**
     * Waits for the first bus event with id 108, or fails with a timeout after
     * profilingTimeoutMillis. Example: with the rule set to 5000, a run that posts no event within
     * 5 s lands in the observer's onError.
     */
    private Single<BusEvent> observeTmxProfileCheck() {
        if (rulesManager.getInteger("transmitTMXProfileCheckTimeout") != null) {
            profilingTimeoutMillis = rulesManager.getInteger("transmitTMXProfileCheckTimeout");
        }
        Single<BusEvent> observable = EventBus.getInstance()
                .toObservable(BusEvent.class)
                .filter(TmxManagerImpl::isPublishTmxResult)
                .timeout(profilingTimeoutMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(SchedulerProvider.mainThread())
                .firstOrError();
        return observable;
    }

    /**
     * The result has no sessionId, so storeSessionIdInAttributes returns early after logging, and
     * the live-bank step's getString throws a JSONException that is caught and logged.
     */
    private void publishNotYetResult() {
        try {
            JSONObject result = new JSONObject();
            result.put("statusCode", "Not Yet");
            result.put("platform", "android");
            result.put("statusMessage", "TMXProfile request has started successfully but has not completed");

            Logger2.debug("TMX Profiling not completed: Not Yet with Session id: ");

            publishResult(result);
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Marks pushed results isNormal true, while getContent sets false on results fetched on
     * demand. Attributes and status are written to the store before the event is posted.
     */
    private void publishResult(JSONObject result) {
        if (result == null) {
            Logger2.error("TMX result object is null");
            TransmitErrorUtils.logTransmitError(perfLogger, "TMX_PROFILING","TMX", "TMX result object is null");
            return;
        }

        try {
            result.put("isNormal", "true");
        } catch (Exception e) {
            // ignored
        }

        lastSessionResult = result;
        storeSessionIdInAttributes(result);
        storeStatusInAttributes(result);
        publishTmxDataEvent(result);
        // Both the feature rule and the setLoading flag must be on; the upload's subscription is
        // not kept, so nothing waits on or cancels it.
        if(RuleUtils.isFeatureRuleEnable("isLiveBankInsuranceEnabled", rulesManager) &&
                liveBankInsuranceEnabled){
            try {
                String tmxSessionId = result.getString("sessionId");
                if(!TextUtils.isEmpty(tmxSessionId)) {
                    String screenName = "gmob_common_noForm";
                    Map<String, String> params = buildDeviceParams();
                    params.put("tmxSessionId", tmxSessionId);
                    params.put("screenName", screenName);
                    cacheStoreService.fetchWithKey(authenticationService.callTMXCacheStore(params), "gmob_common_noForm")
                            .subscribeOn(SchedulerProvider.io())
                            .observeOn(SchedulerProvider.mainThread())
                            .subscribe();
                }
            } catch (JSONException e) {
                Logger2.error(e.getMessage());
            }
        }
    }


    /**
     * Wraps the full result JSON as a string under tmxData, with id 108 so the waiters in
     * observeTmxProfileCheck can match it.
     */
    private void publishTmxDataEvent(JSONObject result) {
        BusEvent event = new BusEvent("publish_tmx_data", 108);
        Map<String, String> transmitMap = new HashMap<>();
        transmitMap.put("tmxData", result.toString());
        event.setData(transmitMap);

        eventPublisher.post(event);
    }


    /**
     * Starts a fresh run and waits once more, completing on the event and on timeout alike, so the
     * caller is released even when profiling never answers.
     */
    private void profileAndComplete(final CompletableEmitter emitter) {
        startProfiling();
        observeTmxProfileCheck().subscribeWith(new DisposableSingleObserver<BusEvent>() {
            @Override
            public void onSuccess(BusEvent busEvent) {
                emitter.onComplete();
                dispose();
            }

            @Override
            public void onError(Throwable e) {
                emitter.onComplete();
                dispose();
            }

        });
    }

    /**
     * The subscription from subscribe is not kept, so it cannot be cancelled here. Every emitted
     * SessionInfo updates readiness and publishes a result.
     */
    @SuppressLint("CheckResult")
    private void requestRiskProfile(String eventId, JSONObject result) {
        RiskProfileUtils riskProfileUtils = RiskProfileUtils.INSTANCE;

        riskProfileUtils.profileObservable(eventId)
                .subscribe(sessionInfo -> handleRiskProfileResult(result, sessionInfo),
                        error -> Logger2.error("TMX risk profile failed: " + error));
    }

    /**
     * opt yields null for missing keys, so a result without a status passes null to the store for
     * both items.
     */
    private void storeStatusInAttributes(JSONObject result) {
        dataManager.getStore().putItem("statusCode", result.opt("statusCode"));
        dataManager.getStore().putItem("statusMessage", result.opt("statusMessage"));
    }

    /**
     * With a DeviceAttributes map in the store, ids go inside it and the map is written back;
     * otherwise they become top-level items. Example: no map and sessionId s1 sets top-level
     * tmxMasterSessionId to the master id and tmxSessionId to s1. An empty sessionId stops after
     * the master id; any exception, including a failed cast of the stored map, is logged, not
     * thrown.
     */
    private void storeSessionIdInAttributes(JSONObject result) {
        Map<String, String> deviceAttrs = (Map<String, String>) dataManager.getStore().getItem("DeviceAttributes");
        // The whole result goes through the transmit error log on every call, not only on failure.
        TransmitErrorUtils.logTransmitError(perfLogger, "TMX_PROFILING","TMX", result.toString());
        try {
            tmxMasterSessionId = fetchOrCreateUuid();
            if (deviceAttrs == null) {
                dataManager.getStore().putItem("tmxMasterSessionId", tmxMasterSessionId);
            } else {
                deviceAttrs.put("tmxMasterSessionId", tmxMasterSessionId);
            }

            tmxSessionId = result.optString("sessionId");

            if (TextUtils.isEmpty(tmxSessionId)) {
                TransmitErrorUtils.logTransmitError(perfLogger, "TMX_PROFILING","TMX","Tmx sessionId is empty or null");
                dataManager.getStore().putItem("DeviceAttributes", deviceAttrs);
                return;
            }
            if (deviceAttrs == null) {
                dataManager.getStore().putItem("tmxSessionId", tmxSessionId);
            } else {
                deviceAttrs.put("tmxSessionId", tmxSessionId);
            }

            if (deviceAttrs!= null && TextUtils.isEmpty(deviceAttrs.get("tmxSessionId"))) {
                deviceAttrs.remove("tmxSessionId");
            }

            if (deviceAttrs != null) {
                dataManager.getStore().putItem("DeviceAttributes", deviceAttrs);
            }

            // Removes a top-level tmxSessionId that is missing or empty so no blank id stays in
            // the store.
            if (dataManager.getStore().getItem("tmxSessionId") == null
                    || TextUtils.isEmpty((String) dataManager.getStore().getItem("tmxSessionId"))) {
                dataManager.getStore().deleteItem("tmxSessionId");
            }
        } catch (Exception x) {
            Logger2.error("Error while adding TMX session id" + x);
            TransmitErrorUtils.logTransmitError(perfLogger, "TMX_PROFILING","TMX","Error while adding TMX session id" + Log.getStackTraceString(x));
        }
    }

    @Override
    public String getScreenTitle() {
        return tmxMasterSessionId;
    }

    @Override
    public String getSubtitle() {

        // Unlike getScreenTitle, this creates the master id if none exists yet, so it has a value
        // even before any run.
        return fetchOrCreateUuid();
    }

    @Override
    public String getSource() {
        return tmxSessionId;
    }

    /**
     * Completable.create defers the work, so each subscriber triggers its own completeWhenReady
     * check.
     */
    @Override
    public Completable getNavigator() {
        // wait for state to be ready using an observer

        return Completable.create(emitter -> {

            completeWhenReady(emitter);
        });
    }

    @Override
    public void hideProgress() {

        // Cancel then startTimer restarts the countdown from its full interval and, when TMX is
        // enabled, profiles at once.
        if (profilingTimer != null){
            profilingTimer.cancel();
        }
        startTimer();
    }

    @Override
    public void showContent(JSONObject content) {
        // The enabled flag is read before the new content is saved, so the timer starts here only
        // when TMX was off beforehand; startTimer then checks the saved state. Example: off before
        // and the content turns it on, so the timer starts and a run begins; already on, nothing
        // starts here.
        boolean tmxEnable = tmxDbHelper.isTmxEnable();

        tmxDbHelper.save(content);

        if(!tmxEnable) {
            startTimer();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // The flag is stored as liveBankInsuranceEnabled; true also starts a run at once, false
        // only stops later cache-store uploads.
        liveBankInsuranceEnabled = loading;
        if (liveBankInsuranceEnabled) {
            startProfiling();
        }
    }

    /**
     * A null SessionInfo yields an object holding only platform. Otherwise the perf string joins
     * sessionId, status code, run start and now with #, as in s1#Okay#start#now, stored under
     * TMX_PROFILING_RESULT.
     */
    public JSONObject buildSessionResult(SessionInfo sessionInfo) {
        JSONObject result = new JSONObject();
        try {

            if (sessionInfo != null) {
                Logger2.debug("status code " + sessionInfo.getStatus().getCode() + "-" + sessionInfo.getStatus().getDescription());
                result.put("statusCode", sessionInfo.getStatus().getCode());
                result.put("statusMessage", sessionInfo.getStatus().getDescription());
                result.put("sessionId", sessionInfo.getSessionId());

                String perfData = PerfTracker.joinWith("#",
                        sessionInfo.getSessionId(),
                        sessionInfo.getStatus().getCode(),
                        appSessionKey,
                        LoginContext.currentDateTime());
                dataManager.getStore().putItem("TMX_PROFILING_RESULT", perfData);
            }

            result.put("platform", "android");
        } catch (JSONException e) {
            // ignored

        }

        return result;
    }

    /**
     * The interval is read only when the timer is first built, defaulting to 180000 ms (3
     * minutes), so later changes to profilingIntervalTime do not reach it. When TMX is disabled
     * the timer is built but neither started nor followed by a run.
     */
    public void startTimer() {
        Logger2.debug("TMX timer started");
        if (profilingTimer == null) {
            JSONObject tmxData = TmxDBHelper.getInstance().getTmxData();
            int tmxInterval = tmxData.optInt("profilingIntervalTime", 3 * 60 * 1000);
            profilingTimer = new ProfilingTimer(tmxInterval);
        }
        if(TmxDBHelper.getInstance().isTmxEnable()){
            profilingTimer.start();
            startProfiling();
        }
    }

    /**
     * Bound to ON_PAUSE by the annotation; records the pause time so resumeTimer can measure the
     * gap.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pauseTimer() {
        Logger2.debug("Pause TMX timer");
        if (profilingTimer != null) {
            profilingTimer.cancel();
        }
        lastPauseTimeMillis = System.currentTimeMillis();
    }

    /**
     * Example with the 180000 ms default: a 60000 ms pause restarts the countdown without
     * profiling, while a 200000 ms pause goes through startTimer, which profiles at once. The
     * comparison uses the currently stored interval, which can differ from the timer's own.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resumeTimer() {
        Logger2.debug("Resume TMX timer");
        if (!TmxDBHelper.getInstance().isTmxEnable()) {
            return;
        }
        if (profilingTimer == null) {
            startTimer();
        } else {
            long tmxInterval = TmxDBHelper.getInstance().getTmxData().optInt("profilingIntervalTime", 3 * 60 * 1000);
            long diff = System.currentTimeMillis() - lastPauseTimeMillis;

            if (tmxInterval > diff) {
               profilingTimer.start();
            } else {
                startTimer();
            }
        }
    }

    /**
     * Counts down one interval, ticking every 60 s only to log; onFinish profiles and restarts
     * itself while TMX is enabled, so the cycle repeats until disabled or cancelled.
     */
    private class ProfilingTimer extends CountDownTimer {

        ProfilingTimer(long millisInFuture) {
            super(millisInFuture, 60 * 1000);
        }

        @Override
        public void onFinish() {
            Logger2.debug("TMX timer finished");
            if (tmxDbHelper.isTmxEnable()) {
                startProfiling();
                start();
            }
        }
        @Override
        public void onTick(long millisUntilFinished) {
            Logger2.debug("TMX timer : " + millisUntilFinished);
        }
    }

    /**
     * Returns the cached object itself after setting isNormal false and filling statusCode
     * Processing when none exists yet, such as for the provisional result from startProfiling.
     * These changes stay on the cache for later reads; null comes back when nothing is cached or
     * an update throws.
     */
    @Override
    public JSONObject getContent() {
        Logger2.debug("On-demand call received");
        try {
            if (lastSessionResult != null) {
                lastSessionResult.put("isNormal", "false");
                if (!lastSessionResult.has("statusCode")) {
                    lastSessionResult.put("statusCode", "Processing");
                }
                Logger2.debug("On-demand result: " + lastSessionResult);
                return lastSessionResult;
            } else {
                Logger2.debug("TMX cache is empty!");
            }
        } catch (Exception e) {
            Logger2.error("Error in getSessionUUIDDetails()" + e.getMessage());
        }
        return null;
    }

}
