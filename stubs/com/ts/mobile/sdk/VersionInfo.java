// Stand-in for the Transmit Security mobile SDK's VersionInfo (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** The SDK's version. */
public abstract class VersionInfo {

    private String sdkVersion = "";

    public String getSdkVersion() {
        return sdkVersion;
    }

    protected void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
