/*
 * Keeps recent timestamped payload maps per event category in ring buffers and finds, for a given
 * time, the nearest payload at or before it. Only categories registered through initTypes are
 * stored, and the constructor registers rawCapture, crashReport and custom. put and findClosest
 * both hold the shared lock while touching a buffer.
 */
package com.soltefen.mobile.event.process;

import com.soltefen.mobile.event.EventCategory;
import com.soltefen.mobile.utils.RingBuffer;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TimedEventCache {
    public final Object lock = new Object();
    public final Map<EventCategory, List<TimedEntry>> entriesByType = new EnumMap<>(EventCategory.class);

    public TimedEventCache() {
        initTypes(Arrays.asList(EventCategory.rawCapture, EventCategory.crashReport, EventCategory.custom));
    }

    /**
     * Find the event that is closest to the given timestamp, in the past. Going to the future is not possible.
     * @return The event that is closest for the given timestamp, or null if no matching event could be found.
     */
    public Map<String, Object> findClosest(EventCategory type, long timestamp) {
        List<TimedEntry> values = entriesByType.get(type);
        if (values == null || values.isEmpty()) {
            return null;
        }
        // Because the best distance starts at the timestamp itself, only entries with a positive
        // time can qualify. Example: a query at 1000 with entries at 400, 900 and 1200 gives
        // distances 600, 100 and -200, so the 900 payload wins and the later entry is ignored.
        long bestDistance = timestamp;
        Map<String, Object> bestEvent = null;
        synchronized (lock) {
            Iterator<TimedEntry> iterator = values.iterator();
            while (iterator.hasNext()) {
                TimedEntry entry = iterator.next();
                // Null slots are skipped.
                if (entry == null) {
                    continue;
                }
                long entryTimestamp = entry.getTimestamp();
                long entryDistance = timestamp - entryTimestamp;
                if (entryDistance >= 0 && entryDistance < bestDistance) {
                    bestDistance = entryDistance;
                    bestEvent = entry.getPayload();
                }
            }
        }
        return bestEvent;
    }

    public void put(EventCategory type, Map<String, Object> object, long timeGenerator) {
        List<TimedEntry> buffer = entriesByType.get(type);
        // Categories not registered through initTypes are ignored without error.
        if (buffer == null) {
            return;
        }
        TimedEntry timedEntry = new TimedEntry(timeGenerator, object);
        synchronized (lock) {
            buffer.add(timedEntry);
        }
    }

    public void initTypes(Collection<EventCategory> types) {
        for (EventCategory type : types) {
            // Registering a category again replaces its buffer and discards the entries it held.
            entriesByType.put(type, new RingBuffer<TimedEntry>(10 , TimedEntry.class, null));
        }
    }

    public static class TimedEntry {

        public final long timestamp;
        public final Map<String, Object> payload;

        public TimedEntry(long timestamp, Map<String, Object> payload) {
            this.timestamp = timestamp;
            this.payload = payload;
        }

        public Map<String, Object> getPayload() {
            return payload;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
