/*
 * Stores typed key-value pairs, sending each key named in an asset rule list to an injected
 * encrypted preference store and keeping all other keys in a local SharedPreferences file. In that
 * file, String, Double, JSONObject and JSONArray values are encrypted with a key derived from
 * randomKey and kept as Base64 text, while Integer, Long and Float values are stored raw. The
 * constructor injects its dependencies, loads the rule list, opens the file, and loads or creates
 * randomKey through the Room store. It then moves listed keys out of the file and into the
 * encrypted store. Each public method picks its path with isSecureEncryptionApplicable.
 */
package com.renvetro.mobile.framework.storage.services.impl;

import app.di2.DaggerStorageComponent;

import app.logging2.Logger2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Base64;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.security.encryption.EncryptionAlgorithmProvider;
import com.renvetro.mobile.framework.security.utils.EncryptionAlgos;
import com.renvetro.mobile.framework.security.utils.EncryptionModes;
import com.renvetro.mobile.framework.security.utils.EncryptionPadding;
import com.renvetro.mobile.framework.storage.asset.sql.helper.data.MigrationSharePrefList;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.base.ISecuredPreference;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import app.device2.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;

public class SecuredSharedPrefKeyValueStore implements IKeyValueStore {
    /**
     * Local preferences file for keys outside the rule list; it is opened in the constructor.
     */
    private SharedPreferences citiStore;
    /**
     * A Cipher keeps state between init and doFinal, so getCipher gives each thread its own
     * instance, created lazily.
     */
    private final ThreadLocal<Cipher> cipherWrapper = new ThreadLocal<Cipher>();
    private final String MIGRATION_STATUS = "MIGRATION_STATUS";
    /**
     * This field is static, so all instances share one key string and the most recently
     * constructed instance sets it. Both the cipher key and the IV are derived from it.
     */
    static String randomKey;
    /**
     * Stays null when the rule asset is missing or unreadable. In that case no key is routed to
     * encryptedPreference and migration is skipped.
     */
    MigrationSharePrefList mMigrationSharePrefList;

    @Inject
    ISecuredPreference encryptedPreference;

    @Inject
    IRoomKeyValueStore iRoomKeyValueStore;

    public SecuredSharedPrefKeyValueStore(Context context, String prefs) {
        // Injection must happen first, because encryptedPreference and iRoomKeyValueStore are used
        // later in this constructor.
        DaggerStorageComponent.builder().setContext(context).build().injectStore(this);
        try {
            JSONObject input = readStaticRule("migrationSharePrefList", context);
            if (input != null) {
                mMigrationSharePrefList = new Gson().fromJson(input.toString(), MigrationSharePrefList.class);
            }
        } catch (Exception e) {
            Logger2.error("SecuredSharedPrefKeyValueStore ---", e.getMessage());
        }
        citiStore = context.getSharedPreferences(prefs, Context.MODE_PRIVATE);
        Logger2.debug("SecuredSharedPrefKeyValueStore::");
        /** Reading SQL Store Stored String/Key and performing initialization**/
        String retrievedKey = (String) iRoomKeyValueStore.retrieveSQLStringFromComputationThread()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .onErrorReturnItem("")
                .blockingGet();

        // retrievedKey comes from a blocking read on the io scheduler with any error turned into
        // an empty string. A failed read is therefore treated like a missing key, and a fresh key
        // is generated.
        if(TextUtils.isEmpty(retrievedKey)) {
            Logger2.debug("SecuredSharedPrefKeyValueStore Stored Key is empty");
            SecureRandom random = new SecureRandom();
            // 130 random bits written in base 32 give at most 26 characters, since each character
            // carries 5 bits. The key is used immediately, while storeRecordInRoomDB saves it in
            // the background.
            randomKey = new BigInteger(130, random).toString(32);
            storeRecordInRoomDB(randomKey);
            Logger2.info("SecuredSharedPrefKeyValueStore:: new Key");
        }
        else if(!TextUtils.isEmpty(retrievedKey)) {
            randomKey = retrievedKey;
            Logger2.debug("SecuredSharedPrefKeyValueStore key is present in ROOM DB");
        }

        /** Calling Migration Function which will migrate values from Shared pref to Encrypted Shared Preference**/
        migrateToEncryptedSharedPref(citiStore);
    }

