// Stand-in for the session-recording SDK's key-value store (com.soltefen.mobile.utils.KeyValueStore2),
// which no registry serves: the SDK's own SharedPreferences file. Called members only.
package com.soltefen.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class KeyValueStore2 {

    private final SharedPreferences prefs;

    public KeyValueStore2(Context context) {
        prefs = context.getSharedPreferences("soltefen_sdk_store", Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return prefs.getString(key, null);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        if (value == null) prefs.edit().remove(key).apply();
        else prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}
