package com.renvetro.mobile.framework.storage.base;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Single;

/**
 * Key-value preferences whose values are kept encrypted at rest. Reads and writes answer as
 * Singles, as IKeyValueStore does.
 */
public interface ISecuredPreference {

    boolean contains(String key);

    Single storeItem(String key, String value);

    Single storeItem(String key, JSONArray value);

    Single storeItem(String key, JSONObject value);

    Single storeItem(String key, Integer value);

    Single storeItem(String key, Long value);

    Single storeItem(String key, Double value);

    Single storeItem(String key, Float value);

    Single storeBoolean(String key, boolean value);

    Single<String> retrieveString(String key, String defaultValue);

    Single<JSONArray> retrieveJSONArray(String key, JSONArray defaultValue);

    Single<JSONObject> retrieveJSONObject(String key, JSONObject defaultValue);

    Single<Integer> retrieveInteger(String key, Integer defaultValue);

    Single<Long> retrieveLong(String key, Long defaultValue);

    Single<Double> retrieveDouble(String key, Double defaultValue);

    Single<Float> retrieveFloat(String key, Float defaultValue);

    /** The stored flag; false when none is stored. */
    Single<Boolean> retiveBoolean(String key);

    Single deleteItem(String key);

    Single deleteAll();
}
