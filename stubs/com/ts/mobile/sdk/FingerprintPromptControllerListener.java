// Stand-in for the Transmit Security mobile SDK's FingerprintPromptControllerListener (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only: told when the fingerprint prompt is cancelled.
package com.ts.mobile.sdk;

public interface FingerprintPromptControllerListener {

    void onCancel();
}
