/*
 * Button handler for a DialogInterface prompt. It starts scanSecondCard with the held
 * CaptureConfig whichever button was pressed, then cancels the dialog.
 */
package cardscan.listeners;

import android.content.DialogInterface;

import capture.CaptureConfig;

import com.telletro.card.scan.cardEep.EepActivity;

public final class EepProceedClickListener implements DialogInterface.OnClickListener {
    public final EepActivity activity;
    public final CaptureConfig cancelListener;

    public EepProceedClickListener(EepActivity activity, CaptureConfig cancelListener) {
        this.activity = activity;
        this.cancelListener = cancelListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        EepActivity.scanSecondCard(this.activity, this.cancelListener);
        // Using cancel rather than dismiss means any cancel listener on the dialog also runs.
        dialog.cancel();
    }
}
