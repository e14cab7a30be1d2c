/*
 * Answers the cancel-confirmation dialog raised by CaptureCancelListener and reaches the capture
 * activity through that owner. Confirming finishes the activity with result code 0 and no data.
 * Denying resumes scanning.
 */
package card.scan.listeners;

import com.telletro.callback.CancelAction;
import com.telletro.card.scan.card2003FV.Card2003FvCardIOActivity;

public final class CancelDialogListener
    implements CancelAction.OnCancelListener {

    @Override
    public final void onCancelConfirm() {
        owner.activity.setResultAndFinish(0, null);
    }

    @Override
    public final void onCancelDenied() {
        owner.activity.onResume();
        // CaptureCancelListener paused the activity before showing the dialog, so after onResume
        // the torch is set again from the activity's stored flash state to restore what the user
        // had.
        Card2003FvCardIOActivity.getCardScanner(owner.activity)
            .setFlashOn(Card2003FvCardIOActivity.getFlashState(owner.activity).flashOn, "torch");
    }

    public final CaptureCancelListener owner;

    public CancelDialogListener(CaptureCancelListener capturecancellistener) {
        super();
        owner = capturecancellistener;
    }
}
