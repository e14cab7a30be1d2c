/*
 * Closes the EepCardIOActivity when a capture time limit runs out, returning result code 2 with no
 * data.
 */
package cardscan.listeners;

import android.app.Activity;
import android.os.CountDownTimer;

import com.telletro.card.scan.cardEep.EepCardIOActivity;

public final class CaptureTimeoutTimer extends CountDownTimer {
    public final EepCardIOActivity activity;

    public CaptureTimeoutTimer(EepCardIOActivity activity, long milliseconds) {
        // The timer ticks every 500 ms, but onTick does nothing, so only the end of the countdown
        // has any effect.
        super(milliseconds, 500L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        Activity activity = this.activity;
        activity.setResult(2, null);
        activity.finish();
    }
}
