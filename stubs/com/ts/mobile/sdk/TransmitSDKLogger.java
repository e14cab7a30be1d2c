// Stand-in for the Transmit Security mobile SDK's TransmitSDKLogger (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** An external logger the app may hand to the SDK; no member is called here. */
public interface TransmitSDKLogger {
}
