/*
 * A null-object Configuration2 that holds no keys. Every read returns the caller's default or an
 * empty result. Sub-configurations and merges return the same shared INSTANCE, and writes and
 * removals throw. MapConfiguration.subConfiguration returns it when a path does not end on a map,
 * so callers can keep chaining lookups without null checks.
 */
package com.soltefen.mobile.service.configuration;

import android.util.Pair;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class EmptyConfiguration implements Configuration2 {

    public static final EmptyConfiguration INSTANCE = new EmptyConfiguration();

    /**
     * Shared iterator with no elements; hasNext is always false, so iteration loops end at once.
     */
    public static final Iterator<Pair<String, Object>> EMPTY_ITERATOR = new Iterator() {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            return null;
        }
    };

    @Override
    public void set(String key, Object value) {
        throw new UnsupportedOperationException("setSyntheticConfig");
    }

    @Override
    public Configuration2 subConfiguration(String key) {
        // Returning itself keeps chained calls such as subConfiguration(a).subConfiguration(b)
        // empty rather than null.
        return this;
    }

    @Override
    public boolean contains(String key) {
        return false;
    }

    @Override
    public int getPriority() {
        return 3;
    }

    @Override
    public Map<String, Object> getValues() {
        return Collections.emptyMap();
    }

    @Override
    public <T> Collection<T> getCollection(String key, Collection<T> defaultValue) {
        return defaultValue;
    }

    @Override
    public Number getNumber(String key, Number defaultValue) {
        return get(key, defaultValue);
    }

    @Override
    public Collection<Configuration2> getSubConfigurations(String key) {
        return Collections.emptyList();
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public Iterator<Pair<String, Object>> iterator() {
        return EMPTY_ITERATOR;
    }

    @Override
    public <T> T get(String key, T defaultValue) {
        return defaultValue;
    }

    @Override
    public void remove(String key) {
        // Every key counts as absent, so removal always fails with IllegalArgumentException.
        throw new IllegalArgumentException("key " + key + " does not exist");
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public Configuration2 merge(Configuration2 other) {
        // The argument is ignored, so merging anything into the empty configuration yields the
        // empty configuration.
        return this;
    }

    @Override
    public String toString() {
        return new JSONObject().toString();
    }

    @Override
    public <T> T getFromUtils(String key, T defaultValue) {
        return defaultValue;
    }

    @Override
    public <T> T getOrNull(String key) {
        return (T) get(key, null);
    }
}
