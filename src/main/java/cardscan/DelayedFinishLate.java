package cardscan;

import android.content.Intent;

import com.telletro.card.scan.card2003.Card2003CardIOActivity;

/** The late fallback: sends the capture result if nothing has sent it yet. */
public final class DelayedFinishLate implements Runnable {
    public final Card2003CardIOActivity activity;
    public final Intent intent;

    public DelayedFinishLate(Card2003CardIOActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        if (Card2003CardIOActivity.hasFailToSentIntent(this.activity)) {
            this.activity.setResultAndFinish(1, this.intent);
        }
    }
}
