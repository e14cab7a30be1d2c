/*
 * Copies the given map into a JSONObject once, at construction, and returns that same instance
 * from every toJson call.
 */
package com.soltefen.mobile.model;

import com.soltefen.mobile.model.json.JsonSerializable;

import java.util.Map;

import org.json.JSONObject;

public class MapPayload implements JsonSerializable {
    public JSONObject json;

    public MapPayload(Map<String, Object> map) {
        json = new JSONObject(map);
    }

    @Override
    public JSONObject toJson() {
        return json;
    }

}
