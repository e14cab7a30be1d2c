/*
 * Dialog-button version of the proceed action: it starts the second-card scan with the stored
 * CaptureConfig and then cancels the dialog, which also fires any cancel listener set on that
 * dialog.
 */
package app.cardscan.listeners;

import android.content.DialogInterface;

import capture.CaptureConfig;

import com.telletro.card.scan.cnGen2.CnActivity;

public final class ProceedDialogClickListener implements DialogInterface.OnClickListener {
    public final CnActivity activity;
    public final CaptureConfig recaptureListener;

    public ProceedDialogClickListener(CnActivity activity, CaptureConfig recaptureListener) {
        this.activity = activity;
        this.recaptureListener = recaptureListener;
    }

    public void onClick(DialogInterface dialogInterface, int n) {
        CnActivity.scanSecondCard(this.activity, this.recaptureListener);
        dialogInterface.cancel();
    }
    
}
