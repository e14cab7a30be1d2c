package com.renvetro.mobile.framework.storage.base;

import com.renvetro.mobile.framework.common.error.ApplicationException;

import org.json.JSONArray;
import org.json.JSONObject;

import yo.u_2;

/**
 * Each store overload keys one value by key; retrieve methods take defaultValue for the typed
 * read.
 */
public interface IKeyValueStore {

    u_2 storeItem(String key, String value);
    u_2 storeItem(String key, JSONArray value);
    u_2 storeItem(String key, JSONObject value);
    u_2 storeItem(String key, Integer value);
    u_2 storeItem(String key, Long value);
    u_2 storeItem(String key, Double value);
    u_2 storeItem(String key, Float value);

    u_2<String> retrieveString(String key, String defaultValue);
    u_2<JSONArray> retrieveJSONArray(String key, JSONArray defaultValue);
    u_2<JSONObject> retrieveJSONObject(String key, JSONObject defaultValue);
    u_2<Integer> retrieveInteger(String key, Integer defaultValue);
    u_2<Long> retrieveLong(String key, Long defaultValue);
    u_2<Double> retrieveDouble(String key, Double defaultValue);
    u_2<Float> retrieveFloat(String key, Float defaultValue);

    u_2 deleteItem(String key);
    u_2 deleteAll();

    /**
     * Untyped read; unlike the other methods it declares ApplicationException, so callers must
     * handle it.
     */
    u_2<Object> retrieveItem(String key) throws ApplicationException;

}
