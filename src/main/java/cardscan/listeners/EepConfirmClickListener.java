/*
 * Handles the confirm tap on the flip prompt: it starts scanSecondCard with the held
 * CaptureConfig, stops the speech helper, then closes the dialog.
 */
package cardscan.listeners;

import android.app.Dialog;
import android.view.View;

import capture.CaptureConfig;

import com.telletro.card.scan.cardEep.EepActivity;

public final class EepConfirmClickListener implements View.OnClickListener {
    public final EepActivity activity;
    public final CaptureConfig cancelListener;
    public final Dialog dialog;

    public EepConfirmClickListener(Dialog dialog, CaptureConfig cancelListener, EepActivity activity) {
        this.activity = activity;
        this.cancelListener = cancelListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        EepActivity.scanSecondCard(this.activity, this.cancelListener);
        // Speech is stopped before the dialog closes.
        EepActivity.getLanguageTTSHelper(this.activity).stop();
        this.dialog.dismiss();
    }
}
