/*
 * Waits for a text-to-speech utterance to end before finishing the card-reading activity with
 * result code 1 and the captured result intent, so the spoken message plays out before the screen
 * closes.
 */
package app.cardscan.listeners;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.UtteranceProgressListener;

import com.telletro.card.scan.cnGen2.CnCardIOActivity;
import com.telletro.utils.Logger;

public final class CardIoSpeechResultListener extends UtteranceProgressListener {
    public final CnCardIOActivity activity;
    public final Intent intent;

    public CardIoSpeechResultListener(CnCardIOActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onStart(String string) {
        //do nothing
    }

    @Override
    public void onDone(String string) {
        Logger.debug(CardIoSpeechResultListener.class, "TTS:RESULT_OK");
        Logger.debug(CardIoSpeechResultListener.class, "capture success ");
        Activity activity = this.activity;
        activity.setResult(1, intent);
        activity.finish();
    }

    @Override
    public void onError(String string) {
        // On a speech error only a log line is written and the activity is not finished here, so
        // it stays open unless another path closes it.
        Logger.debug(CardIoSpeechResultListener.class, "tts:onError:" + string);
    }
}
