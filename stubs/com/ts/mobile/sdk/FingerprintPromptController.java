// Stand-in for the Transmit Security mobile SDK's FingerprintPromptController (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** A session the app's UIHandler creates for the SDK: the fingerprint prompt shown while the SDK waits for a finger. */
public interface FingerprintPromptController {

    void show();

    void hide();

    void setListener(FingerprintPromptControllerListener listener);
}
