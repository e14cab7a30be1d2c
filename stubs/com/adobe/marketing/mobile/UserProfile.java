// Stand-in for Adobe Experience Platform Mobile SDK's UserProfile extension (no registry serves the SDK):
// registering it only checks that MobileCore knows the application.
package com.adobe.marketing.mobile;

public final class UserProfile {
    private UserProfile() {
    }

    /** registerExtension */
    public static void b() throws InvalidInitException {
        MobileCore.requireApplication();
    }
}
