/*
 * Read view of an event as two maps, data and metadata.
 */
package app.analytics3;

import java.util.Map;

public interface EventPayload {
    Map<String, Object> getData();

    Map<String, Object> getMetadata();
}
