/*
 * Follows the text-to-speech utterance spoken after a successful capture. When it completes, the
 * listener calls clearFailToSentIntent on the activity and finishes it with code 1 and the
 * prepared result intent. On error it only calls resetFailToSentIntent and does not finish the
 * activity itself.
 */
package cardscan;

import android.content.Intent;
import android.speech.tts.UtteranceProgressListener;

import com.telletro.card.scan.card2003.Card2003CardIOActivity;

/** The capture-success prompt finished: the result is sent (and marked sent). */
public final class SpeechFinishedListener extends UtteranceProgressListener {
    public final Card2003CardIOActivity activity;
    public final Intent intent;

    public SpeechFinishedListener(Card2003CardIOActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onDone(String utteranceId) {
        Card2003CardIOActivity.clearFailToSentIntent(this.activity);
        this.activity.setResultAndFinish(1, this.intent);
    }

    @Override
    public final void onError(String utteranceId) {
        Card2003CardIOActivity.resetFailToSentIntent(this.activity);
    }

    /**
     * The start of speech needs no action.
     */
    @Override
    public final void onStart(String utteranceId) {
    }
}
