/*
 * Receives the user's answer to the capture-cancel prompt and acts on the scan activity held by
 * its CaptureCancelListener owner. Confirming ends the activity with result code 0 and no data;
 * denying restarts scanning.
 */
package app.card.listeners;

import com.telletro.callback.CancelAction;
import com.telletro.card.scan.card2018.Card2018CardIOActivity;

import kdkj.strings.StringIndexer;

public final class CancelListener implements CancelAction.OnCancelListener {
    public final CaptureCancelListener owner;

    public CancelListener(CaptureCancelListener captureCancelListener) {
        this.owner = captureCancelListener;
    }

    @Override
    public final void onCancelConfirm() {
        this.owner.activity.setResultAndFinish(0, null);
    }

    @Override
    public final void onCancelDenied() {
        Card2018CardIOActivity card2018CardIOActivity = this.owner.activity;
        // Balances the onPause that CaptureCancelListener issued before showing the prompt; the
        // flash is then reset to the activity's saved state.
        card2018CardIOActivity.onResume();
        Card2018CardIOActivity.getFlashController(card2018CardIOActivity).setFlashOn(Card2018CardIOActivity.getFlashState(card2018CardIOActivity).flashOn, StringIndexer._getString("6311"));
    }
}
