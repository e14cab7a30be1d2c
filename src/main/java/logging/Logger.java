package logging;

import app.logging2.Logger2;

/**
 * The app's static log calls under the names these files use; each goes to Logger2, the app's
 * logger. A Logger instance only names the component it logs for.
 */
public final class Logger {

    private final String tag;
    private final String prefix;

    public Logger(String tag, String prefix) {
        this.tag = tag;
        this.prefix = prefix;
    }

    public static void debug(String message, Object... args) {
        Logger2.debug(message, args);
    }

    public static void info(String message, Object... args) {
        Logger2.info(message, args);
    }

    public static void onInfo(String message) {
        Logger2.info(message);
    }

    public static void warn(String message, Object... args) {
        Logger2.warn(message, args);
    }

    public static void error(String message, Object... args) {
        Logger2.error(message, args);
    }

    public static void onError(String message) {
        Logger2.error(message);
    }

    public static void logE(String tag, String message) {
        Logger2.error(tag + ": " + message);
    }

    public static void errorWithCause(String message, Throwable cause) {
        Logger2.errorWithCause(cause, message);
    }

    /** For use as an Rx error handler. */
    public static void logError(Throwable error) {
        Logger2.logException(error);
    }
}
