// Stand-in for the Transmit Security mobile SDK's AuthenticationErrorRecovery (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

public enum AuthenticationErrorRecovery {
    RetryAuthenticator,
    ChangeAuthenticator,
    SelectAuthenticator,
    Fail
}
