/*
 * Implements the key/value DAO against the keyvaluecontentstoretable table of the given
 * RoomDatabase. The constructor prepares three reusable statements: an insert-or-replace, a delete
 * by key, and a delete of every row. The write methods run these inside a database transaction and
 * return SQLite's row id or affected-row count. Lookups are deferred: retrieveKeyValue binds the
 * key at once but only queries when the returned Single is subscribed, producing one entity or an
 * EmptyResultSetException error.
 */
package com.renvetro.mobile.framework.storage.room.impl.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;

import androidx.room.rxjava3.RxRoom;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Single;

@SuppressWarnings( { "unchecked", "deprecation" } )
public final class IRoomKeyValueStoreDAO_Impl implements IRoomKeyValueStoreDAO
{
	private final RoomDatabase __db;

	private final EntityInsertionAdapter<RoomKeyValueStoreEntity> __insertionAdapterOfRoomKeyValueStoreEntity;

	private final EntityDeletionOrUpdateAdapter<RoomKeyValueStoreEntity> __deletionAdapterOfRoomKeyValueStoreEntity;

	private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

	public IRoomKeyValueStoreDAO_Impl( RoomDatabase __db )
	{
		this.__db = __db;
		this.__insertionAdapterOfRoomKeyValueStoreEntity = new EntityInsertionAdapter<RoomKeyValueStoreEntity>( __db )
		{
			@Override
			public String createQuery()
			{
				// OR REPLACE makes an insert for a key already present overwrite that row instead
				// of failing, so inserting ("a","1") then ("a","2") leaves one row whose value is
				// "2".
				return "INSERT OR REPLACE INTO `keyvaluecontentstoretable` (`key`,`value`) VALUES (?,?)";
			}

			@Override
			public void bind( SupportSQLiteStatement statement, RoomKeyValueStoreEntity value )
			{
				// Placeholder 1 is the key and 2 the value; a null key binds SQL NULL, which the
				// NOT NULL primary key column created by the database rejects.
				if ( value.getKey() == null ) {
					statement.bindNull( 1 );
				}
				else {
					statement.bindString( 1, value.getKey() );
				}
				if ( value.getValue() == null ) {
					statement.bindNull( 2 );
				}
				else {
					statement.bindString( 2, value.getValue() );
				}
			}
		};
		this.__deletionAdapterOfRoomKeyValueStoreEntity = new EntityDeletionOrUpdateAdapter<RoomKeyValueStoreEntity>( __db )
		{
			@Override
			public String createQuery()
			{
				// Only the key is bound, so the entity's value plays no part in which row is
				// deleted.
				return "DELETE FROM `keyvaluecontentstoretable` WHERE `key` = ?";
			}

			@Override
			public void bind( SupportSQLiteStatement statement, RoomKeyValueStoreEntity value )
			{
				if ( value.getKey() == null ) {
					statement.bindNull( 1 );
				}
				else {
					statement.bindString( 1, value.getKey() );
				}
			}
		};
		// Compiled once and reused by deleteAll through acquire and release.
		this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement( __db )
		{
			@Override
			public String createQuery()
			{
				final String _query = "DELETE FROM keyvaluecontentstoretable";
				return _query;
			}
		};
	}

	@Override
	public Long insertKeyValue( RoomKeyValueStoreEntity entity )
	{
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
			// finally block rolls the change back.
			final Long _result = __insertionAdapterOfRoomKeyValueStoreEntity.insertAndReturnId( entity );
			__db.setTransactionSuccessful();
			return _result;
		}
		finally {
			__db.endTransaction();
		}
	}

	@Override
	public int deleteKeyValue( RoomKeyValueStoreEntity entity )
	{
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// handle returns how many rows the DELETE removed: 1 when the key exists, 0 when it
			// does not.
			final int _total = __deletionAdapterOfRoomKeyValueStoreEntity.handle( entity );
			__db.setTransactionSuccessful();
			return _total;
		}
		finally {
			__db.endTransaction();
		}
	}

	@Override
	public int deleteAll()
	{
		__db.assertNotSuspendingTransaction();
		// The statement is acquired before the transaction starts and released only after it ends,
		// so it stays held for the whole write.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
		__db.beginTransaction();
		try {
			final int _result = _stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
			return _result;
		}
		finally {
			__db.endTransaction();
			__preparedStmtOfDeleteAll.release( _stmt );
		}
	}

	@Override
	public Single<RoomKeyValueStoreEntity> retrieveKeyValue( String key )
	{
		final String _sql = "SELECT * FROM keyvaluecontentstoretable where key=?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire( _sql, 1 );
		int _argIndex = 1;
		// A null key binds NULL, and since key=NULL is never true in SQL, such a lookup ends in
		// the empty-result error.
		if ( key == null ) {
			_statement.bindNull( _argIndex );
		}
		else {
			_statement.bindString( _argIndex, key );
		}
		// The Callable runs on each subscription, so the query sees the table as it is at
		// subscribe time, not when this method was called.
		return RxRoom.createSingle( new Callable<RoomKeyValueStoreEntity>()
		{
			@Override
			public RoomKeyValueStoreEntity call() throws Exception
			{
				final Cursor _cursor = DBUtil.query( __db, _statement, false, null );
				try {
					final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow( _cursor, "key" );
					final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow( _cursor, "value" );
					final RoomKeyValueStoreEntity _result;
					// Only the first row is read; key is the primary key, so at most one row can
					// match.
					if ( _cursor.moveToFirst() ) {
						final String _tmpKey;
						if ( _cursor.isNull( _cursorIndexOfKey ) ) {
							_tmpKey = null;
						}
						else {
							_tmpKey = _cursor.getString( _cursorIndexOfKey );
						}
						final String _tmpValue;
						if ( _cursor.isNull( _cursorIndexOfValue ) ) {
							_tmpValue = null;
						}
						else {
							_tmpValue = _cursor.getString( _cursorIndexOfValue );
						}
						_result = new RoomKeyValueStoreEntity( _tmpKey, _tmpValue );
					}
					else {
						_result = null;
					}
					// A missing row is delivered as the Single's error rather than as a null
					// value.
					if ( ( _result == null ) ) {
						throw new EmptyResultSetException( "Query returned empty result set: " + _statement.getSql() );
					}
					return _result;
				}
				finally {
					_cursor.close();
				}
			}

			@Override
			protected void finalize()
			{
				// Returns the pooled query object when this Callable is finalized; until then each
				// subscription reuses the same bound statement.
				_statement.release();
			}
		} ) ;
	}

	// Both columns are plain strings, so no type converters are listed.
	public static List<Class<?>> getRequiredConverters()
	{
		return Collections.emptyList();
	}
}
