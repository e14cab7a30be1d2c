/*
 * Reacts to the user's answer in a cancel prompt: confirming ends the parent listener's activity
 * with result code 0 and closes the dialog, while denying only closes the dialog.
 */
package app.cardscan.listeners;

import android.app.Dialog;

import com.telletro.callback.CancelAction;

public final class CancelActionResultListener implements CancelAction.OnCancelListener {
    public final ScanFlowActionListener parent;
    public final Dialog dialog;

    public CancelActionResultListener(ScanFlowActionListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onCancelConfirm() {
        parent.activity.setResultAndFinish(0, null);
        dialog.dismiss();
    }

    @Override
    public void onCancelDenied() {
        dialog.dismiss();
    }
}
