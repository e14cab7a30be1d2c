package timber.log;

/**
 * Timber's static logging calls under their renamed names.
 */
public final class a_2 {
    private a_2() {
    }

    /** d: debug */
    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }

    /** e: error */
    public static void e(String message, Object... args) {
        Timber.e(message, args);
    }

    /** g: error with its throwable */
    public static void g(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    /** h: info */
    public static void h(String message, Object... args) {
        Timber.i(message, args);
    }

    /** k: warning */
    public static void k(String message, Object... args) {
        Timber.w(message, args);
    }
}
