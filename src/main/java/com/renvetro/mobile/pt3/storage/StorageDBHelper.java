/*
 * Keeps one string in a one-column SQLite table so it lasts across app restarts. insertItem clears
 * the table before a second insert so it holds at most one row, getItem reads the value back, and
 * checkItem reports how many rows exist. Each method opens and closes its own database handle.
 */
package com.renvetro.mobile.pt3.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StorageDBHelper extends SQLiteOpenHelper {

    public StorageDBHelper(Context context) {
        super(context, "nativestorage.db", null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // The stored value is itself the primary key; insertItem deletes the existing rows before
        // inserting when any are present.
        db.execSQL("CREATE TABLE nativestorage(item STRING PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the row count, or 0 when the table is empty. The loop writes the same getCount()
     * value on every row it visits.
     */
    public int checkItem() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM nativestorage", null);
        int i = 0;
        if (rawQuery.moveToFirst()) {
            do {
                i = rawQuery.getCount();
            } while (rawQuery.moveToNext());
        }
        readableDatabase.close();
        return i;
    }

    public void insertItem(String data) {
        try {
            // With no rows it inserts directly; otherwise it falls through to clear the table
            // first, so the table ends with the single new value.
            if (checkItem() <= 0) {
                SQLiteDatabase writableDatabase = getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("item", data);
                writableDatabase.insert("nativestorage", null, contentValues);
                writableDatabase.close();
                return;
            }
            deleteTable();
            SQLiteDatabase writableDatabase2 = getWritableDatabase();
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put("item", data);
            writableDatabase2.insert("nativestorage", null, contentValues2);
            writableDatabase2.close();
        } catch (Exception e) {
        }
    }

    /**
     * Returns the first column of the last row visited, or "" when the table is empty or the query
     * throws.
     */
    public String getItem() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        String str = "";
        try {
            Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM nativestorage", null);
            if (rawQuery.moveToFirst()) {
                do {
                    str = rawQuery.getString(0);
                } while (rawQuery.moveToNext());
            }
            readableDatabase.close();
        } catch (Exception e) {
        }
        return str;
    }

    public void deleteTable() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // A null where clause deletes every row; the table itself stays.
        writableDatabase.delete("nativestorage", null, null);
        writableDatabase.close();
    }
}
