/*
 * Responds to the user cancelling a card capture by pausing the scan activity and showing a
 * confirmation prompt. It builds a portrait CancelAction wired to a CancelListener and a
 * non-cancelable dialog themed to match the full-screen setting. It passes both to the activity's
 * cancel handler, and the later confirm or deny callback either finishes or resumes the activity.
 */
package app.card.listeners;

import android.app.Dialog;

import com.telletro.callback.CancelAction;
import com.telletro.callback.CardCustomViewInfo;
import com.telletro.card.scan.card2018.Card2018CardIOActivity;
import com.telletro.utils.IntegrateHKIDApi;

public final class CaptureCancelListener implements CardCustomViewInfo.OnCardCaptureCancelListener {
    public final Card2018CardIOActivity activity;

    public CaptureCancelListener(Card2018CardIOActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        CancelAction cancelAction = new CancelAction();
        cancelAction.setOrientation(CancelAction.Orientation.portrait);
        cancelAction.setOnCancelListener(new CancelListener(this));
        // Paused before the dialog opens; CancelListener.onCancelDenied calls onResume to balance
        // it.
        this.activity.onPause();
        Dialog dialog = new Dialog(this.activity, IntegrateHKIDApi.isFullScreen() ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar);
        dialog.setCancelable(false);
        if (IntegrateHKIDApi.isFullScreen()) {
            dialog.getWindow().addFlags(67108864);
            dialog.getWindow().getAttributes().layoutInDisplayCutoutMode = 1;
        }
        Card2018CardIOActivity.getCancelHandler(this.activity).onCancel(dialog, cancelAction);
    }
}
