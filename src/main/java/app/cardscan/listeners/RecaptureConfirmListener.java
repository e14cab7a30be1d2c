/*
 * Runs when the user agrees to recapture after an invalid card: it closes the dialog, logs the end
 * time of the invalid-card page through the audit log manager, then restarts capture with
 * retakeCard.
 */
package app.cardscan.listeners;

import android.app.Dialog;

import com.telletro.callback.InvalidCardAction;
import com.telletro.card.scan.cnGen2.CnActivity;

public final class RecaptureConfirmListener implements InvalidCardAction.OnInvalidCardActionListener {
    public final CnActivity activity;
    public final Dialog dialog;

    public RecaptureConfirmListener(CnActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onRecaptureConfirm() {
        this.dialog.dismiss();
        CnActivity.getAuditLogManager(this.activity).logEndTimeOfInvalidCardPage(this.activity);
        this.activity.retakeCard();
    }
}
