package com.ralvirio.mobile.domain_common.common.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kdkj.strings.StringIndexer;

/**
 * Opens the web layer's local storage database (table localstorage: key, type, value), which the
 * native screens read values from. The app never writes it; it only creates the table when the
 * database does not exist yet.
 */
public class LocalStorageDatabaseHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    public LocalStorageDatabaseHelper(Context context) {
        // The same database file GlobalPhoneActivity checks for before reading it.
        super(context, StringIndexer._getString("2521"), null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS localstorage (key TEXT PRIMARY KEY, type TEXT, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
