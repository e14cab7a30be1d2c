/*
 * Base wrapper over one named SharedPreferences file that subclasses use for typed reads, writes,
 * removal and migration. Each call fetches the file again from the Context. Each write uses its
 * own editor and apply(), so a change is visible in memory at once while the disk write happens
 * asynchronously. Some writes also log the key, and the string-set write logs the value too.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import logging.AppLog;
import app.device2.PreferenceUtils;

public class SharedPrefsStore {
    private static final String tag = AppLog.tagFor(SharedPrefsStore.class);
    protected Context context;
    private String prefsName;

    public SharedPrefsStore(Context context, String name) {
        // The file name is the fixed prefix plus the caller's name, so the name "session" maps to
        // com.ts.prefs.session; two stores built with the same name share one file.
        this.prefsName = "com.ts.prefs." + name;
        this.context = context;
    }

    protected final void deletePrefs() {
        this.context.deleteSharedPreferences(this.prefsName);
    }

    protected final void removeKey(String key) {
        getEditor().remove(key).apply();
    }

    protected final boolean containsKey(String key) {
        return getPrefs().contains(key);
    }

    protected SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    protected final boolean getBoolean2(String key) {
        return getPrefs().getBoolean(key, false);
    }

    protected SharedPreferences getPrefs() {
        return this.context.getSharedPreferences(this.prefsName, 0);
    }

    protected final String getString(String key) {
        return PreferenceUtils.getString(getPrefs(), key, null);
    }

    protected final Set<String> getStringSet2(String key) {
        // A missing key yields a fresh empty HashSet rather than null.
        return getPrefs().getStringSet(key, new HashSet<>());
    }

    public boolean isEmpty2() {
        // True for a file with no entries, including one that has never been written.
        return getPrefs().getAll().isEmpty();
    }

    // Copies every entry of the old preferences file into this store, then deletes the old file
    protected void migrateFrom(String oldPrefsName) {
        Map<String, ?> all = this.context.getSharedPreferences(oldPrefsName, 0).getAll();
        // An empty or missing old file skips the copy but still reaches the delete below.
        if (!all.isEmpty()) {
            SharedPreferences.Editor edit = getPrefs().edit();
            // Each value is written again with the setter that matches its runtime type; a value
            // of any other type is dropped without notice.
            for (Map.Entry entry : all.entrySet()) {
                Object value = entry.getValue();
                String key = (String) entry.getKey();
                if (value instanceof String) {
                    edit.putString(key, (String) value);
                } else if (value instanceof Set) {
                    edit.putStringSet(key, (Set) value);
                } else if (value instanceof Integer) {
                    edit.putInt(key, ((Integer) value).intValue());
                } else if (value instanceof Long) {
                    edit.putLong(key, ((Long) value).longValue());
                } else if (value instanceof Float) {
                    edit.putFloat(key, ((Float) value).floatValue());
                } else if (value instanceof Boolean) {
                    edit.putBoolean(key, ((Boolean) value).booleanValue());
                }
            }
            // One apply covers the whole batch and is issued before the old file is deleted.
            edit.apply();
        }
        this.context.deleteSharedPreferences(oldPrefsName);
    }

    protected final void removeAndLogKey(String key) {
        getEditor().remove(key).apply();
        AppLog.info(tag, "Removed key: " + key);
    }

    protected final void putBoolean2(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    protected final void putString2(String key, String value) {
        getEditor().putString(key, value).apply();
        // Only the key is logged.
        AppLog.info(tag, "Stored key: " + key);
    }

    protected final void putStringSet2(String key, Set<String> set) {
        getEditor().putStringSet(key, set).apply();
        AppLog.info(tag, "Stored key: " + key + ", value: " + set);
    }
}
