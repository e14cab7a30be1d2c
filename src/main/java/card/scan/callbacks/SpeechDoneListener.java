/*
 * Follows a text-to-speech utterance. When it finishes, the scan activity ends with result code 1
 * and the stored intent. A failed utterance is only logged with its id.
 */
package card.scan.callbacks;

import android.content.Intent;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import com.telletro.card.scan.macauID2013.MacauID2013CardIOActivity;

import kdkj.strings.StringIndexer;

public final class SpeechDoneListener extends UtteranceProgressListener {

    public final MacauID2013CardIOActivity activity;
    public final Intent intent;

    public SpeechDoneListener(MacauID2013CardIOActivity oCardIOActivity, Intent intent) {
        super();

        activity = oCardIOActivity;
        this.intent = intent;
    }

    @Override
    public final void onDone(String utteranceId) {
        activity.setResultAndFinish(1, intent);
    }

    @Override
    public final void onError(String utteranceId) {
        // Nothing else happens on error, so this listener does not finish the activity in that
        // case.
        String message = StringIndexer._getString("8734") + utteranceId;
        Log.d(StringIndexer._getString("8735"), message);
    }

    @Override
    public final void onStart(String utteranceId) {
        // do nothing
    }
}
