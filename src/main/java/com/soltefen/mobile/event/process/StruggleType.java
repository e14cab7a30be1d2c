/*
 * Lists struggle kinds, each bound to the string key used in configuration; getConfig gives a
 * constant's key, and getType maps a key back to its constant.
 */
package com.soltefen.mobile.event.process;

public enum StruggleType {
    TOO_MANY_TILTS("tooManyTilts"),
    RAGE_CLICK("rageClick"),
    DEAD_CLICK("deadClick"),
    ZOOM("zoom"),
    BLANK_PAGE("blankPage"),
    FORM_VALIDATION_ERROR("formValidation");

    private final String config;

    StruggleType(String config) {
        this.config = config;
    }

    /**
     * Returns null for an unknown key. A null key throws NullPointerException, because a switch on
     * a String dereferences it.
     */
    public static StruggleType getType(String config) {
        switch (config) {
            case "tooManyTilts":
                return TOO_MANY_TILTS;
            case "rageClick":
                return RAGE_CLICK;
            case "deadClick":
                return DEAD_CLICK;
            case "zoom":
                return ZOOM;
            case "blankPage":
                return BLANK_PAGE;
            case "formValidation":
                return FORM_VALIDATION_ERROR;
        }
        return null;
    }

    public String getConfig() {
        return config;
    }
}
