// Stand-in for the Transmit Security mobile SDK's PlaceholderInputResponse (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** The outcome of a placeholder authenticator the app runs itself: a token, or the failure. */
public class PlaceholderInputResponse extends InputResponseType {

    private final String placeholderToken;
    private final AuthenticatorDescription failedAuthenticator;
    private final AuthenticationError failure;

    protected PlaceholderInputResponse(String placeholderToken, AuthenticatorDescription failedAuthenticator,
                                       AuthenticationError failure) {
        this.placeholderToken = placeholderToken;
        this.failedAuthenticator = failedAuthenticator;
        this.failure = failure;
    }

    public static PlaceholderInputResponse createSuccessResponse(String placeholderToken) {
        return new PlaceholderInputResponse(placeholderToken, null, null);
    }

    public static PlaceholderInputResponse createdFailedResponse(AuthenticatorDescription authenticator, AuthenticationError failure) {
        return new PlaceholderInputResponse(null, authenticator, failure);
    }

    public String getPlaceholderToken() {
        return placeholderToken;
    }

    public AuthenticationError getFailure() {
        return failure;
    }
}
