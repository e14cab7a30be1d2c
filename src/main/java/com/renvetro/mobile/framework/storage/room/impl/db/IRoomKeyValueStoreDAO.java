package com.renvetro.mobile.framework.storage.room.impl.db;

import io.reactivex.rxjava3.core.Single;

/**
 * This interface contains different functions to operate on the database like, insert key/value pairs, delete key/value pair and retrieve key/value pair
 */
public interface IRoomKeyValueStoreDAO {

	/**
	 * Inserts the key value pair entity into the database
	 *
	 * @param entity {@link RoomKeyValueStoreEntity} to be inserted.
	 *
	 * @return  The SQLite row id. Can be used as the key value pair id.
	 */
	Long insertKeyValue( RoomKeyValueStoreEntity entity );

	/**
	 * Delete the content entity.
	 *
	 * @param entity {@link RoomKeyValueStoreEntity} to be deleted.
	 *
	 * @return The number of rows affected.
	 */
	int deleteKeyValue( RoomKeyValueStoreEntity entity );

	/**
	 * Read the key value pair.
	 *
	 * @param key Key to look up the value.
	 *
	 * @return {@link RoomKeyValueStoreEntity} associated with the key.
	 */
	Single<RoomKeyValueStoreEntity> retrieveKeyValue( String key );

	/**
	 * Delete all key value pairs.
	 *
	 * @return The number of rows affected.
	 */
	int deleteAll();

}
