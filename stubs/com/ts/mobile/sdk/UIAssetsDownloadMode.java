// Stand-in for the Transmit SDK's UIAssetsDownloadMode (no registry serves the SDK): whether the SDK
// may download UI assets from its server; the app turns it off.
package com.ts.mobile.sdk;

public enum UIAssetsDownloadMode {
    Disable
}
