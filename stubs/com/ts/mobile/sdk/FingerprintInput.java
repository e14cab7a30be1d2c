// Stand-in for the Transmit Security mobile SDK's FingerprintInput (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** An authenticator input handed back to the SDK: the text of the fingerprint prompt. */
public class FingerprintInput extends InputResponseType {

    private final String prompt;

    protected FingerprintInput(String prompt) {
        this.prompt = prompt;
    }

    public static FingerprintInput create(String prompt) {
        return new FingerprintInput(prompt);
    }
}
