/*
 * Keeps fingerprint user records in a one-table SQLite database, with the user id AES-encrypted
 * under a key and IV that are created once and stored as Base64 in shared preferences. A second
 * preferences file stores "yes" under each encrypted id to mark rows written in encrypted form.
 * Lookups encrypt the given id, check that mark, and query by the encrypted id when it is marked
 * and by the plain id otherwise. When a read finds an unmarked row with data, insertUserDetails
 * rewrites it in encrypted form. Each insert path empties the table first whenever it holds any
 * row, so at most one user record remains afterwards.
 */
package com.renvetro.mobile.pt3.fingerprint;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.device2.PreferenceUtils;

import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;

public class FingerprintUsersDBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "AndroidFPUsers.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "TouchIDUsersDetails";
    /**
     * Passing exactly this id to deleteAndroidFPUsersDetails deletes every row; the encryption
     * marks are left in place.
     */
    public static final String DELETE_M63_USER = "DeleteM63User";
    /**
     * File holding the per-id "yes" marks, opened as mEncryptFlagSP.
     */
    public static final String SP_NAME_TOUCH_ENCRYPT = "touchEncryptSP";
    /**
     * File holding the Base64 key and IV, opened as mKeySP.
     */
    public static final String SP_NAME_IVKEY = "touchFlagSP";
    /**
     * Preference keys in mKeySP under which the Base64 AES key and IV are stored.
     */
    public static final String SP_FINGER_KEY = "034rcac1253c4850843";
    public static final String SP_FINGER_IV = "734rcac1253c4sfggdv1";

    //Encrypt Decrypt key
    private byte[] FP_AES_KEY;
    /**
     * The same IV is used for every encryption, so a given user id always encrypts to the same
     * text; that text can then serve as both the row key and the mark key.
     */
    private byte[] FP_AES_IV;
    private Context mContext;
    private SharedPreferences mEncryptFlagSP;
    private SharedPreferences mKeySP;

    public FingerprintUsersDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
        mEncryptFlagSP = mContext.getApplicationContext().getSharedPreferences(SP_NAME_TOUCH_ENCRYPT, Context.MODE_PRIVATE);
        mKeySP = mContext.getApplicationContext().getSharedPreferences(SP_NAME_IVKEY, Context.MODE_PRIVATE);
        // Runs in the constructor so the key and IV are loaded or created before any method
        // encrypts an id.
        generateKey();
    }

    private void generateKey() {
        String base64Key = PreferenceUtils.getString(mKeySP, SP_FINGER_KEY, "");
        String base64IV = PreferenceUtils.getString(mKeySP, SP_FINGER_IV, "");

        // If either stored value is missing, both are generated again and overwritten.
        if (TextUtils.isEmpty(base64Key) || TextUtils.isEmpty(base64IV)) {
            try {
                // Generate AES key
                KeyGenerator keyGen = KeyGenerator.getInstance("AES");
                // A 128-bit AES key and a 16-byte IV, which matches the AES block size.
                keyGen.init(128);
                FP_AES_KEY = keyGen.generateKey().getEncoded();

                // Generate IV
                byte[] iv = new byte[16];
                SecureRandom random = new SecureRandom();
                random.nextBytes(iv);
                FP_AES_IV = iv;

                // Store in SharedPreferences
                SharedPreferences.Editor editor = mKeySP.edit();
                editor.putString(SP_FINGER_KEY, RSAPlugin.encodeBase64(FP_AES_KEY));
                editor.putString(SP_FINGER_IV, RSAPlugin.encodeBase64(FP_AES_IV));
                // apply() writes asynchronously, but the fields are already set in memory, so this
                // instance can encrypt at once.
                editor.apply();

            } catch (NoSuchAlgorithmException e) {
                // On failure both fields stay null and later encryptAES calls may throw; every
                // caller catches that.
                e.printStackTrace();
            }
        } else {
            FP_AES_KEY = RSAPlugin.decodeBase64(base64Key);
            FP_AES_IV = RSAPlugin.decodeBase64(base64IV);
        }
    }

    /**
     * When the table has any row, all rows and all marks are wiped first, so after the insert this
     * user's row is the only one.
     */
    private void insertUserDetails(String userId, String userDetails) {
        String decryptUserId = "";

        if (checkAndroidFPToken() > 0)
            deleteAndroidFPToken();

        deleteAndroidFPUsersDetails(userId);
        try {

            decryptUserId = RSAPlugin.encryptAES(userId, FP_AES_KEY, FP_AES_IV);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // The userId column receives the encrypted id, and the flag column stores the caller's
        // details unchanged.
        contentValues.put("userId", decryptUserId);
        contentValues.put("flag", userDetails);

        db.insert(TABLE_NAME, null, contentValues);
        db.close();
        mEncryptFlagSP.edit().putString(decryptUserId, "yes").apply();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // userId is the primary key, so a second row with the same id is rejected and db.insert
        // returns -1 instead of throwing.
        String CREATE_TABLE_QUERY = "CREATE TABLE " + TABLE_NAME + "(userId STRING PRIMARY KEY, flag STRING)";
        db.execSQL(CREATE_TABLE_QUERY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {}

    /**
     * Returns the number of rows matching the id, 0 or 1 given the primary key. With isRestoring
     * false, an unmarked row that has data is rewritten in encrypted form;
     * insertAndroidFPUsersDetails passes true so this check does not write anything itself.
     */
    public int checkAndroidFPToken(String userId, boolean isRestoring) {
        SQLiteDatabase db = this.getReadableDatabase();
        boolean isEncrypted = false;
        int count = 0;
        Cursor cursor;
        String tokenResponse = "";
        try {
            String decryptUserId = RSAPlugin.encryptAES(userId, FP_AES_KEY, FP_AES_IV);
            if (TextUtils.equals("yes", PreferenceUtils.getString(mEncryptFlagSP, decryptUserId, "no"))) {
                isEncrypted = true;
                cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where userId=?", new String[]{decryptUserId});
            } else {
                cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where userId=?", new String[]{userId});
            }

            if (cursor.moveToFirst()) {
                do {
                    // getCount is the total number of rows in the cursor; the loop keeps only the
                    // flag column of the last row.
                    count = cursor.getCount();
                    tokenResponse = cursor.getString(1);
                } while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        db.close();
        // Migrates only plain rows that hold data; a missing row gives an empty tokenResponse and
        // skips the rewrite.
        if(!isRestoring && !isEncrypted && !TextUtils.isEmpty(tokenResponse)){
            insertUserDetails(userId, tokenResponse);
        }
        return count;
    }



    public void deleteAndroidFPToken() {
        SQLiteDatabase db = this.getWritableDatabase();

        // A null where clause deletes every row, and clearing the mark file keeps the marks in
        // step with the empty table.
        db.delete(TABLE_NAME, null, null);
        db.close();
        mEncryptFlagSP.edit().clear().apply();
    }

    public void deleteAndroidFPUsersDetails(String userId) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The sentinel id takes priority over any user lookup and removes every row.
        if (userId.equals(DELETE_M63_USER)) { //Delete All the data
            db.delete(TABLE_NAME, null, null);
        } else {  //Delete the single user data
            try {
                String decryptUserId = RSAPlugin.encryptAES(userId, FP_AES_KEY, FP_AES_IV);
                // The mark decides whether the stored row uses the encrypted or the plain id;
                // deleting an encrypted row also removes its mark.
                if (TextUtils.equals("yes", PreferenceUtils.getString(mEncryptFlagSP, decryptUserId, "no"))) {
                    db.delete(TABLE_NAME, "userId=?", new String[]{decryptUserId});
                    mEncryptFlagSP.edit().remove(decryptUserId).apply();
                } else {
                    db.delete(TABLE_NAME, "userId=?", new String[]{userId});
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        db.close();
    }

    /**
     * Rewrites through insertUserDetails when the table holds any row or the user already exists,
     * and inserts directly only into an empty table; the id is marked as encrypted in both cases.
     */
    public void insertAndroidFPUsersDetails(String userId, String userDetails) {
        try {
            String decryptUserId = RSAPlugin.encryptAES(userId, FP_AES_KEY, FP_AES_IV);
            // The whole-table count is checked first; because of short-circuiting the per-user
            // lookup runs only when the table is empty.
            if(checkAndroidFPToken() > 0 || checkAndroidFPToken(userId, true) > 0){
                insertUserDetails(userId,userDetails);
            }
            else {

                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("userId", decryptUserId);
                contentValues.put("flag", userDetails);

                db.insert(TABLE_NAME, null, contentValues);
                db.close();
            }
            mEncryptFlagSP.edit().putString(decryptUserId, "yes").apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored flag column for the id, or "" when no row matches or the query throws. A
     * plain row with data is migrated to encrypted form after it is read.
     */
    public String retriveAndroidFPUsersDetails(String userId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        String tokenResponse = "";
        boolean isEncrypted = false;
        try{
            String decryptUserId = RSAPlugin.encryptAES(userId, FP_AES_KEY, FP_AES_IV);
            if(TextUtils.equals("yes",PreferenceUtils.getString(mEncryptFlagSP,decryptUserId,"no"))) {
                isEncrypted = true;
                cursor = db.rawQuery("SELECT flag FROM " + TABLE_NAME + " where userId=?", new String[]{decryptUserId});
            }else {
                cursor = db.rawQuery("SELECT flag FROM " + TABLE_NAME + " where userId=?", new String[]{userId});
            }

            if (cursor.moveToFirst()) {
                do {
                    tokenResponse = cursor.getString(0);
                } while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        db.close();

        if(!isEncrypted && !TextUtils.isEmpty(tokenResponse)){
            insertUserDetails(userId, tokenResponse);
        }

        return tokenResponse;
    }

    /**
     * Counts every row in the table regardless of user; the insert paths use a positive count to
     * decide whether to wipe the table first.
     */
    public int checkAndroidFPToken() {
        SQLiteDatabase db = this.getReadableDatabase();
        int count = 0;

        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);

        if (cursor.moveToFirst()) {
            do {
                count = cursor.getCount();

            } while (cursor.moveToNext());
        }
        db.close();
        return count;
    }

}
