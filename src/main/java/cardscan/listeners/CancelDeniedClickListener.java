/*
 * Handles the No button on the cancel confirmation page by closing the page and leaving the
 * activity running.
 */
package cardscan.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

public final class CancelDeniedClickListener implements View.OnClickListener {
    public final Button button;
    public final Dialog dialog;

    public CancelDeniedClickListener(Button button, Dialog dialog) {
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Turning off clicks blocks repeat taps while the dismiss is pending.
        this.button.setClickable(false);
        this.dialog.dismiss();
    }
}
