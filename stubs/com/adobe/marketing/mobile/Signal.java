// Stand-in for Adobe Experience Platform Mobile SDK's Signal extension (no registry serves the SDK):
// registering it only checks that MobileCore knows the application.
package com.adobe.marketing.mobile;

public final class Signal {
    private Signal() {
    }

    /** registerExtension */
    public static void b() throws InvalidInitException {
        MobileCore.requireApplication();
    }
}
