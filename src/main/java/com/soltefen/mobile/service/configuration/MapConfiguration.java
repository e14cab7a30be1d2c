package com.soltefen.mobile.service.configuration;

import android.text.TextUtils;
import android.util.Pair;

import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.ActionFilter;
import com.soltefen.mobile.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * Configuration backed by a nested map. Keys may address nested values using `.` as the path separator.
 */
@SuppressWarnings("unchecked")
public class MapConfiguration implements Configuration2 {

    public final static Logger2 logger = LoggerFactory.getLogger(MapConfiguration.class);
    public static final Pattern DOT_PATTERN = Pattern.compile("\\.");

    public static class PairIterator implements Iterator<Pair<String, Object>> {

        public final Iterator<Map.Entry<String, Object>> entries;

        public PairIterator(Iterator<Map.Entry<String, Object>> entries) {
            this.entries = entries;
        }

        @Override
        public Pair<String, Object> next() {
            final Map.Entry<String, Object> entry = entries.next();
            return new Pair<String, Object>(entry.getKey(), entry.getValue());
        }

        @Override
        public boolean hasNext() {
            return entries.hasNext();
        }
    }

    public final Map<String, Object> values;
    /**
     * Holds only non-null leaf values found by find, keyed by the full dotted key; sub-maps are
     * never cached.
     */
    public final Map<String, Object> cache;
    public final int priority;
    public final ActionFilter utils;

    /**
     * A null map is replaced with an empty HashMap; a non-null map is stored as given, so later
     * writes go into the caller's map.
     */
    public MapConfiguration(Map<String, Object> values, int priority, ActionFilter utils) {
        this.values = null == values ?
                new HashMap<String, Object>() :
                values;
        this.cache = new HashMap<>();
        this.priority = priority;
        this.utils = utils;
    }

    @Override
    public void set(String key, Object value) {
        values.put(key, value);
        cache.remove(key);
    }

    @Override
    public Configuration2 subConfiguration(String key) {
        final Object value = find(key, null, true);
        if (value instanceof Map) {
            // The sub-configuration gets ActionFilter.getInstance() rather than this instance's
            // utils, and keeps this priority.
            return new MapConfiguration((Map<String, Object>) value, priority, ActionFilter.getInstance());
        }

        return EmptyConfiguration.INSTANCE;
    }

    @Override
    public boolean contains(String key) {
        // Checks top-level keys only; a dotted path is not resolved here.
        return values.containsKey(key);
    }

