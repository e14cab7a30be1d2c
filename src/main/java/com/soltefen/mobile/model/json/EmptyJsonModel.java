package com.soltefen.mobile.model.json;

import org.json.JSONObject;

/**
 * A default EmptyJsonModel Model which contains default empty JsonObject message.
 */
public class EmptyJsonModel implements JsonSerializable {

    /**
     * Shared instance; toJson still builds a new empty object on every call, so callers may modify
     * the result.
     */
    public static final JsonSerializable EMPTY = new EmptyJsonModel();

    @Override
    public JSONObject toJson() {
        return new JSONObject();
    }
}
