/*
 * Builds key-value entities for the Room store and reads a value back out of one, each result
 * wrapped in an already completed Single. Every typed overload turns its value into text with
 * toString and delegates to the String overload, so every value ends up stored as a string.
 */
package com.renvetro.mobile.framework.storage.room.util;

import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStoreHelper;
import com.renvetro.mobile.framework.storage.room.impl.db.RoomKeyValueStoreEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Single;

public class RoomKeyValueStoreHelper implements IRoomKeyValueStoreHelper {

    @Override
    public Single<RoomKeyValueStoreEntity> formKeyValueStoreEntity(String key, String value) {
        return Single.just(new RoomKeyValueStoreEntity(key,value));
    }

    @Override
    public Single<Object> retrieveString(RoomKeyValueStoreEntity roomKeyValueStoreEntity) {
        String value = roomKeyValueStoreEntity.getValue();
        // RxJava's Single.just throws NullPointerException for a null item, so an entity whose
        // value is null fails here instead of emitting null.
        return Single.just(value);
    }

    @Override
    public Single<RoomKeyValueStoreEntity> formKeyValueStoreEntity(String key, Integer value) {
        // A null boxed value throws NullPointerException on toString. For example, Integer 42
        // becomes "42" and Double 1.5 becomes "1.5".
        return formKeyValueStoreEntity(key,value.toString());
    }

    @Override
    public Single<RoomKeyValueStoreEntity> formKeyValueStoreEntity(String key, Double value) {
        return formKeyValueStoreEntity(key,value.toString());
    }

    @Override
    public Single<RoomKeyValueStoreEntity> formKeyValueStoreEntity(String key, Long value) {
        return formKeyValueStoreEntity(key,value.toString());
    }

    @Override
    public Single<RoomKeyValueStoreEntity> formKeyValueStoreEntity(String key, Float value) {
        return formKeyValueStoreEntity(key,value.toString());
    }

    @Override
    public Single<RoomKeyValueStoreEntity> formKeyValueStoreEntity(String key, JSONObject value) {
        return formKeyValueStoreEntity(key,value.toString());
    }

    @Override
    public Single<RoomKeyValueStoreEntity> formKeyValueStoreEntity(String key, JSONArray value) {
        return formKeyValueStoreEntity(key,value.toString());
    }

    @Override
    public Single<RoomKeyValueStoreEntity> formKeyValueStoreEntity(String key) {
        // A key given without a value gets an empty string as its value, not null.
        return formKeyValueStoreEntity(key,"");
    }
}
