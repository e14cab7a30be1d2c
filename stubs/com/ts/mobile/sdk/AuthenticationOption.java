// Stand-in for the Transmit Security mobile SDK's AuthenticationOption (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** Handed to the app's UI by the SDK: one authenticator the user may pick. */
public abstract class AuthenticationOption {

    private AuthenticatorDescription authenticator;

    public AuthenticatorDescription getAuthenticator() {
        return authenticator;
    }

    protected void setAuthenticator(AuthenticatorDescription authenticator) {
        this.authenticator = authenticator;
    }
}
