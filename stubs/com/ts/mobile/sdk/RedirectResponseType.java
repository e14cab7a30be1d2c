// Stand-in for the Transmit Security mobile SDK's RedirectResponseType (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** The answer to a redirect step. No caller names a value. */
public enum RedirectResponseType {
}
