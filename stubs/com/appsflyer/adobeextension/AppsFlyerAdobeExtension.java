// Stand-in for the AppsFlyer Adobe Mobile extension (com.appsflyer.adobeextension; no registry serves it):
// an attribution/analytics SDK, so a plain stand-in. Registering does nothing and no attribution arrives.
package com.appsflyer.adobeextension;

public final class AppsFlyerAdobeExtension {

    private static AppsFlyerExtensionCallbacksListener callbacksListener;

    private AppsFlyerAdobeExtension() {
    }

    public static void registerExtension() {
    }

    public static void registerAppsFlyerExtensionCallbacks(AppsFlyerExtensionCallbacksListener listener) {
        callbacksListener = listener;
    }
}
