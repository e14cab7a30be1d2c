package app.billing;

import rules.RulesManager;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.renvetro.mobile.pt3.GlobalConstants;
import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.crypto.KeyGenerator;

import app.device2.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SQLite store for push-notification messages. The title, body and payload
 * columns are encrypted (AES) with a key and IV kept in the launch
 * preferences; all other columns are stored in plain text.
 */
public class PushMessageDb extends SQLiteOpenHelper {

    private Context context;
    private RulesManager featureConfig;
    private SharedPreferences settings;

    private static final int DATABASE_VERSION = 3;

    private static final String TABLE_NAME = "Push_Messages";
    private static final String KEY_MSG_ID = "id";
    private static final String KEY_MSG_CONTENT = "msg_content";
    private static final String KEY_MSG_DATE = "msg_date";
    private static final String KEY_MSG_READ = "msg_read";
    private static final String KEY_ALERTID = "alertid";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TYPE = "type";
    private static final String KEY_MSG_CATEGORY = "category";
    private static final String KEY_PAYLOAD_A = "payloada";
    private static final String KEY_ALERT_CODE = "alertCode";
    private static final String KEY_MSG_URL = "url";
    private static final String KEY_MID = "mId";
    private static final String KEY_BADGE_SHOW = "badge_show";
    private static final String KEY_RPG = "RPG";

    private static final String KEY_DB_ENCODED = "47cdb07198374cdd83655fd85d7be29a";
    private static final String KEY_DB_IV = "d034cac1253c4850843c7cbabbef169d";

    private String encodedKey;
    private byte[] iv;

    public PushMessageDb(Context context, RulesManager featureRule) {
        super(context, "GM_PN_Message.db", null, DATABASE_VERSION);
        this.settings = context.getApplicationContext().getSharedPreferences("STORAGE_SETTINGS", Context.MODE_PRIVATE);
        this.context = context;
        this.featureConfig = featureRule;
        initKeys();
    }

    // ------------------------------------------------------------------
    // Key initialisation
    // ------------------------------------------------------------------

    private void initKeys() {
        SharedPreferences launchPrefs = context.getApplicationContext()
                .getSharedPreferences("citiLaunch", Context.MODE_PRIVATE);

        encodedKey = PreferenceUtils.getString(launchPrefs, KEY_DB_ENCODED, "");

        String storedIv = PreferenceUtils.getString(launchPrefs, KEY_DB_IV, "");
        if (!storedIv.isEmpty()) {
            iv = RSAPlugin.hexToBytes(storedIv);
        } else {
            iv = new byte[16]; // zeroed 16-byte IV
        }

        if (encodedKey.isEmpty()) {
            try {
                KeyGenerator keyGen = KeyGenerator.getInstance("AES");
                keyGen.init(128);
                Key key = keyGen.generateKey();
                encodedKey = RSAPlugin.toHexString(key.getEncoded());

                byte[] ivBytes = new byte[16];
                new SecureRandom().nextBytes(ivBytes);
                iv = ivBytes;

                SharedPreferences.Editor editor = launchPrefs.edit();
                editor.putString(KEY_DB_ENCODED, encodedKey);
                editor.putString(KEY_DB_IV, RSAPlugin.toHexString(ivBytes));
                editor.apply();
            } catch (NoSuchAlgorithmException e) {
                // Should not happen with "AES"
            }
        }
    }

