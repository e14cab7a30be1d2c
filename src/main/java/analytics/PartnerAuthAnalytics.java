package analytics;

import java.util.HashMap;

/**
 * Builds the key-value maps of the partner-auth (app link) screens: the landing page, the grant
 * access (consent) page, the authorise action and its errors.
 */
public class PartnerAuthAnalytics {
    public static final String landingPageName = "HK MobileApp|Reg & Auth|Partner Auth|Landing";
    public static final String grantAccessPageName = "HK MobileApp|Reg & Auth|Partner Auth|Grant Access";
    public static final String authoriseLabel = "Partner Auth|Authorise";
    public static final String authoriseErrorLabel = "Partner Auth|Authorise Error";

    private static final PartnerAuthAnalytics INSTANCE = new PartnerAuthAnalytics();

    private PartnerAuthAnalytics() {
    }

    public static PartnerAuthAnalytics getInstance() {
        return INSTANCE;
    }

    /** The landing page, seen before ("pre-login") or after ("post-login") sign-on. */
    public HashMap<String, String> buildContentPageMap(String loginState) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pagename", landingPageName);
        map.put("pagecat", loginState);
        return map;
    }

    /** The second step: the partner's consent page is shown. */
    public HashMap<String, String> buildStepTwoMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pagename", grantAccessPageName);
        map.put("flow_step_num", "2");
        return map;
    }

    /** Access was granted on the given page. */
    public HashMap<String, String> buildGrantAccessMap(String pageName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pagename", pageName);
        map.put("page_inter", authoriseLabel);
        return map;
    }

    /** An authorisation error shown on the given page. */
    public HashMap<String, String> buildAuthoriseErrorMap(String errorMessage, String pageName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pagename", pageName);
        map.put("cust_error", errorMessage);
        return map;
    }
}
