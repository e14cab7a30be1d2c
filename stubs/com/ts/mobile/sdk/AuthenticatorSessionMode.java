// Stand-in for the Transmit Security mobile SDK's AuthenticatorSessionMode (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

public enum AuthenticatorSessionMode {
    Authentication,
    Registration
}
