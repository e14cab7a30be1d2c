/*
 * Builds the key-value maps that describe screens and taps for an analytics tracker, one static
 * factory per tracked control or page, each returning a new mutable HashMap that the caller may
 * extend before sending. The maps come in a few shapes. Click maps carry cta_name, cta_type,
 * cta_position and a page_inter value joined as name|type|position. Event maps carry pageEvent,
 * eventCategory, eventAction and eventLabel. Link-tracking maps list the contextData keys to send
 * in linkTrackVars. Page-view maps carry pagename and site_section levels. Two private helpers
 * turn a screen number or a product code into fixed text, and no state is kept between calls.
 */
package app.common.format;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static and the class holds no fields, so it needs no instance and its methods
 * can be called in any order.
 */
public class AnalyticsTags {

    /**
     * Click map for the research link in the landing page footer; page_inter repeats cta_name,
     * cta_type and cta_position joined by pipes, so changing one of those three means changing
     * page_inter to match.
     */
    public static HashMap<String, String> buildCpcExclusiveResearchTags() {
        HashMap<String, String> tags = new HashMap<>();
        tags.put("evarPageName", "HK MobileApp|M63|Wealth|Landing Page");
        tags.put("site_name", "Banking");
        tags.put("cta_name", "Landing Page:CPC Exclusive Research");
        tags.put("cta_type", "Link");
        tags.put("cta_position", "Footer");
        tags.put("cta_clicks", "click");
        tags.put("page_inter", "Landing Page:CPC Exclusive Research|Link|Footer");
        return tags;
    }

    /**
     * Same shape as buildCpcExclusiveResearchTags, but for a Middle-position link under a
     * different page name.
     */
    public static HashMap<String, String> buildOdysseyWealtheTags() {
        HashMap<String, String> tags = new HashMap<>();
        tags.put("evarPageName", "HK MobileApp|Odyssey|Wealthe");
        tags.put("site_name", "Banking");
        tags.put("cta_name", "Wealth:CPC Exclusive Research");
        tags.put("cta_type", "Link");
        tags.put("cta_position", "Middle");
        tags.put("cta_clicks", "click");
        tags.put("page_inter", "Wealth:CPC Exclusive Research|Link|Middle");
        return tags;
    }

    /**
     * Event map whose eventLabel appends offerName to a prefix that begins with a space: offerName
     * "Gold" gives " Keep Track Of Your Offers: Gold", and a null offerName is concatenated as the
     * text "null".
     */
    public static HashMap<String, String> buildInvestmentOfferTags(String offerName) {
        HashMap<String, String> analyticsDataMap = new HashMap<>();
        analyticsDataMap.put("pageEvent", "HK MobileApp|M63|Wealth|Landing Page_e:interaction-click");
        analyticsDataMap.put("evarPageName", "HK MobileApp|M63|Wealth|Landing Page");
        analyticsDataMap.put("eventCategory", "interaction");
        analyticsDataMap.put("eventAction", "click");
        analyticsDataMap.put("eventLabel", " Keep Track Of Your Offers: " + offerName);
        return analyticsDataMap;
    }

    /**
     * Combines a pageEvent with the click keys, and name is used twice. For example, name "Buy"
     * gives cta_name "eBonds:Buy" and page_inter "eBonds:Buy|Link|Footer".
     */
    public static HashMap<String, String> buildEBondsTags(String name) {
        HashMap<String, String> metricsMap = new HashMap<>();
        metricsMap.put("pageEvent", "HK MobileApp|Odyssey|Wealth|Landing Page|eBonds");
        metricsMap.put("evarPageName", "HK MobileApp|M63|Wealth|Landing Page");
        metricsMap.put("site_name", "Investments");
        metricsMap.put("cta_name", "eBonds:" + name);
        metricsMap.put("cta_type", "Link");
        metricsMap.put("cta_position", "Footer");
        metricsMap.put("cta_clicks", "click");
        metricsMap.put("page_inter", "eBonds:" + name + "|Link|Footer");
        return metricsMap;
    }

