/*
 * Turns a custom event into one JSONObject built in the constructor. The additional context map
 * seeds the object, then the name, the type label and an optional nested parameters object are
 * written on top.
 */
package com.soltefen.mobile.model;

import android.annotation.TargetApi;

import com.soltefen.mobile.model.json.JsonSerializable;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CustomEvent implements JsonSerializable {

    /**
     * Static, mutable lookup from numeric event type to the label written under type, shared by
     * every instance.
     */
    public static final Map<Integer, String> TYPE_NAMES =  new HashMap<>();
    static {
        TYPE_NAMES.put(0, "basic");
        TYPE_NAMES.put(1, "timer");
        TYPE_NAMES.put(2, "survey");
    }

    public final JSONObject json;

    @TargetApi(24)
    public CustomEvent(String eventName, int eventType, Map<String, Object> additionalContext, Map<String, Object> eventParams) {
        // Context entries are copied first and the event's own fields are put afterwards, so those
        // fields are written over context keys named name, type or parameters.
        json = CollectionUtils.isEmpty(additionalContext) ? new JSONObject() : new JSONObject(additionalContext);
        JsonUtils.safePut(json, "name", eventName);
        JsonUtils.safePut(json, "type", typeName(eventType));
        if (eventParams != null) {
            JsonUtils.safePut(json, "parameters", new JSONObject(eventParams));
        }
    }

    /**
     * An unknown code falls back to the label stored for code 0. For example, 1 gives timer, while
     * 7 gives basic.
     */
    public final String typeName(int eventType) {
        String name = TYPE_NAMES.get(eventType);
        if (name == null ){
            name = TYPE_NAMES.get(0);
        }
        return name;
    }

    @Override
    public JSONObject toJson() {
        return json;
    }
}
