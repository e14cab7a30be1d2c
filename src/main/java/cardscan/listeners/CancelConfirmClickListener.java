/*
 * Handles the Yes button on the cancel confirmation page: it ends the EepActivity with result 0
 * and no data, then closes the page.
 */
package cardscan.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.telletro.card.scan.cardEep.EepActivity;

public final class CancelConfirmClickListener implements View.OnClickListener {
    public final EepActivity activity;
    public final Button button;
    public final Dialog dialog;

    public CancelConfirmClickListener(EepActivity activity, Button button, Dialog dialog) {
        this.activity = activity;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Turning off clicks first means a second tap cannot repeat the finish before the dialog
        // goes away.
        this.button.setClickable(false);
        this.activity.setResultAndFinish(0, null);
        this.dialog.dismiss();
    }
}
