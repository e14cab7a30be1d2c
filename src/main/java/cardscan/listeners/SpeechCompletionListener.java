/*
 * Ends a successful capture once the spoken announcement finishes. When the utterance is done, it
 * returns result 1 with the held intent and finishes the EepCardIOActivity.
 */
package cardscan.listeners;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.UtteranceProgressListener;

import com.telletro.card.scan.cardEep.EepCardIOActivity;
import com.telletro.utils.Logger;

public final class SpeechCompletionListener extends UtteranceProgressListener {
    public final EepCardIOActivity activity;
    public final Intent intent;

    public SpeechCompletionListener(EepCardIOActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onDone(String utteranceId) {
        Logger.debug(SpeechCompletionListener.class, "capture success ");
        Activity activity = this.activity;
        activity.setResult(1, this.intent);
        activity.finish();
    }

    /**
     * On error no result is set and the activity stays open; the error is only logged.
     */
    @Override
    public final void onError(String utteranceId) {
        Logger.debug(SpeechCompletionListener.class, "tts:onError:" + utteranceId);
    }

    @Override
    public final void onStart(String utteranceId) {
    }
}
