/*
 * Reacts to a cancel request during card capture. It pauses the activity and builds a
 * non-cancelable dialog and a portrait CancelAction wired to CardIoCancelConfirmListener. It then
 * hands both to the activity's verification callback, and the user's choice comes back through
 * that listener.
 */
package cardscan.listeners;

import android.app.Dialog;
import android.view.WindowManager;

import com.telletro.callback.CancelAction;
import com.telletro.callback.CardCustomViewInfo;
import com.telletro.card.scan.cardEep.EepCardIOActivity;
import com.telletro.utils.IntegrateHKIDApi;

public final class CardIoCancelListener implements CardCustomViewInfo.OnCardCaptureCancelListener {
    public final EepCardIOActivity activity;

    public CardIoCancelListener(EepCardIOActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        CancelAction cancelAction = new CancelAction();
        cancelAction.setOrientation(CancelAction.Orientation.portrait);
        cancelAction.setOnCancelListener(new CardIoCancelConfirmListener(this));
        // This pause is matched by the onResume in CardIoCancelConfirmListener when the user
        // denies.
        this.activity.onPause();
        int themeId = android.R.style.Theme_Black_NoTitleBar;
        // In full-screen mode the dialog gets the full-screen theme, a translucent status bar, and
        // layout into short-edge display cutouts.
        if(IntegrateHKIDApi.isFullScreen()){
            themeId = android.R.style.Theme_Black_NoTitleBar_Fullscreen;
        }
        final Dialog dialog = new Dialog(this.activity, themeId);
        dialog.setCancelable(false);
        if(IntegrateHKIDApi.isFullScreen()){
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        EepCardIOActivity.verificationCallbackOf(this.activity)
                .onCancel(dialog, cancelAction);
    }
}
