package com.soltefen.mobile.service.configuration;

import android.util.Pair;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * A read-mostly tree of configuration values. Keys may address nested values with `.` as the
 * path separator; every lookup takes the value to return when the key is absent.
 * MapConfiguration holds the values and EmptyConfiguration stands for none.
 */
public interface Configuration2 extends Iterable<Pair<String, Object>> {

    /**
     * The id of the whole (root) configuration: the loaders pass the root configuration to every
     * source, and each source takes it when its capabilities include this id.
     */
    int ROOT_FEATURE_ID = 0;

    /** The capabilities of the sources that read the root configuration. */
    Collection<Integer> CAPABILITY_IDS = Collections.singletonList(ROOT_FEATURE_ID);
    Collection<Integer> CAPABILITIES = CAPABILITY_IDS;
    Collection<Integer> DEFAULT_CAPABILITIES = CAPABILITY_IDS;
    Collection<Integer> CUSTOM_EVENTS_CAPABILITIES = CAPABILITY_IDS;
    Collection<Integer> CUSTOM_EVENT_CAPABILITY_IDS = CAPABILITY_IDS;
    Collection<Integer> FLUTTER_FEATURES = CAPABILITY_IDS;
    Collection<Integer> KEYBOARD_DONE_CAPABILITIES = CAPABILITY_IDS;
    Collection<Integer> MASKING_CAPABILITIES = CAPABILITY_IDS;
    Collection<Integer> NETWORK_FEATURES = CAPABILITY_IDS;
    Collection<Integer> PERFORMANCE_CAPABILITY_IDS = CAPABILITY_IDS;
    Collection<Integer> STRUGGLE_CAPABILITY_IDS = CAPABILITY_IDS;
    Collection<Integer> THIRD_PARTY_FEATURES = CAPABILITY_IDS;

    void set(String key, Object value);

    Configuration2 subConfiguration(String key);

    boolean contains(String key);

    int getPriority();

    Map<String, Object> getValues();

    <T> Collection<T> getCollection(String key, Collection<T> defaultValue);

    Number getNumber(String key, Number defaultValue);

    Collection<Configuration2> getSubConfigurations(String key);

    boolean isEmpty();

    <T> T get(String key, T defaultValue);

    void remove(String key);

    int size();

    Configuration2 merge(Configuration2 other);

    <T> T getFromUtils(String key, T defaultValue);

    <T> T getOrNull(String key);

    default int getFeatureId() {
        return ROOT_FEATURE_ID;
    }

    default Integer getName() {
        return getFeatureId();
    }

    /** Where the values came from, as the holder loaded them: 0 remote, 1 local. */
    default int getSource() {
        return getPriority();
    }

    default Map<String, Object> asMap() {
        return getValues();
    }

    default <T> T get(String key) {
        return getOrNull(key);
    }

    default <T> T getValue(String key) {
        return getOrNull(key);
    }

    default <T> T getValue(String key, T defaultValue) {
        return get(key, defaultValue);
    }

    default <T> T getOrDefault(String key, T defaultValue) {
        return get(key, defaultValue);
    }

    default <T> T getSetting(String key, T defaultValue) {
        return get(key, defaultValue);
    }

    default Object getObject(String key) {
        return getOrNull(key);
    }

    default void setValue(String key, Object value) {
        set(key, value);
    }

    default Boolean getBoolean(String key, Boolean defaultValue) {
        Object value = this.<Object>get(key, defaultValue);
        if (value instanceof String) {
            return Boolean.valueOf((String) value);
        }
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    default Integer getInt(String key, Integer defaultValue) {
        Number value = getNumber(key, defaultValue);
        return value == null ? null : Integer.valueOf(value.intValue());
    }

    default Integer getInteger(String key, Integer defaultValue) {
        return getInt(key, defaultValue);
    }

    default Long getLong(String key, Long defaultValue) {
        Number value = getNumber(key, defaultValue);
        return value == null ? null : Long.valueOf(value.longValue());
    }

    default Float getFloat(String key, Float defaultValue) {
        Number value = getNumber(key, defaultValue);
        return value == null ? null : Float.valueOf(value.floatValue());
    }

    default Configuration2 getSection(String key) {
        return subConfiguration(key);
    }

    default Collection<Configuration2> getSections(String key) {
        return getSubConfigurations(key);
    }

    default Collection<Configuration2> getConfigurations(String key) {
        return getSubConfigurations(key);
    }
}
