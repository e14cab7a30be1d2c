/*
 * Holds all preferences as one in-memory JSON object, guarded by a class-wide lock, and after each
 * change writes the whole object through the cipher under one key. On construction it first copies
 * any legacy entries in, then decrypts the stored value back into the cache and wipes everything
 * if that fails. Reads and removals go through the StringResultCallback methods.
 */
package secureprefs;

import android.content.Context;

import com.ts.common.api.core.encryption.MasterKeyException;

import crypto3.CryptoService;

import java.nio.charset.Charset;
import java.util.Map;

import javax.inject.Inject;

import app.prefs.SharedPrefsStore;
import callback2.StringResultCallback;
import kdkj.strings.StringIndexer;
import logging.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps preferences in one JSON object that is stored through the cipher under a single key.
 */
public class EncryptedPreferenceStore extends SharedPrefsStore implements StringResultCallback {

  private static final String TAG = AppLog.tagOf(EncryptedPreferenceStore.class);
  /**
   * Static, so every instance shares one lock.
   */
  private static final Object LOCK = new Object();

  private CryptoService cipher;
  /**
   * Null until migrateFromLegacy or loadEncryptedCache assigns it; saveCache must not run before
   * then.
   */
  private JSONObject cache;

  @Inject
  public EncryptedPreferenceStore(Context context, CryptoService cipher) {
    super(context, StringIndexer._getString("8097"));
    this.cipher = cipher;
    // Migration must come before loading, because it saves the copied entries that
    // loadEncryptedCache then decrypts back into the cache.
    migrateFromLegacy();
    loadEncryptedCache();
  }

  private void saveCache() {
    // Every save re-encodes the full cache, so changing one key rewrites all stored values.
    String obfuscatedValue = cipher.normalizeAlias(cache.toString());
    putString2(StringIndexer._getString("8098"), obfuscatedValue);
  }

  // Populates the initial cache from any available legacy preferences.
  private void migrateFromLegacy() {
    synchronized (LOCK) {
      if (!containsKey(StringIndexer._getString("8099"))) {
        AppLog.debug(TAG, StringIndexer._getString("8100"));
        JSONObject object = new JSONObject();
        LegacyPreferenceStore dead = new LegacyPreferenceStore(context);
        Map<String, ?> legacyValues = dead.getAll2();
        try {
          for (Map.Entry<String, ?> sp : legacyValues.entrySet()) {
            object.put(sp.getKey(), sp.getValue());
          }
        } catch (JSONException ex) {
          AppLog.error(TAG, StringIndexer._getString("8101"), ex);
          throw new RuntimeException(StringIndexer._getString("8102"), ex);
        }
        cache = object;
        // Saved before the legacy keys are deleted, so an exception while saving leaves the legacy
        // data in place.
        saveCache();
        // Removes legacy preferences once copied into the new store.
        for (Map.Entry<String, ?> sp : legacyValues.entrySet()) {
          // onFailure on the legacy store deletes that key.
          dead.onFailure(sp.getKey());
        }
      }
    }
  }

  /**
   * Decrypts the stored preferences into the cache, resetting the store if that fails.
   */
  private void loadEncryptedCache() {
    try {
      String encodedValue = getString(StringIndexer._getString("8103"));
      String json =
          new String(cipher.loadSecret(encodedValue), Charset.forName(StringIndexer._getString("8104")));
      cache = new JSONObject(json);
    } catch (JSONException ex) {
      AppLog.error(TAG, StringIndexer._getString("8105"), ex);
      // Undecryptable or unparsable data is discarded: the cache starts empty and the stored
      // preferences are deleted.
      reset();
    } catch (MasterKeyException ex) {
      AppLog.error(TAG, StringIndexer._getString("8105"), ex);
      reset();
    }
  }

  public void reset() {
    cache = new JSONObject();
    deletePrefs();
  }

  @Override
  public String resolveName(String name) {
    synchronized (LOCK) {
      // Returns null when the key is absent.
      return cache.optString(name, null);
    }
  }

  @Override
  public void onFailure(String key) {
    synchronized (LOCK) {
      // onFailure acts as a delete: the key is removed and the store is rewritten.
      cache.remove(key);
      saveCache();
    }
  }

  @Override
  public void storeValue(String key, String value) {
    synchronized (LOCK) {
      try {
        cache.put(key, value);
      } catch (JSONException ex) {
        AppLog.error(TAG, StringIndexer._getString("8106") + key, ex);
        throw new RuntimeException(StringIndexer._getString("8107") + key, ex);
      }
      saveCache();
    }
  }
}
