/*
 * Builds the onboarding analytics summary string from the pending-step checks inherited from
 * LoginOnboardViewModel. buildSummaryParams wraps that string as the single "onboarding_summary"
 * parameter, and isAllFlowsClear combines three of the checks.
 */
package app.onboarding2;

import android.text.TextUtils;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginOnboardViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TouchIdSummaryViewModel extends LoginOnboardViewModel {

    private GmAndM63StorageUtils storageUtils;

    /**
     * Pending steps are joined with "/" and ":Pending" is appended. Example: fingerprint and
     * notification pending gives "Touch ID/Notification:Pending"; no step pending gives just
     * ":Pending".
     */
    public String buildTouchIdSummary(boolean showFingerprintSuccess) {
        ArrayList<String> errors = new ArrayList<>();

        if (isPendingFingerprintEnrolment()) {
            errors.add("Touch ID");
        }

        // Card activation is listed only when at least one of the other three enrolments is also
        // pending.
        if (isPendingCardActivation() && !isAllFlowsClear()) {
            errors.add("Activate Card");
        }

        if (isPendingPushNotificationEnrolment()) {
            errors.add("Notification");
        }

        if (isPendingMobileTokenEnrolment()) {
            errors.add("Citi Mobile Token");
        }
        String ret = "";

        if (showFingerprintSuccess) {
            // The success text ignores the other pending checks; it leaves out "Activate Card/"
            // only when card activation is pending, giving "Touch ID/Notification/Citi Mobile
            // Token:Enabled".
            ret = "Touch ID/" + (isPendingCardActivation()? "":"Activate Card/") + "Notification/Citi Mobile Token:Enabled";
        }
        else {
            for (String errorString : errors) {
                if (!TextUtils.isEmpty(ret)) {
                    ret = ret + "/";
                }

                ret = ret + errorString;
            }

            ret = ret + ":Pending";
        }

        return ret;
    }

    /** The summary of buildTouchIdSummary as analytics parameters. */
    public Map<String, String> buildSummaryParams(boolean showFingerprintSuccess) {
        Map<String, String> params = new HashMap<>();
        params.put("onboarding_summary", buildTouchIdSummary(showFingerprintSuccess));
        return params;
    }

    public void setStorageUtils(GmAndM63StorageUtils storageUtils) {
        this.storageUtils = storageUtils;
    }

    /** True when no fingerprint, notification or mobile token enrolment is pending. */
    public boolean isAllFlowsClear() {
        return !isPendingFingerprintEnrolment() && !isPendingPushNotificationEnrolment() && !isPendingMobileTokenEnrolment();
    }
}
