/*
 * Answers the recapture choice on the invalid-card dialog: it closes the dialog, logs that page's
 * end time in the audit log, then restarts card capture.
 */
package cardscan.listeners;

import android.app.Dialog;

import com.telletro.callback.InvalidCardAction;
import com.telletro.card.scan.cardEep.EepActivity;

public final class RecaptureConfirmListener implements InvalidCardAction.OnInvalidCardActionListener {
    public final EepActivity activity;
    public final Dialog dialog;

    public RecaptureConfirmListener(EepActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onRecaptureConfirm() {
        // The dialog is dismissed first, so it is gone before capture restarts.
        this.dialog.dismiss();
        EepActivity.getAuditLogManagerAlt(this.activity)
                .logEndTimeOfInvalidCardPage(this.activity);
        this.activity.retakeCard();
    }
}
