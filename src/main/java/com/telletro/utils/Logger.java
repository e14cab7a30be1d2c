/*
 * Writes debug lines to the Android log under one fixed tag, prefixing each message with a marker
 * and the caller's name or its class's simple name.
 */
package com.telletro.utils;

import android.util.Log;

public class Logger {

    public static void debug(String clsName, String message) {
        Log.d("TLKLOGGINGMSG", "TELLETRO_DEBUG:" + clsName+ ": " + message);
    }
    public static void debug(Class<?> clss, String message) {
        Log.d("TLKLOGGINGMSG", "TELLETRO_DEBUG:" + clss.getSimpleName()+ ": " + message);
    }

}
