/*
 * Declares the read, write and delete operations of a key-value store, for plain values, JSON
 * values and SQL strings.
 */
package com.renvetro.mobile.framework.storage.room.base;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Single;

/**
 * Key-value store whose results all come back wrapped in Single. Writes yield a Long, deletes yield
 * an Integer, and reads yield the requested type.
 */
public interface IRoomKeyValueStore {

    Single<Object> retrieveItem(String key);

    Single<Object> secureRetrieveItem(String key);

    Single<String> retrieveString(String key);

    Single<JSONObject> retrieveJSONObject(String key);

    Single<JSONArray> retrieveJSONArray(String key);

    Single<String> retrieveStringFromComputationThread(final String key);

    /**
     * Unlike every other read in this interface, this one takes no key argument.
     */
    Single<String> retrieveSQLStringFromComputationThread();

    Single<Integer> retrieveInteger(String key);
    Single<Float> retrieveFloat(String key);
    Single<Long> retrieveLong(String key);
    Single<Double> retrieveDouble(String key);

    /**
     * storeItem is overloaded for String, JSONObject, JSONArray, Integer, Float, Long and Double.
     * Java picks the overload from the argument's static type, so passing a bare null literal as
     * the value will not compile without a cast.
     */
    Single<Long> storeItem(String key, String value);

    Single<Long> secureStoreItem(String key, String value);

    Single<Long> storeItem(String key, JSONObject value);

    Single<Long> storeItem(String key, JSONArray value);

    /**
     * Takes a raw query string instead of a key and value pair, yet still yields a Long like the
     * other writes.
     */
    Single<Long> storeSQLItem(final String query);

    Single<Long> storeItem(String key, Integer value);

    Single<Long> storeItem(String key, Float value);

    Single<Long> storeItem(String key, Long value);

    Single<Long> storeItem(String key, Double value);

    /**
     * deleteItem and secureDeleteItem each act on a single key, while deleteAll takes no argument;
     * all three yield an Integer.
     */
    Single<Integer> deleteItem(String key);

    Single<Integer> secureDeleteItem(String key);

    Single<Integer> deleteAll();
}
