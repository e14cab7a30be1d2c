package com.renvetro.mobile.framework.logger.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A bounded log buffer: keeps at most capacity entries in access order and drops the least recently used
 * one when a new entry would exceed it.
 */
public class LRUCache<K, V> {
    private final LinkedHashMap<K, V> entries;

    public LRUCache(final int capacity) {
        entries = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > capacity;
            }
        };
    }

    public synchronized void put(K key, V value) {
        entries.put(key, value);
    }

    public synchronized int size() {
        return entries.size();
    }

    /** A copy of the entries, least recently used first. */
    public synchronized LinkedHashMap<K, V> getLRUCacheValue() {
        return new LinkedHashMap<>(entries);
    }

    public synchronized void clear() {
        entries.clear();
    }
}