    /**
     * Fixed event map for the explore-themes tap; buildFocusThemeLabelTags and
     * buildQuestionMarkTags use the same pageEvent and evarPageName and differ only in eventLabel.
     */
    public static HashMap<String, String> buildFocusThemesTags() {
        HashMap<String, String> metricsMap = new HashMap<>();
        metricsMap.put("pageEvent", "HK MobileApp|Odyssey|Wealth Analysis:Investments and Deposits_e:interaction-click");
        metricsMap.put("evarPageName", "HK MobileApp|Odyssey|Wealth Analysis:Investments and Deposits");
        metricsMap.put("eventCategory", "interaction");
        metricsMap.put("eventAction", "click");
        metricsMap.put("eventLabel", "Acme Focus Themes:Explore Themes");
        return metricsMap;
    }

    /**
     * linkTrackVars names the contextData keys the tracker sends with the link.
     * productCategoryLabel yields text only for "EQUITY", so "BOND" gives page_inter "Investment
     * Portfolio- Here Linked Clicked". productName must not be null, because a switch on a null
     * String throws NullPointerException.
     */
    public static HashMap<String, String> buildInvestmentPortfolioLinkTags(String productName) {
        HashMap<String, String> metricsMap = new HashMap<>();
        metricsMap.put("linkTrackVars", "contextData.page_inter,contextData.pagename,contextData.evarPageName");
        metricsMap.put("page_inter", "Investment Portfolio-" + productCategoryLabel(productName)
                + " Here Linked Clicked");
        // Screen type 2 resolves to the investment detail page name.
        metricsMap.put("evarPageName", analyticsPageName(2));
        return metricsMap;
    }

    /**
     * moduleTitle goes into both the page name and the CTA text. For example, moduleTitle "Cards"
     * with dynamicAnalytics "Apply" gives cta_name "Landing Page:Cards:Apply" and page_inter
     * "Landing Page:Cards:Apply|Button|Middle".
     */
    public static Map<String, String> buildBankingLandingTags(String moduleTitle, String dynamicAnalytics) {
        HashMap<String, String> analyticsDataMap = new HashMap();
        analyticsDataMap.put("evarPageName", "HK MobileApp|M63|" + moduleTitle + "|Landing Page");
        analyticsDataMap.put("site_name", "Banking");
        analyticsDataMap.put("cta_name", "Landing Page:" + moduleTitle + ":" +
                dynamicAnalytics);
        analyticsDataMap.put("cta_type", "Button");
        analyticsDataMap.put("cta_position", "Middle");
        analyticsDataMap.put("cta_clicks", "click");
        analyticsDataMap.put("page_inter", "Landing Page:" + moduleTitle + ":" +
                dynamicAnalytics + "|Button|Middle");
        return analyticsDataMap;
    }


    /**
     * Page-view map rather than a click map: each of site_section1 to site_section3 extends the
     * one before it, the first two ending in a pipe and the third ending with moduleTitle.
     */
    public static Map<String, String> buildPageNameTags(String moduleTitle) {
        HashMap<String, String> analyticsDataMap = new HashMap();
        analyticsDataMap.put("pagename", "HK MobileApp|M63|" + moduleTitle
                + "|Landing Page");
        analyticsDataMap.put("site_name", "Banking");
        analyticsDataMap.put("site_section1", "HK MobileApp|");
        analyticsDataMap.put("site_section2", "HK MobileApp|M63 Core|");
        analyticsDataMap.put("site_section3", "HK MobileApp|M63 Core|" + moduleTitle);
        analyticsDataMap.put("pagecat", "cbol content page");
        return analyticsDataMap;
    }

    /**
     * cta_name joins its parts with ": " (colon and space) while page_inter uses ":" alone, and
     * cta_clicks is "Click" with a capital letter; consumers receive these strings exactly as
     * written.
     */
    public static Map<String, String> buildWealthDashboardTags(String moduleTitle, String dynamicAnalytics) {
        Map<String, String> analytics = new HashMap();

        analytics.put("evarPageName", "HK MobileApp|Odyssey|Wealth Dashboard");
        analytics.put("site_name", "Investment");
        analytics.put("cta_name", "Wealth Dashboard" + ": " + dynamicAnalytics);
        analytics.put("cta_type", "Button");
        analytics.put("cta_position", "Middle");
        analytics.put("cta_clicks", "Click");
        analytics.put("page_inter", "Wealth Dashboard" + ":" + dynamicAnalytics +
                "|Button|" + "Middle");
        return analytics;
    }

