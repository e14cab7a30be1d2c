/*
 * Task that writes two debug lines and then finishes the card-reading activity with result code 1
 * and the result intent. It gives the same outcome as CardIoSpeechResultListener.onDone, for
 * callers that post it as a Runnable instead of waiting on speech progress.
 */
package app.cardscan.listeners;

import android.app.Activity;
import android.content.Intent;

import com.telletro.card.scan.cnGen2.CnCardIOActivity;
import com.telletro.utils.Logger;

public final class SpeakSuccessRunnable implements Runnable {
    public final CnCardIOActivity activity;
    public final Intent intent;

    public SpeakSuccessRunnable(CnCardIOActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        Logger.debug(SpeakSuccessRunnable.class, "TTS:RESULT_OK");
        Logger.debug(SpeakSuccessRunnable.class, "capture success in SpeakSuccess");
        Activity activity = this.activity;
        activity.setResult(1, intent);
        activity.finish();
    }
}
