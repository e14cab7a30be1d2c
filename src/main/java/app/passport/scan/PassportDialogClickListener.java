/*
 * Restarts the camera preview on the passport activity when a view in the dialog is clicked, then
 * dismisses that dialog.
 */
package app.passport.scan;

import android.app.Dialog;
import android.view.View;

import com.telletro.card.scan.passport.GenericPassportActivity;

public final class PassportDialogClickListener implements View.OnClickListener {
    public final GenericPassportActivity activity;
    public final Dialog dialog;

    public PassportDialogClickListener(GenericPassportActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GenericPassportActivity activity = this.activity;
        int resultNone = GenericPassportActivity.resultNone;
        // The preview restarts before the dismissal, so the camera is running once the dialog is
        // gone.
        activity.startPreview();
        dialog.dismiss();
    }
}
