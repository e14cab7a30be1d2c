// Stand-in for the AppsFlyer Adobe Mobile extension's callback interface (no registry serves the SDK).
package com.appsflyer.adobeextension;

import java.util.Map;

public interface AppsFlyerExtensionCallbacksListener {

    void onCallbackReceived(Map<String, String> data);

    void onCallbackError(String errorMessage);
}
