/*
 * Builds a fixed map of CTA tracking values for one wealth landing-page link, using the key names
 * held in its fields; each buildParams call returns a new map. getInstance gives a shared
 * instance, and the public constructor also allows separate instances, which behave identically.
 */
package app.tracking2;

import java.util.HashMap;

public class PageTrackingConfig {

    public static PageTrackingConfig getInstance() {
        return InstanceHolder.getInstance();
    }

    private final String pageNameKey = "evarPageName";
    private final String siteNameKey = "site_name";
    private final String ctaNameKey = "cta_name";
    private final String ctaTypeKey = "cta_type";
    private final String ctaPositionKey = "cta_position";
    private final String ctaClicksKey = "cta_clicks";
    private final String pageInterKey = "page_inter";

    public PageTrackingConfig() {
    }

    public HashMap<String, String> buildParams() {
        HashMap<String, String> targetMap = new HashMap<>();
        targetMap.put(pageNameKey, "CN MobileApp|M63|Wealth|Landing Page");
        targetMap.put(siteNameKey, "Banking");
        targetMap.put(ctaNameKey, "Buy Local Mutual Funds");
        targetMap.put(ctaTypeKey, "Link");
        targetMap.put(ctaPositionKey, "Middle");
        targetMap.put(ctaClicksKey, "Click");
        targetMap.put(pageInterKey, "Buy Local Mutual Funds|Link|Middle");
        return targetMap;
    }

    private static class InstanceHolder {
        /**
         * The instance is created when InstanceHolder is first initialised, on the first
         * getInstance call; JVM class initialisation makes that happen only once, even across
         * threads.
         */
        private final static PageTrackingConfig instance = new PageTrackingConfig();

        static PageTrackingConfig getInstance() {
            return instance;
        }
    }
}
