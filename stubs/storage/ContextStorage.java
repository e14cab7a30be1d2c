/*
 * Stand-in for the token SDK's storage in the app's private preferences (vendor code that no registry
 * serves).
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class ContextStorage implements Storage {

    private static final String NAME = "dy_token_storage";

    private final SharedPreferences preferences;

    public ContextStorage(Context context) {
        this.preferences = open(context);
    }

    /** Opens (and so creates) the preferences file before first use. */
    public static void prepare(Context context) {
        open(context);
    }

    private static SharedPreferences open(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    @Override
    public String get(String key) {
        return preferences.getString(key, null);
    }

    @Override
    public boolean put(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    @Override
    public boolean remove(String key) {
        return preferences.edit().remove(key).commit();
    }

    @Override
    public Set<String> keys() {
        return new HashSet<>(preferences.getAll().keySet());
    }
}
