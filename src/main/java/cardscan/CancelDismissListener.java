/*
 * Runs whenever the cancel confirmation dialog reports a cancel: it calls the activity's onResume
 * directly, then dismisses the stored dialog.
 */
package cardscan;

import android.app.Dialog;
import android.content.DialogInterface;

import com.telletro.card.scan.card2003.Card2003CardIOActivity;

/** The cancel confirmation closed without an answer: scanning resumes. */
public final class CancelDismissListener implements DialogInterface.OnCancelListener {
    public final Card2003CardIOActivity activity;
    public final Dialog dialog;

    public CancelDismissListener(Card2003CardIOActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.onResume();
        this.dialog.dismiss();
    }
}
