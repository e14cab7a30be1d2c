/*
 * Contract for an asynchronous key-value store. Overloaded storeItem writes strings, JSON arrays
 * or objects, or boxed numbers; each typed retrieve takes a default value; delete removes one key
 * or all of them. Every operation returns an RxJava Single.
 */
package com.renvetro.mobile.framework.storage.base;

import com.renvetro.mobile.framework.common.error.ApplicationException;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Single;

public interface IKeyValueStore {

    Single storeItem(String key, String value);
    Single storeItem(String key, JSONArray value);
    Single storeItem(String key, JSONObject value);
    Single storeItem(String key, Integer value);
    Single storeItem(String key, Long value);
    Single storeItem(String key, Double value);
    Single storeItem(String key, Float value);

    Single<String> retrieveString(String key, String defaultValue);
    Single<JSONArray> retrieveJSONArray(String key, JSONArray defaultValue);
    Single<JSONObject> retrieveJSONObject(String key, JSONObject defaultValue);
    Single<Integer> retrieveInteger(String key, Integer defaultValue);
    Single<Long> retrieveLong(String key, Long defaultValue);
    Single<Double> retrieveDouble(String key, Double defaultValue);
    Single<Float> retrieveFloat(String key, Float defaultValue);

    Single deleteItem(String key);
    Single deleteAll();

    /**
     * The only read with no default value and no fixed result type, and the only method here that
     * declares ApplicationException.
     */
    Single<Object> retrieveItem(String key) throws ApplicationException;

}
