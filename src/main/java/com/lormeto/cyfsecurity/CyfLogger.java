package com.lormeto.cyfsecurity;

import android.util.Log;

/**
 * The WebView security classes' logger: debug lines to logcat.
 */
public final class CyfLogger {

    private CyfLogger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
