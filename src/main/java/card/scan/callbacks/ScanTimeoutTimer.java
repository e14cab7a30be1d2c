/*
 * Countdown that does nothing on its 500 ms ticks and, when the given time runs out, finishes the
 * scan activity with result code 2.
 */
package card.scan.callbacks;

import android.os.CountDownTimer;

import com.telletro.card.scan.macauID2013.MacauID2013CardIOActivity;

public final class ScanTimeoutTimer extends CountDownTimer {

    public final MacauID2013CardIOActivity activity;

    public ScanTimeoutTimer(MacauID2013CardIOActivity activity, long millisInFuture) {
        super(millisInFuture, 500);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.setResultAndFinish(2, null);
    }
    
    @Override
    public final void onTick(long millisUntilFinished) {
        // do nothing
    }
}
