/*
 * Each method formats its message only after its level check passes, so filtered messages cost no
 * formatting.
 */
package util.logging;

import android.util.Log;

/**
 * Logging helpers that prefix every tag with "TRuntime." and only log when that tag's level is
 * loggable.
 */
public final class TaggedLog {
    private static String tagOf(final String originalTag) {
        // For example, "Net" becomes "TRuntime.Net". Log.isLoggable rejects tags longer than 23
        // characters on older Android releases, which leaves 14 characters for tag.
        return "TRuntime." + originalTag;
    }

    public static void debug(final String tag, final String message, final Object object) {
        final String loggingTag = tagOf(tag);
        if (Log.isLoggable(loggingTag, Log.DEBUG)) {
            // Once the level passes, this always formats with the default locale, so a literal %
            // in message must be written as %%.
            Log.d(loggingTag, String.format(message, object));
        }
    }

    public static void debugVarargs(final String tag, final String message, final Object... args) {
        final String loggingTag = tagOf(tag);
        if (Log.isLoggable(loggingTag, Log.DEBUG)) {
            // args is passed on as the varargs array, so each element fills one format specifier.
            Log.d(loggingTag, String.format(message, args));
        }
    }

    public static void info(final String tag, final String message, final Object object) {
        final String loggingTag = tagOf(tag);
        if (Log.isLoggable(loggingTag, Log.INFO)) {
            Log.i(loggingTag, String.format(message, object));
        }
    }

    public static void warn(final String tag, final String message, final Object object) {
        final String loggingTag = tagOf(tag);
        if (Log.isLoggable(loggingTag, Log.WARN)) {
            Log.w(loggingTag, String.format(message, object));
        }
    }

    public static void error(final String tag, final String message, final Throwable tr) {
        final String loggingTag = tagOf(tag);
        if (Log.isLoggable(loggingTag, Log.ERROR)) {
            // message is written as it is, without formatting, and tr adds its stack trace to the
            // entry.
            Log.e(loggingTag, message, tr);
        }
    }
}
