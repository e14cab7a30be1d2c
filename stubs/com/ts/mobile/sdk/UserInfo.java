// Stand-in for the Transmit Security mobile SDK's UserInfo (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** A user the SDK knows on this device: its handle. */
public abstract class UserInfo {

    private String userHandle;

    public String getUserHandle() {
        return userHandle;
    }

    protected void setUserHandle(String userHandle) {
        this.userHandle = userHandle;
    }
}
