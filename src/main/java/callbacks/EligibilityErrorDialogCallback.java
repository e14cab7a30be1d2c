package callbacks;

/**
 * Told when an error or eligibility alert has been shown, with its title, status key and text.
 */
public interface EligibilityErrorDialogCallback {

    void onAlertShown(String title, String statusKey, String msg);
}
