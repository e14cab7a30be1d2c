/*
 * Follows one speech utterance for the scan activity. When speaking ends, the activity is told and
 * then finished with result code 1 and the stored intent.
 */
package app.card.listeners;

import android.content.Intent;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import com.telletro.card.scan.card2018.Card2018CardIOActivity;
import com.telletro.utils.Logger;

import kdkj.strings.StringIndexer;

public final class TtsProgressListener extends UtteranceProgressListener {
	public final Card2018CardIOActivity activity;
	public final Intent intent;

	public TtsProgressListener(Card2018CardIOActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
    public final void onDone(String utteranceId) {
		Logger.debug(TtsProgressListener.class, StringIndexer._getString("6508"));
		Card2018CardIOActivity.onSpeechFinished(this.activity);
		this.activity.setResultAndFinish(1, this.intent);
	}

	@Override
    public final void onError(String utteranceId) {
		Logger.debug(TtsProgressListener.class,
				StringIndexer._getString("6509") + utteranceId);
		Log.d(StringIndexer._getString("6511"),
				StringIndexer._getString("6510") + utteranceId);
		// Unlike onDone, this path notifies the activity without finishing it; the failing
		// utterance id goes to both the app logger and logcat.
		Card2018CardIOActivity.onSpeechError(this.activity);
	}

	@Override
    public final void onStart(String utteranceId) {
	}
}
