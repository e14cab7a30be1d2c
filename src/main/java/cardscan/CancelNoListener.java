/*
 * Handles the confirmation's negative button: disables further clicks on it, dismisses the dialog
 * and calls the activity's onResume directly.
 */
package cardscan;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.telletro.card.scan.card2003.Card2003CardIOActivity;

/** The cancel confirmation's "no": closes the dialog and resumes scanning. */
public final class CancelNoListener implements View.OnClickListener {
    public final Card2003CardIOActivity activity;
    public final Button button;
    public final Dialog dialog;

    public CancelNoListener(Card2003CardIOActivity activity, Button button, Dialog dialog) {
        this.activity = activity;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Made unclickable first so that a quick second tap before the dialog closes does not run
        // this again.
        this.button.setClickable(false);
        this.dialog.dismiss();
        this.activity.onResume();
    }
}
