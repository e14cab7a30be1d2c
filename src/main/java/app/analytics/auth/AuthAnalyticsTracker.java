/*
 * Builds analytics payloads for a push-token authentication screen as maps of context keys to
 * values. One shared instance is reached through getInstance, which defers to a nested holder
 * whose static field is created when that holder class is first initialized. Every tracking method
 * builds and returns a new HashMap, so a caller may change a result without affecting later calls,
 * and no call order is required. The start and complete payloads share the same self_serv_type and
 * differ only in the self_serv value.
 */
package app.analytics.auth;

import java.util.HashMap;

public class AuthAnalyticsTracker {

    public static AuthAnalyticsTracker getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Class initialization runs once, so the single instance is built on the first getInstance
     * call and reused afterwards.
     */
    private static class SingletonHolder {
        private static final AuthAnalyticsTracker instance = new AuthAnalyticsTracker();

        static AuthAnalyticsTracker getInstance() {
            return instance;
        }
    }

    private final String selfServType  = "Transaction Authentication:Mobile token Push OTP:Non-Financial";
    private final String startStatus   = "start";
    private final String completeStatus= "complete";
    private final String evarPageName= "MobileApp|M63 Core|Reg & Auth|Northwind Authenticator|Enter Authentication code";
    /**
     * Holds the same text as evarPageName; switchToSmsTracking reads this field, while the error
     * and leave-now payloads read evarPageName.
     */
    private final String pageNameAlt= "MobileApp|M63 Core|Reg & Auth|Northwind Authenticator|Enter Authentication code";

    private AuthAnalyticsTracker()
    {

    }

    public HashMap<String, String> startTracking()
    {
        HashMap<String, String> callMap = new HashMap<String, String>();
        callMap.put("self_serv", startStatus);
        callMap.put("self_serv_type", selfServType);

        return callMap;
    }

    // Switch to SMS tracking
    public HashMap<String, String> switchToSmsTracking()
    {
        String pageName     = "Authentication Via Push OTP";
        String buttonName   = "Switch To SMS Button Clicked";

        HashMap<String, String> callMap = new HashMap<String, String>();

        callMap.put("linkTrackVars", "contextData.page_inter,contextData.pagename,contextData.evarPageName");
        callMap.put("page_inter", pageName + ":" + buttonName);
        callMap.put("evarPageName", pageNameAlt);

        return callMap;
    }

    // Complete tracking
    public HashMap<String, String> completeTracking()
    {
        HashMap<String, String> callMap = new HashMap<String, String>();
        callMap.put("self_serv", completeStatus);
        callMap.put("self_serv_type", selfServType);

        return callMap;
    }

    // Error tracking
    public HashMap<String, String> errorTracking(String errorId, String errorMessage)
    {
        // The page path is joined directly to the error label, then id and message follow; for
        // errorId E12 and message Timeout the value ends with Transaction Authentication
        // |E12:Timeout.
        String cust_error   = "MobileApp|M63 Core|Reg & Auth|Northwind Authenticator|Enter Authentication code" + "Transaction Authentication |" + errorId + ":" + errorMessage;

        HashMap<String, String> callMap = new HashMap<String, String>();
        callMap.put("linkTrackVars", "contextData.page_inter,contextData.pagename,contextData.evarPageName");
        callMap.put("evarPageName", evarPageName);
        callMap.put("cust_error", cust_error);

        return callMap;
    }

    // Leave Now tracking
    public HashMap<String, String> leaveNowTracking(boolean bLeaveNow)
    {
        String pageName     = "Authentication Via Push OTP-Leave Now Overlay";
        String buttonName   = "Yes";
        if(!bLeaveNow)
            buttonName      =  "No";
        // The suffix is appended with no separator, so false yields NoButton Clicked.
        buttonName += "Button Clicked";

        HashMap<String, String> callMap = new HashMap<String, String>();
        callMap.put("linkTrackVars", "contextData.page_inter,contextData.pagename,contextData.evarPageName");
        callMap.put("page_inter", pageName + ":" + buttonName);
        callMap.put("evarPageName", evarPageName);

        return callMap;
    }


}
