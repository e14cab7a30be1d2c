/*
 * Handles the recapture choice on the invalid-card prompt. It dismisses the stored dialog, logs
 * the end time of the invalid-card page through the activity's audit log manager, and then
 * restarts capture with retakeCard.
 */
package card.scan.listeners;

import android.app.Dialog;

import com.telletro.callback.InvalidCardAction;
import com.telletro.card.scan.card2003FV.Card2003FvActivity;

public final class RecaptureConfirmListener
    implements InvalidCardAction.OnInvalidCardActionListener {

    @Override
    public final void onRecaptureConfirm() {
        dialog.dismiss();
        Card2003FvActivity.getAuditLogManager(activity).logEndTimeOfInvalidCardPage(activity);
        activity.retakeCard();
    }

    public final Card2003FvActivity activity;
    public final Dialog dialog;

    public RecaptureConfirmListener(Card2003FvActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
