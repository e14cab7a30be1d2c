/*
 * Contract for sending events and event ids to a service and for checking connection and
 * per-request state, plus the callback and data types the exchange uses. Request codes are indexes
 * into TASK_NAMES: CollectionUtils sends events with code 0 or 5 and event ids with code 1, and
 * sizes its callback slots by the length of this array.
 */
package com.soltefen.mobile.service;

import android.os.Looper;

import com.soltefen.mobile.event.process.EnabledProcessor;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface ConnectionState {

    /**
     * Index equals request code, so adding a name here also adds a callback slot in
     * CollectionUtils.
     */
    String[] TASK_NAMES = {"Event", "EventIds", "FetchConfiguration", "DatabaseStore", "FAILURE", "BatchEvent"};

    void sendEvents(List<? extends EnabledProcessor> events, ResultCallback callback);

    void sendEventIds(List<Integer> ids, String sessionId, ResultCallback callback);

    boolean isConnected();

    boolean isProcessing(int request);

    interface ServiceMetadata {
        String getSessionId();
        String getDeviceId();
        void setCls(String value);
        boolean isDebug();
        List<byte[]> getTokens();
        String getAppVersion();
        Map<String, String> getHeaders();
        String getBaseUrl();
        String getAgentId();
        String getReportUrl();
        void setReportUrl(String reportUrl);
        JSONObject getJsonConfig();
        List<String> getEnabledFeatures();
        Map<String, String> getCustomAttributes();
        String getServerUrl();
        String getAuthToken();
    }

    /**
     * onLooperReady gets the prepared looper; onError gets a timeout, a null looper or a failure
     * to schedule the timer.
     */
    interface LooperCallback {
        void onLooperReady(Looper looper);

        void onError(Throwable throwable);
    }

    interface BundleReader {
        int getInt(String key);

        boolean getBoolean(String key);
    }

    /**
     * onError gets the exception when sending fails; a slot emptied by a security breach or by
     * onForeground gets neither call.
     */
    interface ResultCallback {
        void onResult(BundleReader bundle);

        void onError(Throwable throwable);
    }

    /**
     * The session facts the registry holds under component 26: the screen title for session
     * events and the "clse" and "rto" values hybrid pages receive.
     */
    interface SessionInfo {
        String getTitle();

        String getClse();

        String getRto();
    }

}
