package cardscan;

import android.content.Intent;

import com.telletro.card.scan.card2003.Card2003CardIOActivity;

/** Sends the capture result shortly after capture when no prompt is spoken (and marks it sent). */
public final class DelayedFinish implements Runnable {
    public final Card2003CardIOActivity activity;
    public final Intent intent;

    public DelayedFinish(Card2003CardIOActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        Card2003CardIOActivity.unsetFailToSentIntent(this.activity);
        this.activity.setResultAndFinish(1, this.intent);
    }
}
