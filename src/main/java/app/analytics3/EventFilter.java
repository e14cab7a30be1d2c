/*
 * Contract for a named filter whose accept gets a payload it may change, a ready callback and an
 * input map.
 */
package app.analytics3;

import java.util.Map;

public interface EventFilter {

    public interface FilterCallback {

        void onReady(EventFilter eventFilter);
    }

    boolean accept(MutableEventPayload payload, FilterCallback callback, Map<String, Object> map);

    String getName();
}
