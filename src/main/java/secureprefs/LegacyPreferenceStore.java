/*
 * Plain shared-preferences store that serves as the source for the encrypted store's migration;
 * its StringResultCallback methods read, write and delete keys directly. It also finds other
 * preference files on disk that carry a marker flag, records their names in a set, and lets
 * callers drop names from a set as they are handled.
 */
package secureprefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import app.prefs.SharedPrefsStore;
import callback2.StringResultCallback;
import kdkj.strings.StringIndexer;
import logging.AppLog;

@Deprecated
public class LegacyPreferenceStore extends SharedPrefsStore implements StringResultCallback {

  private static final String TAG = AppLog.tagOf(LegacyPreferenceStore.class);

  private String cachedId;

  @Inject
  public LegacyPreferenceStore(Context context) {
    super(context, StringIndexer._getString("8221"));
    if (isEmpty2()) {
      migrateFrom(StringIndexer._getString("8222"));
    }
    // Read once here; later writes to that key do not update cachedId.
    cachedId = loadCachedId();
  }

  private Set<String> findLegacyPreferenceNames() {
    Set<String> legacyNamesMigrated = new HashSet<>();
    String dataDir = context.getApplicationInfo().dataDir;
    File sharedPrefDir = new File(dataDir, StringIndexer._getString("8223"));
    if (sharedPrefDir.exists() && sharedPrefDir.isDirectory()) {
      // Each file name has a fixed suffix and a fixed prefix stripped, if present, before it is
      // opened as a preferences name.
      for (String name : sharedPrefDir.list()) {
        AppLog.debug(TAG, StringIndexer._getString("8224") + name);
        if (name.endsWith(StringIndexer._getString("8225"))) {
          // Removes exactly four trailing characters.
          name = name.substring(0, name.length() - 4);
          AppLog.debug(TAG, StringIndexer._getString("8226") + name);
        }
        if (name.startsWith(StringIndexer._getString("8227"))) {
          // Removes exactly eighteen leading characters.
          name = name.substring(18, name.length());
          AppLog.debug(TAG, StringIndexer._getString("8228") + name);
        }
        SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Only stores whose marker flag is true count; a missing flag defaults to false.
        if (prefs.getBoolean(StringIndexer._getString("8229"), false)) {
          AppLog.debug(TAG, StringIndexer._getString("8230") + name);
          legacyNamesMigrated.add(name);
        }
      }
    }
    return legacyNamesMigrated;
  }

  public Map<String, ?> getAll2() {
    return getPrefs().getAll();
  }

  public Set<String> getLegacyPreferenceNames() {
    final String key = StringIndexer._getString("8231");
    Set<String> node = getStringSet2(key);
    if (node.isEmpty()) {
      AppLog.debug(TAG, StringIndexer._getString("8232"));
      node = findLegacyPreferenceNames();
      // An empty scan result is not saved, so the directory is scanned again on the next call.
      if (!node.isEmpty()) {
        putStringSet2(key, node);
      }
    }
    return node;
  }

  public String loadCachedId() {
    return getString(StringIndexer._getString("8233"));
  }

  public void removeLegacyName(String legacyName) {
    final String key = StringIndexer._getString("8234");
    Set<String> node = getStringSet2(key);
    // Writes back only when the name was present, so an unknown name causes no write.
    if (node.contains(legacyName)) {
      node.remove(legacyName);
      putStringSet2(key, node);
    }
  }

  @Override
  public String resolveName(String name) {
    return getString(name);
  }

  @Override
  public void onFailure(String name) {
    // Deletes the key; EncryptedPreferenceStore calls this to clear each migrated entry.
    removeAndLogKey(name);
  }

  @Override
  public void storeValue(String name, String value) {
    putString2(name, value);
  }
}
