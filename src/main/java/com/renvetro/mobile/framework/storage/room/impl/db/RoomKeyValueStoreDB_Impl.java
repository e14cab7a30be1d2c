/*
 * Concrete Room database for the key/value store, holding one table, keyvaluecontentstoretable, at
 * schema version 1. createOpenHelper wires a RoomOpenHelper whose delegate creates, drops and
 * validates that table and forwards lifecycle events to any registered callbacks. The invalidation
 * tracker watches the same table so observers learn of changes. The DAO is created lazily and
 * shared by every caller of roomKeyValueStoreDAO.
 */
package com.renvetro.mobile.framework.storage.room.impl.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings( { "unchecked", "deprecation" } )
public final class RoomKeyValueStoreDB_Impl extends RoomKeyValueStoreDB
{
	// Volatile so that a DAO published by one thread under the lock is seen fully built by threads
	// that read it without the lock.
	private volatile IRoomKeyValueStoreDAO _iRoomKeyValueStoreDAO;

	@Override
	protected SupportSQLiteOpenHelper createOpenHelper( DatabaseConfiguration configuration )
	{
		// Delegate version 1 is the schema version the open helper compares with the file's stored
		// version to choose between creating, migrating or simply opening.
		final RoomOpenHelper _openCallback = new RoomOpenHelper( configuration, new RoomOpenHelper.Delegate( 1 )
		{
			@Override
			public void createAllTables( SupportSQLiteDatabase db )
			{
				// key is TEXT NOT NULL and the primary key, so each key holds at most one row,
				// while value may be null.
				db.execSQL( "CREATE TABLE IF NOT EXISTS `keyvaluecontentstoretable` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))" );
				db.execSQL( "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)" );
				db.execSQL( "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8a561997c1d459515231d91e44b566f9')" );
			}

			@Override
			public void dropAllTables( SupportSQLiteDatabase db )
			{
				db.execSQL( "DROP TABLE IF EXISTS `keyvaluecontentstoretable`" );
				// Listeners are told of a destructive migration only after the table has been
				// dropped.
				if ( mCallbacks != null ) {
					for ( int _i = 0, _size = mCallbacks.size(); _i < _size; _i++ ) {
						mCallbacks.get( _i ).onDestructiveMigration( db );
					}
				}
			}

			@Override
			public void onCreate( SupportSQLiteDatabase db )
			{
				if ( mCallbacks != null ) {
					for ( int _i = 0, _size = mCallbacks.size(); _i < _size; _i++ ) {
						mCallbacks.get( _i ).onCreate( db );
					}
				}
			}

			@Override
			public void onOpen( SupportSQLiteDatabase db )
			{
				// The open database is stored and the invalidation tracker initialised before user
				// callbacks run, so those callbacks see a ready Room database.
				mDatabase = db;
				internalInitInvalidationTracker( db );
				if ( mCallbacks != null ) {
					for ( int _i = 0, _size = mCallbacks.size(); _i < _size; _i++ ) {
						mCallbacks.get( _i ).onOpen( db );
					}
				}
			}

			@Override
			public void onPreMigrate( SupportSQLiteDatabase db )
			{
				DBUtil.dropFtsSyncTriggers( db );
			}

			@Override
			public void onPostMigrate( SupportSQLiteDatabase db )
			{
			}

			@Override
			public RoomOpenHelper.ValidationResult onValidateSchema( SupportSQLiteDatabase db )
			{
				final HashMap<String, TableInfo.Column> _columnsKeyvaluecontentstoretable = new HashMap<String, TableInfo.Column>( 2 );
				// Column arguments are name, type, not-null flag, primary-key position, default
				// value and origin: key is not-null at position 1, while value is nullable and
				// outside the key.
				_columnsKeyvaluecontentstoretable.put( "key", new TableInfo.Column( "key", "TEXT", true, 1, null, 1 ) );
				_columnsKeyvaluecontentstoretable.put( "value", new TableInfo.Column( "value", "TEXT", false, 0, null, 1 ) );
				final HashSet<TableInfo.ForeignKey> _foreignKeysKeyvaluecontentstoretable = new HashSet<TableInfo.ForeignKey>( 0 );
				final HashSet<TableInfo.Index> _indicesKeyvaluecontentstoretable = new HashSet<TableInfo.Index>( 0 );
				final TableInfo _infoKeyvaluecontentstoretable = new TableInfo( "keyvaluecontentstoretable", _columnsKeyvaluecontentstoretable, _foreignKeysKeyvaluecontentstoretable, _indicesKeyvaluecontentstoretable );
				final TableInfo _existingKeyvaluecontentstoretable = TableInfo.read( db, "keyvaluecontentstoretable" );
				// Any difference from the on-disk table, such as value declared NOT NULL there,
				// yields a failed result whose message shows both the expected and the found
				// layout, and Room then refuses to open the database.
				if ( ! _infoKeyvaluecontentstoretable.equals( _existingKeyvaluecontentstoretable ) ) {
					return new RoomOpenHelper.ValidationResult( false, "keyvaluecontentstoretable(com.renvetro.mobile.framework.storage.room.impl.db.RoomKeyValueStoreEntity).\n"
							+ " Expected:\n" + _infoKeyvaluecontentstoretable + "\n"
							+ " Found:\n" + _existingKeyvaluecontentstoretable );
				}
				return new RoomOpenHelper.ValidationResult( true, null );
			}
		}, "8a561997c1d459515231d91e44b566f9", "d6d63b111a296a3d639122f5ed071c25" );
		final SupportSQLiteOpenHelper.Configuration _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder( configuration.context )
				.name( configuration.name )
				.callback( _openCallback )
				.build();
		final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create( _sqliteConfigBuilder );
		return _helper;
	}

