package com.soltefen.mobile.service.configuration;

import android.text.TextUtils;

import com.soltefen.mobile.utils.ActionFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the configuration in force for the process. The loaders merge the fetched or saved JSON
 * with the local configuration and, once the result validates, it becomes the current one that
 * every component reads.
 */
public class ConfigurationHolder {

    private static final Random RANDOM = new Random();

    /** Drawn once per process, from 1 to 100: a session falls in a sample when the rate reaches it. */
    private static final int SAMPLE_RATIO = 1 + RANDOM.nextInt(100);
    private static final int SWIPE_THRESHOLD = 1 + RANDOM.nextInt(100);

    private static volatile Configuration2 current = EmptyConfiguration.INSTANCE;

    public static Configuration2 current() {
        return current;
    }

    public static Configuration2 getConfiguration() {
        return current;
    }

    public static Configuration2 getInstance() {
        return current;
    }

    public static int getSampleRatio() {
        return SAMPLE_RATIO;
    }

    public static int getSwipeThreshold() {
        return SWIPE_THRESHOLD;
    }

    public Configuration2 getCurrent() {
        return current;
    }

    public Map<String, Object> getConfigurationMap() {
        return current.getValues();
    }

    /**
     * Merges the saved JSON with the local configuration and returns the result as JSON. The saved
     * values win, unless sensitive data hardening is on: then the local configuration wins.
     */
    public String merge(Configuration2 local, String saved, boolean sensitiveDataHardening) throws JSONException {
        Configuration2 savedConfiguration = new MapConfiguration(
                TextUtils.isEmpty(saved) ? new HashMap<String, Object>() : toMap(new JSONObject(saved)),
                local.getPriority(), ActionFilter.getInstance());
        Configuration2 merged = sensitiveDataHardening
                ? savedConfiguration.merge(local)
                : local.merge(savedConfiguration);
        return new JSONObject(merged.getValues()).toString();
    }

    /**
     * Makes the given JSON the current configuration, marked with its source (0 remote, 1 local).
     * Returns false, leaving the current one, when the text is not a non-empty JSON object.
     */
    public boolean validate(String configuration, int source) {
        if (TextUtils.isEmpty(configuration)) {
            return false;
        }
        try {
            Map<String, Object> values = toMap(new JSONObject(configuration));
            if (values.isEmpty()) {
                return false;
            }
            current = new MapConfiguration(values, source, ActionFilter.getInstance());
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public boolean loadConfiguration(String configuration, int source) {
        return validate(configuration, source);
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
