/*
 * Stores one token string in a SQLite table, encrypted with an AES-GCM key from Android Keystore
 * and saved as hex. The constructor runs getKey to create or load that key and its IV.
 * insertAndroidFPToken replaces any row with a newly encrypted token and sets or clears a flag
 * preference, while getAndroidFPToken decrypts the row back. The IV sits as hex in shared
 * preferences, so the row, that preference entry and the keystore alias must stay together for the
 * token to decrypt.
 */
package com.renvetro.mobile.pt3.fingerprint;

import app.logging2.Logger2;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import app.device2.PreferenceUtils;

public class FingerprintDBHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "AndroidFP.db";
    private static final String TABLE_NAME = "AndroidFPToken";
    /**
     * Static, so every instance shares it. It is only reassigned inside insertAndroidFPToken.
     */
    static SharedPreferences pref;
    /**
     * Stays null if getKey fails, and then encryptData and decryptData both return null.
     */
    private SecretKey secretKey;
    private static final String AndroidKeyStore = "AndroidKeyStore";
    private static final String KEY_ALIAS = "fp_aes";
    /**
     * Matches the GCM block mode and no-padding setting that getKey gives the key.
     */
    private static final String AES_MODE = "AES/GCM/NoPadding";
    /**
     * Set by getKey and renewed by every encryptData; the table keeps one row, so the saved IV is
     * always its IV.
     */
    private byte[] AES_IV;
    private Context context;

    public FingerprintDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // Runs on every construction, so each helper instance has a key and IV before any token is
        // read or written.
        getKey();
    }

    /**
     * decryptData
     */
    private String decryptData(String input) {

        try {


            Cipher c = Cipher.getInstance(AES_MODE);
            // The 128-bit tag makes ciphertext 16 bytes longer than plaintext. For example, a
            // 10-byte token becomes 26 bytes, or 52 hex characters. The IV is read back from
            // preferences, since another helper instance may have written the current token.
            String ivStr = PreferenceUtils.getString(context.getApplicationContext()
                    .getSharedPreferences("citiLaunch", 0), "d034cac1253c4850843c7cbabbef169f", "");
            // When the preference is empty, the in-memory AES_IV set by getKey or by this
            // instance's last encryptData is used instead.
            GCMParameterSpec spec = new GCMParameterSpec(128, ivStr.isEmpty() ? AES_IV : RSAPlugin.hexToBytes(ivStr));
            c.init(Cipher.DECRYPT_MODE, secretKey, spec);

            // Returns null on any failure, including a GCM tag mismatch from a wrong IV or a
            // changed key.
            byte[] decodedValue = c.doFinal(RSAPlugin.hexToBytes(input));
            // Decoded with the platform default charset, the same one getBytes uses in
            // encryptData.
            String finalValue = new String(decodedValue);
            return finalValue;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * encryptData
     */
    private String encryptData(String input) {

        try {


            Cipher c = Cipher.getInstance(AES_MODE);

            // A fresh IV for every token, saved where getKey and decryptData read it back.
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            GCMParameterSpec spec = new GCMParameterSpec(128, iv);
            // Accepted with a caller-chosen IV only because getKey created the key with randomized
            // encryption not required.
            c.init(Cipher.ENCRYPT_MODE, secretKey, spec);

            byte[] hexEncodedBytes = c.doFinal(input.getBytes());
            // The IV is stored only after doFinal succeeds, so a failed encryption leaves the
            // saved IV unchanged.
            AES_IV = iv;
            // apply writes asynchronously, but other instances still read the new value from the
            // shared in-memory preferences.
            context.getApplicationContext().getSharedPreferences("citiLaunch", 0).edit()
                    .putString("d034cac1253c4850843c7cbabbef169f", RSAPlugin.toHexString(iv)).apply();
            String encodedValue = RSAPlugin.toHexString(hexEncodedBytes);

            return encodedValue;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Count stored AndroidFPToken rows
     */
    public int checkAndroidFPToken() {
        // getCount already gives the total, so the loop stores the same number for each row. An
        // empty table returns 0.
        int rows = 0;
        SQLiteDatabase dbc = this.getReadableDatabase();
        Cursor c = dbc.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        if (c.moveToFirst()) {
            do {
                rows = c.getCount();
            } while (c.moveToNext());
        }

        dbc.close();
        return rows;
    }

    /**
     * delete AndroidFPToken
     */
    public void deleteAndroidFPToken() {
        SQLiteDatabase dbc = this.getWritableDatabase();
        // A null where clause deletes every row.
        dbc.delete(TABLE_NAME, null, null);
        dbc.close();
    }

    /**
     * Fetch AndroidFPToken
     */
    public String getAndroidFPToken() {
        String tokenId = "";
        SQLiteDatabase dbc = null;
        Cursor c = null;
        try {
            dbc = this.getReadableDatabase();
            c = dbc.rawQuery("SELECT * FROM " + TABLE_NAME, null);
            // Each row overwrites tokenId, so the last row wins. Returns "" for an empty table and
            // null when decryption fails.
            if (c.moveToFirst()) {
                do {
                     tokenId = decryptData(c.getString(0));
                } while (c.moveToNext());
            }

        } catch (Exception ex) {
            Logger2.debug(ex.toString());
        } finally {
            if (c != null) c.close();
            if (dbc != null) dbc.close();
        }

        return tokenId;
    }

    /**
     * Insert AndroidFPToken
     */
    public void insertAndroidFPToken(String tokenId, boolean isCancel) {
        int rows;
        try {
            // Both branches insert the same way. The else branch deletes first, so the table keeps
            // at most one row.
            rows = checkAndroidFPToken();
            if (rows <= 0) {
                SQLiteDatabase dbInst = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("tokenId", encryptData(tokenId));
                dbInst.insert(TABLE_NAME, null, values);
                dbInst.close();
            } else {
                deleteAndroidFPToken();
                SQLiteDatabase dbInst = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("tokenId", encryptData(tokenId));
                dbInst.insert(TABLE_NAME, null, values);
                dbInst.close();
            }
            // commit writes synchronously. The flag is set to "false" for a cancel and removed
            // otherwise.
            pref = context.getApplicationContext()
                    .getSharedPreferences("citiLaunch", 0); // 0 - for private mode
            SharedPreferences.Editor editor = pref.edit();
            if (isCancel) {
                editor.putString("d034cac1253c4850843c7cbabbef169g", "false");
                editor.commit();
            } else {
                editor.remove("d034cac1253c4850843c7cbabbef169g");
                editor.commit();
            }
        } catch (Exception exe1) {

        }
    }

    /* Override On Create Table Method */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        // The single tokenId column holds the hex ciphertext.
        String CREATE_USER_TABLE = "CREATE TABLE " + TABLE_NAME + "(tokenId STRING PRIMARY KEY)";
        db.execSQL(CREATE_USER_TABLE);
    }

    /**
     * Nothing runs on a version change, and DATABASE_VERSION is still 1.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int
            oldVersion, final int
            newVersion) {
    }


    /**
     * getKey
     */
    public void getKey() {

        try {
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("citiLaunch", 0);


            KeyStore keyStore = KeyStore.getInstance(AndroidKeyStore);
            keyStore.load(null);

            // A new key gets a first IV here; encryptData saves a fresh one with every token. The
            // IV lives only in preferences, so the stored token decrypts only while both survive.
            if (!keyStore.containsAlias(KEY_ALIAS)) {
                KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties
                        .PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setRandomizedEncryptionRequired(false)
                        .setUserAuthenticationRequired(false).build());
                keyGenerator.generateKey();

                // A first IV is created only together with a new key, so an existing key always
                // reuses the saved IV.
                AES_IV = new byte[12];
                SecureRandom random = new SecureRandom();
                random.nextBytes(AES_IV);


                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("d034cac1253c4850843c7cbabbef169f", RSAPlugin.toHexString(AES_IV));
                edit.apply();
            } else {


                // A missing preference leaves AES_IV as a new 12-byte array, which decryptData
                // uses only while the preference stays empty.
                String ivStr =PreferenceUtils.getString(prefs, "d034cac1253c4850843c7cbabbef169f", "");
                if (!ivStr.isEmpty())
                    AES_IV = RSAPlugin.hexToBytes(ivStr);
                else AES_IV = new byte[12];
            }


            secretKey = (SecretKey) keyStore.getKey(KEY_ALIAS, null);
        } catch (Exception e) {
            // Any failure is only printed, leaving secretKey unset for later calls.
            e.printStackTrace();
        }
    }

}
