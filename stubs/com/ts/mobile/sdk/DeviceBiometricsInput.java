// Stand-in for the Transmit Security mobile SDK's DeviceBiometricsInput (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** An authenticator input handed back to the SDK: the texts of the system biometric prompt. */
public class DeviceBiometricsInput extends InputResponseType {

    private final String title;
    private final String subtitle;
    private final String prompt;
    private final String cancelButtonTitle;

    protected DeviceBiometricsInput(String title, String subtitle, String prompt, String cancelButtonTitle) {
        this.title = title;
        this.subtitle = subtitle;
        this.prompt = prompt;
        this.cancelButtonTitle = cancelButtonTitle;
    }

    public static DeviceBiometricsInput create(String prompt) {
        return new DeviceBiometricsInput(null, null, prompt, null);
    }

    public static DeviceBiometricsInput createFull(String title, String subtitle, String prompt, String cancelButtonTitle) {
        return new DeviceBiometricsInput(title, subtitle, prompt, cancelButtonTitle);
    }
}
