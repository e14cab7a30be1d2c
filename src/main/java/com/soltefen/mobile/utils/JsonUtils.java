/*
 * Converts between org.json values, Java collections and Android graphics types, and wraps
 * JSONObject reads and writes so that failures are logged and turned into defaults.
 * expandJsonValues rewrites JSON-looking strings in place, and the recursive pair jsonObjectToMap
 * and jsonArrayToList turn nested objects into HashMaps and arrays into ArrayLists. Color, Point
 * and Rect serialisers emit small objects with fixed keys. The describe methods delegate to
 * EventJsonObject.
 */
package com.soltefen.mobile.utils;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    private static final Logger2 logger = LoggerFactory.getLogger(JsonUtils.class);

    /**
     * Will try to transform any string value holding a JSON object or array to its Map or List representation
     * (@see jsonObjectToMap(..)). If it fails, it would remain a plain json string.
     *
     * @param payloadMap map to expand json representations in
     */
    public static void expandJsonValues(Map<String, Object> payloadMap) {
        // Writing a parsed value under a key that is already present leaves the key set unchanged,
        // which lets the expand helpers write back during this loop. Detection uses only the first
        // character. Example: [1,{"a":2}] becomes a List of 1 and a Map {a=2}, while {bad, or a
        // value with a leading space, stays a string.
        for (String key : payloadMap.keySet()) {
            Object value = payloadMap.get(key);
            if (!(value instanceof String)) {
                continue;
            } else {
                try {
                    final String asString = (String) value;
                    if (asString.startsWith("{")) {
                        expandJsonObject(payloadMap, key);
                    } else if (asString.startsWith("[")) {
                        expandJsonArray(payloadMap, key);
                    }
                } catch (JSONException ignored) {
                    // since this is purposeful, ignore
                }
            }
        }
    }

    private static void expandJsonArray(Map<String, Object> payloadMap, String key) throws JSONException {
        JSONArray jsonArray = new JSONArray((String) payloadMap.get(key));
        payloadMap.put(key, jsonArrayToList(jsonArray));
    }

    private static void expandJsonObject(Map<String, Object> payloadMap, String key) throws JSONException {
        JSONObject jsonObject = new JSONObject((String) payloadMap.get(key));
        payloadMap.put(key, jsonObjectToMap(jsonObject));
    }


    /**
     * Channels come out as 0–255 ints and alpha as a 0–1 float. Example: 0x80FF0000 gives r 255, g
     * 0, b 0 and a 128/255 ≈ 0.502. A null color gives null, and a failed put is logged while the
     * partly filled object is still returned.
     */
    public static JSONObject colorToJson(Integer color) {
        if(color == null){
            return null;}
        JSONObject object = new JSONObject();
        try {
            object.put("r", Color.red(color));
            object.put("g", Color.green(color));
            object.put("b", Color.blue(color));
            object.put("a", Color.alpha(color)/255f);
        } catch (JSONException exception) {
            logger.logException('e', "Failed creating json point object", exception);
        }
        return object;
    }

    /**
     * Every path element except the last selects a nested object through optJSONObject, and the
     * last is read with optString. Example: for {"a":{"b":"x"}} the path a, b gives x; a missing
     * or non-object a makes the result null, while a missing b gives optString's empty string.
     * Unparsable input is logged and yields null.
     */
    public static String getStringByPath(String jsonChunk, String... path){
        if (TextUtils.isEmpty(jsonChunk) || path == null) {
            return null;
        }

        String stringValue = null;
        try {
            JSONObject containingObject = new JSONObject(jsonChunk);
            for (int i = 0; i < path.length-1; i++) {
                String slot = path[i];
                if (containingObject == null){
                    break;
                }
                containingObject = containingObject.optJSONObject(slot);
            }
            if (containingObject != null){
                stringValue = containingObject.optString(path[path.length - 1]);
            }
        } catch (JSONException exception) {
            logger.log('e', "Json exception while parsing json string for [%s] property path",
                    TextUtils.join(" > ", path), exception);
        }

        return stringValue;
    }

    /**
     * Create a Json object from a {@link Point}
     *
     * @param point to create json from
     * @return json object containing {@link Point}
     */
    public static JSONObject pointToJson(Point point) {
        // Unlike rectToJson, a put failure is only logged and the partly filled object is still
        // returned.
        JSONObject object = new JSONObject();
        try {
            object.put("x", point.x);
            object.put("y", point.y);
        } catch (JSONException exception) {
            logger.logException('e', "Failed creating json point object", exception);
        }
        return object;
    }

    /**
     * A null key or value is skipped silently; otherwise the pair goes to
     * EventJsonObject.putValue, and its JSONException is logged, not thrown.
     */
    public static void putSafely(EventJsonObject eventJsonObject, String key, String value) {
        if (key == null || value == null) {
            return;
        }
        try {
            eventJsonObject.putValue(key, value);
        } catch (JSONException exception) {
            logger.logException('e', "Failed insert value %s for key %s to object %s", exception, value, key, eventJsonObject);
        }
    }

    /**
     * Creates a json array from a collection of type {@link Rect}
     *
     * @param rects collection of rects that needs to be json-ified
     * @return a {@link JSONArray} containing all elements in <code>rects</code>
     */
    public static JSONArray rectsToJsonArray(Collection<Rect> rects) {
        if (rects == null){
            return null;
        }
        JSONArray array = new JSONArray();
        for (Rect rect : rects) {
            array.put(rectToJson(rect));
        }
        return array;

    }

    /**
     * Converts a Rect to a JSONObject
     *
     * @param rect to be created as a json object
     * @return json object with values from rect
     */
    public static JSONObject rectToJson(Rect rect) {
        if (rect == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            // Example: Rect(10, 20, 110, 70) becomes x 10, y 20, h 50, w 100. Unlike pointToJson,
            // a failed put returns null instead of a partial object.
            object.put("x", rect.left);
            object.put("y", rect.top);
            object.put("h", rect.height());
            object.put("w", rect.width());
        } catch (JSONException exception) {
            logger.logException('e', "Failed creating json point object", exception);
            return null;
        }
        return object;
    }

    /**
     * Makes a copy of <code>JSONObject</code> by re-parsing its string form
     *
     * @return copy of a json object, or the source itself if copying fails
     */
    public static JSONObject copyJson(JSONObject src) {
        try {
            // Re-parsing the text yields a deep copy; if that fails the caller gets src itself
            // back, so later edits to the result then also reach src.
            return new JSONObject(src.toString());
        } catch (Exception e) {
            return src;
        }
    }

    public static int safeGetInt(JSONObject object, String key, int defaultValue) {
        int result;
        try {
            // A missing key, or a value that getInt cannot convert, gives defaultValue after the
            // error is logged.
            result = object.getInt(key);
        } catch (JSONException e) {
            result = defaultValue;
            logger.log('e', "JsonUtils.safeGetInt exception %s for object : %s; key :%s; defaultValue %s",
                    e.getMessage(), object,key,defaultValue);
        }
        return result;
    }

    public static String safeGetString(JSONObject object, String key) {
        String result = null;
        try {
            // Gives null after logging when the key is missing or getString rejects the value.
            result = object.getString(key);
        } catch (JSONException e) {
            logger.log('e', "JsonUtils.safeGetString exception %s for object : %s; key :%s",
                    e.getMessage(), object,key);
        }
        return result;
    }


    public static void safePut(JSONObject object, String key, Object value) {
        if (key == null || value == null){
            return;}
        try {
            object.put(key, value);
        } catch (JSONException e) {
            logger.logException('e', "Failed insert value %s for key %s to object %s", e, value, key, object);
        }
    }

    public static String describeMap(Map<String, Object> data, Collection<String> plugins) {
        // Both describe methods build an EventJsonObject with an empty map as the second argument;
        // describeMapWithMask differs only by passing mask as the third, and the text comes from
        // EventJsonObject.toString.
        return new EventJsonObject(data, Collections.emptyMap(), Collections.emptyMap(), plugins).toString();
    }

    public static String describeMapWithMask(Map<String, Object> data, Map<String, String> mask, Collection<String> plugins) {
        return new EventJsonObject(data, Collections.emptyMap(), mask, plugins).toString();
    }

    public static Object nullToString(Object value){
       return value == null ? "NULL" : value;
    }

    private static List<Object> jsonArrayToList(JSONArray jsonArray) throws JSONException {
        List<Object> objects = new ArrayList<>();
        // Nested arrays and objects are converted recursively, so the list holds only Lists, Maps
        // and leaf values in array order; JSONObject.NULL elements remain that sentinel.
        for (int i = 0; i < jsonArray.length(); i++) {
            Object object = jsonArray.get(i);
            if (object instanceof JSONArray) {
                // recursive call to parse inner list
                object = jsonArrayToList((JSONArray) object);
            } else if (object instanceof JSONObject) {
                object = jsonObjectToMap((JSONObject) object);
            }
            objects.add(object);
        }
        return objects;
    }

    /**
     * Throws JSONException when json is not a JSON object, for example when it is a top-level
     * array.
     */
    public static Map<String, Object> parseJsonToMap(String json) throws JSONException {
        return jsonObjectToMap(new JSONObject(json));
    }

    public static Map<String, Object> jsonObjectToMap(JSONObject jsonObject) throws JSONException {
        // The HashMap does not keep the key order of the source object.
        Map<String, Object> mappedValues = new HashMap<>();
        Iterator<String> keysIterator = jsonObject.keys();
        while (keysIterator.hasNext()) {
            String key = keysIterator.next();
            Object value = jsonObject.get(key);
            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonObjectToMap((JSONObject) value);
            }
            mappedValues.put(key, value);
        }
        return mappedValues;
    }

    public static Map<String,String> jsonObjectToStringMap(JSONObject object) throws JSONException {
        Map<String, String> mappedValues = new HashMap<>();
        Iterator<String> keysIterator = object.keys();
        while (keysIterator.hasNext()) {
            String key = keysIterator.next();
            // Values are read with getString and stored as returned, without recursing into nested
            // objects or arrays; a value that getString rejects aborts the whole conversion with
            // JSONException.
            String value = object.getString(key);
            mappedValues.put(key, value);
        }
        return mappedValues;
    }
}
