/*
 * Closes the invalid-card dialog when recapture is confirmed, records the page's end time through
 * the activity's audit log manager, then restarts card capture with retakeCard.
 */
package capture;

import android.app.Dialog;

import com.telletro.callback.InvalidCardAction;
import com.telletro.card.scan.card2003.Card2003Activity;

/** The custom invalid-card page's recapture confirmation: closes the page and scans the card again. */
public final class InvalidCardActionListener implements InvalidCardAction.OnInvalidCardActionListener {
    public final Card2003Activity activity;
    public final Dialog dialog;

    public InvalidCardActionListener(Card2003Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onRecaptureConfirm() {
        // The dialog is dismissed before logging and retaking here, the reverse of the other two
        // recapture listeners.
        this.dialog.dismiss();
        Card2003Activity.getAuditLogManager(this.activity).logEndTimeOfInvalidCardPage(this.activity);
        this.activity.retakeCard();
    }
}
