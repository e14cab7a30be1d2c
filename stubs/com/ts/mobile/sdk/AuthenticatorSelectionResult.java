// Stand-in for the Transmit Security mobile SDK's AuthenticatorSelectionResult (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** The user's pick in the authenticator menu, or an abort. */
public class AuthenticatorSelectionResult {

    private final AuthenticatorDescription selectedAuthenticator;
    private final boolean abort;

    protected AuthenticatorSelectionResult(AuthenticatorDescription selectedAuthenticator, boolean abort) {
        this.selectedAuthenticator = selectedAuthenticator;
        this.abort = abort;
    }

    public static AuthenticatorSelectionResult createAbortRequest() {
        return new AuthenticatorSelectionResult(null, true);
    }

    public static AuthenticatorSelectionResult createSelectionRequest(AuthenticatorDescription selectedAuthenticator) {
        return new AuthenticatorSelectionResult(selectedAuthenticator, false);
    }

    public AuthenticatorDescription getSelectedAuthenticator() {
        return selectedAuthenticator;
    }

    public boolean isAbort() {
        return abort;
    }
}
