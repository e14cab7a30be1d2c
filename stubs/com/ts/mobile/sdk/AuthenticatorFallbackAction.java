// Stand-in for the Transmit Security mobile SDK's AuthenticatorFallbackAction (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

public enum AuthenticatorFallbackAction {
    Retry,
    AuthMenu,
    Fallback,
    Cancel
}
