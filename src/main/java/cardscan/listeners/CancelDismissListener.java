/*
 * Runs when the cancel confirmation dialog is cancelled: it resumes the EepActivity and then
 * closes the dialog.
 */
package cardscan.listeners;

import android.app.Dialog;
import android.content.DialogInterface;

import com.telletro.card.scan.cardEep.EepActivity;

public final class CancelDismissListener implements DialogInterface.OnCancelListener {
    public final EepActivity activity;
    public final Dialog dialog;

    public CancelDismissListener(EepActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Calls the activity's onResume directly, outside the platform lifecycle.
        this.activity.onResume();
        this.dialog.dismiss();
    }
}
