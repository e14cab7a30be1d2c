/*
 * Exposes the names of selected EventType constants as plain strings, so plugin code can compare
 * event types without depending on the enum itself.
 */
package com.soltefen.mobile.external.plugins;

import com.soltefen.mobile.event.EventType;

/**
 * Names of the event types exposed to plugins.
 */
public final class PluginEventType {

    public static final String TAP = EventType.Tap.name();
    public static final String LONG_PRESS = EventType.LongPress.name();
    public static final String SWIPE = EventType.Swipe.name();
    public static final String ZOOM_IN = EventType.ZoomIn.name();
    public static final String ZOOM_OUT = EventType.ZoomOut.name();
    public static final String TILT = EventType.Tilt.name();
    /**
     * VIEW_LOAD takes the name of the Activity constant, so its string value is "Activity", not a
     * name about loading.
     */
    public static final String VIEW_LOAD = EventType.Activity.name();
    public static final String SET_TEXT = EventType.SetText.name();
    public static final String ALERT = EventType.Alert.name();

    private PluginEventType(){

    }
}
