/*
 * Keeps one encrypted string in table sptoken of sptoken.db. The constructor loads or creates an
 * AES key and IV, kept hex-encoded in the citiLaunch shared preferences. Reads and writes of the
 * row use that pair through RSAPlugin's encrypt and decrypt helpers. insertSptoken clears existing
 * rows before adding one and mirrors the plain value in GMPAppUtils.spTokenInNative, which
 * deleteSptoken resets.
 */
package com.renvetro.mobile.pt3;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.device2.PreferenceUtils;

import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class DbHelperHandler extends SQLiteOpenHelper {
    private Context context = null;
    /**
     * Hex text of the raw 128-bit AES key as saved in preferences; it is converted back to bytes
     * on every encrypt or decrypt.
     */
    private String encryptedKey;
    /**
     * IV used for every encryption and decryption by this helper; it changes only when a new key
     * is generated.
     */
    private byte[] iv;

    public DbHelperHandler(Context context) {
        super(context, "sptoken.db", null, 1);
        this.context = context;
        initKeys();
    }

    private void initKeys () {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("citiLaunch", Context.MODE_PRIVATE);

        encryptedKey = PreferenceUtils.getString(prefs,"47cdb07198374cdd83655fd85d7be29b", "");
        String ivStr = PreferenceUtils.getString(prefs,"d034cac1253c4850843c7cbabbef169e", "");
        // When no IV hex is stored, a new 16-byte array is used; generating a key below replaces
        // it.
        iv = ivStr.isEmpty() ? new byte[16] :
                RSAPlugin.hexToBytes(ivStr);

        // A key is generated only when none is stored, so once saved the key and IV persist across
        // instances and restarts. apply writes them asynchronously.
        if (encryptedKey.isEmpty()) {
            KeyGenerator keyGenerator = null;
            try {
                keyGenerator = KeyGenerator.getInstance("AES");
                keyGenerator.init(128);
                SecretKey secretKey = keyGenerator.generateKey();
                encryptedKey  = RSAPlugin.toHexString(secretKey.getEncoded());
                byte[] aesIv = new byte[16];
                SecureRandom random = new SecureRandom();
                random.nextBytes(aesIv);
                iv = aesIv;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("47cdb07198374cdd83655fd85d7be29b",encryptedKey);
                editor.putString("d034cac1253c4850843c7cbabbef169e",RSAPlugin.toHexString(iv));
                editor.apply();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
    }

    //Check the count of data from DB
    public int checkToken() {
        // Returns the table's row count when it has rows and 0 otherwise; the loop assigns the
        // same getCount value on each row.
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String selectQuery = "SELECT * FROM sptoken";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery,null);
        int count1 = 0;
        if (cursor.moveToFirst()) {
            do {
                int count = cursor.getCount();
                count1 = count;
            } while (cursor.moveToNext());

        }sqLiteDatabase.close();
        return count1;
    }

    //Delete the data if any existing data in DB
    public void deleteSptoken() {
        SQLiteDatabase sqLiteDatabaseD = getWritableDatabase();
        sqLiteDatabaseD.delete("sptoken",null,null);
        // Clears the in-memory copy too, keeping it in step with the emptied table.
        GMPAppUtils.spTokenInNative="";
        sqLiteDatabaseD.close();

    }

    /**
     * Returns the stored text without decrypting it, taken from the last row the cursor visits.
     * The result is empty when the table is empty or the query fails.
     */
    public String getOldSptoken(){
        SQLiteDatabase sqLiteDatabaseOldToken = getReadableDatabase();
        String selectOldQuery = "SELECT * FROM sptoken";
        String data1 = "";
        try {
            Cursor cursor1 = sqLiteDatabaseOldToken.rawQuery(selectOldQuery, null);
            if (cursor1.moveToFirst()) {
                do {
                    data1 = cursor1.getString(0);

                } while (cursor1.moveToNext());

            }
            sqLiteDatabaseOldToken.close();
        } catch (Exception e) { }
        return data1;
    }

    //Get Sptoken
    public String getSptoken() {
        SQLiteDatabase sqLiteDatabase1 = null;
        String data1 = "";
        try {
            sqLiteDatabase1 = getReadableDatabase();
            if(sqLiteDatabase1 != null) {
                String selectQuery = "SELECT * FROM sptoken";
                Cursor cursor1 = sqLiteDatabase1.rawQuery(selectQuery, null);
                if (cursor1.moveToFirst()) {
                    do {
                        String encrytedTokenInDb = cursor1.getString(0);
                        // Each row overwrites data1, so the result comes from the last row; any
                        // decryption or database failure leaves the empty string.
                        data1 = RSAPlugin.decryptInitData(encrytedTokenInDb, RSAPlugin.hexToBytes(encryptedKey), iv);

                    } while (cursor1.moveToNext());

                }
            }
        }catch(Exception e){}
        finally {
            if (sqLiteDatabase1 != null) {
                sqLiteDatabase1.close();
            }
        }

        return data1;
    }

    //insert SPtoken in DB
    public void insertSptoken(String strData) {
        SQLiteDatabase sqLiteDatabase2;
        ContentValues contentValues;
        try {
            int temp = checkToken();

            // Both branches write the same encrypted row; this one first deletes existing rows so
            // the table holds one value afterwards. deleteSptoken empties spTokenInNative, which
            // is then set again to the new plain value.
            if (temp > 0) {
                deleteSptoken();
                sqLiteDatabase2 = getWritableDatabase();
                contentValues = new ContentValues();
                String encryptedSptokenStr = RSAPlugin.encryptStringData(strData,RSAPlugin.hexToBytes(encryptedKey),iv);
                contentValues.put("sptokenId", encryptedSptokenStr);
                sqLiteDatabase2.insert("sptoken", null, contentValues);
                GMPAppUtils.spTokenInNative = strData;
                sqLiteDatabase2.close();
            }  else {
                sqLiteDatabase2 = getWritableDatabase();
                contentValues = new ContentValues();
                String encryptData = RSAPlugin.encryptStringData(strData,RSAPlugin.hexToBytes(encryptedKey), iv);
                contentValues.put("sptokenId", encryptData);
                sqLiteDatabase2.insert("sptoken", null, contentValues);
                GMPAppUtils.spTokenInNative = strData;
                sqLiteDatabase2.close();
            }
        }catch(Exception e){	}
    }

    @Override
    public void onCreate(final SQLiteDatabase sqLiteDatabase) {
        String create_query;
        try{
            // The stored value itself is the primary key, so the table cannot hold two equal
            // values; insertSptoken deletes rows before inserting.
            create_query = "CREATE TABLE " + "sptoken" + "(sptokenId STRING PRIMARY KEY)";
            sqLiteDatabase.execSQL(create_query);

        }catch(final Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Only schema version 1 exists, so there is nothing to migrate.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) {
    }
}
