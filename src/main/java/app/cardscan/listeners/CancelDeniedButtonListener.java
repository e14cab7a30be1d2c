/*
 * Handles the No button of the cancel page: it makes the button unclickable and dismisses the
 * dialog, leaving the activity running as it was.
 */
package app.cardscan.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

public final class CancelDeniedButtonListener implements android.view.View.OnClickListener {
    public final Button button;
    public final Dialog dialog;

    public CancelDeniedButtonListener(Button button, Dialog dialog) {
        this.button = button;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.button.setClickable(false);
        this.dialog.dismiss();
    }
}
