/*
 * Timeout that, once started and after millisInFuture elapses, finishes the scan activity with
 * result code 2 and no data; the 500 ms ticks are ignored.
 */
package app.card.listeners;

import android.os.CountDownTimer;

import com.telletro.card.scan.card2018.Card2018CardIOActivity;

public final class ResultCountdownTimer extends CountDownTimer {
    public final Card2018CardIOActivity activity;

    public ResultCountdownTimer(Card2018CardIOActivity activity, long millisInFuture) {
        super(millisInFuture, 500);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        this.activity.setResultAndFinish(2, null);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
