/*
 * Receives the user's answer to the capture cancel prompt that CardIoCancelListener builds.
 */
package cardscan.listeners;

import android.app.Activity;

import com.telletro.callback.CancelAction;
import com.telletro.card.scan.cardEep.EepCardIOActivity;

public final class CardIoCancelConfirmListener implements CancelAction.OnCancelListener {
    public final CardIoCancelListener owner;

    public CardIoCancelConfirmListener(CardIoCancelListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancelConfirm() {
        final Activity activity = this.owner.activity;
        // Confirm ends the activity with RESULT_CANCELED and no data.
        activity.setResult(Activity.RESULT_CANCELED, null);
        activity.finish();
    }

    @Override
    public final void onCancelDenied() {
        // Deny undoes the pause taken before the prompt was shown. It then reapplies the
        // configured flashOn state to the scanner in torch mode.
        this.owner.activity.onResume();
        EepCardIOActivity.cardScannerOf(this.owner.activity)
                .setFlashOn(EepCardIOActivity.configurationOf(this.owner.activity).flashOn, "torch");
    }
}
