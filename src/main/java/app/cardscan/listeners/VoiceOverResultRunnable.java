/*
 * Task that logs a short debug tag and finishes the card-reading activity with result code 1 and
 * the stored intent, matching the other success paths here.
 */
package app.cardscan.listeners;

import android.app.Activity;
import android.content.Intent;

import com.telletro.card.scan.cnGen2.CnCardIOActivity;
import com.telletro.utils.Logger;

public final class VoiceOverResultRunnable implements Runnable {
    public final CnCardIOActivity activity;
    public final Intent intent;

    public VoiceOverResultRunnable(CnCardIOActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        Logger.debug(VoiceOverResultRunnable.class, "VO");
        Activity activity = this.activity;
        activity.setResult(1, intent);
        activity.finish();
    }
}
