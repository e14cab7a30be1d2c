/*
 * Handles the actions of the flip dialog. Cancel-confirm and cancel-deny both close it, and
 * confirm also ends the EepActivity with result 0. Proceed closes it, stops speech and starts
 * scanSecondCard with the held CaptureConfig. A cancel press opens a second prompt through the
 * verification callback, whose answer returns via DialogCancelListener.
 */
package cardscan.listeners;

import android.app.Dialog;
import android.view.WindowManager;

import capture.CaptureConfig;

import com.telletro.callback.CancelAction;
import com.telletro.callback.FlipAction;
import com.telletro.card.scan.cardEep.EepActivity;
import com.telletro.utils.IntegrateHKIDApi;

public final class EepFlipActionListener implements FlipAction.OnFlipActionListener {
    public final EepActivity activity;
    public final Dialog dialog;
    public final CaptureConfig cancelListener;

    public EepFlipActionListener(Dialog dialog, CaptureConfig cancelListener, EepActivity activity) {
        this.activity = activity;
        this.dialog = dialog;
        this.cancelListener = cancelListener;
    }

    @Override
    public final void onCancelConfirm() {
        // The dialog is dismissed before finishing, the reverse of the order in
        // DialogCancelListener.
        this.dialog.dismiss();
        this.activity.setResultAndFinish(0, null);
    }

    @Override
    public final void onCancelDenied() {
        this.dialog.dismiss();
    }

    @Override
    public final void onCancelPressed() {
        CancelAction cancelAction = new CancelAction();
        cancelAction.setOrientation(CancelAction.Orientation.portrait);

        int themeId = android.R.style.Theme_Black_NoTitleBar;
        if(IntegrateHKIDApi.isFullScreen()){
            themeId = android.R.style.Theme_Black_NoTitleBar_Fullscreen;
        }

        final Dialog dialog = new Dialog(this.activity, themeId);
        dialog.setCancelable(false);
        if(IntegrateHKIDApi.isFullScreen()){
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // This local cancelListener shadows the CaptureConfig field of the same name. It answers
        // only the new prompt dialog and leaves this.dialog open.
        DialogCancelListener cancelListener = new DialogCancelListener(this, dialog);
        cancelAction.setOnCancelListener(cancelListener);
        // If isDefaultDialog is true or no verification callback is set, the activity finishes at
        // once with 0, and the prompt dialog built above is never shown.
        if (EepActivity.isDefaultDialog(this.activity)
                || EepActivity.getVerificationCallback(this.activity) == null) {
            this.activity.setResultAndFinish(0, null);
        } else {
            EepActivity.getVerificationCallbackCopy(this.activity).onCancel(dialog, cancelAction);
        }
    }

    @Override
    public final void onProceedConfirm() {
        this.dialog.dismiss();
        EepActivity.getLanguageTTSHelperAlt(this.activity).stop();
        EepActivity.scanSecondCard(this.activity, this.cancelListener);
    }
}
