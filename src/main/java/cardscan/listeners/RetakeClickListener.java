/*
 * DialogInterface form of the retake action: it restarts capture, logs the invalid-card page end
 * time, then dismisses the dialog.
 */
package cardscan.listeners;

import android.content.DialogInterface;

import com.telletro.card.scan.cardEep.EepActivity;

public final class RetakeClickListener implements DialogInterface.OnClickListener {
    public final EepActivity activity;

    public RetakeClickListener(EepActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        this.activity.retakeCard();
        EepActivity.getAuditLogManager(this.activity).logEndTimeOfInvalidCardPage(this.activity);
        dialog.dismiss();
    }
}
