package card.scan.listeners;

import android.content.Intent;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import com.telletro.card.scan.card2003FV.Card2003FvCardIOActivity;
import com.telletro.utils.Logger;

/**
 * Follows text-to-speech progress for the success message. Finishing the speech completes the
 * capture, while a speech error only logs and notifies the activity.
 */
public final class SpeechCompletionListener extends UtteranceProgressListener {

    @Override
    public final void onDone(String utteranceId) {
        Logger.debug(SpeechCompletionListener.class, "capture success ");
        Card2003FvCardIOActivity.onSuccessSpeechDone(activity);
        // Finishes with result code 1 and the result intent only after onSuccessSpeechDone has
        // run.
        activity.setResultAndFinish(1, intent);
    }

    @Override
    public final void onError(String utteranceId) {
        Logger.debug(SpeechCompletionListener.class, "tts:onError:"+utteranceId);
        Log.d("tts", (new StringBuilder()).append("onError ").append(utteranceId)
            .toString());
        // Does not finish the activity, so closing it after a speech error is left to
        // onSuccessSpeechError.
        Card2003FvCardIOActivity.onSuccessSpeechError(activity);
    }

    @Override
    public final void onStart(String utteranceId) {
    }

    public final Card2003FvCardIOActivity activity;
    public final Intent intent;

    public SpeechCompletionListener(Card2003FvCardIOActivity activity, Intent resultIntent) {
        super();
        this.activity = activity;
        intent = resultIntent;
    }
}
