package com.pelrofen.sdk.vpumorecardpicprekv.utils;

import android.util.Log;

/**
 * Debug log of the card scan engine: log(tag, parts...) writes the parts joined by spaces under the tag;
 * e(message) writes an error line.
 */
public final class LogUtils {
    private static final String TAG = "VpuMoreCardPic";

    private LogUtils() {
    }

    public static void log(String tag, Object... parts) {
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
