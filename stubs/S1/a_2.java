package S1;

import android.app.Application;

/**
 * Stand-in for the bot-protection sensor SDK's entry point (called through its renamed name
 * S1.a_2): no sensor runs here, so the sensor data is empty. It keeps what it was configured with.
 */
public final class a_2 {

    private static boolean initialized;
    private static Application application;
    private static String baseUrl;
    private static int logLevel;

    private a_2() {
    }

    /** Starts the SDK. */
    public static void a() {
        initialized = true;
    }

    /** The sensor data to send with a protected request; empty, as no sensor collects any. */
    public static String b() {
        return "";
    }

    /** Configures the SDK with the application and the protected server's base URL. */
    public static void c(Application app, String url) {
        application = app;
        baseUrl = url;
    }

    /** Sets the SDK's log level. */
    public static void d(int level) {
        logLevel = level;
    }
}
