/*
 * Builds the analytics context-data map for the segment upgrade skip action, choosing the page
 * name from the flow position.
 */
package app.analytics6;

import java.util.HashMap;

public class SegmentUpgradeAnalytics {

    private static String getPageName(int position) {
        // Positions 0, 1 and 2 map to Welcome, Insight and Debit Master Card; any other value,
        // such as 3 or -1, gives an empty page name.
        switch (position) {
            case 0:
                return "MobileApp|M63 Core|Segment Upgrade|Welcome";
            case 1:
                return "MobileApp|M63 Core|Segment Upgrade|Insight";
            case 2:
                return "MobileApp|M63 Core|Segment Upgrade|Debit Master Card";
            default:
                return "";
        }
    }

    public static HashMap<String, String> getTrackingData(int position) {
        HashMap<String, String> data = new HashMap<>();

        data.put("linkTrackVars", "contextData.pagename,contextData.evarPageName,contextData.page_inter");
        // The interaction value is fixed, so only evarPageName changes with position.
        data.put("page_inter", "Segment Upgrade Welcome:Skip Button Clicked");
        data.put("evarPageName", getPageName(position));
        return data;
    }
}
