/*
 * Keeps one auto-auth token in a SQLite table, encrypted with AES-GCM under a key held in the
 * Android key store. The constructor creates or loads that key and the IV before any read or
 * write. updateAutoAuthToken replaces the stored row with the token encrypted under a fresh IV,
 * and saves the IV in shared preferences. getAutoAuthToken decrypts the row with the in-memory IV.
 * Encryption and decryption failures are caught and give null.
 */
package com.ralvirio.mobile.domain_common.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;

import app.device2.PreferenceUtils;
import app.logging2.Logger2;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class AutoAuthDBHelper extends SQLiteOpenHelper {

    //AES
    private static final String AndroidKeyStore = "AndroidKeyStore";
    private static final String AES_MODE = "AES/GCM/NoPadding";
    /**
     * The key is created once under this alias and reused on every later run.
     */
    private static final String KEY_ALIAS = "aa_token_aes";
    private SecretKey aaSecretKey;
    /**
     * 12-byte GCM IV, created with the key, renewed by every encryptData and restored from shared
     * preferences on later runs. The table holds one token, so the saved IV is always its IV.
     */
    private byte[] AES_IV;

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "AutoAuthToken.db";
    private static final String TABLE_NAME = "AutoAuthToken";
    /**
     * Shared-preferences key under which the IV is stored as hex.
     */
    public static final String AA_TOKEN_IV = "034rcac1253c4850843c7cbabbef2588t";
    private Context context;


    public AutoAuthDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // If key setup fails, aaSecretKey stays null and every encryptData or decryptData call
        // returns null.
        generateKey();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase_aa) {
        // A single text column that is also the primary key; updateAutoAuthToken keeps the table
        // to one row.
        sqLiteDatabase_aa.execSQL("create table if not exists "
                + TABLE_NAME + "(token STRING PRIMARY KEY)");
    }

    private int checkAutoAuthToken() {
        int num = 0;
        SQLiteDatabase database = getReadableDatabase();

        String querySQL = "SELECT * FROM " + TABLE_NAME;
        Cursor cursor = database.rawQuery(querySQL, null);
        if (cursor.moveToFirst()) {
            do {
                // Sets the row count of the cursor; an empty table leaves num at 0.
                num = cursor.getCount();
            } while (cursor.moveToNext());
        }
        database.close();
        return num;
    }

    public void updateAutoAuthToken(String aaToken) {
        // A null token is ignored, and any stored token is kept.
        if (null == aaToken) return;
        Logger2.debug("Update AA_token---");
        int num = checkAutoAuthToken();
        // Deleting before inserting keeps at most one row, which the single saved IV depends on.
        if (num > 0) {
            deleteAutoAuthToken();
        }
        insertAutoAuthToken(aaToken);
    }

    private void insertAutoAuthToken(String aaToken) {
        Logger2.debug("Insert Before encrypt---");
        Logger2.debug("Insert After encrypt---");
        SQLiteDatabase database = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("token", encryptData(aaToken));
        // insertOrThrow raises a SQLException on failure instead of returning -1.
        database.insertOrThrow(TABLE_NAME, null, cv);
        database.close();
    }

    public void deleteAutoAuthToken() {
        Logger2.debug("Delete old AA_token---");
        SQLiteDatabase sqLiteDatabase_aa = getWritableDatabase();
        sqLiteDatabase_aa.delete(TABLE_NAME, null, null);
        sqLiteDatabase_aa.close();
    }

    public String getAutoAuthToken() {
        SQLiteDatabase database = getReadableDatabase();
        // Stays "" when the table is empty. With several rows the last one wins, and a failed
        // decryption gives null.
        String aaToken = "";
        try {
            String sql = "SELECT * FROM " + TABLE_NAME;
            Cursor cursor = database.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                do {
                    String rawToken = cursor.getString(0);
                    aaToken = decryptData(rawToken);
                } while (cursor.moveToNext());
            }
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aaToken;

    }

    private String encryptData(String text) {
        try {
            Cipher cipher = Cipher.getInstance(AES_MODE);
            // 128-bit tag, so the ciphertext is 16 bytes longer than the text. A 10-byte token
            // becomes 26 bytes, or 52 hex characters. Each token gets a fresh IV, saved below.
            byte[] iv = new byte[12];
            // A fresh random 12-byte IV for each encryption; GCM must not reuse an IV with the
            // same key.
            new SecureRandom().nextBytes(iv);
            cipher.init(Cipher.ENCRYPT_MODE, aaSecretKey, new GCMParameterSpec(128, iv));

            byte[] encryption = cipher.doFinal(text.getBytes());
            // Kept in memory for decryptData and saved so a later run can decrypt this ciphertext.
            AES_IV = iv;
            context.getApplicationContext().getSharedPreferences("citiLaunch", Context.MODE_PRIVATE).edit()
                    .putString(AA_TOKEN_IV, RSAPlugin.toHexString(iv)).apply();

            return RSAPlugin.toHexString(encryption);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String decryptData(String text) {
        try {
            Cipher cipher = Cipher.getInstance(AES_MODE);
            // AES_IV must be the IV used when this token was encrypted; otherwise the tag check
            // fails and null is returned.
            cipher.init(Cipher.DECRYPT_MODE, aaSecretKey, new GCMParameterSpec(128, AES_IV));

            byte[] decode = cipher.doFinal(RSAPlugin.hexToBytes(text));
            return new String(decode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void generateKey() {
        SharedPreferences sharedPreferences_perf = null;
        try {
            sharedPreferences_perf = context.getApplicationContext().getSharedPreferences("citiLaunch", Context.MODE_PRIVATE);
            KeyStore keyStore = KeyStore.getInstance(AndroidKeyStore);
            keyStore.load(null);
            // The IV is created only together with a new key. After that it comes from shared
            // preferences.
            if (!keyStore.containsAlias(KEY_ALIAS)) {
                KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, AndroidKeyStore);

                // Randomized encryption is disabled so encryptData can pass its own IV, which the
                // key store would otherwise reject.
                AlgorithmParameterSpec spec = new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setRandomizedEncryptionRequired(false)
                        .setUserAuthenticationRequired(false)
                        .build();

                keyGenerator.init(spec);


                keyGenerator.generateKey();
                AES_IV = new byte[12];
                SecureRandom random = new SecureRandom();
                random.nextBytes(AES_IV);

                //store the key IV in shared preference.
                SharedPreferences.Editor editObj = sharedPreferences_perf.edit();
                editObj.putString(AA_TOKEN_IV, RSAPlugin.toHexString(AES_IV));
                editObj.apply();
            } else {
                String key = null;
                // A missing entry yields the "" default, not null.
                key = PreferenceUtils.getString(sharedPreferences_perf, AA_TOKEN_IV, "");
                if (key == null) {
                    AES_IV = new byte[12];
                } else
                    AES_IV = RSAPlugin.hexToBytes(key);
            }

            // The key is loaded in both branches, whether it was just created or already existed.
            aaSecretKey = (SecretKey) keyStore.getKey(KEY_ALIAS, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        // Upgrading drops the table, so the stored token is lost.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        onCreate(sqLiteDatabase);

    }

}
