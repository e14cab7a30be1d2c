// Stand-in for Adobe Experience Platform Mobile SDK's Target extension (no registry serves the SDK):
// with no Target server there are no offers, so prefetches succeed empty (callback null, as the SDK
// reports success) and every location gets its default content.
package com.adobe.marketing.mobile;

import java.util.ArrayList;
import java.util.List;

public final class Target {
    private static final List<String> displayed = new ArrayList<>();

    private Target() {
    }

    /** registerExtension */
    public static void d() throws InvalidInitException {
        MobileCore.requireApplication();
    }

    public static void prefetchContent(List<TargetPrefetch> prefetches, TargetParameters parameters, AdobeCallback<String> callback) {
        if (callback != null) {
            callback.call(null);
        }
    }

    public static void retrieveLocationContent(List<TargetRequest> requests, TargetParameters parameters) {
        if (requests == null) {
            return;
        }
        for (TargetRequest request : requests) {
            if (request.getContentCallback() != null) {
                request.getContentCallback().call(request.getDefaultContent());
            }
        }
    }

    public static synchronized void locationsDisplayed(List<String> names, TargetParameters parameters) {
        if (names != null) {
            displayed.addAll(names);
        }
    }
}
