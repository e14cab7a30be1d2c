// Stand-in for the Transmit Security mobile SDK's UIApprovalsSession (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** A session the app's UIHandler creates for the SDK; no member is called here. */
public interface UIApprovalsSession {
}