    // Maps a screen type (0 landing, 1 deposit detail, 2 investment detail) to its analytics page name
    private static String analyticsPageName(int screenType) {
        // Any number outside 0 to 2 falls to the default and yields an empty string, so
        // buildUnableToLoadTags with screenId 5 sends an empty evarPageName.
        switch (screenType) {
            case 0:
                return "HK MobileApp|M63|Wealth|Landing Page";
            case 1:
                return "HK MobileApp|M63|Wealth|Deposit Detail";
            case 2:
                return "HK MobileApp|M63|Wealth|Investment Detail";
            default:
                return "";
        }
    }

    /**
     * productName appears in evarPageName and leads page_inter, while cta_name uses a fixed
     * prefix. For productName "Funds" and dynamicAnalytics "View", page_inter is
     * "Funds:View|Button|Middle".
     */
    public static HashMap<String, String> buildInvestmentsAndDepositsTags(String productName, String dynamicAnalytics) {
        HashMap<String, String> analyticsDataMap = new HashMap<>();
        analyticsDataMap.put("evarPageName", "HK MobileApp|Odyssey|Wealth Dashboard:" + productName);
        analyticsDataMap.put("site_name", "Banking");
        analyticsDataMap.put("cta_name", "Investments and Deposits:" + dynamicAnalytics);
        analyticsDataMap.put("cta_type", "Button");
        analyticsDataMap.put("cta_position", "Middle");
        analyticsDataMap.put("cta_clicks", "click");
        analyticsDataMap.put("page_inter", productName + ":" + dynamicAnalytics +
                "|Button|" + "Middle");
        return analyticsDataMap;
    }

    /**
     * Fixed page-view map with three site_section levels; it sets no site_name or pagecat, unlike
     * buildPageNameTags.
     */
    public static Map<String, String> buildPremiumAccountPageTags() {
        Map<String, String> analyticsDataMap = new HashMap<>();
        analyticsDataMap.put("pagename", "HK MobileApp|Odyssey|Wealth Dashboard:Investments and Deposits|Premium Account");
        analyticsDataMap.put("site_section1", "HK MobileApp|");
        analyticsDataMap.put("site_section2", "HK MobileApp|Odyssey|");
        analyticsDataMap.put("site_section3", "HK MobileApp|Odyssey|Wealth Dashboard:Investments and Deposits");
        return analyticsDataMap;
    }

    /**
     * Only "EQUITY" is mapped and every other code returns an empty string; the match is
     * case-sensitive because a String switch compares with equals.
     */
    private static String productCategoryLabel(String assetClassCode) {
        String value;
        switch (assetClassCode) {
            case "EQUITY":
                value = "Equities:E-brokerage";
                break;
            default:
                value = "";
                break;
        }
        return value;
    }

    /**
     * eventLabel is the themes prefix followed directly by focusName, so "Growth" ends the label
     * with ":Growth".
     */
    public static HashMap<String, String> buildFocusThemeLabelTags(String focusName) {
        HashMap<String, String> analyticsEventMap = new HashMap<>();
        analyticsEventMap.put("pageEvent", "HK MobileApp|Odyssey|Wealth Analysis:Investments and Deposits_e:interaction-click");
        analyticsEventMap.put("evarPageName", "HK MobileApp|Odyssey|Wealth Analysis:Investments and Deposits");
        analyticsEventMap.put("eventCategory", "interaction");
        analyticsEventMap.put("eventAction", "click");
        analyticsEventMap.put("eventLabel", "Acme Focus Themes:" + focusName + "");
        return analyticsEventMap;
    }

