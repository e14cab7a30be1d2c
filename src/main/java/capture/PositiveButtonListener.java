/*
 * Handles the alert's positive button: starts card capture again, logs the invalid-card page end
 * time, then dismisses the alert through the interface the framework passes in.
 */
package capture;

import android.content.DialogInterface;

import com.telletro.card.scan.card2003.Card2003Activity;

/** The default invalid-card alert's button: scans the card again. */
public final class PositiveButtonListener implements DialogInterface.OnClickListener {
    public final Card2003Activity activity;

    public PositiveButtonListener(Card2003Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.retakeCard();
        Card2003Activity.getAuditLogManagerFromActivity(this.activity).logEndTimeOfInvalidCardPage(this.activity);
        dialogInterface.dismiss();
    }
}
