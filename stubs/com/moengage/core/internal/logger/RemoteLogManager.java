// Stand-in for the MoEngage SDK's RemoteLogManager (no registry serves the SDK): whether an instance
// sends its logs to MoEngage. Nothing is sent here; the stand-in only keeps the state.
package com.moengage.core.internal.logger;

import android.content.Context;

import com.moengage.core.internal.model.logging.RemoteLogSource;

import java.util.Map;
import java.util.WeakHashMap;

import model.SdkInstance;

public final class RemoteLogManager {
    private static final Map<SdkInstance, RemoteLogSource> ACTIVE = new WeakHashMap<>();

    private RemoteLogManager() {
    }

    /** Stops remote logging for the instance. */
    public static synchronized void e(Context context, SdkInstance sdkInstance) {
        ACTIVE.remove(sdkInstance);
    }

    /** Starts remote logging for the instance, on behalf of source. */
    public static synchronized void g(Context context, SdkInstance sdkInstance, RemoteLogSource source) {
        ACTIVE.put(sdkInstance, source);
    }
}
