// Stand-in for Adobe Experience Platform Mobile SDK's VisitorID: only its authentication states.
package com.adobe.marketing.mobile;

public final class VisitorID {
    private VisitorID() {
    }

    public enum AuthenticationState {
        UNKNOWN, AUTHENTICATED, LOGGED_OUT
    }
}
