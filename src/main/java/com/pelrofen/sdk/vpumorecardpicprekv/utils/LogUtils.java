package com.pelrofen.sdk.vpumorecardpicprekv.utils;

import android.util.Log;

/**
 * Debug log of the card scan engine: log(tag, parts...) writes the parts joined by spaces under the tag;
 * e(message) writes an error line.
 */
public final class LogUtils {
    private static final String TAG = "VpuMoreCardPic";

    /** Debug logs are written only at level d; the engine calls set e (errors only) before native work. */
    public enum LogLevel { d, e }

    private static LogLevel level = LogLevel.d;

    public static void setLoglevel(LogLevel logLevel) {
        level = logLevel;
    }

    private LogUtils() {
    }

    public static void log(String tag, Object... parts) {
        if (level != LogLevel.d) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part);
        }
        Log.d(tag, sb.toString());
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
