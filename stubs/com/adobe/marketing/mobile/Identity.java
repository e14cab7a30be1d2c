// Stand-in for Adobe Experience Platform Mobile SDK's Identity extension (no registry serves the
// SDK): keeps synced identifiers in memory; with no Experience Cloud to ask, it has no ECID to give.
package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.Map;

public final class Identity {
    private static final Map<String, String> identifiers = new HashMap<>();
    private static final Map<String, VisitorID.AuthenticationState> states = new HashMap<>();

    private Identity() {
    }

    /** registerExtension */
    public static void c() throws InvalidInitException {
        MobileCore.requireApplication();
    }

    /** getExperienceCloudId: the stand-in has none, so the callback receives null */
    public static void b(AdobeCallback<String> callback) {
        if (callback != null) {
            callback.call(null);
        }
    }

    public static synchronized void syncIdentifier(String idType, String identifier, VisitorID.AuthenticationState state) {
        if (idType == null) {
            return;
        }
        identifiers.put(idType, identifier);
        states.put(idType, state);
    }
}
