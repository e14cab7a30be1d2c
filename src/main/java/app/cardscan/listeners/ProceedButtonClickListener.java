/*
 * Handles the proceed button on a dialog: it starts scanning the second card with the given
 * CaptureConfig, stops the active card scanner, then closes the dialog.
 */
package app.cardscan.listeners;

import android.app.Dialog;
import android.view.View;

import capture.CaptureConfig;

import com.telletro.card.scan.cnGen2.CnActivity;

public final class ProceedButtonClickListener implements android.view.View.OnClickListener {
    public final CnActivity activity;
    public final CaptureConfig recaptureListener;
    public final Dialog dialog;

    public ProceedButtonClickListener(Dialog dialog, CaptureConfig recaptureListener, CnActivity activity) {
        this.activity = activity;
        this.recaptureListener = recaptureListener;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // ScanFlowActionListener.onProceedConfirm does similar steps in the opposite order,
        // stopping its scanner before the second scan starts.
        CnActivity.scanSecondCard(this.activity, this.recaptureListener);
        (CnActivity.getActiveCardScanner(this.activity)).stop();
        this.dialog.dismiss();
    }    
}
