/*
 * When run, finishes the EepCardIOActivity with result 1 and the held intent, the same end state
 * SpeechCompletionListener reaches after speech.
 */
package cardscan.listeners;

import android.app.Activity;
import android.content.Intent;

import com.telletro.card.scan.cardEep.EepCardIOActivity;
import com.telletro.utils.Logger;

public final class SuccessRunnable implements Runnable {
    public final EepCardIOActivity activity;
    public final Intent intent;

    public SuccessRunnable(EepCardIOActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        Logger.debug(SuccessRunnable.class, "VO");
        Logger.debug(SuccessRunnable.class, "capture success in SpeakSuccess");

        // The result is set before finish so that it reaches the calling activity.
        Activity activity = this.activity;
        activity.setResult(1, this.intent);
        activity.finish();
    }
}
