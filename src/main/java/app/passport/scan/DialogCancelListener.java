/*
 * Closes the activity when any dialog button is pressed; no result is set here, so whatever result
 * the activity already holds is returned.
 */
package app.passport.scan;

import android.content.DialogInterface;

import com.telletro.card.scan.passport.PreviewActivity;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final PreviewActivity activity;

    public DialogCancelListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
