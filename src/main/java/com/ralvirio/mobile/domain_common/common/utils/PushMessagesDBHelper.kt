/*
 * Keeps push message ids in a one-table SQLite database, each with a timestamp and a read flag.
 * insertMessage adds unread rows and messages returns all rows as a notificationList JSON array.
 * update and updateAll set the read flag, checkMessageCount counts unread rows, and
 * deleteAllMessages empties the table. Each database method opens the database and closes it
 * before returning.
 */
package com.ralvirio.mobile.domain_common.common.utils

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.logging2.Logger2
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date

class PushMessagesDBHelper(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    override fun onCreate(db: SQLiteDatabase) {
        // The columns are an integer id primary key, a timestamp, a read flag defaulting to 0, and
        // the message id stored as mId.
        val CREATE_PUSH_MESSAGES_TABLE = ("CREATE TABLE $TABLE_NAME ("
                + "id INTEGER PRIMARY KEY, msg_date TIMESTAMP, msg_read INTEGER DEFAULT 0, mId STRING)")
        db.execSQL(CREATE_PUSH_MESSAGES_TABLE)
    }

    override fun onUpgrade(sqLiteDatabase: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun insertMessage(message: String?) {
        val db = writableDatabase
        val values = ContentValues()
        // msg_date is local time formatted as "yyyy-MM-dd HH:mm:ss", or null if formatting failed.
        values.put("msg_date", currentTimeStamp)
        values.put("msg_read", 0)
        values.put("mId", message)
        db.insert(TABLE_NAME, null, values)
        db.close()
    }

    val messages: JSONObject
        get() {
            val db = readableDatabase
            // Rows come back ordered by mId descending; the index-based reads below assume the
            // creation order id, msg_date, msg_read, mId.
            val cursor = db.query(
                TABLE_NAME,
                null,
                null,
                null,
                null,
                null,
                "mId DESC"
            )
            val notificationArray = JSONArray()
            if (cursor.moveToFirst()) {
                do {
                    val notification = JSONObject()
                    notification.put("id", cursor.getString(0))
                    notification.put("date", cursor.getString(1))
                    // isRead is the flag as a string, "0" for unread and "1" for read.
                    notification.put("isRead", cursor.getString(2))
                    notification.put("mId", cursor.getString(3))
                    notificationArray.put(notification)
                } while (cursor.moveToNext())
            }
            db.close()
            val message = JSONObject()
            message.put("notificationList", notificationArray)
            return message
        }

    fun update(notificationIds: String) {
        // Ids arrive comma-separated; for example, "3,7" marks rows 3 and 7 read, using one
        // statement per id.
        val idList = notificationIds.split(",").toTypedArray()
        val db = readableDatabase
        for (id in idList) {
            // Bound as an argument so the ids cannot alter the statement
            db.execSQL("UPDATE $TABLE_NAME SET msg_read = 1 WHERE id= ?", arrayOf<Any>(id))
        }
        db.close()
    }

    /**
     * Returns true once every row is marked read, or false after logging any failure.
     */
    fun updateAll(): Boolean {
        return try {
            val db = readableDatabase
            db.execSQL("UPDATE $TABLE_NAME SET msg_read = 1")
            db.close()
            true
        } catch (e: java.lang.Exception) {
            Logger2.error("PushMessageDbHelper ->" + e.message)
            false
        }
    }

    val currentTimeStamp: String?
        get() {
            return try {
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val now = Date()
                formatter.format(now)
            } catch (e: java.lang.Exception) {
                Logger2.error("PushMessageDbHelper ->" + e.message)
                null
            }
        }

    fun checkMessageCount(): Int {
        val db = readableDatabase
        // Only rows whose flag is 0 are counted, so the result is the number of unread messages;
        // an empty table gives 0.
        val cursor = db.rawQuery("SELECT COUNT(msg_read) FROM $TABLE_NAME WHERE msg_read = 0", null)
        var count = 0
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0)
        }
        cursor.close()
        db.close()
        return count
    }

    fun deleteAllMessages(): Boolean {
        return try {
            val db = writableDatabase
            db.delete(TABLE_NAME, null, null)
            db.close()
            true
        } catch (e: Exception) {
            Logger2.error("PushMessageDbHelper ->" + e.message)
            false
        }
    }

    companion object {
        private const val DATABASE_NAME = "CGW_PN_Message.db"
        private const val DATABASE_VERSION = 1
        private const val TABLE_NAME = "Push_Messages"

        /**
         * Public names for a storage settings preference file and its keys.
         */
        const val PREF_STORAGE = "STORAGE_SETTINGS"
        const val STORAGE_PERIOD = "STORAGE_PERIOD"
        const val IS_STORAGE_SETTING_ENABLED = "IS_STORAGE_SETTING_ENABLED"
    }
}
