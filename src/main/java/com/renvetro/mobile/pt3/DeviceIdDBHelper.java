/*
 * Stores the device ID as a single row in table DeviceID of AndroidDeviceID.db. It is encrypted
 * with AES-GCM under an Android Keystore key when one is available, and stored as plain text
 * otherwise. The constructor calls getKey, which creates the key under alias device_id_aes on
 * first use and loads the 12-byte IV kept hex-encoded in the citiLaunch preferences.
 * insertDeviceID records in keyValueStore whether the row was encrypted, and deviceID reads that
 * flag to decide whether to decrypt. encrypt replaces the IV in memory and in preferences, so
 * decrypt opens only the value written last.
 */
package com.renvetro.mobile.pt3;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import app.device2.PreferenceUtils;
import app.logging2.Logger2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class DeviceIdDBHelper extends SQLiteOpenHelper {
    private Context context = null;
    private SecretKey secretKey;
    private byte[] gcmIv;
    /**
     * Preferences key for the hex-encoded GCM IV, written by getKey and encrypt.
     */
    public static final String PREF_SYM_IV_DI = "d034cac1253c4850843c7cbabbef169di";

    /**
     * Static, so the count is shared by all instances; checkAndroidDeviceID writes and returns it.
     */
    public static int deviceidcount = 0;

    private IKeyValueStore keyValueStore;

    public DeviceIdDBHelper(Context context, IKeyValueStore keyValueStore) {
        super(context, "AndroidDeviceID.db", null, 1);
        this.context = context;
        this.keyValueStore = keyValueStore;
        getKey();
    }

    /**
     * Uses the current gcmIv with a 128-bit tag. A wrong key or IV, or altered ciphertext, fails
     * authentication and yields null, which deviceID turns into an empty string.
     */
    private String decrypt(String encryptedData) {
        try{
            final Cipher aesCipher = Cipher.getInstance("AES/GCM/NoPadding");
            aesCipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, gcmIv));
            byte[] decodedValue = aesCipher.doFinal(RSAPlugin.hexToBytes(encryptedData));
            return new String(decodedValue);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Draws a fresh 12-byte IV for each call and adopts it, in memory and in preferences, only
     * after doFinal succeeds. Returns hex ciphertext with the GCM tag appended, or null on
     * failure.
     */
    private String encrypt(String data) {
        try{
            final Cipher aesCipher = Cipher.getInstance("AES/GCM/NoPadding");
            byte[] newIv = new byte[12];
            new SecureRandom().nextBytes(newIv);
            aesCipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(128, newIv));
            byte[] encodedValue = aesCipher.doFinal(data.getBytes());
            gcmIv = newIv;
            context.getApplicationContext().getSharedPreferences("citiLaunch", Context.MODE_PRIVATE)
                    .edit().putString(PREF_SYM_IV_DI, RSAPlugin.toHexString(gcmIv)).apply();
            return RSAPlugin.toHexString(encodedValue);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //Check the count of data from DB
    public int checkAndroidDeviceID() {
        // Sets deviceidcount to the row count only when the table has rows, then returns the
        // field.
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String selectQuery = "SELECT * FROM DeviceID";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery,null);
        if (cursor.moveToFirst()) {
            do {
                int count = cursor.getCount();
                deviceidcount = count;
            } while (cursor.moveToNext());

        }sqLiteDatabase.close();
        return deviceidcount;
    }

    //Delete the data if any existing data in DB
    public void deleteDeviceID() {
        SQLiteDatabase sqLiteDatabaseD = getWritableDatabase();
        sqLiteDatabaseD.delete("DeviceID",null,null);
        sqLiteDatabaseD.close();

    }

    public String deviceID(){
        SQLiteDatabase sqLiteDatabase1 = getReadableDatabase();
        String data1 = "";
        try{
            String selectQuery = "SELECT * FROM DeviceID";
            Cursor cursor1 = sqLiteDatabase1.rawQuery(selectQuery,null);
            if (cursor1.moveToFirst()) {
                // Only the first row is read, and the database is closed before decryption, which
                // needs no database access.
                data1 = cursor1.getString(0);
                sqLiteDatabase1.close();
                if (!TextUtils.isEmpty(data1)) {
                    // A flag of "yes" forces decryption, and with "no" decryption is still tried
                    // whenever a key is loaded. With neither, the stored text is returned as it
                    // is.
                    if (TextUtils.equals((String)keyValueStore.retrieveString(GlobalConstants.isDeviceIdEncrypted, "no").blockingGet(), "yes")) {
                        data1 = decrypt(data1);
                    } else if (secretKey != null) {
                        data1 = decrypt(data1);
                    }
                }
            }
        }catch (Exception e){}

        // A null result from decrypt is reported as an empty string.
        return data1 != null ? data1: "";
    }

    public void getKey() {
        try {
            KeyStore keyStore;
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("citiLaunch", Context.MODE_PRIVATE);
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android Keystore provider is loaded with null because it takes no input stream
            // or password.
            keyStore.load(null);
            String alias = "device_id_aes";
            // The key is created only when the alias is absent. Randomized encryption is turned
            // off because encrypt supplies its own IV, which the Keystore otherwise rejects in
            // encrypt mode.
            if(!keyStore.containsAlias(alias)) {
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                KeyGenParameterSpec keyGenParameterSpec =
                        new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                                .setRandomizedEncryptionRequired(false)
                                .setUserAuthenticationRequired(false)
                                .build();

                keyGenerator.init(keyGenParameterSpec);
                keyGenerator.generateKey();

                byte[] gcmIVBytes = new byte[12];
                SecureRandom random = new SecureRandom();
                random.nextBytes(gcmIVBytes);
                gcmIv = gcmIVBytes;

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(PREF_SYM_IV_DI, RSAPlugin.toHexString(gcmIv));
                editor.apply();
            } else {
                // With an existing key the saved IV is reused; a new 12-byte array is used when
                // none is saved.
                String ivStr = PreferenceUtils.getString(prefs,PREF_SYM_IV_DI, "");
                gcmIv = ivStr.isEmpty() ? new byte[12] :
                        RSAPlugin.hexToBytes(ivStr);
            }
            // Any failure above leaves secretKey null, which makes insertDeviceID store plain
            // text.
            secretKey = (SecretKey) keyStore.getKey(alias, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the row id from insert, -1 when SQLite rejects the row, or 0 if an exception occurs
     * first.
     */
    public long insertDeviceID(String strData){
        long success = 0;
        int temp = checkAndroidDeviceID();
        // Existing rows are removed first so the table keeps a single device ID.
        if(temp>0) {
            deleteDeviceID();
        }
        try {
            String isEncrypted = "no";
            ContentValues contentValues = new ContentValues();
            if (secretKey != null) {
                String encryptedDeviceId = encrypt(strData);
                isEncrypted = "yes";
                contentValues.put("DEVICE_ID", encryptedDeviceId);
            } else {
                contentValues.put("DEVICE_ID", strData);
            }
            SQLiteDatabase sqLiteDatabase2 = getWritableDatabase();
            success = sqLiteDatabase2.insert("DeviceID", null, contentValues);
            sqLiteDatabase2.close();
            // The flag is stored after the row so deviceID knows how to read the row back.
            keyValueStore.storeItem(GlobalConstants.isDeviceIdEncrypted, isEncrypted);
        }catch(Exception e){
            Logger2.debug("Device Id Inserted to DB failed !!");
        }
        return success;
    }

    @Override
    public void onCreate(final SQLiteDatabase sqLiteDatabase) {
        String create_query;
        // The device ID text itself is the primary key column.
        create_query = "CREATE TABLE " + "DeviceID" + "(DEVICE_ID STRING PRIMARY KEY)";
        sqLiteDatabase.execSQL(create_query);
    }

    /**
     * Schema version 1 has no upgrade steps.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) { }
}
