package com.soltefen.mobile.logging;

import android.util.Log;

/**
 * The SDK's logger for one class. Levels are given as chars: 'v', 'd', 'i', 'w', 'e'. Messages
 * are String.format patterns filled from the arguments and go to the Android log under the
 * class's name. Whether a level is written follows Android's setting for the "Soltefen" tag
 * (INFO and above unless changed with setprop log.tag.Soltefen).
 */
public class Logger {

    static final String ROOT_TAG = "Soltefen";

    private final String tag;

    public Logger(Class<?> owner) {
        this.tag = owner != null ? owner.getSimpleName() : ROOT_TAG;
    }

    private static int priority(char level) {
        switch (Character.toLowerCase(level)) {
            case 'v': return Log.VERBOSE;
            case 'd': return Log.DEBUG;
            case 'i': return Log.INFO;
            case 'w': return Log.WARN;
            default: return Log.ERROR;
        }
    }

    private static boolean enabled(int priority) {
        return Log.isLoggable(ROOT_TAG, priority);
    }

    private static String format(String message, Object... args) {
        if (message == null || args == null || args.length == 0) return String.valueOf(message);
        try {
            return String.format(message, args);
        } catch (RuntimeException badPattern) {
            return message;
        }
    }

    public void log(char level, String message, Object... args) {
        int priority = priority(level);
        if (enabled(priority)) Log.println(priority, tag, format(message, args));
    }

    public void logException(char level, String message, Throwable cause, Object... args) {
        int priority = priority(level);
        if (enabled(priority)) Log.println(priority, tag, format(message, args) + '\n' + Log.getStackTraceString(cause));
    }

    public void logThrowable(char level, String message, Throwable cause, Object... args) {
        logException(level, message, cause, args);
    }

    public void logError(char level, String message, Throwable cause, Object... args) {
        logException(level, message, cause, args);
    }

    public void e(char level, String message, Throwable cause, Object... args) {
        logException(level, message, cause, args);
    }

    /** Writes a debug line naming the view: its class, id and position on screen. */
    public void logView(android.view.View view) {
        if (view == null) {
            log('d', "view: null");
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        log('d', "view %s id=%s at (%d,%d) %dx%d", view.getClass().getName(), view.getId(), location[0], location[1], view.getWidth(), view.getHeight());
    }

    /** Writes a debug line naming the class. */
    public void logClass(Class<?> type) {
        log('d', "class %s", type != null ? type.getName() : null);
    }

    public boolean isDebugEnabled() {
        return enabled(Log.DEBUG);
    }

    public boolean isEnabled() {
        return enabled(Log.VERBOSE);
    }

    public boolean isLoggable() { return isEnabled(); }

    public boolean isLogEnabled() { return isEnabled(); }
}
