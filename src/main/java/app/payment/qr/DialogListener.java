/*
 * Connects a retry/skip/dismiss listener to a dialog. Each callback first dismisses the dialog it
 * was built with, then runs one of three actions, which may be null and are then skipped. Go by
 * the code, not the names: onRetry runs the negative action and onSkip runs the positive one.
 */
package app.payment.qr;

import listeners.RetryDialogListener;

import android.content.DialogInterface;

public class DialogListener implements RetryDialogListener {
    private DialogInterface dialog;
    private Runnable dismissAction;
    private Runnable negativeAction;
    private Runnable positiveAction;

    public DialogListener(DialogInterface dialog, Runnable positiveAction, Runnable negativeAction, Runnable dismissAction) {
        this.dialog = dialog;
        this.positiveAction = positiveAction;
        this.negativeAction = negativeAction;
        this.dismissAction = dismissAction;
    }

    @Override
    public void onRetry() {
        // The dialog is dismissed before the action runs, so it is already closed even if the
        // action throws.
        this.dialog.dismiss();
        Runnable runnable = this.negativeAction;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void onSkip() {
        this.dialog.dismiss();
        Runnable runnable = this.positiveAction;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void onDismiss() {
        this.dialog.dismiss();
        Runnable runnable = this.dismissAction;
        if (runnable != null) {
            runnable.run();
        }
    }
}
