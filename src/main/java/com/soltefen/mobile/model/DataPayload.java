/*
 * Wraps a map as a JSONObject once, at construction. A null or empty map yields an empty object,
 * and toJson returns that same instance each time.
 */
package com.soltefen.mobile.model;

import com.soltefen.mobile.model.json.JsonSerializable;
import com.soltefen.mobile.utils.CollectionUtils;

import java.util.Map;

import org.json.JSONObject;

public class DataPayload implements JsonSerializable {

    public final JSONObject json;

    public DataPayload(Map<String, Object> map) {
        json = CollectionUtils.isEmpty(map) ? new JSONObject() : new JSONObject(map);
    }

    @Override
    public JSONObject toJson() {
        return json;
    }
}
