// Stand-in for the Transmit Security mobile SDK's VersionInfo (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** Passed to or returned by the SDK's TransmitSDKXm API; no member is called here. */
public abstract class VersionInfo {
}
