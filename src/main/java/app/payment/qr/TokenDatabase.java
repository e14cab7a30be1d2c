/*
 * SQLite helper for one qrtoken table of token/userId rows at schema version 1. Its one operation
 * empties the table and reports the result as JSON.
 */
package app.payment.qr;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONObject;

public class TokenDatabase extends SQLiteOpenHelper {
    Context context;

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public TokenDatabase(Context context) {
        super(context, "qrtoken.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // token is the primary key, so each token string can appear in at most one row.
        database.execSQL("CREATE TABLE qrtoken(token TEXT PRIMARY KEY, userId TEXT)");
    }

    /**
     * Returns {"status": true} after deleting every row. If opening or deleting throws, it returns
     * {"status": false} instead.
     */
    public JSONObject clearTokens() {
        JSONObject result = new JSONObject();
        boolean success = false;
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            writableDatabase.delete("qrtoken", null, null);
            writableDatabase.close();
            success = true;
        } catch (Exception ignored) {
        }
        try {
            result.put("status", success);
            return result;
        } catch (Exception ignored) {
            return result;
        }
    }
}
