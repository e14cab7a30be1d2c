/*
 * Handles the user's answer to the cancel dialog. Confirming finishes the scan activity with
 * result code 0. Declining resumes the activity and restores the flash to the state it recorded.
 */
package card.scan.callbacks;

import com.telletro.callback.CancelAction;
import com.telletro.card.scan.macauID2013.MacauID2013CardIOActivity;

import kdkj.strings.StringIndexer;

public final class CancelActionListener implements CancelAction.OnCancelListener {

    public final CardCaptureCancelHandler handler;

    public CancelActionListener(CardCaptureCancelHandler cardCaptureCancelHandler) {
        handler = cardCaptureCancelHandler;
    }

    @Override
    public final void onCancelConfirm() {
        handler.activity.setResultAndFinish(0, null);
    }

    @Override
    public final void onCancelDenied() {
        // This balances the onPause that CardCaptureCancelHandler.onCancel calls before it shows
        // the dialog.
        handler.activity.onResume();
        MacauID2013CardIOActivity.getFlashController(handler.activity).setFlashOn(
                MacauID2013CardIOActivity.getFlashState(handler.activity).flashOn, StringIndexer._getString("7409"));
    }
}
