// Stand-in for the session-recording SDK's event JSON object (com.soltefen.mobile.utils.EventJsonObject),
// which no registry serves. Called members of JsonUtils only: a JSONObject holding the given values, the
// given string values, and for each masked key its mask text in place of the value.
package com.soltefen.mobile.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Map;

public class EventJsonObject extends JSONObject {

    public EventJsonObject(Map<String, Object> values, Map<String, String> stringValues,
                           Map<String, String> masks, Collection<String> plugins) {
        try {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                put(entry.getKey(), JSONObject.wrap(entry.getValue()));
            }
            for (Map.Entry<String, String> entry : stringValues.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, String> entry : masks.entrySet()) {
                if (has(entry.getKey())) {
                    put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException ignored) {
            // a null key cannot be stored; such entries are left out
        }
    }

    public void putValue(String key, String value) throws JSONException {
        put(key, value);
    }
}