    /**
     * Resolves a dotted path, e.g. "a.b.c" over {a:{b:{c:5}}} gives 5. A scalar met before the
     * last segment ends the descent, so "a.b" over {a:5} gives the default.
     */
    public final <T> T find(String key, T defaultValue, boolean returnSubMap) {

        T found = (T) cache.get(key);

        if (found != null)
            return found;

        Map<String, Object> currentAttributes = values;
        Object value = null;

        String[] logicalIndexKeys = TextUtils.split(key, DOT_PATTERN);

        // find the value of the last key in the chain. If no value found, try to return a sub-configuration.
        for (String logicalKey : logicalIndexKeys) {
            // the following lookup may fail at some parts of the path/ hierarchy.
            // This will yield with a null value, or with a mis-matching object.
            Object candidate = currentAttributes != null? currentAttributes.get(logicalKey) : null;
            // a non-map value ends the descent
            if (!(candidate instanceof Map)) {
                value = candidate;
                currentAttributes = null;
            } else {
                currentAttributes = (Map<String, Object>) candidate;
            }
        }

        // If we have found a value, return it
        if (value != null) {
            cache.put(key, value);
            found = (T) value;
            return found;
        }
        // If we didn't find a value but the path ended on a map, return it as sub configuration
        if (null != currentAttributes && returnSubMap) {
            // The equals check compares content, so a sub-map equal to the whole root map is also
            // reported as not found.
            return (currentAttributes.equals(values)) ? null : (T) currentAttributes;  // yielding values means nothing was found
        }

        // We've got nothing... return the default
        return defaultValue;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    /**
     * Maps merge recursively, collections are appended to the target's collection in place with
     * duplicates kept, and any other source value overwrites the target's.
     */
    public final void mergeInto(Map<String, Object> target, Map<String, Object> source) {
        for (Map.Entry<String, Object> enter : source.entrySet()) {
            if (enter.getValue() instanceof Map && target.get(enter.getKey()) instanceof Map) {
                mergeInto((Map<String, Object>) target.get(enter.getKey()), (Map<String, Object>) enter.getValue());
            } else if (enter.getValue() instanceof Collection && target.get(enter.getKey()) instanceof Collection) {
                final Collection<Object> original = (Collection<Object>) target.get(enter.getKey());
                original.addAll((Collection<Object>)enter.getValue());
                target.put(enter.getKey(), original);
            } else {
                target.put(enter.getKey(), enter.getValue());
            }
        }
    }

    @Override
    public Map<String, Object> getValues() {
        return values;
    }

    @Override
    public <T> Collection<T> getCollection(final String key, final Collection<T> defaultValue) {
        // Top-level key only, no dotted path; a non-collection value yields the default.
        final Object value = values.get(key);
        if (value instanceof Collection) {
            return (Collection<T>) value;
        }

        return defaultValue;
    }

    public Configuration2 copy() {
        // Deep-copies the values by round-tripping them through JSON, since they may hold nested
        // collections and maps that must all be copied.

        Map<String,Object> duplicate;
        // On the fallback path only the top level is copied, so nested maps and collections stay
        // shared with this instance and a later merge can change them.
        try {
            final String valuesAsJson = JsonUtils.describeMap(values,Collections.<String>emptyList());
            duplicate = JsonUtils.parseJsonToMap(valuesAsJson);
        } catch (JSONException e) {
            // fall back to the current values on failure
            duplicate = this.values;
        }

        // in either case the result is wrapped in a new HashMap
        return new MapConfiguration(new HashMap<>(duplicate), priority, ActionFilter.getInstance());
    }

    @Override
    public Number getNumber(String key, Number defaultValue) {
        return get(key,defaultValue);
    }

    @Override
    public Collection<Configuration2> getSubConfigurations(String key) {
        final Object subKey = values.get(key);
        if (! (subKey instanceof Collection)) {
            return Collections.emptyList();
        }

        final Collection<Object> subConfigurations = (Collection<Object>)subKey;
        final Collection<Configuration2> parsedSubConfigurations = new ArrayList<>();
        // Elements that are not maps are skipped, so the result can be shorter than the list.
        for (Object subConfigurationValue : subConfigurations) {
            if (subConfigurationValue instanceof Map) {
                parsedSubConfigurations.add(new MapConfiguration((Map<String, Object>) subConfigurationValue, priority, ActionFilter.getInstance()));
            }
        }

        return parsedSubConfigurations;
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public Iterator<Pair<String, Object>> iterator() {
        return new PairIterator(values.entrySet().iterator());
    }

    @Override
    public <T> T get(String key, T defaultValue) {
        return find(key, defaultValue, false);
    }

    @Override
    public void remove(String key) {

        if (values.containsKey(key)) {
            values.remove(key);
            cache.remove(key);
        } else {
            throw new IllegalArgumentException("key : " + key + " does not exist");
        }
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public Configuration2 merge(Configuration2 configuration2) {

        // The other configuration's values are merged into a copy of this one, so its scalars win
        // on conflicts, and the result keeps this priority.
        if (null != configuration2) {
            // merge into a copy of this instance's values
            Map<String, Object> configuration2ClonedValues = ((MapConfiguration) copy()).values;
            // now merge
            mergeInto(configuration2ClonedValues, configuration2.getValues());
            logger.log('d', "configurations merge result: %s", configuration2ClonedValues.toString());
            return new MapConfiguration(configuration2ClonedValues, priority, ActionFilter.getInstance());
        }

        // nothing to merge. so the merged values are that of this instance.
        return this;
    }

    @Override
    public <T> T getFromUtils(final String key, final T defaultValue) {
        // Reads from the ActionFilter's configuration, not from this instance's values.
        return (T) utils.getConfiguration().get(key, defaultValue);
    }

    @Override
    public <T> T getOrNull(final String key) {
        return (T) get(key, null);
    }
}
