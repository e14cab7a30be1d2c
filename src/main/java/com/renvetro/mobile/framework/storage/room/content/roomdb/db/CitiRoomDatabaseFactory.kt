/*
 * Builds CitiRoomDatabase instances by file name with CitiRoomDatabase.migrations() applied, with
 * or without a RoomDatabase.Callback.
 */
package com.renvetro.mobile.framework.storage.room.content.roomdb.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

object CitiRoomDatabaseFactory {

    fun create(context: Context, dbName: String): CitiRoomDatabase {
        // applicationContext avoids holding an Activity, and each call builds a new instance that
        // the caller must close.
        return Room.databaseBuilder(
            context.applicationContext,
            CitiRoomDatabase::class.java,
            dbName
        ).addMigrations(*CitiRoomDatabase.migrations()).build()
    }

    fun createWithCallback(context: Context, dbName: String, callback: RoomDatabase.Callback): CitiRoomDatabase {
        return Room.databaseBuilder(
            context.applicationContext,
            CitiRoomDatabase::class.java,
            dbName
        ).addCallback(callback)
            .addMigrations(*CitiRoomDatabase.migrations()).build()
    }
}
