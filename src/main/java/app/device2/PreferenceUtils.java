package app.device2;

import android.content.SharedPreferences;

/** Reads values kept in the app's shared preferences. */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    /** The string stored under key, or defaultValue when there is none (or no preferences). */
    public static String getString(SharedPreferences preferences, String key, String defaultValue) {
        if (preferences == null || key == null) {
            return defaultValue;
        }
        return preferences.getString(key, defaultValue);
    }
}
