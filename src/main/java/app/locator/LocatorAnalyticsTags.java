/*
 * Static builders of analytics maps for an ATM and branch locator: page views, landing and search
 * clicks, footer clicks and search-result clicks. Each call returns a new HashMap, and each click
 * payload sets page_inter to cta_name, cta_type and cta_position joined by vertical bars.
 * currentState is placed into page names and CTA names, so the same state string keeps those
 * values aligned.
 */
package app.locator;

import java.util.HashMap;

public class LocatorAnalyticsTags {

    /**
     * The page name is fixed here; for currentState Map View, cta_name becomes Location Landing
     * Screen:Map View and page_inter becomes Location Landing Screen:Map View|Link|Middle.
     */
    public static HashMap<String, String> landingTracking(String currentState) {
        final String evarPageName = "HK MobileApp|Odyssey|Locator|ATM or Branch|Location Landing Screen";

        HashMap<String, String> callMap = new HashMap<>();

        callMap.put("evarPageName", evarPageName);
        callMap.put("site_name", "Banking");
        callMap.put("cta_name", "Location Landing Screen" + ":" + currentState);
        callMap.put("cta_type", "Link");
        callMap.put("cta_position", "Middle");
        callMap.put("cta_clicks", "Click");
        callMap.put("page_inter", "Location Landing Screen" + ":" + currentState + "|" + "Link" + "|" + "Middle");

        return callMap;
    }

    /**
     * The page name ends with currentState, and searchTerm is written under both
     * internal_search_term and internal_searches.
     */
    public static HashMap<String, String> searchTracking(String currentState, String type, String searchTerm) {
        final String evarPageName = "HK MobileApp|Odyssey|Locator|ATM or Branch|" + currentState;

        HashMap<String, String> callMap = new HashMap<>();

        callMap.put("evarPageName", evarPageName);
        callMap.put("site_name", "Banking");
        callMap.put("cta_name", currentState + ":" + type);
        callMap.put("cta_type", "Button");
        callMap.put("cta_position", "Middle");
        callMap.put("cta_clicks", "Click");
        callMap.put("page_inter", currentState + ":" + type + "|" + "Button" + "|" + "Middle");
        callMap.put("search_filter", "ATM or Branch Search");
        callMap.put("location_search", "ATM or Branch Search");
        callMap.put("internal_search_term", searchTerm);
        callMap.put("internal_searches", searchTerm);

        return callMap;
    }

    /**
     * site_section1 to site_section4 each extend the previous prefix by one segment, site_section5
     * is empty, and currentState serves as both the page-name suffix and flow_step_num.
     */
    public static HashMap<String, String> pageViewTracking(String currentState) {
        HashMap<String, String> callMap = new HashMap<>();

        callMap.put("pagename", "HK MobileApp|Odyssey|Locator|ATM or Branch|" + currentState);
        callMap.put("site_name", "Banking");
        callMap.put("site_section1", "HK MobileApp|");
        callMap.put("site_section2", "HK MobileApp|Odyssey|");
        callMap.put("site_section3", "HK MobileApp|Odyssey|Locator|");
        callMap.put("site_section4", "HK MobileApp|Odyssey|Locator|ATM or Branch|");
        callMap.put("site_section5", "");
        callMap.put("page_cat", "mbol account services");
        callMap.put("flow_name", "ATM or Branch Locator");
        callMap.put("flow_step_num", currentState);

        return callMap;
    }

    /**
     * Same click fields as searchTracking but with cta_position Footer; for currentState List and
     * type Call, page_inter is List:Call|Button|Footer.
     */
    public static HashMap<String, String> footerClickTracking(String currentState, String type) {
        final String evarPageName = "HK MobileApp|Odyssey|Locator|ATM or Branch|" + currentState;

        HashMap<String, String> callMap = new HashMap<>();

        callMap.put("evarPageName", evarPageName);
        callMap.put("site_name", "Banking");
        callMap.put("cta_name", currentState + ":" + type);
        callMap.put("cta_type", "Button");
        callMap.put("cta_position", "Footer");
        callMap.put("cta_clicks", "Click");
        callMap.put("page_inter", currentState + ":" + type + "|" + "Button" + "|" + "Footer");

        return callMap;
    }

    /**
     * The page name is fixed to Location Search regardless of currentState; searchCount is written
     * under both internal_search_count and number_of_search_count, and rank is passed through
     * unchanged.
     */
    public static HashMap<String, String> searchResultTracking(String currentState, String searchTerm, String searchCount, String rank) {
        final String evarPageName = "HK MobileApp|Odyssey|Locator|ATM or Branch|Location Search";

        HashMap<String, String> callMap = new HashMap<>();

        callMap.put("evarPageName", evarPageName);
        callMap.put("site_name", "Banking");
        callMap.put("cta_name", "Location Search" + ":" + currentState);
        callMap.put("cta_type", "Button");
        callMap.put("cta_position", "Middle");
        callMap.put("cta_clicks", "Click");
        callMap.put("page_inter", "Location Search" + ":" + currentState + "|" + "Button" + "|" + "Middle");
        callMap.put("internal_search_term", searchTerm);
        callMap.put("internal_search_count", searchCount);
        callMap.put("Internal Search Result Clicked", "Search Result Click");
        callMap.put("internal_search_result_rank", rank);
        callMap.put("number_of_search_count", searchCount);
        callMap.put("internal_search_result", "Search Result Click");

        return callMap;
    }
}
