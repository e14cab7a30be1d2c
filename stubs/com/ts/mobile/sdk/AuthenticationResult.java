// Stand-in for the Transmit Security mobile SDK's AuthenticationResult (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** The result of a completed policy: the session token the server issued. */
public abstract class AuthenticationResult {

    private String token;

    public String getToken() {
        return token;
    }

    protected void setToken(String token) {
        this.token = token;
    }
}
