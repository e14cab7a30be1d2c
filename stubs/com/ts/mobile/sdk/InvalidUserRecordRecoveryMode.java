// Stand-in for the Transmit Security mobile SDK's InvalidUserRecordRecoveryMode (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** How the SDK recovers a damaged user record. No caller names a value. */
public enum InvalidUserRecordRecoveryMode {
}