    /**
     * Link-tracking map in the same layout as buildTotalWealthAdvisorTags and
     * buildUpdateProfileTags, each pointing evarPageName at the landing page through screen type
     * 0.
     */
    public static HashMap<String, String> buildCurrencyToggleTags() {
        HashMap<String, String> metricsMap = new HashMap<>();
        metricsMap.put("linkTrackVars", "contextData.page_inter,contextData.pagename,contextData.evarPageName");
        metricsMap.put("page_inter", "Show Currencies in SGD:Toggle Button Clicked");
        metricsMap.put("evarPageName", analyticsPageName(0));
        return metricsMap;
    }

    public static HashMap<String, String> buildQuestionMarkTags() {
        HashMap<String, String> analyticsEventMap = new HashMap<>();
        analyticsEventMap.put("pageEvent", "HK MobileApp|Odyssey|Wealth Analysis:Investments and Deposits_e:interaction-click");
        analyticsEventMap.put("evarPageName", "HK MobileApp|Odyssey|Wealth Analysis:Investments and Deposits");
        analyticsEventMap.put("eventCategory", "interaction");
        analyticsEventMap.put("eventAction", "click");
        analyticsEventMap.put("eventLabel", "Acme Focus Themes:Question Mark");
        return analyticsEventMap;
    }

    public static HashMap<String, String> buildTotalWealthAdvisorTags() {
        HashMap<String, String> metricsMap = new HashMap<>();
        metricsMap.put("linkTrackVars", "contextData.page_inter,contextData.pagename,contextData.evarPageName");
        metricsMap.put("page_inter", "Wealth:Total Weath Advisor");
        metricsMap.put("evarPageName", analyticsPageName(0));
        return metricsMap;
    }

    public static HashMap<String, String> buildUpdateProfileTags() {
        HashMap<String, String> metricsMap = new HashMap<>();
        metricsMap.put("linkTrackVars", "contextData.page_inter,contextData.pagename,contextData.evarPageName");
        metricsMap.put("page_inter", "Wealth:Update Profile Link Clicked");
        metricsMap.put("evarPageName", analyticsPageName(0));
        return metricsMap;
    }

    /**
     * Every CTA field and the eventLabel are stored as the caller passes them, so a null argument
     * becomes a null value in the HashMap. Only the two page names are built here, from
     * moduleTitle, and flow_name is fixed.
     */
    public static HashMap<String, String> buildDashboardEventTags(String moduleTitle, String ctaName, String ctaType, String eventLabel, String ctaPosition) {
        HashMap<String, String> analyticsDataMap = new HashMap<>();
        analyticsDataMap.put("pageEvent", "HK MobileApp|Odyssey|Wealth Dashboard:" + moduleTitle + "_e:interaction-click");
        analyticsDataMap.put("evarPageName", "HK MobileApp|Odyssey|Wealth Dashboard:" + moduleTitle);
        analyticsDataMap.put("cta_name", ctaName);
        analyticsDataMap.put("cta_type", ctaType);
        analyticsDataMap.put("cta_position", ctaPosition);
        analyticsDataMap.put("eventCategory", "interaction");
        analyticsDataMap.put("eventAction", "click");
        analyticsDataMap.put("eventLabel", eventLabel);
        analyticsDataMap.put("flow_name", "Acme Portfolio Selection");
        return analyticsDataMap;
    }

    /**
     * Same layout as buildBankingLandingTags but under the dashboard page name with site_name
     * "Dashboard"; cta_name and page_inter both start with "Wealth Dashboard:" followed by
     * moduleTitle and dynamicAnalytics.
     */
    public static HashMap<String, String> buildDashboardCtaTags(String moduleTitle, String dynamicAnalytics) {
        HashMap<String, String> analyticsDataMap = new HashMap<>();
        analyticsDataMap.put("evarPageName", "HK MobileApp|Odyssey|Wealth Dashboard:" + moduleTitle);
        analyticsDataMap.put("site_name", "Dashboard");
        analyticsDataMap.put("cta_name", "Wealth Dashboard:" + moduleTitle + ":" + dynamicAnalytics);
        analyticsDataMap.put("cta_type", "Button");
        analyticsDataMap.put("cta_position", "Middle");
        analyticsDataMap.put("cta_clicks", "click");
        analyticsDataMap.put("page_inter", "Wealth Dashboard:" + moduleTitle + ":" + dynamicAnalytics +
                "|Button|Middle");
        return analyticsDataMap;
    }

