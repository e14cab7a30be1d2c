// Stand-in for the MoEngage SDK's CoreInternalHelper (no registry serves the SDK): the debugger data of
// an SDK instance (session id, log settings), kept in memory. No SDK is initialised here, so the app id
// is empty.
package com.moengage.core.internal;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

import app.logging3.LogSettings;
import model.SdkInstance;

public final class CoreInternalHelper {
    private static final Map<SdkInstance, String> SESSION_IDS = new WeakHashMap<>();
    private static final Map<SdkInstance, LogSettings> LOG_SETTINGS = new WeakHashMap<>();

    private CoreInternalHelper() {
    }

    /** The app id of the instance. */
    public static synchronized String a(Context context, SdkInstance sdkInstance) {
        return "";
    }

    /** The stored debugger log settings, or null. */
    public static synchronized LogSettings c(Context context, SdkInstance sdkInstance) {
        return LOG_SETTINGS.get(sdkInstance);
    }

    /** The stored debugger session id, or an empty string. */
    public static synchronized String i(Context context, SdkInstance sdkInstance) {
        String sessionId = SESSION_IDS.get(sdkInstance);
        return sessionId == null ? "" : sessionId;
    }

    /** Clears the debugger data of the instance. */
    public static synchronized void m(Context context, SdkInstance sdkInstance) {
        SESSION_IDS.remove(sdkInstance);
        LOG_SETTINGS.remove(sdkInstance);
    }

    /** Stores the debugger log settings. */
    public static synchronized void p(Context context, SdkInstance sdkInstance, LogSettings logSettings) {
        LOG_SETTINGS.put(sdkInstance, logSettings);
    }

    /** Stores the debugger session id. */
    public static synchronized void q(Context context, SdkInstance sdkInstance, String sessionId) {
        SESSION_IDS.put(sdkInstance, sessionId);
    }
}
