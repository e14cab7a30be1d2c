package fingerprint;

import fingerprintcallback.FingerprintCancelListener;

/**
 * The app's fingerprint prompt as the authentication flows drive it (FingerprintDialogHelper
 * implements it): show and hide it, set its title, show a message and report a cancel.
 */
public interface FingerprintPrompt {

    void show();

    void hide();

    void setTitle(String title);

    void showMessage(String msg, boolean withError);

    void setCancelListener(FingerprintCancelListener listener);

    boolean shouldReportOsLockAsSpecificError();
}