    /**
     * Sets only two site_section levels, against three in buildPageNameTags and
     * buildPremiumAccountPageTags.
     */
    public static Map<String, String> buildDashboardPageTags() {
        Map<String, String> analyticsDataMap = new HashMap<>();
        analyticsDataMap.put("pagename", "HK MobileApp|Odyssey|Wealth Dashboard");
        analyticsDataMap.put("site_section1", "HK MobileApp|");
        analyticsDataMap.put("site_section2", "HK MobileApp|Odyssey|");
        return analyticsDataMap;
    }

    /**
     * Error map: linkTrackVars lists cust_error in place of page_inter, and screenId picks the
     * page name through analyticsPageName, so 1 gives the deposit detail name and an unknown id
     * gives an empty one.
     */
    public static HashMap<String, String> buildUnableToLoadTags(int screenId) {
        HashMap<String, String> metricsMap = new HashMap<>();
        metricsMap.put("linkTrackVars", "contextData.cust_error,contextData.pagename,contextData.evarPageName");
        metricsMap.put("cust_error", "Wealth:Unable to load");
        metricsMap.put("evarPageName", analyticsPageName(screenId));
        return metricsMap;
    }

    /**
     * Footer link map in the same shape as buildCpcExclusiveResearchTags, differing only in the
     * CTA text.
     */
    public static HashMap<String, String> buildWealthInsightsTags() {
        HashMap<String, String> analyticsEventMap = new HashMap<>();
        analyticsEventMap.put("evarPageName", "HK MobileApp|M63|Wealth|Landing Page");
        analyticsEventMap.put("site_name", "Banking");
        analyticsEventMap.put("cta_name", "Landing Page:Acme Wealth Insights");
        analyticsEventMap.put("cta_type", "Link");
        analyticsEventMap.put("cta_position", "Footer");
        analyticsEventMap.put("cta_clicks", "click");
        analyticsEventMap.put("page_inter", "Landing Page:Acme Wealth Insights|Link|Footer");
        return analyticsEventMap;
    }

    /**
     * Event map under the M63 form of the analysis page name, whereas the themes event maps use
     * the Odyssey form.
     */
    public static HashMap<String, String> buildGlobalWealthInsightsTags() {
        HashMap<String, String> analyticsEventMap = new HashMap<>();
        analyticsEventMap.put("evarPageName", "HK MobileApp|M63|Wealth Analysis:Investments and Deposits");
        analyticsEventMap.put("pageEvent", "HK MobileApp|M63|Wealth Analysis:Investments and Deposits_e:interaction-click");
        analyticsEventMap.put("eventCategory", "interaction");
        analyticsEventMap.put("eventAction", "click");
        analyticsEventMap.put("eventLabel", "Global Wealth Insights:Explore");
        return analyticsEventMap;
    }


    /**
     * serviceActions appears three times: after a pipe at the end of evarPageName, and at the
     * start of cta_name and page_inter. For example, moduleTitle "Funds", serviceActions
     * "Transfer" and dynamicAnalytics "Go" give an evarPageName ending in "Wealth
     * Dashboard:Funds|Transfer" and page_inter "Transfer:Go|Button|Footer".
     */
    public static Map<String, String> buildDashboardFooterTags(String moduleTitle, String serviceActions, String dynamicAnalytics) {
        HashMap<String, String> analyticsDataMap = new HashMap<>();
        analyticsDataMap.put("evarPageName", "HK MobileApp|Odyssey|Wealth Dashboard:" + moduleTitle + "|" + serviceActions);
        analyticsDataMap.put("site_name", "Banking");
        analyticsDataMap.put("cta_name", serviceActions + ":" + dynamicAnalytics);
        analyticsDataMap.put("cta_type", "Button");
        analyticsDataMap.put("cta_position", "Footer");
        analyticsDataMap.put("cta_clicks", "click");
        analyticsDataMap.put("page_inter", serviceActions + ":" + dynamicAnalytics +
                "|Button|Footer");
        return analyticsDataMap;
    }
}