	@Override
	protected InvalidationTracker createInvalidationTracker()
	{
		// No shadow tables or views exist, so both maps are empty and only
		// keyvaluecontentstoretable is tracked.
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>( 0 );
		final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>( 0 );
		return new InvalidationTracker( this, _shadowTablesMap, _viewTables,
				"keyvaluecontentstoretable" );
	}

	@Override
	public void clearAllTables()
	{
		// Must run off the main thread; all rows are removed inside one transaction.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			super.beginTransaction();
			_db.execSQL( "DELETE FROM `keyvaluecontentstoretable`" );
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			// After the transaction, a full WAL checkpoint moves logged pages into the main file.
			// VACUUM runs only when no outer transaction is still open, because SQLite cannot
			// vacuum inside one.
			_db.query( "PRAGMA wal_checkpoint(FULL)" ).close();
			if ( ! _db.inTransaction() ) {
				_db.execSQL( "VACUUM" );
			}
		}
	}

	@Override
	protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters()
	{
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		// The DAO needs no type converters, so it maps to an empty list.
		_typeConvertersMap.put( IRoomKeyValueStoreDAO.class, IRoomKeyValueStoreDAO_Impl.getRequiredConverters() );
		return _typeConvertersMap;
	}

	@Override
	public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs()
	{
		final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
		return _autoMigrationSpecsSet;
	}

	@Override
	public List<Migration> getAutoMigrations(
			Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap )
	{
		// No auto-migrations are declared; upgrades rely only on the migration added when the
		// database is built.
		return Arrays.asList( new Migration[0] );
	}

	@Override
	public IRoomKeyValueStoreDAO roomKeyValueStoreDAO()
	{
		// Double-checked locking: the unlocked read serves the common case, and the second check
		// under the lock stops two threads from each creating a DAO.
		if ( _iRoomKeyValueStoreDAO != null ) {
			return _iRoomKeyValueStoreDAO;
		} else {
			synchronized( this ) {
				if( _iRoomKeyValueStoreDAO == null ) {
					_iRoomKeyValueStoreDAO = new IRoomKeyValueStoreDAO_Impl( this );
				}
				return _iRoomKeyValueStoreDAO;
			}
		}
	}
}
