/*
 * Hands out one shared instance whose addStatus returns a new one-entry map keyed "status" on
 * every call, so callers may add entries freely.
 */
package tracking;

import java.util.HashMap;

/** Builds context data for analytics link events. */
public class AnalyticsEventsHelper {

    private static final AnalyticsEventsHelper INSTANCE = new AnalyticsEventsHelper();

    public static AnalyticsEventsHelper getInstance() {
        return INSTANCE;
    }

    public HashMap<String, String> addStatus(String status) {
        HashMap<String, String> data = new HashMap<>();
        data.put("status", status);
        return data;
    }
}
