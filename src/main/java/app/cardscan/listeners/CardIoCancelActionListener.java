/*
 * Answers the cancel prompt opened by CardIoCaptureCancelListener for the card-reading activity.
 * Confirming sets result code 0 and finishes. Denying undoes the onPause that was called when the
 * prompt opened by calling onResume, then sets the torch back to the configured flash setting.
 */
package app.cardscan.listeners;

import android.app.Activity;

import com.telletro.callback.CancelAction;
import com.telletro.card.scan.cnGen2.CnCardIOActivity;

public final class CardIoCancelActionListener implements CancelAction.OnCancelListener {
    public final CardIoCaptureCancelListener owner;

    public CardIoCancelActionListener(CardIoCaptureCancelListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancelConfirm() {
        Activity activity = this.owner.activity;
        activity.setResult(0, null);
        activity.finish();
    }

    @Override
    public void onCancelDenied() {
        CardIoCaptureCancelListener captureListener = this.owner;
        captureListener.activity.onResume();
        (CnCardIOActivity.getCardScanner(this.owner.activity))
                .setFlashOn((CnCardIOActivity.getConfiguration(captureListener.activity).flashOn), "torch");
    }
}
