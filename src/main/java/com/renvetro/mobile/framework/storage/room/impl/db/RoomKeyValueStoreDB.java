package com.renvetro.mobile.framework.storage.room.impl.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 *
 * This is an abstract class that extends {@link RoomDatabase}
 * RoomKeyValueStoreDAO is already implemented this is used to do operations on the db.
 */
public abstract class RoomKeyValueStoreDB extends RoomDatabase
{
	/**
	 * Returns {@link IRoomKeyValueStoreDAO}, used to insert, delete & retrieve the values from DB
	 */
	public abstract IRoomKeyValueStoreDAO roomKeyValueStoreDAO();

  /**
   * Instance for the DB.
   */
  private static RoomKeyValueStoreDB INSTANCE;

  /**
   * Delete the instance for database.
   */
  public static void destroyInstance()
  {
    // This only drops the reference without closing the database, so the next getRoomStoreDatabase
    // call builds a new one.
    INSTANCE = null;
  }

  /**
   * @param context It is used to get the instance of application context.
   *
   * Returns {@link RoomKeyValueStoreDB} db instance.
   */
  public static RoomKeyValueStoreDB getRoomStoreDatabase( Context context )
  {
    if( INSTANCE == null ) {
        RoomKeyValueStoreMigration migration = new RoomKeyValueStoreMigration(0,1) ;

        // The application context is used so the long-lived instance holds no shorter-lived
        // context.
        INSTANCE = Room.databaseBuilder( context.getApplicationContext(), RoomKeyValueStoreDB.class, "keyvaluecontentstoredb" ).addMigrations( migration ).build();
    }
    return INSTANCE;
  }
}
