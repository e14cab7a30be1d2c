package secureprefs.access;

import android.content.SharedPreferences;

/**
 * Reads values the app keeps in its shared preferences, with a default when there is none.
 */
public final class SecurePrefsReader {

    private SecurePrefsReader() {
    }

    public static String getString(SharedPreferences prefs, String key, String defaultValue) {
        return prefs == null ? defaultValue : prefs.getString(key, defaultValue);
    }
}
