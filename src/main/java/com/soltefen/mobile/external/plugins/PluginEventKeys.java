package com.soltefen.mobile.external.plugins;

/**
 * Names of the keys used in plugin events.
 */
public final class PluginEventKeys {

    /**
     * Touch start point; the END keys hold where the touch ended.
     */
    public static final String TOUCH_X = "touchX";
    public static final String TOUCH_Y = "touchY";
    public static final String TOUCH_END_X = "touchEndX";
    public static final String TOUCH_END_Y = "touchEndY";

    private PluginEventKeys() {

    }

}
