/*
 * Defines the fixed set of event categories, each with an integer code and a string label. The
 * static block indexes every constant by code and by label so lookups avoid scanning. Codes run
 * from 0 to 12 in declaration order, and each label equals the constant's name.
 */
package com.soltefen.mobile.event;

import java.util.HashMap;
import java.util.Map;

public enum EventCategory {

    userEvent(0, "userEvent"),
    crashReport(1, "crashReport"),
    custom(2, "custom"),
    configuration(3, "configuration"),
    rawCapture(4, "rawCapture"),
    domEvent(5, "domEvent"),
    deviceStats(6, "deviceStats"),
    batchEvent(7, "batchEvent"),
    clickMap(8, "clickMap"),
    thirdPartyEvent(9, "thirdPartyEvent"),
    debug(10, "debug"),
    survey(11, "survey"),
    pluginData(12, "pluginData");


    public static final EventCategory DEFAULT = userEvent;
    public static Map<Integer, EventCategory> BY_CODE = new HashMap<>();
    public static Map<String, EventCategory> BY_LABEL = new HashMap<>();

    static {
        for (EventCategory category : EventCategory.values()) {
            BY_CODE.put(category.code, category);
            BY_LABEL.put(category.label, category);
        }
    }

    public int code;
    public String label;

    EventCategory(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Looks up the code in BY_CODE, so a code with no category, such as 13 or -1, yields null
     * rather than an exception.
     */
    public static EventCategory fromCode(int code) {
        return BY_CODE.get(code);
    }

    /**
     * Builds a new array on each call, so callers may change it without touching the enum.
     */
    public static EventCategory[] allValues() {
        return new EventCategory[]{userEvent, crashReport, custom, configuration, rawCapture, domEvent, deviceStats, batchEvent, clickMap, thirdPartyEvent, debug, survey, pluginData};
    }
}
