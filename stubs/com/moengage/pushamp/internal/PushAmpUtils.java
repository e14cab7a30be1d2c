// Stand-in for the MoEngage SDK's PushAmpUtils (no registry serves the SDK): the background-sync
// settings of the initialised instances. No instance carries a push-amp config here, so background
// sync is off.
package com.moengage.pushamp.internal;

import android.content.Context;

import java.util.Map;

import model.SdkInstance;

public final class PushAmpUtils {
    /** The default delay between two syncs: 15 minutes. */
    private static final long DEFAULT_SYNC_DELAY = 900000L;

    private PushAmpUtils() {
    }

    public static boolean isBackgroundSyncEnabled(Context context, Map<String, SdkInstance> instances) {
        return false;
    }

    public static long getMinimumSyncDelay(Map<String, SdkInstance> instances) {
        return DEFAULT_SYNC_DELAY;
    }
}
