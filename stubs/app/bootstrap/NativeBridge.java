// Stand-in for the app-protection SDK's native bridge (not served by any registry; no native
// library ships with this build). As runtime.bootstrap.NativeLibraryLoader says, the Java side of
// the app runs unguarded, so the native check finds nothing.
package app.bootstrap;

public final class NativeBridge {

    private NativeBridge() {
    }

    /** True when the protection layer judges the caller suspicious; without it, never. */
    public static boolean check() {
        return false;
    }

    /** The Base64 text as bytes; null when it is not Base64. */
    public static byte[] decode(String base64) {
        try {
            return android.util.Base64.decode(base64, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The protected settings live in the native layer; without it every key answers its default. */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }

    public static int getInt(String key, int defaultValue) {
        return defaultValue;
    }

    public static String getString(String key, String defaultValue) {
        return defaultValue;
    }

    /** No protected list without the native layer. */
    public static String[] getStringArray(String key) {
        return null;
    }

    /** A fresh random install id. */
    public static String generateUuid() {
        return java.util.UUID.randomUUID().toString();
    }

    /** The native statement store is absent, so nothing is executed. */
    public static void execute(String statement, String[] values) {
    }
}
