/*
 * Builds the key/value maps sent as analytics data for the holding overlay and for the transaction
 * details screen, its cancel overlay and its links. Each getter fills and returns a fresh HashMap,
 * so callers may add to or change the result without affecting later calls. Page-view maps carry
 * the page name under both "pageEvent" and a page-name key. Click maps append
 * "_e:interaction-click" to the page name in "pageEvent" and repeat the bare name under
 * "evarPageName". Only getHoldingOverlayEvents is static; the rest are reached through
 * getInstance().
 */
package app.dashboard.ui;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsEvents {

    /**
     * Created eagerly when the class loads; the private constructor below keeps it the only
     * instance.
     */
    private static final AnalyticsEvents animalis_UXG_INSTANCE = new AnalyticsEvents();

    private AnalyticsEvents() {
    }

    public static AnalyticsEvents getInstance() {
        return animalis_UXG_INSTANCE;
    }

    /**
     * Static, unlike the other getters, and its page-name key is the lower-case "pagename". Each
     * site_section value extends the previous one by one more "|"-terminated segment.
     */
    public static Map<String, String> getHoldingOverlayEvents() {
        Map<String, String> pageMap = new HashMap<>();
        pageMap.put("pageEvent", "HK MobileApp|M63|MRC Investment Dashboard:Mutual Fund Account|Holding Overlay");
        pageMap.put("pagename", "HK MobileApp|M63|MRC Investment Dashboard:Mutual Fund Account|Holding Overlay");
        pageMap.put("site_name", "Investment");
        pageMap.put("site_section1", "HK MobileApp|");
        pageMap.put("site_section2", "HK MobileApp|M63|");
        pageMap.put("site_section3", "HK MobileApp|M63|MRC Investment Dashboard:Mutual Fund Account|");
        return pageMap;

    }

    public Map<String, String> getCancelTransactionEvents() {
        final Map<String, String> cancelTransactionMap = new HashMap<>();
        cancelTransactionMap.put("pageEvent", "HK MobileApp|Odyssey|Dashboard|Transactions|Transactions Details_e:interaction-click");
        cancelTransactionMap.put("evarPageName", "HK MobileApp|Odyssey|Dashboard|Transactions|Transactions Details");
        cancelTransactionMap.put("cta_name", "Cancel This Transaction");
        cancelTransactionMap.put("cta_type", "Button");
        cancelTransactionMap.put("eventCategory", "interaction");
        cancelTransactionMap.put("eventAction", "click");
        cancelTransactionMap.put("eventLabel", "Cancel This Transaction");
        return cancelTransactionMap;
    }

    /**
     * The caller's ctaName fills both "cta_name" and "eventLabel", so a null argument leaves both
     * entries null in the HashMap.
     */
    public Map<String, String> getCancelTransactionOverlayEvents(String ctaName) {
        final Map<String, String> cancelOverlayMap = new HashMap<>();
        cancelOverlayMap.put("pageEvent", "HK MobileApp|Odyssey|Dashboard|Transactions|Transactions Details|Cancel This Transaction Overlay_e:interaction-click");
        cancelOverlayMap.put("evarPageName", "HK MobileApp|Odyssey|Dashboard|Transactions|Transactions Details|Cancel This Transaction Overlay");
        cancelOverlayMap.put("cta_name", ctaName);
        cancelOverlayMap.put("cta_type", "Button");
        cancelOverlayMap.put("eventCategory", "interaction");
        cancelOverlayMap.put("eventAction", "click");
        cancelOverlayMap.put("eventLabel", ctaName);

        return cancelOverlayMap;
    }

    /** The Transactions Details page itself (the page the cancel events above are raised on). */
    public Map<String, String> getTransactionDetailsPageEvents() {
        Map<String, String> transactionDetailsPageMap = new HashMap<>();
        transactionDetailsPageMap.put("pageEvent", "HK MobileApp|Odyssey|Dashboard|Transactions|Transactions Details");
        transactionDetailsPageMap.put("pageName", "HK MobileApp|Odyssey|Dashboard|Transactions|Transactions Details");
        transactionDetailsPageMap.put("pagecat", "mbol account services");
        transactionDetailsPageMap.put("flow_name", "Transactions");

        return transactionDetailsPageMap;
    }

    /**
     * Page-view counterpart of getCancelTransactionOverlayEvents: it uses the same overlay page
     * name without the click suffix, and carries pagecat and flow_name instead of the cta fields.
     */
    public Map<String, String> getCancelOverlayPageEvents() {
        Map<String, String> cancelOverlayPageMap = new HashMap<>();
        cancelOverlayPageMap.put("pageEvent", "HK MobileApp|Odyssey|Dashboard|Transactions|Transactions Details|Cancel This Transaction Overlay");
        cancelOverlayPageMap.put("pageName", "HK MobileApp|Odyssey|Dashboard|Transactions|Transactions Details|Cancel This Transaction Overlay");
        cancelOverlayPageMap.put("pagecat", "mbol account services");
        cancelOverlayPageMap.put("flow_name", "Transactions");

        return cancelOverlayPageMap;

    }

    /**
     * The URL argument is recorded as both cta_name and eventLabel, with cta_type "Link".
     * customerType and transactionID go in unchanged. As with the other click maps, "pageEvent" is
     * the details page name plus "_e:interaction-click".
     */
    public Map<String, String> getLinkClickEvents(String URL, String customerType, String transactionID) {
        final Map<String, String> linkClickEventsMap = new HashMap<>();
        linkClickEventsMap.put("pageEvent", "HK MobileApp|Odyssey|Dashboard|Transactions|Transactions Details_e:interaction-click");
        linkClickEventsMap.put("evarPageName", "HK MobileApp|Odyssey|Dashboard|Transactions|Transactions Details");
        linkClickEventsMap.put("cta_name", URL);
        linkClickEventsMap.put("cta_type", "Link");
        linkClickEventsMap.put("eventCategory", "interaction");
        linkClickEventsMap.put("eventAction", "click");
        linkClickEventsMap.put("eventLabel", URL);
        linkClickEventsMap.put("flow_name", "Transactions");
        linkClickEventsMap.put("flow_step_num", "Transactions Details");
        linkClickEventsMap.put("customerType", customerType);
        linkClickEventsMap.put("transactionID", transactionID);
        linkClickEventsMap.put("transactionType", "pt5");
        return linkClickEventsMap;
    }
}
