/*
 * Builds a new map of fixed analytics context values for the insurance offer's proceed click; only
 * the offer id changes from call to call.
 */
package app.tracking;

import java.util.HashMap;

public class InsuranceTrackingData {
    /**
     * Builds the analytics context data sent when the insurance offer's proceed button is clicked.
     */
    public static HashMap<String, String> buildTrackingData(String offerId) {
        HashMap<String, String> trackingData = new HashMap<>();
        // This comma-separated value names the contextData keys that are tracked with this link
        // event.
        trackingData.put("linkTrackVars",
                "contextData.page_inter,contextData.pagename,contextData.evarPageName,contextData.leadType,contextData.offerId,contextData.products");

        trackingData.put("page_inter", "AIA Secure Income Guard Insurance:Proceed Button Clicked");
        trackingData.put("evarPageName", "MobileApp|M63 Core|Overview|AIA Secure Income Guard Insurance");
        trackingData.put("leadType", "AIA Secure Income Guard Insurance");
        trackingData.put("offerId", offerId);
        trackingData.put("products", "Insurance;IS-SIG-STP");

        return trackingData;
    }
}
