package com.soltefen.mobile.event.touch;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the recorder's own statistics for the session: how often each event was seen per
 * scope (an activity, a plugin), attributes describing failures, and debug log lines. The stats
 * event attaches a snapshot of them.
 */
public class TouchEvent2 {

    private final Map<String, Map<String, Integer>> counters = new LinkedHashMap<>();
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private final Map<String, String> debugLogs = new LinkedHashMap<>();

    /** Counts one occurrence of key within scope. */
    public synchronized void report(String scope, String key) {
        Map<String, Integer> scopeCounters = counters.get(scope);
        if (scopeCounters == null) {
            scopeCounters = new LinkedHashMap<>();
            counters.put(scope, scopeCounters);
        }
        Integer count = scopeCounters.get(key);
        scopeCounters.put(key, count == null ? 1 : count + 1);
    }

    public synchronized void putAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    /** Records what happened to the session's configuration (or another step) under key. */
    public void record(String key, String message) {
        putAttribute(key, message);
    }

    public void addAttribute(String key, Object value) {
        putAttribute(key, value);
    }

    /** Keeps the latest log line per tag. */
    public synchronized void addDebugLog(String tag, CharSequence log) {
        debugLogs.put(tag, log == null ? null : log.toString());
    }

    /** A copy of everything collected so far. */
    public synchronized Map<String, Object> getStats() {
        Map<String, Object> stats = new HashMap<>();
        Map<String, Object> counts = new HashMap<>();
        for (Map.Entry<String, Map<String, Integer>> entry : counters.entrySet()) {
            counts.put(entry.getKey(), new HashMap<>(entry.getValue()));
        }
        stats.put("counters", counts);
        stats.put("attributes", new HashMap<>(attributes));
        stats.put("debugLogs", new HashMap<>(debugLogs));
        return stats;
    }
}
