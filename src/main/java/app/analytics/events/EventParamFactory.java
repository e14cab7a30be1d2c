/*
 * Builds the key/value maps handed to analytics for the Profile & Settings screens; each call
 * creates a fresh HashMap and no state is shared, so callers may add or change entries freely.
 * Every map carries a page path starting with "HK MobileApp|Odyssey|Profile & Settings", and
 * caller-supplied segments are appended after "|". The click maps add category, action and label
 * keys, the CTA maps add site, cta_* and page_inter keys, and the page maps add pagename,
 * flow_step_num and, in the deeper ones, site section keys. Arguments are joined by plain string
 * concatenation, so a null argument becomes the text "null".
 */
package app.analytics.events;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class EventParamFactory {

    public static HashMap<String, String> buildClickEvent(String eventLabel) {
        HashMap<String,  String> targetMap = new HashMap<>();
        String locale = "HK";
        if (TextUtils.equals(locale, "PB")){
            locale = "SGI" + locale;
        }
        // With locale left as "HK", both page keys read "HK MobileApp|Odyssey|Profile & Settings".
        // The label is stored as given, so a null label is kept as a null value, not as the text
        // "null".
        targetMap.put("pageEvent", locale + " MobileApp|Odyssey|Profile & Settings");
        targetMap.put("evarPageName", locale + " MobileApp|Odyssey|Profile & Settings");
        targetMap.put("eventCategory", "interaction");
        targetMap.put("eventAction", "click");
        targetMap.put("eventLabel", eventLabel);
        return targetMap;
    }

    public static HashMap<String, String> buildInteractionEvent(String eventLabelParent, String eventLabelChild) {
        HashMap<String,  String> targetMap = new HashMap<>();
        String locale = "HK";
        if (TextUtils.equals(locale, "PB")){
            locale = "SGI" + locale;
        }
        // Unlike buildClickEvent, only pageEvent gets the "_e:interaction-click" suffix;
        // evarPageName stays the bare page path.
        targetMap.put("pageEvent", locale + " MobileApp|Odyssey|Profile & Settings" + "_e:interaction-click");
        targetMap.put("evarPageName", locale + " MobileApp|Odyssey|Profile & Settings");
        targetMap.put("eventCategory", "interaction");
        targetMap.put("eventAction", "click");
        // Parent and child are joined with a colon, so ("Security", "PIN") gives "Security:PIN".
        // There is no empty check here, so a null parent yields "null:PIN".
        targetMap.put("eventLabel", eventLabelParent + ":" + eventLabelChild);
        return targetMap;
    }

    public static HashMap<String, String> buildLabeledClickEvent(String screenName, String eventLabel, String parent, String child) {
        HashMap<String,  String> targetMap = new HashMap<>();
        targetMap.put("evarPageName", "HK MobileApp|Odyssey|Profile & Settings"
                + "|" + screenName + "|" + eventLabel);
        // pageEvent is read back from evarPageName, so that put must come first. For screenName
        // "Alerts" and label "Email", both values end in "|Alerts|Email", and pageEvent adds
        // "_e:interaction-click".
        targetMap.put("pageEvent", targetMap.get("evarPageName")
                + "_e:interaction-click");
        targetMap.put("eventCategory", "interaction");
        targetMap.put("eventAction", "click");
        // TextUtils.isEmpty treats null and "" alike, and the label is then the child alone. For
        // example, ("", "Logout") gives "Logout", while ("Menu", "Logout") gives "Menu:Logout".
        if (TextUtils.isEmpty(parent)) {
            parent = child;
        } else {
            parent = parent + ":" + child;
        }
        targetMap.put("eventLabel", parent);
        return targetMap;
    }

    public static Map<String, String> buildCtaParams(String parent, String child) {
        HashMap<String,  String> targetMap = new HashMap<>();
        targetMap.put("evarPageName", "HK MobileApp|Odyssey|Profile & Settings");
        targetMap.put("site_name", "Banking");
        // ("Security", "PIN") gives "Profile & Settings:Security:PIN"; page_inter below is that
        // same text followed by "|Link|Header", matching cta_type and cta_position.
        targetMap.put("cta_name", "Profile & Settings:" + parent + ":" + child);
        targetMap.put("cta_type", "Link");
        targetMap.put("cta_position", "Header");
        targetMap.put("cta_clicks", "click");
        targetMap.put("page_inter", "Profile & Settings:" + parent + ":" + child  + "|Link|Header");
        return targetMap;
    }

    public static Map<String, String> buildPageNameParams() {
        HashMap<String,  String> targetMap = new HashMap<>();
        targetMap.put("pagename", "HK MobileApp|Odyssey|Profile & Settings");
        targetMap.put("flow_step_num", "Profile & Settings");
        return targetMap;
    }

    public static Map<String, String> buildSectionCtaParams(String screenName, String child, String subChild, String eventLabel) {
        HashMap<String,  String> targetMap = new HashMap<>();
        targetMap.put("evarPageName", "HK MobileApp|Odyssey|Profile & Settings|" + screenName + "|" + child);
        targetMap.put("site_name", "Banking");
        // TextUtils.equals accepts null, so a null subChild takes the first branch and is written
        // as "null". Only the exact "NOT_A_SECTION_ITEM" marker drops the middle segment:
        // ("Cards", "Sub", "Lock") gives "Cards:Sub:Lock", while the marker gives "Cards:Lock".
        if (!TextUtils.equals(subChild, "NOT_A_SECTION_ITEM")) {
            targetMap.put("cta_name", child + ":" + subChild + ":" + eventLabel);
            targetMap.put("page_inter", child + ":" + subChild + ":" + eventLabel + "|Link|Header");
        } else {
            targetMap.put("cta_name", child + ":" + eventLabel);
            targetMap.put("page_inter", child + ":" + eventLabel + "|Link|Header");
        }
        targetMap.put("cta_type", "Link");
        targetMap.put("cta_position", "Header");
        targetMap.put("cta_clicks", "click");
        return targetMap;
    }

    public static Map<String, String> buildFlowStepParams(String parent, String child) {
        HashMap<String,  String> targetMap = new HashMap<>();
        targetMap.put("pagename", "HK MobileApp|Odyssey|Profile & Settings|" + parent + "|" + child);
        // flow_step_num is the last path segment here, whereas buildPageNameParams uses the fixed
        // section name.
        targetMap.put("flow_step_num", child);
        targetMap.put("site_section3", "HK MobileApp|Odyssey|Profile & Settings");
        return targetMap;
    }

    public static Map<String, String> buildDeepCtaParams(String screenName, String level1, String level2, String level3, String subChild, String eventLabel) {
        HashMap<String,  String> targetMap = new HashMap<>();
        targetMap.put("evarPageName", "HK MobileApp|Odyssey|Profile & Settings|" + screenName + "|" + level1 + "|" + level2 + "|" + level3);
        targetMap.put("site_name", "Banking");
        // The marker rule is the same as in buildSectionCtaParams, but the CTA text starts from
        // level3 only, even though evarPageName records all three levels.
        if (!TextUtils.equals(subChild, "NOT_A_SECTION_ITEM")) {
            targetMap.put("cta_name", level3 + ":" + subChild + ":" + eventLabel);
            targetMap.put("page_inter", level3 + ":" +  subChild + ":" + eventLabel + "|Link|Header");
        } else {
            targetMap.put("cta_name", level3 + ":" + eventLabel);
            targetMap.put("page_inter", level3 + ":" +  eventLabel + "|Link|Header");
        }
        targetMap.put("cta_type", "Link");
        targetMap.put("cta_position", "Header");
        targetMap.put("cta_clicks", "click");
        return targetMap;
    }

    public static Map<String, String> buildFlowSectionParams(String screenName, String level1, String level2, String level3) {
        HashMap<String,  String> targetMap = new HashMap<>();
        targetMap.put("pagename", "HK MobileApp|Odyssey|Profile & Settings|" + screenName + "|" + level1 + "|" + level2 + "|" + level3);
        targetMap.put("flow_step_num", level3);
        targetMap.put("site_section3", "HK MobileApp|Odyssey|Profile & Settings");
        // site_section4 extends the section-3 path with level1 only; level2 and level3 appear only
        // in pagename.
        targetMap.put("site_section4", "HK MobileApp|Odyssey|Profile & Settings|" + level1);
        return targetMap;
    }
}