    // ------------------------------------------------------------------
    // SQLiteOpenHelper overrides
    // ------------------------------------------------------------------

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createTableQuery = "CREATE TABLE " + TABLE_NAME + " ("
                + KEY_MSG_ID + " INTEGER PRIMARY KEY,"
                + KEY_MSG_CONTENT + " STRING, "
                + KEY_MSG_DATE + " TIMESTAMP, "
                + KEY_MSG_READ + " STRING,"
                + KEY_ALERTID + " STRING, "
                + KEY_TITLE + " STRING, "
                + KEY_TYPE + " STRING, "
                + KEY_MSG_CATEGORY + " STRING, "
                + KEY_PAYLOAD_A + " STRING, "
                + KEY_ALERT_CODE + " STRING, "
                + KEY_MSG_URL + " STRING, "
                + KEY_MID + " INTEGER,"
                + KEY_BADGE_SHOW + " INTEGER DEFAULT 1)";
        db.execSQL(createTableQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion == 1 && !isLegacyUpgradeBlocked()) {
            db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + KEY_ALERT_CODE + " TEXT");
            db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + KEY_MSG_URL + " TEXT");
            db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + KEY_MID + " INTEGER");
        }
        if (oldVersion == 2) {
            db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + KEY_BADGE_SHOW + " INTEGER DEFAULT 1");
        }
    }

    /**
     * Always {@code false}, so the version 1 upgrade that adds the
     * alert-code/url/mid columns always runs.
     */
    private boolean isLegacyUpgradeBlocked() {
        return false;
    }

    // ------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------

    private String buildCategoryFilter() {
        List<String> categories = new ArrayList<>();
        categories.add("LVBNKMCHATREM");

        if (featureConfig.isEnabled("isPNInboxEnabled")) {
            categories = new ArrayList<>();
            if (featureConfig.isEnabled("filterInboxTransactionAuthCorner")) {
                Collections.addAll(categories, "TCFINNOT", "TCPNDAPPNOT", "TCFINNOTFT", "TCPNDAPPNOTFT");
            }
        } else {
            if (featureConfig.isEnabled("filterInboxTransactionAuthCorner")) {
                Collections.addAll(categories, "TCFINNOT", "TCPNDAPPNOT", "TCFINNOTFT", "TCPNDAPPNOTFT");
            }
            if (featureConfig.isEnabled("filterInboxMassChatNotification")) {
                Collections.addAll(categories, "LVBNKRMCTREM");
            }
        }
        return TextUtils.join(",", categories);
    }

    public static String currentTimestamp() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return sdf.format(new Date());
        } catch (Exception ex) {
            return null;
        }
    }

    // ------------------------------------------------------------------
    // CRUD operations
    // ------------------------------------------------------------------

    /**
     * Inserts a new push message. Message, title and payload are encrypted
     * before storage.
     */
    public void insertMessage(String content, String date, String alertid,
                              String title, String type, String category,
                              String payloadA, String alertCode,
                              String msgUrl, String mid, String priority) throws Exception {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put(KEY_MSG_CONTENT, RSAPlugin.encryptStringData(content, RSAPlugin.hexToBytes(encodedKey), iv));
        row.put(KEY_MSG_DATE, currentTimestamp());
        row.put(KEY_MSG_READ, date);
        row.put(KEY_ALERTID, alertid);
        row.put(KEY_TITLE, RSAPlugin.encryptStringData(title, RSAPlugin.hexToBytes(encodedKey), iv));
        row.put(KEY_TYPE, type);
        row.put(KEY_MSG_CATEGORY, category);
        row.put(KEY_PAYLOAD_A, RSAPlugin.encryptStringData(payloadA, RSAPlugin.hexToBytes(encodedKey), iv));
        row.put(KEY_ALERT_CODE, alertCode);
        row.put(KEY_MSG_URL, msgUrl);
        row.put(KEY_MID, Integer.valueOf(mid));
        row.put(KEY_RPG, priority);
        if (featureConfig != null && RuleUtils.isFeatureRuleEnable("isShowAppBadgeIcon", featureConfig)) {
            row.put(KEY_BADGE_SHOW, 0);
        } else {
            row.put(KEY_BADGE_SHOW, 1);
        }

        db.insert(TABLE_NAME, null, row);
        db.close();
    }

    /**
     * Returns every stored message as a {@link JSONObject} wrapped list.
     * Returns {@code null} only when the underlying cursor is null; individual
     * decryption failures propagate as {@link Exception}s.
     */
    public JSONObject getAllAsJson() throws Exception {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, KEY_MID + " DESC");
        JSONArray messageList = new JSONArray();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    JSONObject msgJson = new JSONObject();
                    byte[] keyBytes = RSAPlugin.hexToBytes(encodedKey);
                    msgJson.put("id", cursor.getString(0));
                    msgJson.put("message", RSAPlugin.decryptInitData(cursor.getString(1), keyBytes, iv));
                    msgJson.put("date", cursor.getString(2));
                    msgJson.put("isRead", cursor.getString(3));
                    msgJson.put("alertid", cursor.getString(4));
                    msgJson.put("title", RSAPlugin.decryptInitData(cursor.getString(5), keyBytes, iv));
                    msgJson.put("type", cursor.getString(6));
                    msgJson.put("category", cursor.getString(7));
                    msgJson.put("A", RSAPlugin.decryptInitData(cursor.getString(8), keyBytes, iv));
                    msgJson.put("alertCode", cursor.getString(9));
                    msgJson.put("url", cursor.getString(10));
                    msgJson.put("M", cursor.getString(11));
                    msgJson.put("RPG", cursor.getString(12));
                    msgJson.put("isBadgeShow", cursor.getInt(cursor.getColumnIndex(KEY_BADGE_SHOW)));
                    messageList.put(msgJson);
                } while (cursor.moveToNext());
            }
            db.close();
            JSONObject result = new JSONObject();
            result.put("notificationList", messageList);
            return result;
        }
        return null;
    }

    /**
     * Returns every unread message as a {@link JSONObject} wrapped list.
     */
    public JSONObject getUnreadJson() throws Exception {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] projection = {KEY_MSG_ID, KEY_MSG_CONTENT, KEY_MSG_DATE, KEY_MSG_READ,
                KEY_ALERTID, KEY_TITLE, KEY_TYPE, KEY_MSG_CATEGORY, KEY_PAYLOAD_A,
                KEY_ALERT_CODE, KEY_MSG_URL, KEY_MID, KEY_BADGE_SHOW};
        Cursor cursor;
        if (featureConfig != null && RuleUtils.isFeatureRuleEnable("isShowAppBadgeIcon", featureConfig)) {
            cursor = db.query(TABLE_NAME, projection, KEY_BADGE_SHOW + "=?", new String[]{"0"}, null, null, null);
        } else {
            cursor = db.query(TABLE_NAME, projection, KEY_MSG_READ + "=?", new String[]{"0"}, null, null, null);
        }
        JSONArray messageList = new JSONArray();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    JSONObject msgJson = new JSONObject();
                    byte[] keyBytes = RSAPlugin.hexToBytes(encodedKey);
                    msgJson.put("id", cursor.getString(0));
                    msgJson.put("message", RSAPlugin.decryptInitData(cursor.getString(1), keyBytes, iv));
                    msgJson.put("date", cursor.getString(2));
                    msgJson.put("isRead", cursor.getString(3));
                    msgJson.put("alertid", cursor.getString(4));
                    msgJson.put("title", RSAPlugin.decryptInitData(cursor.getString(5), keyBytes, iv));
                    msgJson.put("type", cursor.getString(6));
                    msgJson.put("category", cursor.getString(7) == null ? "" : cursor.getString(7));
                    msgJson.put("A", RSAPlugin.decryptInitData(cursor.getString(8), keyBytes, iv));
                    msgJson.put("alertCode", cursor.getString(9) != null ? cursor.getString(9) : "");
                    msgJson.put("url", cursor.getString(10));
                    msgJson.put("M", cursor.getString(11));
                    msgJson.put("isBadgeShow", cursor.getInt(cursor.getColumnIndex(KEY_BADGE_SHOW)));
                    messageList.put(msgJson);
                } while (cursor.moveToNext());
            }
            db.close();
            JSONObject result = new JSONObject();
            result.put("unreadPSNMessagesList", messageList);
            return result;
        }
        return null;
    }

    /**
     * Returns the number of unread messages. Messages whose category is listed
     * in {@link #buildCategoryFilter()} and AUTO_AUTH records are excluded.
     */
    public int countUnreadMessages() throws Exception {
        SQLiteDatabase db = this.getReadableDatabase();
        String categoryFilter = buildCategoryFilter();
        // one placeholder per category so that NOT IN compares each of them
        String[] categories = categoryFilter.split(",");
        String placeholders = TextUtils.join(",", Collections.nCopies(categories.length, "?"));
        List<String> args = new ArrayList<>();
        args.add("0");
        Collections.addAll(args, categories);
        args.add("AUTO_AUTH");
        String[] selectionArgs = args.toArray(new String[0]);
        Cursor cursor;
        if (featureConfig != null && RuleUtils.isFeatureRuleEnable("isShowAppBadgeIcon", featureConfig)) {
            cursor = db.rawQuery(
                    "SELECT COUNT(*) as unreadMessage from " + TABLE_NAME + " where " + KEY_BADGE_SHOW + "=? and ( " + KEY_MSG_CATEGORY + " NOT IN (" + placeholders + ") or " + KEY_MSG_CATEGORY + " ISNULL) and " + KEY_ALERT_CODE + "!=?",
                    selectionArgs);
        } else {
            cursor = db.rawQuery(
                    "SELECT COUNT(*) as unreadMessage from " + TABLE_NAME + " where " + KEY_MSG_READ + "=? and  ( " + KEY_MSG_CATEGORY + " NOT IN (" + placeholders + ") or " + KEY_MSG_CATEGORY + " ISNULL) and " + KEY_ALERT_CODE + "!=?",
                    selectionArgs);
        }
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            return cursor.getInt(cursor.getColumnIndex("unreadMessage"));
        }
        db.close();
        return 0;
    }

    public int countBadgeNotShown() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        if (featureConfig != null && RuleUtils.isFeatureRuleEnable("isShowAppBadgeIcon", featureConfig)) {
            cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_BADGE_SHOW + " = 0", null);
        } else {
            cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_MSG_READ + " = '0'", null);
        }
        int totalCount = 0;
        if (cursor.moveToFirst()) {
            totalCount = cursor.getCount();
        }
        cursor.close();
        db.close();
        return totalCount;
    }

    public int countUnreadVisible() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor resultSet;
        String[] columns = {KEY_MSG_ID, KEY_MSG_CONTENT, KEY_MSG_DATE, KEY_MSG_READ,
                KEY_ALERTID, KEY_TITLE, KEY_TYPE, KEY_MSG_CATEGORY, KEY_PAYLOAD_A,
                KEY_ALERT_CODE, KEY_MSG_URL, KEY_MID, KEY_BADGE_SHOW
        };
        if (featureConfig != null && RuleUtils.isFeatureRuleEnable("isShowAppBadgeIcon", featureConfig)) {
            resultSet = db.rawQuery("select * from Push_Messages where badge_show=0 and (alertCode IS NULL or not alertCode ='AUTO_AUTH')", null);
        } else {
            resultSet = db.query(TABLE_NAME, columns, KEY_MSG_READ + " =? and (" + KEY_ALERT_CODE + " IS NULL or not " + KEY_ALERT_CODE + " =?)", new String[]{"0", "AUTO_AUTH"}, null, null, null);
        }
        int count = 0;
        if (resultSet.moveToFirst()) {
            count = resultSet.getCount();
        }
        resultSet.close();
        db.close();
        return count;
    }

    /**
     * Returns the highest stored push message identifier, or "0" when none
     * is available.
     */
    public String getMaxMessageId() {
        String lastMessageId = "0";
        try {
            String tempID = DatabaseUtils.stringForQuery(this.getReadableDatabase(), "SELECT MAX(mId) FROM " + TABLE_NAME, null);
            if (!TextUtils.isEmpty(tempID)) {
                lastMessageId = tempID;
            }
        } catch (Exception e) {
            // ignored, "0" is returned
        }
        return lastMessageId;
    }

    /**
     * Updates read status for every message.
     */
    public String markAllRead() {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            if (featureConfig != null && RuleUtils.isFeatureRuleEnable("isShowAppBadgeIcon", featureConfig)) {
                db.execSQL("UPDATE " + TABLE_NAME + " SET " + KEY_MSG_READ + " = '1',"+KEY_BADGE_SHOW+" =1");
            } else {
                db.execSQL("UPDATE " + TABLE_NAME + " SET " + KEY_MSG_READ + " = '1'");
            }
            db.close();
            return "true";
        } catch (Exception e) {
            return "false";
        }
    }

    /**
     * Updates read status for the given comma-separated list of ids.
     */
    public void markIdsRead(String allIds) {
        String[] splitAllIds = allIds.split(",");
        SQLiteDatabase db = this.getReadableDatabase();
        for (int i = 0; i < splitAllIds.length; i++) {
            if (featureConfig != null && RuleUtils.isFeatureRuleEnable("isShowAppBadgeIcon", featureConfig)) {
                db.execSQL("UPDATE " + TABLE_NAME + " SET " + KEY_MSG_READ + " = '1' ,"+KEY_BADGE_SHOW+" =1 WHERE " + KEY_MSG_ID + "= ?", new Object[]{splitAllIds[i]});
            } else {
                db.execSQL("UPDATE " + TABLE_NAME + " SET " + KEY_MSG_READ + " = '1' WHERE " + KEY_MSG_ID + "= ?", new Object[]{splitAllIds[i]});
            }
        }
        db.close();
    }

    /**
     * Removes every message from the store.
     */
    public String deleteAll() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.delete(TABLE_NAME, null, null);
            db.close();
            return "true";
        } catch (Exception e) {
            return "false";
        }
    }

    /**
     * Removes a single message by its mId.
     */
    public String deleteByMessageId(String mId) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String whereClause = KEY_MID + " = ?";
            String[] whereArgs = new String[]{mId};
            db.delete(TABLE_NAME, whereClause, whereArgs);
            db.close();
            return "true";
        } catch (Exception e) {
            return "false";
        }
    }

    /**
     * Removes messages whose recorded date falls outside the configured
     * storage retention window.
     */
    public void deleteExpired() {
        SQLiteDatabase db = this.getWritableDatabase();
        if (null != GlobalConstants.storagePeriod
                && !GlobalConstants.storagePeriod.equals("0")
                && !GlobalConstants.storagePeriod.equals("")) {
            db.execSQL("DELETE FROM " + TABLE_NAME
                    + " WHERE " + KEY_MSG_DATE + " <= date('now','-"
                    + GlobalConstants.storagePeriod + " day')");
            db.close();
        }
    }

    /**
     * Imports the "aps" objects of the given push notification array. Only
     * entries whose mId ("M") does not already exist locally are persisted.
     */
    public void importPushPayloads(JSONArray pushPaypalSettlement) {
        try {
            JSONArray newPaypal = new JSONArray();
            SQLiteDatabase db = null;
            try {
                db = this.getReadableDatabase();
                for (int i = 0; i < pushPaypalSettlement.length(); i++) {
                    JSONObject pnpObject = pushPaypalSettlement.getJSONObject(i);
                    JSONObject aps = pnpObject.getJSONObject("aps");
                    String mId = aps.optString("M");
                    if (!TextUtils.isEmpty(mId)) {
                        long count = DatabaseUtils.queryNumEntries(db, TABLE_NAME, "mId" + " = ?", new String[]{mId});
                        if (count == 0) {
                            newPaypal.put(aps);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != db) db.close();
            }

            if ((newPaypal != null) && (newPaypal.length() > 0)) {
                SQLiteDatabase wdb = this.getWritableDatabase();
                for (int j = 0; j < newPaypal.length(); j++) {
                    JSONObject paypal = newPaypal.getJSONObject(j);
                    JSONObject alerts = paypal.getJSONObject("alert");
                    ContentValues row = new ContentValues();
                    byte[] keyBytes = RSAPlugin.hexToBytes(encodedKey);
                    row.put(KEY_MSG_CONTENT, RSAPlugin.encryptStringData(alerts.optString("body"), keyBytes, iv));
                    row.put(KEY_MSG_DATE, currentTimestamp());
                    row.put(KEY_MSG_READ, "0");
                    row.put(KEY_ALERTID, paypal.optString("id"));
                    row.put(KEY_TITLE, RSAPlugin.encryptStringData(alerts.optString("title"), keyBytes, iv));
                    row.put(KEY_TYPE, paypal.optString("type"));
                    row.put(KEY_MSG_CATEGORY, paypal.optString("category"));
                    row.put(KEY_PAYLOAD_A, RSAPlugin.encryptStringData(paypal.optString("A"), keyBytes, iv));
                    row.put(KEY_ALERT_CODE, paypal.optString("alertCode"));
                    row.put(KEY_MSG_URL, paypal.optString("url"));
                    row.put(KEY_MID, Integer.valueOf(paypal.optString("M")));
                    row.put(KEY_RPG, Integer.valueOf(paypal.optString("RPG")));
                    if (featureConfig != null && RuleUtils.isFeatureRuleEnable("isShowAppBadgeIcon", featureConfig)) {
                        row.put(KEY_BADGE_SHOW, 0);
                    } else {
                        row.put(KEY_BADGE_SHOW, 1);
                    }

                    wdb.insert(TABLE_NAME, null, row);
                }
                wdb.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Persists the storage settings.
     */
    public void saveStoragePreferences(String storageEnabled, String storagePeriod) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("IS_STORAGE_SETTING_ENABLED", storageEnabled);
        editor.putString("STORAGE_PERIOD", storagePeriod);
        editor.apply();
    }
}
