/*
 * Retake button on the invalid-card page: it restarts capture, logs the end time of that page in
 * the audit log, and closes the dialog.
 */
package cardscan.listeners;

import android.app.Dialog;
import android.view.View;

import com.telletro.card.scan.cardEep.EepActivity;

public final class EepRetakeClickListener implements View.OnClickListener {
    public final EepActivity activity;
    public final Dialog dialog;

    public EepRetakeClickListener(EepActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Retake runs before logging here, whereas RecaptureConfirmListener logs first.
        this.activity.retakeCard();
        EepActivity.getAuditLogManagerCopy(this.activity).logEndTimeOfInvalidCardPage(this.activity);
        this.dialog.dismiss();
    }
}
