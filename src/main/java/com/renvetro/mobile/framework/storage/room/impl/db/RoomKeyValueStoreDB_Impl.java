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

import k1.g_2;
import k1.h_2;

@SuppressWarnings( { "unchecked", "deprecation" } )
public final class RoomKeyValueStoreDB_Impl extends RoomKeyValueStoreDB
{
	private volatile IRoomKeyValueStoreDAO _iRoomKeyValueStoreDAO;

	@Override
	protected h_2 createOpenHelper( DatabaseConfiguration configuration )
	{
		final RoomOpenHelper _openCallback = new RoomOpenHelper( configuration, new RoomOpenHelper.Delegate( 1 )
		{
			@Override
			public void createAllTables( g_2 db )
			{
				// The column definitions here must match the expectations in onValidateSchema, or
				// opening the database fails validation.
				app.prelogin.store.F( "CREATE TABLE IF NOT EXISTS `keyvaluecontentstoretable` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))" );
				app.prelogin.store.F( "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)" );
				// This identity hash must equal the one passed to RoomOpenHelper below, and both
				// change together with the schema.
				app.prelogin.store.F( "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8a561997c1d459515231d91e44b566f9')" );
			}

			@Override
			public void dropAllTables( g_2 db )
			{
				app.prelogin.store.F( "DROP TABLE IF EXISTS `keyvaluecontentstoretable`" );
				if ( mCallbacks != null ) {
					for ( int _i = 0, _size = mCallbacks.size(); _i < _size; _i++ ) {
						mCallbacks.get( _i ).onDestructiveMigration( db );
					}
				}
			}

			@Override
			protected void onCreate( g_2 db )
			{
				if ( mCallbacks != null ) {
					for ( int _i = 0, _size = mCallbacks.size(); _i < _size; _i++ ) {
						mCallbacks.get( _i ).onCreate( db );
					}
				}
			}

			@Override
			public void onOpen( g_2 db )
			{
				// mDatabase is set before the invalidation tracker and the callbacks run, so both
				// see the opened database.
				mDatabase = db;
				internalInitInvalidationTracker( db );
				if ( mCallbacks != null ) {
					for ( int _i = 0, _size = mCallbacks.size(); _i < _size; _i++ ) {
						mCallbacks.get( _i ).onOpen( db );
					}
				}
			}

			@Override
			public void onPreMigrate( g_2 db )
			{
				i1.b_2.a( db );
			}

			@Override
			public void onPostMigrate( g_2 db )
			{
			}

			@Override
			protected RoomOpenHelper.ValidationResult onValidateSchema( g_2 db )
			{
				final HashMap<String, i1.d_2.a_2> _columnsKeyvaluecontentstoretable = new HashMap<String, i1.d_2.a_2>( 2 );
				// These expected columns mirror the CREATE TABLE statement in createAllTables.
				_columnsKeyvaluecontentstoretable.put( "key", new i1.d_2.a_2( "key", "TEXT", true, 1, null, 1 ) );
				_columnsKeyvaluecontentstoretable.put( "value", new i1.d_2.a_2( "value", "TEXT", false, 0, null, 1 ) );
				final HashSet<i1.d_2.c_2> _foreignKeysKeyvaluecontentstoretable = new HashSet<i1.d_2.c_2>( 0 );
				final HashSet<i1.d_2.e_2> _indicesKeyvaluecontentstoretable = new HashSet<i1.d_2.e_2>( 0 );
				final i1.d_2 _infoKeyvaluecontentstoretable = new i1.d_2( "keyvaluecontentstoretable", _columnsKeyvaluecontentstoretable, _foreignKeysKeyvaluecontentstoretable, _indicesKeyvaluecontentstoretable );
				final i1.d_2 _existingKeyvaluecontentstoretable = i1.d_2.a( db, "keyvaluecontentstoretable" );
				// A mismatch is reported with both the expected and the found table description,
				// which makes schema drift readable.
				if ( ! _infoKeyvaluecontentstoretable.equals( _existingKeyvaluecontentstoretable ) ) {
					return new RoomOpenHelper.ValidationResult( false, "keyvaluecontentstoretable(com.renvetro.mobile.framework.storage.room.impl.db.RoomKeyValueStoreEntity).\n"
							+ " Expected:\n" + _infoKeyvaluecontentstoretable + "\n"
							+ " Found:\n" + _existingKeyvaluecontentstoretable );
				}
				return new RoomOpenHelper.ValidationResult( true, null );
			}
		}, "8a561997c1d459515231d91e44b566f9", "d6d63b111a296a3d639122f5ed071c25" );
		final h_2.b_2 _sqliteConfigBuilder = h_2.b_2.a( configuration.a )
				.d( configuration.b )
				.c( _openCallback )
				.b();
		final h_2 _helper = configuration.c.a( _sqliteConfigBuilder );
		return _helper;
	}

	@Override
	protected InvalidationTracker createInvalidationTracker()
	{
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>( 0 );
		final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>( 0 );
		// Only this table is tracked, so observers are notified of changes to
		// keyvaluecontentstoretable alone.
		return new InvalidationTracker( this, _shadowTablesMap, _viewTables,
				"keyvaluecontentstoretable" );
	}

	@Override
	public void clearAllTables()
	{
		// Clearing blocks on disk I/O, so calling it from the main thread is rejected.
		super.assertNotMainThread();
		final g_2 _db = super.getOpenHelper().O0();
		try {
			super.beginTransaction();
			_db.F( "DELETE FROM `keyvaluecontentstoretable`" );
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			// The checkpoint and VACUUM run after endTransaction, because VACUUM cannot run inside
			// a transaction, and they shrink the file once the rows are gone.
			_db.Q0( "PRAGMA wal_checkpoint(FULL)" ).close();
			if ( ! _db.d1() ) {
				_db.F( "VACUUM" );
			}
		}
	}

	@Override
	protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters()
	{
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		_typeConvertersMap.put( IRoomKeyValueStoreDAO.class, IRoomKeyValueStoreDAO_Impl.getRequiredConverters() );
		return _typeConvertersMap;
	}

	@Override
	public Set<Class<? extends g1.a_2>> getRequiredAutoMigrationSpecs()
	{
		final HashSet<Class<? extends g1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends g1.a_2>>();
		return _autoMigrationSpecsSet;
	}

	@Override
	public List<g1.b_2> getAutoMigrations(
			Map<Class<? extends g1.a_2>, g1.a_2> autoMigrationSpecsMap )
	{
		return Arrays.asList( new g1.b_2[0] );
	}

	@Override
	public IRoomKeyValueStoreDAO roomKeyValueStoreDAO()
	{
		// The volatile field with this double check builds the DAO at most once and lets other
		// threads see it fully constructed.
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
