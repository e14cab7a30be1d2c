package app.prefs2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import app.util3.AppContext;

/**
 * Named private preference stores. Values put into a store are written when that store is saved.
 */
public final class PreferenceStore {

    private static final Map<String, SharedPreferences.Editor> pendingEdits = new HashMap<>();

    private PreferenceStore() {
    }

    private static SharedPreferences open(String store) {
        return AppContext.get().getSharedPreferences(store, Context.MODE_PRIVATE);
    }

    /** The stored text under key; defaultValue when the key is absent. */
    public static String getStringCompat(String store, String key, String defaultValue) {
        return open(store).getString(key, defaultValue);
    }

    public static synchronized void putString(String store, String key, String value) {
        SharedPreferences.Editor editor = pendingEdits.get(store);
        if (editor == null) {
            editor = open(store).edit();
            pendingEdits.put(store, editor);
        }
        editor.putString(key, value);
    }

    public static synchronized void save(String store) {
        SharedPreferences.Editor editor = pendingEdits.remove(store);
        if (editor != null) {
            editor.commit();
        }
    }
}
