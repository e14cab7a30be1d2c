package com.renvetro.mobile.framework.storage.base;

import org.json.JSONArray;
import org.json.JSONObject;

import yo.u_2;

/**
 * Key-value preferences whose values are kept encrypted at rest. Reads and writes answer as
 * Singles, as IKeyValueStore does.
 */
public interface ISecuredPreference {

    boolean contains(String key);

    u_2 storeItem(String key, String value);

    u_2 storeItem(String key, JSONArray value);

    u_2 storeItem(String key, JSONObject value);

    u_2 storeItem(String key, Integer value);

    u_2 storeItem(String key, Long value);

    u_2 storeItem(String key, Double value);

    u_2 storeItem(String key, Float value);

    u_2 storeBoolean(String key, boolean value);

    u_2<String> retrieveString(String key, String defaultValue);

    u_2<JSONArray> retrieveJSONArray(String key, JSONArray defaultValue);

    u_2<JSONObject> retrieveJSONObject(String key, JSONObject defaultValue);

    u_2<Integer> retrieveInteger(String key, Integer defaultValue);

    u_2<Long> retrieveLong(String key, Long defaultValue);

    u_2<Double> retrieveDouble(String key, Double defaultValue);

    u_2<Float> retrieveFloat(String key, Float defaultValue);

    /** The stored flag; false when none is stored. */
    u_2<Boolean> retiveBoolean(String key);

    u_2 deleteItem(String key);

    u_2 deleteAll();
}
