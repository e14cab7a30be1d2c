/*
 * Countdown that finishes the capture activity with result code 2 once the given time has passed,
 * as a capture time limit.
 */
package card.scan.listeners;

import android.os.CountDownTimer;

import com.telletro.card.scan.card2003FV.Card2003FvCardIOActivity;

public final class CaptureCountdownTimer extends CountDownTimer {

    @Override
    public final void onFinish() {
        activity.setResultAndFinish(2, null);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    public final Card2003FvCardIOActivity activity;

    public CaptureCountdownTimer(Card2003FvCardIOActivity card2003fvcardioactivity,
        long millisInFuture) {
        // Ticks arrive every 500 ms but onTick ignores them, so only the deadline matters.
        super(millisInFuture, 500L);
        activity = card2003fvcardioactivity;
    }
}
