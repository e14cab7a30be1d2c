/*
 * Every public logging method funnels into write, which applies the shared level filter, appends
 * any throwable's stack trace and prints with Log.println. Many methods differ only in name: warn
 * with a cause, warning and warnWithCause share one path, as do the three-argument error,
 * errorWithCause, exception and logException.
 */
package logging;

import android.util.Log;

/**
 * Static logging with a tag per class, written to the Android log. Messages below the level set
 * with setLevel (an android.util.Log priority, VERBOSE by default) are dropped.
 */
public final class AppLog {

    private static final String DEFAULT_TAG = "AppLog";
    /**
     * Volatile, so a level set on one thread is seen by logging on other threads.
     */
    private static volatile int level = Log.VERBOSE;

    private AppLog() {
    }

    /**
     * Only the simple name is used, so same-named classes in different packages share a tag.
     */
    public static String tag(Class<?> type) {
        return type.getSimpleName();
    }

    public static String tagOf(Class<?> type) { return tag(type); }

    public static String tagFor(Class<?> type) { return tag(type); }

    public static void setLevel(int minimumLevel) {
        level = minimumLevel;
    }

    private static void write(int priority, String tag, String message, Throwable cause) {
        // Android priorities rise from VERBOSE to ASSERT, so with the level set to WARN, a DEBUG
        // call is dropped while WARN and ERROR calls pass.
        if (priority < level) return;
        // String.valueOf turns a null message into the text "null" instead of throwing.
        String text = String.valueOf(message);
        if (cause != null) text = text + '\n' + Log.getStackTraceString(cause);
        // A null tag falls back to DEFAULT_TAG.
        Log.println(priority, tag != null ? tag : DEFAULT_TAG, text);
    }

    public static void verbose(String tag, String message) { write(Log.VERBOSE, tag, message, null); }

    public static void debug(String message) { write(Log.DEBUG, DEFAULT_TAG, message, null); }

    public static void debug(String tag, String message) { write(Log.DEBUG, tag, message, null); }

    public static void d(String tag, String message, Throwable cause) { write(Log.DEBUG, tag, message, cause); }

    public static void info(String tag, String message) { write(Log.INFO, tag, message, null); }

    public static void warn(String tag, String message) { write(Log.WARN, tag, message, null); }

    public static void warn(String tag, String message, Throwable cause) { write(Log.WARN, tag, message, cause); }

    public static void warning(String tag, String message, Throwable cause) { write(Log.WARN, tag, message, cause); }

    public static void warnWithCause(String tag, String message, Throwable cause) { write(Log.WARN, tag, message, cause); }

    /**
     * notice logs at INFO, the same priority as info.
     */
    public static void notice(String tag, String message) { write(Log.INFO, tag, message, null); }

    public static void error(String message) { write(Log.ERROR, DEFAULT_TAG, message, null); }

    public static void error(String tag, String message) { write(Log.ERROR, tag, message, null); }

    public static void error(String tag, String message, Throwable cause) { write(Log.ERROR, tag, message, cause); }

    public static void errorWithCause(String tag, String message, Throwable cause) { write(Log.ERROR, tag, message, cause); }

    public static void exception(String tag, String message, Throwable cause) { write(Log.ERROR, tag, message, cause); }

    public static void logException(String tag, String message, Throwable cause) { write(Log.ERROR, tag, message, cause); }
}
