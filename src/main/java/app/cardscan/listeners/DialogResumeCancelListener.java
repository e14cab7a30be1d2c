/*
 * Called when the attached dialog is cancelled: it calls the activity's onResume and then
 * dismisses the dialog. A cancel call on the dialog reaches this listener, but a plain dismiss
 * does not.
 */
package app.cardscan.listeners;

import android.app.Dialog;
import android.content.DialogInterface;

import com.telletro.card.scan.cnGen2.CnActivity;

public final class DialogResumeCancelListener implements DialogInterface.OnCancelListener {
    public final CnActivity activity;
    public final Dialog dialog;

    public DialogResumeCancelListener(CnActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.activity.onResume();
        this.dialog.dismiss();
    }
}
