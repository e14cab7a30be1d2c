// Stand-in for the Transmit Security mobile SDK's RedirectType (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** The kind of a policy redirect. No caller names a value. */
public enum RedirectType {
}
