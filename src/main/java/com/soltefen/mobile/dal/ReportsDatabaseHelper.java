/*
 * Opens and creates the SQLite database behind SqliteReportStore. It defines a single reports
 * table keyed by session and counter, whose date column defaults to the insert timestamp that
 * deleteOldestEntries sorts by.
 */
package com.soltefen.mobile.dal;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

public class ReportsDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Changing this value makes onUpgrade run the next time the database is opened.
     */
    private static final int DB_VERSION = 68;
    private static final String DATABASE_NAME = "GB.db";
    public static final Logger logger = LoggerFactory.getLogger(ReportsDatabaseHelper.class);

    public ReportsDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            String sql = "CREATE TABLE reports ( session TEXT,counter INTEGER,metadata BLOB,attrs TEXT,snapshot BLOB,date DATETIME DEFAULT CURRENT_TIMESTAMP,PRIMARY KEY ( session,counter ) )";
            logger.log('d',"On create database %s with create statement %s", DATABASE_NAME,sql);
            db.execSQL(sql);
        }catch(SQLException exp){
            logger.logException('e',"Invalid sql statement", exp);
        }
    }

    /**
     * Any version change drops the table and creates it again, so all stored rows are lost on
     * upgrade; SQL errors are logged and not rethrown.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            logger.log('w',"On upgrade from %d to %d",oldVersion,newVersion);
            db.execSQL("DROP TABLE IF EXISTS reports");
            onCreate(db);
        }catch(SQLException exp){
            logger.logException('e',"Invalid sql statement", exp);
        }
    }
}
