/*
 * Detects an ANR that ended an earlier process of this app, on API 30 and above, and dispatches it
 * as an ANR event unless already reported. While the app runs, recordSession and
 * recordAppVersionCheckpoint persist a checkpoint (session id, event id, app version, wall time)
 * in key-value storage; the constructor snapshots it and inspection attaches it to the event.
 * scheduleInspection queues inspectHistoricalAnr on the executor. That method takes the first ANR
 * among up to ten exit records, skips it if its timestamp:pid fingerprint matches the stored one,
 * reads its trace, dispatches, and then stores the fingerprint.
 */
package com.soltefen.mobile.monitoring.anr;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Build;
import android.os.Looper;

import com.soltefen.mobile.async.TaskExecutor;
import com.soltefen.mobile.event.EventDispatcher;
import com.soltefen.mobile.event.EventTarget;
import com.soltefen.mobile.event.process.EventDataImpl;
import com.soltefen.mobile.event.process.SessionInfo;
import com.soltefen.mobile.exceptions.MonitoringException;
import com.soltefen.mobile.lifecycle.FeatureFlag;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.FeatureSwitches;
import com.soltefen.mobile.utils.JsonUtils;
import com.soltefen.mobile.utils.KeyValueStore2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class HistoricalAnrInspector {

    public static final Logger2 logger = LoggerFactory.getLogger(HistoricalAnrInspector.class);

    /**
     * Every persisted key shares this prefix; the reported fingerprint and the five checkpoint
     * parts each live under their own key.
     */
    private static final String KEY_PREFIX = "gblx_anr_";
    private static final String KEY_REPORTED = KEY_PREFIX + "reported_exit_fp";
    private static final String KEY_CKPT_SESSION = KEY_PREFIX + "ckpt_session";
    private static final String KEY_CKPT_EVENT_ID = KEY_PREFIX + "ckpt_event_id";
    private static final String KEY_CKPT_APP_VER = KEY_PREFIX + "ckpt_app_ver_name";
    private static final String KEY_CKPT_APP_VER_CODE = KEY_PREFIX + "ckpt_app_ver_code";
    private static final String KEY_CKPT_TIME = KEY_PREFIX + "ckpt_wall_ms";
    public final Context context;
    public final KeyValueStore2 storage;
    public final EventDispatcher eventManager;
    public final FeatureSwitches configuration;
    /**
     * Snapshot from construction, or null when no session id was stored at that time.
     */
    public final AnrCheckpoint checkpoint;

    /**
     * Creates the inspector and restores the last known checkpoint snapshot.
     */
    public HistoricalAnrInspector(Context context,
                                  KeyValueStore2 storage,
                                  EventDispatcher eventManager,
                                  FeatureSwitches configuration) {
        // Holds the application context instead of the one passed in; findAnrExitInfo later
        // queries this one.
        this.context = context.getApplicationContext();
        this.storage = storage;
        this.eventManager = eventManager;
        this.configuration = configuration;
        AnrCheckpoint loaded = loadCheckpoint();
        // A stored checkpoint without a session id is dropped to null, which makes getCheckpoint
        // reread storage each time it is called.
        this.checkpoint = loaded.hasNoSession() ? null : loaded;
    }

    /**
     * Identifies one exit record by timestamp and pid, so timestamp 5000 and pid 42 give
     * "5000:42"; the same record read on a later launch yields the same string.
     */
    public static String buildFingerprint(ApplicationExitInfo exitInfo) {
        return exitInfo.getTimestamp() + ":" + exitInfo.getPid();
    }

    /**
     * Scans recent process exits for an ANR record.
     */
    public ApplicationExitInfo findAnrExitInfo(Context ctx) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        // Asks for at most ten of this package's recorded exits; pid 0 requests any process.
        List<ApplicationExitInfo> anrExitList = manager.getHistoricalProcessExitReasons(ctx.getPackageName(), 0, 10);
        if (anrExitList.isEmpty()) {
            return null;
        }
        // Null entries are skipped with a warning and non-ANR reasons are ignored, so the first
        // ANR entry in list order wins.
        for (ApplicationExitInfo exitInfo : anrExitList) {
            if (exitInfo == null) {
                logger.log('w', "Null entry in historical process exit list");
                continue;
            }

            if (exitInfo.getReason() != ApplicationExitInfo.REASON_ANR) {
                continue;
            }
            return exitInfo;
        }
        return null;
    }

    /**
     * Detects whether an ANR occurred in a previous process and dispatches it.
     */
    public final void inspectHistoricalAnr() {
        try {
            ApplicationExitInfo exitInfo = findAnrExitInfo(context);
            if (exitInfo == null) {
                return;
            }
            String fingerprint = buildFingerprint(exitInfo);
            String reported = getReportedFingerprint();
            // An exit already reported on an earlier launch is not dispatched again.
            if (fingerprint.equals(reported)) {
                return;
            }
            AnrCheckpoint checkpoint = getCheckpoint();
            String trace = readTrace(exitInfo);
            // Wraps the trace in a one-frame stack whose declaring-class slot carries the whole
            // trace text, with an empty method name, no file and line -1.
            anr.detected.Exception exception =
                    new anr.detected.Exception(new StackTraceElement[]{new StackTraceElement(trace, "", null, -1)});
            EventTarget eventTarget = new EventTarget("ANR");
            Map<String, Object> properties = eventTarget.properties;
            properties.put("priorAnrCheckpoint", checkpoint);
            properties.put("crashDuration", exitInfo.getTimestamp());
            properties.put("exception", exception);
            // Records the main looper's thread, not the executor thread running this inspection.
            properties.put("currentThread", Looper.getMainLooper().getThread());
            properties.put("isFatalException", Boolean.TRUE);
            properties.put("stackTrace", trace);
            eventManager.dispatchEvent(EventDispatcher.EventType.ANR, eventTarget);
            // Marked only after dispatch returns; anything thrown earlier leaves the fingerprint
            // unrecorded, so a later inspection tries the same exit again.
            markReported(fingerprint);
        } catch (Exception e) {
            logger.log('w', "Historical ANR inspection failed: %s", e.getMessage());
        }
    }

    /**
     * Writes only the event id and time; session and version parts are stored by their own
     * methods.
     */
    public void saveCheckpoint(int eventId, long wallTimeMs) {
        storage.putInt(KEY_CKPT_EVENT_ID, eventId);
        storage.putLong(KEY_CKPT_TIME, wallTimeMs);
    }

    public void scheduleInspection(TaskExecutor asyncExecutor) {
        // When ANR detection is disabled, or the API level is below 30, nothing is scheduled.
        // Otherwise the inspection runs on the executor with no delay.
        if (!configuration.isEnabled(FeatureFlag.anrDetection)) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        try {
            asyncExecutor.schedule(this::inspectHistoricalAnr,
                    TaskExecutor.TaskType.Custom, false, 0L);
        } catch (MonitoringException e) {
            logger.log('w', "Could not schedule historical ANR inspection: %s", e.getMessage());
        }
    }

    /**
     * Does nothing when detection is off or no session is given. Under the instance lock, the
     * session id is rewritten only when it differs from the stored one, then the session index and
     * current time overwrite the checkpoint.
     */
    public void recordSession(SessionInfo sessionInfo) {
        if (!configuration.isEnabled(FeatureFlag.anrDetection) || sessionInfo == null) {
            return;
        }
        synchronized (HistoricalAnrInspector.this) {
            long now = System.currentTimeMillis();
            // A null session id is stored as the empty string, which loadCheckpoint later reads
            // back as no session.
            String newSessionId = Objects.toString(sessionInfo.getSessionId(), "");
            if (!newSessionId.equals(getSavedSession())) {
                storage.putString(KEY_CKPT_SESSION, newSessionId);
            }
            saveCheckpoint(sessionInfo.getIndex(), now);
        }
    }

    public void markReported(String fingerprint) {
        // A null fingerprint is stored as the empty string.
        storage.putString(KEY_REPORTED, fingerprint == null ? "" : fingerprint);
    }

    /**
     * Writes session, version name and code, then the current global event id and time, all under
     * the same lock as recordSession so the two writers don't interleave.
     */
    public void recordAppVersionCheckpoint(String sessionId, String appVersion, int appVersionCode) {
        if (!configuration.isEnabled(FeatureFlag.anrDetection)) {
            return;
        }
        synchronized (HistoricalAnrInspector.this) {
            long now = System.currentTimeMillis();
            saveVersionInfo(sessionId, appVersion, appVersionCode);
            saveCheckpoint(EventDataImpl.getCurrentEventId(), now);
        }
    }

    /**
     * Returns the construction snapshot when there is one; otherwise it rereads storage, which may
     * now hold values written during this process.
     */
    public AnrCheckpoint getCheckpoint() {
        return checkpoint == null ? loadCheckpoint() : checkpoint;
    }

    /**
     * Returns "" when there is no trace stream. Otherwise it reads the stream in 8 KB chunks and
     * decodes the bytes as UTF-8. A read failure is logged and also yields "", so the event is
     * still dispatched with an empty trace.
     */
    public String readTrace(ApplicationExitInfo exitInfo) {
        try (InputStream in = exitInfo.getTraceInputStream()) {
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            while ((read = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            logger.log('w', "Failed reading ANR trace stream: %s", e.getMessage());
            return "";
        }
    }

    public void saveVersionInfo(String sessionId, String appVersion, int appVersionCode) {
        storage.putString(KEY_CKPT_SESSION, sessionId == null ? "" : sessionId);
        storage.putString(KEY_CKPT_APP_VER, appVersion == null ? "" : appVersion);
        storage.putInt(KEY_CKPT_APP_VER_CODE, appVersionCode);
    }

    public String getSavedSession() {
        return storage.getString(KEY_CKPT_SESSION, "");
    }

    public String getReportedFingerprint() {
        return storage.readString(KEY_REPORTED);
    }

    public final AnrCheckpoint loadCheckpoint() {
        // Missing values fall back to defaults: an empty session becomes null, and event id,
        // version code and time become 0.
        String sessionId = storage.getString(KEY_CKPT_SESSION, "");
        int eventId = storage.getInt(KEY_CKPT_EVENT_ID, 0);
        String appVer = storage.readString(KEY_CKPT_APP_VER);
        int appVerCode = storage.getInt(KEY_CKPT_APP_VER_CODE, 0);
        long wallTime = storage.getLong(KEY_CKPT_TIME, 0L);
        return new AnrCheckpoint(sessionId.isEmpty() ? null : sessionId, eventId, appVer,
                appVerCode, wallTime);
    }

    /**
     * Snapshot of the application state just before a potential ANR.
     */
    public final static class AnrCheckpoint {
        /**
         * Fields are final and set once by the constructor.
         */
        public final String sessionId;
        public final int eventId;
        public final String appVersion;
        public final int appVersionCode;
        public final long wallTime;

        public AnrCheckpoint(String sessionId, int eventId, String appVersion, int appVersionCode,
                             long wallTime) {
            this.sessionId = sessionId;
            this.eventId = eventId;
            this.appVersion = appVersion;
            this.appVersionCode = appVersionCode;
            this.wallTime = wallTime;
        }

        /**
         * Does nothing for a null target or a missing or empty version. Otherwise it writes three
         * keys, so version "beta" with code 17 gives fullAppVersion "beta-17".
         */
        public void putVersionInfo(JSONObject anrTarget) {
            if (anrTarget == null) {
                return;
            }
            if (appVersion == null || appVersion.isEmpty()) {
                return;
            }
            JsonUtils.safePut(anrTarget, "appVersion", appVersion);
            JsonUtils.safePut(anrTarget, "appVersionCode", appVersionCode);
            JsonUtils.safePut(anrTarget, "fullAppVersion", appVersion + "-" + appVersionCode);
        }

        public boolean hasNoSession() {
            // Treats null and empty alike, matching how loadCheckpoint maps a stored empty id to
            // null.
            return sessionId == null || sessionId.isEmpty();
        }
    }
}
