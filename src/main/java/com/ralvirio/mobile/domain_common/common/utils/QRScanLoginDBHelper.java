/*
 * Stores two login tokens, a static one and a dynamic one, as encrypted rows in a one-table SQLite
 * database reached through a single shared instance. Building that instance creates or loads an
 * AES key in the Android keystore and loads the dynamic token's IV from shared preferences. The
 * public update methods encrypt a token and write it, and the getters read the latest matching row
 * and decrypt it. Dynamic tokens are hex-encoded GCM ciphertext whose IV is kept in a field and in
 * preferences, while static tokens carry their own IV inside a Base64 value. Each database method
 * opens and closes its own handle.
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
import android.util.Base64;

import app.device2.PreferenceUtils;
import app.logging2.Logger2;

import com.renvetro.mobile.framework.security.encryption.EncryptionAlgorithmProvider;
import com.renvetro.mobile.framework.security.utils.EncryptionAlgos;
import com.renvetro.mobile.framework.security.utils.EncryptionModes;
import com.renvetro.mobile.framework.security.utils.EncryptionPadding;
import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class QRScanLoginDBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "QRScanToken.db";
    private static final String TABLE_NAME = "QRScanLoginToken";
    /**
     * Values of the name column. Each row pairs one of these with its encrypted token, and the
     * lookups scan rows by this name.
     */
    private static final String STATIC_TOKEN = "staticToken";
    private static final String DYNAMIC_TOKEN = "dynamicToken";
    private static final int DATABASE_VERSION = 1;
    /**
     * Context from the first getDBHelper call. generateKey uses its application context.
     */
    private Context mContext;
    /**
     * Keystore AES key used by all four cipher methods. If generateKey fails it stays null, and
     * every encrypt and decrypt then hits its catch and returns null.
     */
    private SecretKey secretKey;
    /**
     * IV of the current dynamic token. generateKey loads it, each successful encryptDynamicToken
     * replaces it, and decryptDynamicToken reads it.
     */
    private byte[] AES_IV;
    /**
     * Preference key under which the dynamic token's IV is saved as hex.
     */
    public static final String QR_IV = "034rcac1253c4850843p2pbabbef2588t";
    private static final String KEY_ALIAS = "scan_login_token_aes";
    private static final String AES_MODE = "AES/GCM/NoPadding";
    private static final String AndroidKeyStore = "AndroidKeyStore";
    /**
     * Volatile, so the double-checked locking in getDBHelper hands other threads a fully built
     * instance.
     */
    private static volatile QRScanLoginDBHelper qrScanDBHelper;

    private QRScanLoginDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
        generateKey();
    }

    /**
     * Returns the one shared instance and builds it on the first call; the lock is taken only
     * while the instance is still null. The context from that first call is kept, and the contexts
     * passed by later callers are ignored.
     */
    public static QRScanLoginDBHelper getDBHelper(Context context) {
        if (qrScanDBHelper == null) {
            synchronized (QRScanLoginDBHelper.class) {
                if (qrScanDBHelper == null) {
                    qrScanDBHelper = new QRScanLoginDBHelper(context);
                }
            }
        }

        return qrScanDBHelper;
    }

    /**
     * Generate the AES key in the Android keystore and create or load the IV
     */
    private void generateKey(){
        try {
            Context context = mContext.getApplicationContext();
            SharedPreferences prefs = context.getSharedPreferences("citiLaunch", Context.MODE_PRIVATE);

            KeyStore keyStore = KeyStore.getInstance(AndroidKeyStore);
            // Load the keystore
            keyStore.load(null);
            // A new key gets a first IV here. encryptDynamicToken saves a fresh IV with every
            // dynamic token, and only one dynamic row is kept, so the saved IV is always its IV.
            if (!keyStore.containsAlias(KEY_ALIAS)) {
                // Create Key
                KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, AndroidKeyStore);

                // Turning off randomized encryption lets the encrypt methods pass their own GCM
                // IV; without that, the keystore refuses caller-chosen IVs for encryption. No user
                // authentication is needed to use the key.
                KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setRandomizedEncryptionRequired(false)
                        .setUserAuthenticationRequired(false)
                        .build();

                // Initialize the KeyGenerator with the spec
                keyGenerator.init(spec);
                keyGenerator.generateKey();

                // generating IV
                AES_IV = new byte[12];
                // A 12-byte IV is drawn and saved as hex so that a later process can decrypt with
                // it.
                SecureRandom secureRandom = new SecureRandom();
                secureRandom.nextBytes(AES_IV);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(QR_IV, RSAPlugin.toHexString(AES_IV));
                editor.apply();
            } else {
                // An existing key means an IV was saved earlier, and it is read back from hex
                // here.
                String savedIV = PreferenceUtils.getString(prefs, QR_IV, "");
                if (savedIV == null) {
                    AES_IV = new byte[12];
                } else {
                    AES_IV = RSAPlugin.hexToBytes(savedIV);
                }
            }
            // Loading the Secret Key
            secretKey = (SecretKey) keyStore.getKey(KEY_ALIAS, null);
        }catch (Exception e){
            // Failures are only printed and are not rethrown, so the constructor still completes,
            // possibly with secretKey null.
            e.printStackTrace();
        }
    }

    /**
     * Encryption ( AES - Key and IV)
     * @param data
     * @return encrypted data
     */
    private String encryptDynamicToken(String data){
        // Encrypts under a fresh IV and returns the hex ciphertext, or null if any step throws.
        Logger2.debug("TestL ---Before encryptData()++");
        try {
            // GCM with a 128-bit tag adds 16 bytes to the plaintext, and hex doubles the length.
            // For example, a 20-byte token gives 36 bytes, or 72 characters. Each token gets a
            // fresh IV, saved below under QR_IV.
            Cipher cipher = Cipher.getInstance(AES_MODE);
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));
            // getBytes here and new String in decryptDynamicToken both use the platform default
            // charset, so the two must stay matched.
            byte[] encryptedData = cipher.doFinal(data.getBytes());
            // The IV is saved to the field and to preferences only after doFinal succeeds, so a
            // failed encryption keeps the previous token's IV.
            AES_IV = iv;
            mContext.getApplicationContext().getSharedPreferences("citiLaunch", Context.MODE_PRIVATE).edit()
                    .putString(QR_IV, RSAPlugin.toHexString(iv)).apply();
            String encryptedToken =  RSAPlugin.toHexString(encryptedData);
            Logger2.debug("TestL ---After encryptData()--"+ encryptedToken);
            return encryptedToken;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decryption ( AES - Key and IV)
     * @param data
     * @return decrypted data
     */
    private String decryptDynamicToken(String data){
        // Decrypts with the IV that encryptDynamicToken last saved or that generateKey loaded. If
        // that IV is not the one the data was encrypted with, the GCM tag check fails and null is
        // returned.
        Logger2.debug("TestL ---Before decryptData()++"+ data);
        try {
            Cipher cipher = Cipher.getInstance(AES_MODE);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, AES_IV));
            byte[] decodedData = cipher.doFinal(RSAPlugin.hexToBytes(data));
            String decryptedToken = new String(decodedData);
            Logger2.debug("TestL ---After decryptData()--");
            return decryptedToken;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encryption
     * @return encrypted data, Base64 String
     */
    private String encryptStaticToken(String data) {
        // Unlike the dynamic token, the IV travels inside the result, so a static token needs no
        // saved state other than the key.
        Logger2.debug("TestL ---Before encryptStaticToken()--");
        try {
            // The transformation is built by the provider from three settings. The
            // GCMParameterSpec below needs a GCM mode, so the settings and the spec must stay in
            // agreement.
            String transformation = EncryptionAlgorithmProvider.getEncryption(
                    EncryptionAlgos.Algorithm1.INSTANCE,
                    EncryptionModes.Mode1.INSTANCE,
                    EncryptionPadding.Padding2.INSTANCE);
            Cipher cipher = Cipher.getInstance(transformation);
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));
            byte[] plainText = data.getBytes();
            byte[] encryptedToken = cipher.doFinal(plainText);
            // The output is the IV followed by the ciphertext. If the cipher adds a 16-byte tag, a
            // 20-byte token becomes 12 + 36 = 48 bytes, which is 64 characters of NO_WRAP Base64.
            byte[] ivAndToken = new byte[iv.length + encryptedToken.length];
            System.arraycopy(iv, 0, ivAndToken, 0, iv.length);
            System.arraycopy(encryptedToken, 0, ivAndToken, iv.length, encryptedToken.length);
            String encryptedTokenBase64 = Base64.encodeToString(ivAndToken, Base64.NO_WRAP);
            Logger2.debug("TestL ---After encryptStaticToken()--"+encryptedTokenBase64);
            return encryptedTokenBase64;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decryption
     * @return decrypted data, String
     */
    private String decryptStaticToken(String data) {
        // Reverses encryptStaticToken: the first 12 bytes are the IV and the rest is ciphertext. A
        // bad Base64 string, input shorter than 12 bytes or any cipher failure is caught, and null
        // is returned.
        Logger2.debug("TestL ---Before decryptStaticToken()--"+data);
        try {
            String transformation = EncryptionAlgorithmProvider.getEncryption(
                    EncryptionAlgos.Algorithm1.INSTANCE,
                    EncryptionModes.Mode1.INSTANCE,
                    EncryptionPadding.Padding2.INSTANCE);
            Cipher cipher = Cipher.getInstance(transformation);
            byte[] encryptedToken = Base64.decode(data, Base64.NO_WRAP);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, encryptedToken, 0, 12));
            byte[] decryptedToken = cipher.doFinal(encryptedToken, 12, encryptedToken.length - 12);
            String decryptedTokenString =  new String (decryptedToken);
            Logger2.debug("TestL ---After decryptStaticToken()--");
            return decryptedTokenString;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Insert Dynamic Token
     * @param dynamicToken
     */
    private void insertDynamicToken(String dynamicToken){
        // Used only when updateDynamicToken finds no single dynamic row. If encryptDynamicToken
        // returns null, that null is stored as the token, and insertOrThrow errors reach the
        // caller.
        Logger2.debug("TestL ---insertDynamicToken()++");
        // Deletes every row, the static token included, so after the insert the table holds only
        // this dynamic token.
        deleteQRScanDataBase();
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name",DYNAMIC_TOKEN);
        values.put("token",encryptDynamicToken(dynamicToken));
        db.insertOrThrow(TABLE_NAME,null,values);
        db.close();
        // Reads back and decrypts the new row only to log whether it can be decrypted.
        Logger2.debug("TestL --- get dynamictoken after insert---" + (getDynamicToken() != null));
    }

    /**
     * Insert Static Token
     * @param staticToken
     */
    private void insertStaticToken(String staticToken){
        // Adds a row without clearing any others. updateStaticToken calls this only when zero or
        // several static rows existed, and in the second case those rows have already been
        // deleted.
        Logger2.debug("TestL ---insertStaticToken()++");
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name",STATIC_TOKEN);
        values.put("token",encryptStaticToken(staticToken));
        db.insertOrThrow(TABLE_NAME,null,values);
        db.close();
    }

    /**
     * Get Dynamic Token
     * @return the last stored dynamic token, decrypted, or null
     */
    public String getDynamicToken(){
        // Scans every row and collects the dynamic ones in cursor order; only the last one
        // returned is decrypted. Returns null when there is no dynamic row or when decryption
        // fails.
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        List<String> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            String key = cursor.getString(cursor.getColumnIndex("name"));
            String value = cursor.getString(cursor.getColumnIndex("token"));
            if (key != null) {
                if (key.equals(DYNAMIC_TOKEN)) {
                    list.add(value);
                }
            }
        }
        cursor.close();
        db.close();
        if(list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Logger2.debug("TestL ---getDynamicToken()++"+list.get(i));
            }
            return decryptDynamicToken(list.get(list.size()-1));
        }else{
            return null;
        }
    }

    /**
     * Get Static Token
     * @return the last stored static token, decrypted, or null
     */
    public String getStaticToken(){
        // Same scan as getDynamicToken but for static rows, each decrypted with the IV embedded in
        // its value.
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        List<String> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            String key = cursor.getString(cursor.getColumnIndex("name"));
            String value = cursor.getString(cursor.getColumnIndex("token"));
            if (key != null) {
                if (key.equals(STATIC_TOKEN)) {
                    list.add(value);
                }
            }
        }
        cursor.close();
        db.close();
        if(list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Logger2.debug("TestL ---getStaticToken()++"+list.get(i));
            }
            return decryptStaticToken(list.get(list.size()-1));
        }else{
            return null;
        }
    }

    /**
     * Update Dynamic Token
     * @param dynamicToken
     */
    public void updateDynamicToken(String dynamicToken){
        // Writes in place when exactly one dynamic row exists. Otherwise it takes the insert path,
        // which first clears the whole table.
        if (checkIsDynamicTokenExist()) {
            Logger2.debug("TestL ---updateDynamicToken()++");
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("token", encryptDynamicToken(dynamicToken));
            // The name=? filter limits the update to dynamic rows, of which the check found
            // exactly one.
            db.update(TABLE_NAME, values, "name=?",new String[]{DYNAMIC_TOKEN});
            db.close();
        } else {
            insertDynamicToken(dynamicToken);
        }
    }

    /**
     * Update Static Token
     * @param staticToken
     */
    public void updateStaticToken(String staticToken){
        // Updates in place only when exactly one static row exists; otherwise it inserts, and
        // unlike the dynamic path that leaves the dynamic row alone.
        if (checkIsStaticTokenExist()) {
            Logger2.debug("TestL ---updateStaticToken()++");
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("token", encryptStaticToken(staticToken));
            db.update(TABLE_NAME, values, "name=?",new String[]{STATIC_TOKEN});
            db.close();
            // Decrypts the dynamic token only to log whether it is still readable after this
            // write.
            Logger2.debug("TestL --- get dynamictoken after update---" + (getDynamicToken() != null));
        } else {
            insertStaticToken(staticToken);
        }
    }

    /**
     * Check If Dynamic Token Exists
     * @return true if exactly one dynamic token is stored
     */
    private boolean checkIsDynamicTokenExist() {
        // Full-table scan that counts dynamic rows: zero returns false, one returns true, and two
        // or more deletes all of them and returns false, so the caller inserts one fresh row.
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        List<String> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            String key = cursor.getString(cursor.getColumnIndex("name"));
            String value = cursor.getString(cursor.getColumnIndex("token"));
            if (key != null && key.equals(DYNAMIC_TOKEN)) {
                list.add(value);
            }
        }
        cursor.close();
        db.close();
        if(list.size()> 1){
            deleteDynamicToken();
        }
        Logger2.debug("TestL ---checkIsDynamicTokenExist()++"+(list.size() == 1));
        return list.size() == 1;
    }

    /**
     * Check If Static Token Exists
     * @return true if exactly one static token is stored
     */
    private boolean checkIsStaticTokenExist() {
        // Same count-and-clean rule, applied to static rows.
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        List<String> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            String key = cursor.getString(cursor.getColumnIndex("name"));
            String value = cursor.getString(cursor.getColumnIndex("token"));
            if (key != null && key.equals(STATIC_TOKEN)) {
                list.add(value);
            }
        }
        cursor.close();
        db.close();
        if(list.size()> 1){
            deleteStaticToken();
        }
        Logger2.debug("TestL ---checkIsStaticTokenExist()++"+(list.size() == 1));
        return list.size() == 1;
    }

    /**
     * Delete all stored tokens
     */
    public void deleteQRScanDataBase(){
        Logger2.debug("TestL ---deleteQRScanDataBase()++");
        // Removes every row of both kinds. The key in the keystore and the IV in preferences
        // remain.
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
        db.close();
    }

    /**
     * Delete Dynamic Token
     */
    private void deleteDynamicToken(){
        Logger2.debug("TestL ---deleteDynamicToken()++");
        // Removes all dynamic rows; called when duplicates are found.
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_NAME, "name=?", new String[]{DYNAMIC_TOKEN});
        db.close();
    }

    /**
     * Delete Static Token
     */
    private void deleteStaticToken(){
        Logger2.debug("TestL ---deleteStaticToken()++");
        // Removes all static rows; called when duplicates are found.
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_NAME, "name=?", new String[]{STATIC_TOKEN});
        db.close();
    }

    /**
     * Runs once, when the database file is first created. The table has no uniqueness rule on
     * name, so duplicate rows can exist, and the exists checks clear them.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_UPI_TOKEN_TABLE = "create table if not exists " + TABLE_NAME + "(id integer primary key autoincrement,name varchar,token varchar)";
        db.execSQL(CREATE_UPI_TOKEN_TABLE);
        Logger2.debug("TestL ---onCreate()");
    }

    /**
     * Runs only when DATABASE_VERSION rises above the version stored on the device, and it drops
     * the table along with every stored token.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersiom) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

}
