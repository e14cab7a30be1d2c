// Stand-in for the Transmit Security mobile SDK's DataCollector (com.ts.common.internal.core.collection.impl; no registry serves the
// SDK): the base of the SDK's device-data collectors. Called members only. A collector is an analytics EventFilter that writes its
// values into the event payload under its source name; collect returns true when done at once, else it calls the callback later.
package com.ts.common.internal.core.collection.impl;

import app.analytics3.EventFilter;
import app.analytics3.MutableEventPayload;

import java.util.HashMap;
import java.util.Map;

public abstract class DataCollector implements EventFilter {

    public abstract boolean collect(MutableEventPayload dataSink, EventFilter.FilterCallback callback, Map<String, Object> configs);

    public abstract String getSourceName();

    @Override
    public boolean accept(MutableEventPayload payload, EventFilter.FilterCallback callback, Map<String, Object> configs) {
        return collect(payload, callback, configs);
    }

    @Override
    public String getName() {
        return getSourceName();
    }

    /** A collected value as its payload entries (names and values). */
    public static class Payload extends HashMap<String, Object> {
    }

    /** The collected text as reported: trimmed; null stays null. */
    protected static String sanitize(String value) {
        return value == null ? null : value.trim();
    }
}