    private byte[] convert(byte[] inputBytes, int encryptOrDecryptMode) {
        try {
            final Cipher cipher = getCipher();
            // The cipher is re-initialized on every call with the same key and IV, both derived
            // from randomKey. Any failure, including a null key or IV, returns null, and encrypt
            // and decrypt then return null as well.
            cipher.init(encryptOrDecryptMode, getSecretKey(randomKey), getIv(randomKey, cipher.getBlockSize()));
            return cipher.doFinal(inputBytes);
        } catch (Exception e) {
            Logger2.error("SecuredSharedPrefKeyValueStore:convert:Exception:" + e.getMessage());
        }
        return null;
    }

    private byte[] createKeyBytes(String plainTextKey) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        byte[] keyBytes = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.reset();
            // SHA-256 always yields 32 bytes, whatever the length of randomKey. On failure null is
            // returned, and getSecretKey then fails too.
            keyBytes = md.digest(plainTextKey.getBytes("UTF-8"));
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        return keyBytes;
    }

    private String decrypt(String data) {
        try {
            // Reverses encrypt: Base64 without line breaks, then the cipher, then UTF-8. Any
            // failure, such as text not written by encrypt, gives null.
            byte[] decodedData = Base64.decode(data, Base64.NO_WRAP);
            byte[] decryptedData = convert(decodedData, Cipher.DECRYPT_MODE);
            return new String(decryptedData, "UTF-8");
        } catch (Exception e) {
            Logger2.error("SecuredSharedPrefKeyValueStore:decrypt:Exception:" + e.getMessage());

        }
        return null;
    }

    private String encrypt(String data) {
        try {
            final byte[] bytes = data.getBytes("UTF-8");
            final byte[] encryptedBytes = convert(bytes, Cipher.ENCRYPT_MODE);
            // If convert returns null, encodeToString throws and this method returns null.
            return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            Logger2.error("SecuredSharedPrefKeyValueStore:encrypt:Exception:" + e.getMessage());
        }
        return null;
    }

    private String fromFilePath(String ruleName) {
        // For "migrationSharePrefList" this gives
        // rules/migrationSharePrefList/migrationSharePrefList.rule.json.
        return "rules/" + ruleName + "/" + ruleName + ".rule.json";
    }

    private Cipher getCipher() {
        Cipher cipher = cipherWrapper.get();
        if (cipher == null) {
            try {
                // The transformation comes from EncryptionAlgorithmProvider with the same three
                // settings that getSecretKey uses, so the cipher and key agree. A failure is
                // rethrown as IllegalStateException, which convert catches.
                cipherWrapper.set(Cipher.getInstance(EncryptionAlgorithmProvider.getEncryption(EncryptionAlgos.Algorithm1.INSTANCE,
                        EncryptionModes.Mode1.INSTANCE,
                        EncryptionPadding.Padding2.INSTANCE)));
                return cipherWrapper.get();
            } catch (Exception e) {
                throw new IllegalStateException("Could not get Cipher instance", e);
            }
        } else {
            return cipher;
        }
    }

    private IvParameterSpec getIv(String key, int blockSize) {
        try {
            byte[] ivArray = new byte[blockSize];
            // The IV is the first blockSize bytes of the key string itself. With a block size of
            // 16 and a 26-character key, the first 16 characters are used. A key shorter than
            // blockSize makes arraycopy throw, and null is returned.
            System.arraycopy(key.getBytes(), 0, ivArray, 0, blockSize);
            IvParameterSpec iv = new IvParameterSpec(ivArray);
            return iv;
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        return null;
    }

    private SecretKeySpec getSecretKey(String plainTextKey) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        try {
            final byte[] keyBytes = createKeyBytes(plainTextKey);
            // If createKeyBytes returned null, the SecretKeySpec constructor throws and null is
            // returned.
            return new SecretKeySpec(keyBytes
                    , EncryptionAlgorithmProvider.getEncryption(EncryptionAlgos.Algorithm1.INSTANCE,
                    EncryptionModes.Mode1.INSTANCE,
                    EncryptionPadding.Padding2.INSTANCE));
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        return null;
    }

    private boolean isMigrationRequired(String key) {
        // Returns true when no status is stored, when the status is not true, or when
        // encryptedPreference lacks this key. Once migration has finished and the key has moved,
        // it returns false. The status is read with blockingGet, so the caller blocks.
        return (!encryptedPreference.contains(MIGRATION_STATUS) ||
                encryptedPreference.retiveBoolean(MIGRATION_STATUS) == null ||
                (Boolean) encryptedPreference.retiveBoolean(MIGRATION_STATUS).blockingGet() != true ||
                !encryptedPreference.contains(key));
    }

    private boolean isSecureEncryptionApplicable(String key) {
        // Without a rule list, every key stays in the local file.
        if (mMigrationSharePrefList != null &&
                mMigrationSharePrefList.getMigrationSharePreList() != null &&
                mMigrationSharePrefList.getMigrationSharePreList().contains(key)) {
            return true;
        }
        return false;
    }

    /**
     * Only keys in the rule list are moved. Each key is removed from citiStore only after
     * storeItem to encryptedPreference has been called. Set values are left where they are.
     */
    private void migrateToEncryptedSharedPref(SharedPreferences prefs) {
        try {
            if (mMigrationSharePrefList != null) {
                Map<String, ?> keys = prefs.getAll();
                if (!keys.isEmpty()) {

                    for (Map.Entry<String, ?> entry : keys.entrySet()) {
                        String key = entry.getKey();
                        if (isMigrationRequired(key)) {
                            Logger2.debug("EncryptedSharedPref", "map values " + key);
                            if (mMigrationSharePrefList.getMigrationSharePreList() != null &&
                                    mMigrationSharePrefList.getMigrationSharePreList().contains(key)) {
                                Object value = entry.getValue();
                                if (value instanceof String) {
                                    // Strings in the local file are ciphertext written by
                                    // storeItemString, so they are decrypted before being handed
                                    // over. A string that fails to decrypt, or decrypts to empty,
                                    // stays in the file. Doubles were stored as encrypted strings,
                                    // so they arrive here and move across as String.
                                    String plainTextValue = decrypt((String) value);
                                    if (!TextUtils.isEmpty(plainTextValue)) {
                                        encryptedPreference.storeItem(key, plainTextValue);
                                        prefs.edit().remove(key).apply();
                                        Logger2.debug("EncryptedSharedPref", "String :  Key = " + key);
                                    }
                                } else if (value instanceof Integer) {
                                    encryptedPreference.storeItem(key, (Integer) value);
                                    prefs.edit().remove(key).apply();
                                    Logger2.debug("EncryptedSharedPref", "Integer :  Key = " + key);
                                } else if (value instanceof Float) {
                                    encryptedPreference.storeItem(key, (Float) value);
                                    prefs.edit().remove(key).apply();
                                    Logger2.debug("EncryptedSharedPref", "Float :  Key = " + key);
                                } else if (value instanceof JSONObject) {
                                    encryptedPreference.storeItem(key, (JSONObject) value);
                                    prefs.edit().remove(key).apply();
                                    Logger2.debug("EncryptedSharedPref", "JSONObject :  Key = " + key);
                                } else if (value instanceof JSONArray) {
                                    encryptedPreference.storeItem(key, (JSONArray) value);
                                    prefs.edit().remove(key).apply();
                                    Logger2.debug("dEncryptedSharedPref", "JSONArray :  Key = " + key);
                                } else if (value instanceof Long) {
                                    encryptedPreference.storeItem(key, (Long) value);
                                    prefs.edit().remove(key).apply();
                                    Logger2.debug("EncryptedSharedPref", "Long :  Key = " + key);
                                } else if (value instanceof Boolean) {
                                    encryptedPreference.storeBoolean(key, (Boolean) value);
                                    prefs.edit().remove(key).apply();
                                    Logger2.debug("EncryptedSharedPref", "Boolean :  Key = " + key);
                                }

                            }
                        } else {
                            // A status of true alone does not stop a later migration, because
                            // isMigrationRequired also checks whether encryptedPreference holds
                            // the key.
                            encryptedPreference.storeBoolean(MIGRATION_STATUS, true);
                        }

                    }
                } else encryptedPreference.storeBoolean(MIGRATION_STATUS, true);
            }
        } catch (Exception e) {
            Logger2.error("loadInputStreamFromAssetFile ---", e.getMessage());
        }
    }

    private JSONObject readStaticRule(String configFile, Context context) {
        JSONObject output = null;
        try {
            InputStream is = loadInputStreamFromAssetFile(fromFilePath(configFile), context);
            if (is != null) {
                // The whole asset is taken in one read of available() bytes and parsed as UTF-8
                // JSON. A missing asset, a read error or bad JSON gives null.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String jsonString = new String(buffer, "UTF-8");
                output = new JSONObject(jsonString);
            }
            return output;
        } catch (IOException | JSONException e) {
            Logger2.error("readStaticRule ---", e.getMessage());
        }
        return null;
    }

    private boolean storeItemString(String key, String value) {
        String encryptedKeyValue = encrypt(value);
        // apply updates the in-memory map at once and writes to disk in the background. If encrypt
        // returned null, putString with null removes the key, and true is returned either way.
        citiStore.edit().putString(key, encryptedKeyValue).apply();
        return true;
    }

    @Override
    public Single deleteAll() {
        // Both stores are cleared, and true is returned without using any result from
        // encryptedPreference.deleteAll.
        citiStore.edit().clear().apply();
        encryptedPreference.deleteAll();
        return Single.just(true);
    }

    @Override
    public Single deleteItem(String key) {
        // A listed key is deleted only from encryptedPreference; any other key is deleted only
        // from the local file.
        if (!isSecureEncryptionApplicable(key)) {
            citiStore.edit().remove(key).apply();
            return Single.just(true);
        } else return encryptedPreference.deleteItem(key);

    }

    public InputStream loadInputStreamFromAssetFile(String file2Path, Context context) {

        AssetManager assetManager = context.getAssets();
        InputStream streamContent = null;
        try {
            // Returns null when the asset cannot be opened; the caller is responsible for closing
            // the stream.
            streamContent = assetManager.open(file2Path);
        } catch (IOException e) {
            Logger2.error("loadInputStreamFromAssetFile ---", e.getMessage());
        }
        return streamContent;
    }
    @SuppressLint("CheckResult")
    private void storeRecordInRoomDB(String randomKey){

        // The constructor does not wait for this write, and a failure is only logged. A later
        // construction would then find no key and make a new one, after which values encrypted
        // under the old key no longer decrypt and reads of them return their defaults.
        iRoomKeyValueStore.storeSQLItem(randomKey)
                .subscribeOn(SchedulerProvider.ioThread())
                .observeOn(SchedulerProvider.ioThread())
                .doAfterSuccess(dataValue -> {
                    Logger2.debug("SecuredSharedPrefKeyValueStore ::storeRecord doAfterSuccess");
                })
                .subscribe(dataValue -> {
                    if(dataValue != null)
                        Logger2.debug("SecuredSharedPrefKeyValueStore::storeRecord result");
                                    },
                        throwable -> {
                            Logger2.error("SecuredSharedPrefKeyValueStore storeRecord Error"+throwable.getMessage());
                        });
    }

    @Override
    public Single<Double> retrieveDouble(String key, Double value) {
        if (!isSecureEncryptionApplicable(key)) {
            try {
                if (citiStore.contains(key))
                    return retrieveString(key, value.toString()).map((result) -> {
                        return new Double(result);
                    });
                else
                    return Single.just(value);
            } catch (Exception e) {
                return Single.just(value);
            }
        } else return encryptedPreference.retrieveDouble(key, value);

    }

    @Override
    public Single<Float> retrieveFloat(String key, Float value) {
        if (!isSecureEncryptionApplicable(key)) {
            try {
                if (citiStore.contains(key))
                    return Single.just(citiStore.getFloat(key, value));
                else
                    return Single.just(value);
            } catch (Exception e) {
                return Single.just(value);
            }
        } else return encryptedPreference.retrieveFloat(key, value);
    }

    @Override
    public Single<Integer> retrieveInteger(String key, Integer value) {
        if (!isSecureEncryptionApplicable(key)) {
            try {
                if (citiStore.contains(key))
                    return Single.just(citiStore.getInt(key, value));
                else
                    return Single.just(value);

            } catch (Exception e) {
                return Single.just(value);
            }
        } else return encryptedPreference.retrieveInteger(key, value);
    }

    @Override
    public Single<Object> retrieveItem(String key) throws ApplicationException {
        // Untyped reads always throw; callers must use one of the typed retrieve methods.
        throw new ApplicationException("1000", "Retrieve Item Exception", "Method is not supported by shared preferences");
    }

    @Override
    public Single<JSONArray> retrieveJSONArray(String key, JSONArray value) {
        if (!isSecureEncryptionApplicable(key)) {
            try {
                if (citiStore.contains(key))
                    try {
                        // Reads the stored Base64 ciphertext, decrypts it and parses the result. A
                        // JSON error, a null from decrypt, or any other failure returns the
                        // default.
                        return Single.just(new JSONArray(decrypt(PreferenceUtils.getString(citiStore, key, value.toString()))));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return Single.just(value);
                    }
                else
                    return Single.just(value);
            } catch (Exception e) {
                return Single.just(value);
            }
        } else return encryptedPreference.retrieveJSONArray(key, value);

    }

    @Override
    public Single<JSONObject> retrieveJSONObject(String key, JSONObject value) {
        if (!isSecureEncryptionApplicable(key)) {
            try {
                if (citiStore.contains(key))
                    try {
                        return Single.just(new JSONObject(decrypt(PreferenceUtils.getString(citiStore, key, value.toString()))));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return Single.just(value);
                    }
                else
                    return Single.just(value);
            } catch (Exception e) {
                return Single.just(value);
            }
        } else return encryptedPreference.retrieveJSONObject(key, value);
    }

    @Override
    public Single<Long> retrieveLong(String key, Long value) {
        if (!isSecureEncryptionApplicable(key)) {
            try {
                if (citiStore.contains(key))
                    return Single.just(citiStore.getLong(key, value));
                else
                    return Single.just(value);
            } catch (Exception e) {
                return Single.just(value);
            }
        } else return encryptedPreference.retrieveLong(key, value);
    }

    @Override
    public Single<String> retrieveString(String key, String value) {
        if (!isSecureEncryptionApplicable(key)) {
            if (citiStore != null && citiStore.contains(key)) {
                // A value that fails to decrypt, or decrypts to empty, is replaced by the default.
                // A stored empty string therefore reads back as the default.
                String decryptedValue = decrypt(PreferenceUtils.getString(citiStore, key, value));
                if (!TextUtils.isEmpty(decryptedValue))
                    value = decryptedValue;
            }
            return Single.just(value);
        } else return encryptedPreference.retrieveString(key, value);
    }


    @Override
    public Single storeItem(String key, String item) {
        if (!isSecureEncryptionApplicable(key)) {
            // String values are encrypted before they are stored; the Integer, Long and Float
            // overloads below store raw values instead.
            storeItemString(key, item);
        return Single.just(true);} else return encryptedPreference.storeItem(key, item);
    }

    @Override
    public Single storeItem(String key, Integer item) {
        if (!isSecureEncryptionApplicable(key)) {
            citiStore.edit().putInt(key, item).apply();
        return Single.just(true);} else return encryptedPreference.storeItem(key, item);
    }

    @Override
    public Single storeItem(String key, Double item) {
        if (!isSecureEncryptionApplicable(key)) {
            storeItemString(key, item.toString());
        return Single.just(true);} else return encryptedPreference.storeItem(key, item);
    }

    @Override
    public Single storeItem(String key, Long item) {
        if (!isSecureEncryptionApplicable(key)) {
            citiStore.edit().putLong(key, item).apply();
        return Single.just(true);} else return encryptedPreference.storeItem(key, item);
    }

    @Override
    public Single storeItem(String key, Float item) {
        if (!isSecureEncryptionApplicable(key)) {
            citiStore.edit().putFloat(key, item).apply();
        return Single.just(true);} else return encryptedPreference.storeItem(key, item);
    }

    @Override
    public Single storeItem(String key, JSONObject item) {
        if (!isSecureEncryptionApplicable(key)) {
            // This calls storeItem(String) with the same key, which takes the same branch again
            // and encrypts the JSON text. retrieveJSONObject parses that text back.
            storeItem(key, item.toString());
        return Single.just(true);} else return encryptedPreference.storeItem(key, item);
    }

    @Override
    public Single storeItem(String key, JSONArray items) {
        if (!isSecureEncryptionApplicable(key)) {
            storeItem(key, items.toString());
        return Single.just(true);
        } else return encryptedPreference.storeItem(key, items);
    }
}
