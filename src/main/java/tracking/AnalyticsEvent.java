/*
 * Builds the two-entry context-data map for a button-tap event; the first entry names the second
 * as the variable to track.
 */
package tracking;

import java.util.HashMap;

/**
 * The context data of a tapped button, for AnalyticsTracker.trackStateWithData.
 */
public final class AnalyticsEvent {

    static final String KEY_LINK_TRACK_VARS = "linkTrackVars";
    static final String KEY_PAGE_INTER = "page_inter";

    private AnalyticsEvent() {
    }

    /** {"linkTrackVars": "contextData.page_inter", "page_inter": "<button> Button Clicked"}. */
    public static HashMap<String, String> create(String buttonName) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_LINK_TRACK_VARS, "contextData." + KEY_PAGE_INTER);
        // For example, create("Pay") gives page_inter "Pay Button Clicked" and linkTrackVars
        // "contextData.page_inter".
        params.put(KEY_PAGE_INTER, buttonName + " Button Clicked");
        return params;
    }

    public static HashMap<String, String> of(String buttonName) {
        return create(buttonName);
    }
}
