/*
 * Invalid-card callback for the recapture choice. It closes the dialog first, logs the end time of
 * the invalid-card page through the activity's audit log manager, and only then restarts card
 * capture.
 */
package app.card.listeners;

import android.app.Dialog;

import com.telletro.callback.InvalidCardAction;
import com.telletro.card.scan.card2018.Card2018Activity;

public final class RecaptureConfirmListener implements InvalidCardAction.OnInvalidCardActionListener {
    public final Card2018Activity activity;
    public final Dialog dialog;

    public RecaptureConfirmListener(Card2018Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onRecaptureConfirm() {
        this.dialog.dismiss();
        Card2018Activity.getAuditLogManager(this.activity).logEndTimeOfInvalidCardPage(this.activity);
        this.activity.retakeCard();
    }
}
