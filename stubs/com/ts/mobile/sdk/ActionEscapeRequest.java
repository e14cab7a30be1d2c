// Stand-in for the Transmit Security mobile SDK's ActionEscapeRequest (com.ts.mobile.sdk; no registry serves the SDK).
// Passed to TotpProvisionResult.createEscapeRequest; no member is called here.
package com.ts.mobile.sdk;

public abstract class ActionEscapeRequest {
}
