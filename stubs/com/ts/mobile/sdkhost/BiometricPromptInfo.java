// Stand-in for the Transmit Security mobile SDK's BiometricPromptInfo (com.ts.mobile.sdkhost; no registry serves the SDK).
// Called members only: the texts and options of the system biometric prompt, which the SDK fills.
package com.ts.mobile.sdkhost;

public abstract class BiometricPromptInfo {

    private String mLocalizedTitle;
    private String mLocalizedSubtitle;
    private String mLocalizedPrompt;
    private String mCancelButtonTitle;
    private boolean mRequireConfirmation;

    public String getLocalizedTitle() {
        return mLocalizedTitle;
    }

    public String getLocalizedSubtitle() {
        return mLocalizedSubtitle;
    }

    public String getLocalizedPrompt() {
        return mLocalizedPrompt;
    }

    public String getCancelButtonTitle() {
        return mCancelButtonTitle;
    }

    public boolean getRequireConfirmation() {
        return mRequireConfirmation;
    }
}
