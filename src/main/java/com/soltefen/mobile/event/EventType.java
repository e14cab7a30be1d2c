/*
 * Lists the event types, each with a display label, a group code and a flag saying whether it is
 * reported. BY_LABEL is filled from the labels when the class loads. The static helpers classify a
 * type by its group and treat null as matching nothing.
 */
package com.soltefen.mobile.event;

import java.util.HashMap;
import java.util.Map;

public enum EventType {

    Back("Navigate back", EventType.GROUP_NAVIGATION, false),
    Activity("View Loaded", EventType.GROUP_SYSTEM, true),
    Tap("Tap", EventType.GROUP_TOUCH, true),
    SetText("SetText", EventType.GROUP_TEXT, true),
    LongPress("Long Press", EventType.GROUP_TOUCH, true),
    Swipe("Swipe", EventType.GROUP_GESTURE, true),
    ZoomOut("Zoom Out", EventType.GROUP_GESTURE, true),
    ZoomIn("Zoom In", EventType.GROUP_GESTURE, true),
    Scroll("Scroll", EventType.GROUP_GESTURE, false),
    Tilt("Tilt", EventType.GROUP_NAVIGATION, true),
    // System Group
    UnHandledException("UnHandledException", EventType.GROUP_SYSTEM, false),
    Alert("Alert", EventType.GROUP_SYSTEM, true),
    // NONE NATIVE
    NonNative("NonNative", EventType.GROUP_SYSTEM, false),
    PageUnload("PageUnload", EventType.GROUP_TEXT, false),
    Background("Background", EventType.GROUP_NAVIGATION, false),
    KeyboardDoneAction("KeyboardDone", EventType.GROUP_SYSTEM, false);

    public static final int GROUP_TOUCH = 0;
    public static final int GROUP_GESTURE = 1;
    public static final int GROUP_NAVIGATION = 2;
    public static final int GROUP_TEXT = 3;
    public static final int GROUP_SYSTEM = 4;
    public static Map<String, EventType> BY_LABEL = new HashMap<>();

    static {
        for (EventType eventType : EventType.values()) {
            BY_LABEL.put(eventType.label, eventType);
        }
    }

    /**
     * Selects whether getReportName yields a name or null.
     */
    public final boolean reportable;
    public String label;
    public int group;


    EventType(String label, int group, boolean reportable) {
        this.label = label;
        this.group = group;
        this.reportable = reportable;
    }

    public static EventType withLabel(String label) {
        NonNative.label = label;
        return NonNative;
    }

    /**
     * Only Swipe, ZoomOut, ZoomIn and Scroll are in GROUP_GESTURE.
     */
    public static boolean isGesture(EventType eventType) {
        return eventType == null ? false : (GROUP_GESTURE == eventType.group);
    }

    /**
     * True for Tap and LongPress, the touch group, and for the four gesture types.
     */
    public static boolean isTouchOrGesture(EventType eventType) {
        return isTouch(eventType) || isGesture(eventType);
    }

    public static boolean isTouch(EventType eventType) {
        return eventType == null ? false : (eventType.group == GROUP_TOUCH);
    }

    /**
     * Unlike isTouch, this compares identities, so it checks exactly Tap and LongPress.
     */
    public static boolean isPress(EventType eventType) {
        return eventType == Tap || eventType == LongPress;
    }

    /**
     * Returns a new array in declaration order on each call.
     */
    public static EventType[] allTypes() {
        return new EventType[]{Back, Activity, Tap, SetText, LongPress, Swipe, ZoomOut, ZoomIn, Scroll, Tilt, UnHandledException, Alert, NonNative, PageUnload, Background, KeyboardDoneAction};
    }

    /**
     * Uses the constant's name, not its label, so LongPress gives "LongPress" while Scroll, not
     * reportable, gives null.
     */
    public String getReportName() {
        return reportable ? name() : null;
    }

    /**
     * Prints the label, so Activity shows as "View Loaded".
     */
    @Override
    public String toString() {
        return label;
    }
}
