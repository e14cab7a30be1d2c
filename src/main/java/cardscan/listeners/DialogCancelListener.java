/*
 * Answers the cancel prompt raised by EepFlipActionListener.onCancelPressed: confirm ends the
 * EepActivity with result 0, and deny only closes the prompt.
 */
package cardscan.listeners;

import android.app.Dialog;

import com.telletro.callback.CancelAction;

public final class DialogCancelListener implements CancelAction.OnCancelListener {
    public final EepFlipActionListener owner;
    public final Dialog dialog;

    public DialogCancelListener(EepFlipActionListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onCancelConfirm() {
        owner.activity.setResultAndFinish(0, null);
        this.dialog.dismiss();
    }

    @Override
    public final void onCancelDenied() {
        // The owner's flip dialog is not touched here and stays open.
        this.dialog.dismiss();
    }
}
