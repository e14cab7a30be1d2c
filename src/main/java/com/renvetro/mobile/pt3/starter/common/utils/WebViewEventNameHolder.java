package com.renvetro.mobile.pt3.starter.common.utils;

import com.ralvirio.mobile.domain_common.common.utils.ExecutionTimeUtil;

public class WebViewEventNameHolder {

    public static final String WEBVIEW_OPENED = "Webview_Opened";
    public static final String WEBVIEW_CLOSED = "Webview_Closed";
    public static final String WEBVIEW_OPEN_FAILED = "Webview_Open_Failed";

    /**
     * This static state is shared by every caller in the process.
     */
    private static String currentEventName;

    public static void setCurrentEventName(String eventName) {
        // Setting a name also records the current time through ExecutionTimeUtil.
        currentEventName = eventName;
        ExecutionTimeUtil.setSetTime(System.currentTimeMillis());
    }

    public static String getCurrentEventName() {
        return currentEventName;
    }

    // Used to determine whether the event name held by the class is available for use
    public static boolean isAvailable() {
        // This is false until a name is set, and again after clear().
        return currentEventName != null;
    }

    // Sets the current event name to null
    public static void clear() {
        currentEventName = null;
    }

}
