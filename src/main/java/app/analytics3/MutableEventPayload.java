/*
 * Builds an event payload from two synchronized maps. Metadata starts with the scheme version and
 * physical app id, and addVersion and addTimestamp add entries only when called. Each top-level
 * data entry is either a nested section map filled through putValue or a list stored whole by
 * putList.
 */
package app.analytics3;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MutableEventPayload implements EventPayload {
    private Map<String, Object> data = Collections.synchronizedMap(new HashMap());
    private Map<String, Object> metadata;

    public MutableEventPayload(int schemeVersion, String physicalAppId) {
        Map synchronizedMap = Collections.synchronizedMap(new HashMap());
        this.metadata = synchronizedMap;
        synchronizedMap.put("scheme_version", Integer.valueOf(schemeVersion));
        this.metadata.put("physical_app_id", physicalAppId);
    }

    @Override
    public Map<String, Object> getData() {
        return this.data;
    }

    @Override
    public Map<String, Object> getMetadata() {
        return this.metadata;
    }

    /**
     * Returns the nested map for a section, creating and storing an empty one on first use; a
     * section that already holds a non-map value, such as a list from putList, throws
     * IllegalStateException.
     */
    Map<String, Object> getOrCreateMap(String section) {
        Map<String, Object> map;
        Object obj = this.data.get(section);
        if (obj == null) {
            // Nested section maps are plain HashMaps; only the outer data map is synchronized.
            map = new HashMap();
            this.data.put(section, map);
        } else if (obj instanceof Map) {
            map = (Map) obj;
        } else {
            throw new IllegalStateException("Expected map but got " + obj.toString());
        }
        return map;
    }

    public void putValue(String section, String key, Object value) {
        getOrCreateMap(section).put(key, value);
    }

    public void putValueIfNotNull(String section, String key, Object value) {
        // A null value leaves the section untouched, and it also does not create the section's
        // map.
        if (value != null) {
            putValue(section, key, value);
        }
    }

    public void putList(String key, List<?> list) {
        // Replaces whatever the key held, even a section map, and a later putValue on the same key
        // then throws.
        this.data.put(key, list);
    }

    public void addVersion() {
        // Stores the text "7.3.17 (10868)"; Locale.US keeps the number in ASCII digits.
        this.metadata.put("version", String.format(Locale.US, "%s (%d)", "7.3.17", Integer.valueOf(10868)));
    }

    public void addTimestamp() {
        // Whole seconds since the epoch, truncated: 1700000000999 ms becomes 1700000000.
        this.metadata.put("timestamp", Long.valueOf(System.currentTimeMillis() / 1000));
    }
}
