// Stand-in for Adobe Experience Platform Mobile SDK's Analytics extension (no registry serves the SDK):
// registering it only checks that MobileCore knows the application.
package com.adobe.marketing.mobile;

public final class Analytics {
    private Analytics() {
    }

    /** registerExtension */
    public static void d() throws InvalidInitException {
        MobileCore.requireApplication();
    }
}
