package app.util3;

import app.logging2.Logger2;

/**
 * App-wide helpers for code outside the screens.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Logs a caught exception with its stack trace. Every caller passes false for reportAsCrash; no crash
     * reporter is wired here.
     */
    public static void logException(Throwable exception, boolean reportAsCrash) {
        Logger2.errorWithCause(exception, String.valueOf(exception.getMessage()));
    }
}
