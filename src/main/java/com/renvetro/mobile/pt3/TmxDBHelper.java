/*
 * Keeps one encrypted JSON string in a single-table SQLite database through a process-wide
 * singleton. On creation it loads an AES key and IV stored as hex in shared preferences, or
 * generates and stores both when no key is found. save encrypts with them and replaces any
 * existing row. getTmxData decrypts the first row back into a JSONObject, which isTmxEnable reads.
 * The first getInstance call must pass a non-null Context, because the constructor reads
 * preferences through it.
 */
package com.renvetro.mobile.pt3;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.device2.PreferenceUtils;
import app.logging2.Logger2;

import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;

import org.json.JSONObject;

public class TmxDBHelper extends SQLiteOpenHelper {

    private Context context;
    /**
     * IV bytes; encodedKey holds the AES key as a hex string, turned back into bytes on each
     * encrypt and decrypt.
     */
    private byte [] initVector;
    private String encodedKey;

    private static final String DATABASE_NAME = "tmx.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "tmx";
    private static final String TABLE_COLUMN_ID = "id";
    private static final String TABLE_COLUMN_DATA = "data";

    /**
     * Both strings serve only as the preference key names under which the hex key and IV are
     * stored.
     */
    private static final String AES_DATA_ENCRYPTION_KEY = "47cdb07198374cdd83655fd85d7be29b";
    private static final String AES_INIT_VECTOR = "d034cac1253c4850843c7cbabbef169e";

    private static TmxDBHelper instance;

    private TmxDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        initKeys();
    }

    /**
     * Only works after an earlier call has created the instance with a Context; otherwise the
     * constructor receives null.
     */
    public static TmxDBHelper getInstance() {
        return getInstance(null);
    }

    /**
     * Later calls return the first instance and ignore their Context; the check is not
     * synchronized.
     */
    public static TmxDBHelper getInstance(Context context) {
        if(instance == null) {
            instance = new TmxDBHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is an INTEGER PRIMARY KEY, so SQLite assigns it on insert and only data is written.
        String sql = "CREATE TABLE " + TABLE_NAME + "(" + TABLE_COLUMN_ID + " INTEGER PRIMARY KEY" + ", " + TABLE_COLUMN_DATA + " TEXT)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Null or empty data is ignored. Any existing row is deleted before the insert, so the table
     * holds at most one record; failures are printed, not thrown.
     */
    public void save(String data) {
        if(!TextUtils.isEmpty(data)) {
            try {
                SQLiteDatabase db = this.getWritableDatabase();

                if(!isEmpty()) {
                    clearTable(db);
                }

                ContentValues contentValues = new ContentValues();
                data = RSAPlugin.encryptStringData(data, RSAPlugin.hexToBytes(encodedKey), initVector);
                contentValues.put(TABLE_COLUMN_DATA, data);
                db.insert(TABLE_NAME, null, contentValues);
                db.close();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void save(JSONObject data) {
        // data must be non-null; its toString output is what gets stored.
        save(data.toString());
    }

    public JSONObject getTmxData() {
        SQLiteDatabase db;
        // Returns null only if opening the database fails. An empty table, or a failure to decrypt
        // or parse, yields an empty JSONObject, because result is set before the query.
        JSONObject result = null;

        try {
            db = this.getReadableDatabase();

            result = new JSONObject();
            // The limit "1" and a null projection return every column in table order, so index 1
            // is the data column.
            Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null, "1");
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                String tmxData = cursor.getString(1);
                tmxData = RSAPlugin.decryptInitData(tmxData, RSAPlugin.hexToBytes(encodedKey), initVector);
                Logger2.debug("Token read from tmx db");
                result = new JSONObject(tmxData);
            }
            cursor.close();

            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public boolean isTmxEnable(){
        JSONObject tmxObject = getTmxData();
        // A database failure or a missing isTMXapplicable key gives false; only a value equal to
        // "true", ignoring case, enables it.
        if(tmxObject==null){
            return false;
        }else{
            String isEnable = tmxObject.optString("isTMXapplicable","false");
            return isEnable.equalsIgnoreCase("true");
        }
    }

    public boolean isEmpty() {
        // EXISTS yields 1 or 0, so this checks for presence instead of counting rows.
        String count = "select exists(select 1 from " + TABLE_NAME + ")";
        SQLiteDatabase db = this.getReadableDatabase();
        long icount = DatabaseUtils.longForQuery(db, count, null);
        return icount == 0;
    }

    private void clearTable(SQLiteDatabase db) {
        db.delete(TABLE_NAME, null, null);
    }


    private void initKeys() {
        SharedPreferences pref = context.getApplicationContext().getSharedPreferences("citiLaunch", 0);
        encodedKey = PreferenceUtils.getString(pref, AES_DATA_ENCRYPTION_KEY, "");
        String initData = PreferenceUtils.getString(pref, AES_INIT_VECTOR, "");
        // A stored hex IV is decoded; without one the array stays 16 bytes long until a new key is
        // generated below.
        if(!initData.isEmpty()) {
            initVector = RSAPlugin.hexToBytes(initData);
        } else {
            initVector = new byte[16];
        }

        // Only when no key is stored: the 128-bit key becomes 32 hex characters, and a fresh
        // random 16-byte IV replaces the loaded one. Both are saved with apply, which writes to
        // disk asynchronously.
        if(encodedKey.isEmpty()) {
            try {
                KeyGenerator keygen = KeyGenerator.getInstance("AES");
                keygen.init(128);
                Key key = keygen.generateKey();
                encodedKey = RSAPlugin.toHexString(key.getEncoded());
                byte[] newInitData = new byte[16];
                new SecureRandom().nextBytes(newInitData);
                initVector = newInitData;
                SharedPreferences.Editor editor = pref.edit();
                editor.putString(AES_DATA_ENCRYPTION_KEY, encodedKey);
                editor.putString(AES_INIT_VECTOR, RSAPlugin.toHexString(initVector));
                editor.apply();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
    }
}
