package com.renvetro.mobile.framework.storage.room.base;

import com.renvetro.mobile.framework.storage.room.impl.db.RoomKeyValueStoreEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import yo.u_2;

/**
 * Builds RoomKeyValueStoreEntity rows from typed values, with one overload for each value type the
 * store accepts.
 */
public interface IRoomKeyValueStoreHelper {

    u_2<Object> retrieveString(final RoomKeyValueStoreEntity softwareToken);

    u_2<RoomKeyValueStoreEntity> formKeyValueStoreEntity(final String key, final String value);
    u_2<RoomKeyValueStoreEntity> formKeyValueStoreEntity(final String key, final JSONObject jsonObject);
    u_2<RoomKeyValueStoreEntity> formKeyValueStoreEntity(final String key, final JSONArray jsonArray);
    u_2<RoomKeyValueStoreEntity> formKeyValueStoreEntity(final String key, final Integer value);
    u_2<RoomKeyValueStoreEntity> formKeyValueStoreEntity(final String key, final Float value);
    u_2<RoomKeyValueStoreEntity> formKeyValueStoreEntity(final String key, final Long value);
    u_2<RoomKeyValueStoreEntity> formKeyValueStoreEntity(final String key, final Double value);
    /**
     * This overload takes a value with no key.
     */
    u_2<RoomKeyValueStoreEntity> formKeyValueStoreEntity(final String value);

}
