/*
 * Declares helpers that wrap a key and a typed value into a RoomKeyValueStoreEntity, and that read
 * a stored entity back, with every result delivered through a Single.
 */
package com.renvetro.mobile.framework.storage.room.base;

import com.renvetro.mobile.framework.storage.room.impl.db.RoomKeyValueStoreEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Single;

public interface IRoomKeyValueStoreHelper {

    Single<Object> retrieveString(final RoomKeyValueStoreEntity softwareToken);

    /**
     * There is one overload per value type, mirroring the storeItem overloads of
     * IRoomKeyValueStore. Java chooses the overload from the argument's static type, so a null
     * value must be cast for the call to compile.
     */
    Single<RoomKeyValueStoreEntity> formKeyValueStoreEntity(final String key, final String value);
    Single<RoomKeyValueStoreEntity> formKeyValueStoreEntity(final String key, final JSONObject jsonObject);
    Single<RoomKeyValueStoreEntity> formKeyValueStoreEntity(final String key, final JSONArray jsonArray);
    Single<RoomKeyValueStoreEntity> formKeyValueStoreEntity(final String key, final Integer value);
    Single<RoomKeyValueStoreEntity> formKeyValueStoreEntity(final String key, final Float value);
    Single<RoomKeyValueStoreEntity> formKeyValueStoreEntity(final String key, final Long value);
    Single<RoomKeyValueStoreEntity> formKeyValueStoreEntity(final String key, final Double value);
    /**
     * Unlike the other overloads, this one takes only a value and no key.
     */
    Single<RoomKeyValueStoreEntity> formKeyValueStoreEntity(final String value);

}
