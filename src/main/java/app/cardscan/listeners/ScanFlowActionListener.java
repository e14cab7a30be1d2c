/*
 * Reacts to flip-flow actions for a CnActivity scan: cancel, proceed, and the answers to a cancel
 * prompt. onCancelPressed builds a prompt dialog and a CancelAction whose listener is a
 * CancelActionResultListener pointing back here. It then either finishes at once or lets the
 * verification callback show the prompt. onProceedConfirm stops the scanner and moves to the
 * second card using the stored CaptureConfig. The dialog field is the flow dialog that the confirm
 * and deny methods close, not the prompt made in onCancelPressed.
 */
package app.cardscan.listeners;

import android.app.Dialog;
import android.view.WindowManager;

import capture.CaptureConfig;

import com.telletro.callback.CancelAction;
import com.telletro.callback.FlipAction;
import com.telletro.card.scan.cnGen2.CnActivity;
import com.telletro.utils.IntegrateHKIDApi;

public final class ScanFlowActionListener implements FlipAction.OnFlipActionListener {
    public final CnActivity activity;
    public final Dialog dialog;
    public final CaptureConfig recaptureListener;

    public ScanFlowActionListener(Dialog dialog, CaptureConfig recaptureListener, CnActivity activity) {
        this.activity = activity;
        this.dialog = dialog;
        this.recaptureListener = recaptureListener;
    }

    public void onCancelConfirm() {
        this.dialog.dismiss();
        (this.activity).setResultAndFinish(0, null);
    }

    public void onCancelDenied() {
        this.dialog.dismiss();
    }

    
    public void onCancelPressed() {
        CancelAction action = new CancelAction();
        action.setOrientation(CancelAction.Orientation.portrait);
        // The fullscreen theme is used only when the integration asks for full screen, and the
        // window settings below use the same check.
        int n2 = IntegrateHKIDApi.isFullScreen() ? (int) android.R.style.Theme_Black_NoTitleBar_Fullscreen : (int) android.R.style.Theme_Black_NoTitleBar;
        Dialog dialog = new Dialog(this.activity, n2);
        dialog.setCancelable(false);
        if (IntegrateHKIDApi.isFullScreen()) {
            dialog.getWindow().addFlags(67108864);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = 1;
        }
        action.setOnCancelListener(new CancelActionResultListener(ScanFlowActionListener.this, dialog));
        if (CnActivity.isDefaultDialog(this.activity) || CnActivity.getVerificationCallbackForDialog(this.activity) == null) {
            (this.activity).setResultAndFinish(0, null);
        } else {
            CnActivity.getVerificationCallback(this.activity).onCancel(dialog, action);
        }
    }

    public void onProceedConfirm() {
        this.dialog.dismiss();
        (CnActivity.getCardScanner(this.activity)).stop();
        CnActivity.scanSecondCard(this.activity, this.recaptureListener);
    }
}
