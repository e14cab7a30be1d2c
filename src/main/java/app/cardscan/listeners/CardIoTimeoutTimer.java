/*
 * Counts down from the given time and, when the time runs out, finishes the card-reading activity
 * with result code 2 and no data.
 */
package app.cardscan.listeners;

import android.app.Activity;
import android.os.CountDownTimer;

import com.telletro.card.scan.cnGen2.CnCardIOActivity;

public final class CardIoTimeoutTimer extends CountDownTimer {
    public final CnCardIOActivity activity;

    public CardIoTimeoutTimer(CnCardIOActivity activity, long millisInFuture) {
        // Ticks every 500 ms are ignored; a 10000 ms timeout, for example, gives about 20 empty
        // ticks before onFinish runs.
        super(millisInFuture, 500L);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        //do nothing
    }

    @Override
    public void onFinish() {
        Activity activity = this.activity;
        activity.setResult(2, null);
        activity.finish();
    }
}
