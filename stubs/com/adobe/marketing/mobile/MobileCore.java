// Stand-in for Adobe Experience Platform Mobile SDK's MobileCore (no registry serves the SDK): keeps
// the application and the settings it is given; tracking calls and lifecycle events go nowhere.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.Map;

public final class MobileCore {
    private static Application application;
    private static String appId;
    private static String advertisingIdentifier;
    private static AdobeCallback<?> messageCallback;

    private MobileCore() {
    }

    /** setApplication */
    public static void l(Application app) {
        application = app;
    }

    /** getApplication */
    public static Application e() {
        return application;
    }

    /** extensionVersion */
    public static String d() {
        return "stand-in";
    }

    /** configureWithAppID */
    public static void c(String id) {
        appId = id;
    }

    /** lifecycleStart */
    public static void h(Map<String, String> contextData) {
    }

    /** lifecyclePause */
    public static void g() {
    }

    /** registers the callback for messages from the SDK; the stand-in has none to deliver */
    public static void m(AdobeCallback<?> callback) {
        messageCallback = callback;
    }

    /** trackAction */
    public static void n(String action, Map<String, String> contextData) {
        trackAction(action, contextData);
    }

    /** trackState */
    public static void o(String state, Map<String, String> contextData) {
        trackState(state, contextData);
    }

    public static void trackAction(String action, Map<String, String> contextData) {
    }

    public static void trackState(String state, Map<String, String> contextData) {
    }

    public static void setAdvertisingIdentifier(String id) {
        advertisingIdentifier = id;
    }

    static void requireApplication() throws InvalidInitException {
        if (application == null) {
            throw new InvalidInitException();
        }
    }
}
