// Stand-in for the Glassbox-style session-recording SDK core (com.soltefen.mobile.SdkCore), which no
// registry serves. Called members only; recording is not run here, so there is no session.
package com.soltefen.mobile;

import android.content.Context;
import android.view.View;

import java.util.Map;

public final class SdkCore {

    private SdkCore() {
    }

    /** The SDK's background check; nothing to check without the SDK, so it reports success. */
    public static boolean performCheck(Context context) {
        return true;
    }

    public static String getSessionId() {
        return null;
    }

    public static String getSessionLink() {
        return null;
    }

    public static void trackWebView(View view) {
    }

    public static void handleUnsafeView(View view) {
    }

    public static void sendCustomEvent(String name, Map<String, Object> parameters) {
    }
}
