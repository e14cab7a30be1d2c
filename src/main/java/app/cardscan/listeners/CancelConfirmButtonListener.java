/*
 * Handles the Yes button of the cancel page built by ShowCancelDialogClickListener, ending the
 * activity with result code 0 and then closing the dialog.
 */
package app.cardscan.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.telletro.card.scan.cnGen2.CnActivity;

public final class CancelConfirmButtonListener implements android.view.View.OnClickListener {
    public final Dialog dialog;
    public final CnActivity activity;
    public final Button button;

    public CancelConfirmButtonListener(CnActivity activity, Button button, Dialog dialog) {
        this.activity = activity;
        this.button = button;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // Disabling the button first keeps a second tap from finishing the activity again while
        // the dialog is still closing.
        this.button.setClickable(false);
        this.activity.setResultAndFinish(0, null);
        this.dialog.dismiss();
    }
}
