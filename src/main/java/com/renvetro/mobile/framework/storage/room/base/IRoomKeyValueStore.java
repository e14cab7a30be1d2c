package com.renvetro.mobile.framework.storage.room.base;

import org.json.JSONArray;
import org.json.JSONObject;

import yo.u_2;

/**
 * Key-value store whose results all come back wrapped in u_2. Writes yield a Long, deletes yield
 * an Integer, and reads yield the requested type.
 */
public interface IRoomKeyValueStore {

    u_2<Object> retrieveItem(String key);

    u_2<Object> secureRetrieveItem(String key);

    u_2<String> retrieveString(String key);

    u_2<JSONObject> retrieveJSONObject(String key);

    u_2<JSONArray> retrieveJSONArray(String key);

    u_2<String> retrieveStringFromComputationThread(final String key);

    u_2<String> retrieveSQLStringFromComputationThread();

    u_2<Integer> retrieveInteger(String key);
    u_2<Float> retrieveFloat(String key);
    u_2<Long> retrieveLong(String key);
    u_2<Double> retrieveDouble(String key);

    u_2<Long> storeItem(String key, String value);

    u_2<Long> secureStoreItem(String key, String value);

    u_2<Long> storeItem(String key, JSONObject value);

    u_2<Long> storeItem(String key, JSONArray value);

    /**
     * This takes a whole query string rather than a key and value, unlike the other store methods.
     */
    u_2<Long> storeSQLItem(final String query);

    u_2<Long> storeItem(String key, Integer value);

    u_2<Long> storeItem(String key, Float value);

    u_2<Long> storeItem(String key, Long value);

    u_2<Long> storeItem(String key, Double value);

    u_2<Integer> deleteItem(String key);

    u_2<Integer> secureDeleteItem(String key);

    u_2<Integer> deleteAll();
}
