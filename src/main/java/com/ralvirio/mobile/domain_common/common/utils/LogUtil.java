/*
 * Wraps Android's Log.d so debug messages are written only when the build config DEBUG field
 * resolves to Boolean true; the one-argument form logs under the tag "Common".
 */
package com.ralvirio.mobile.domain_common.common.utils;

import android.util.Log;

public class LogUtil {

    public static void debug(String str) {
        if (BuildConfigHelper.getBuildConfigFields("DEBUG") instanceof Boolean && (Boolean) BuildConfigHelper.getBuildConfigFields("DEBUG")) {
            Log.d("Common", str);
        }
    }

    public static void debug(String tag, String str) {
        if (BuildConfigHelper.getBuildConfigFields("DEBUG") instanceof Boolean && (Boolean) BuildConfigHelper.getBuildConfigFields("DEBUG")) {
            Log.d(tag, str);
        }
    }
}
