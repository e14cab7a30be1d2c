/*
 * Listens to a text-to-speech utterance and, once it finishes, ends the scan activity with result
 * code 1 and the stored intent.
 */
package app.cardscan.macau;

import android.content.Intent;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import com.telletro.card.scan.macauID2002.MacauID2002CardIOActivity;

import kdkj.strings.StringIndexer;

public final class SpeechDoneListener extends UtteranceProgressListener {
	
	public final MacauID2002CardIOActivity activity;
	public final Intent intent;

	public SpeechDoneListener(MacauID2002CardIOActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public final void onStart(String uttId) {
		//do nothing
	}

	@Override
	public final void onError(String uttId) {
		// A failed utterance is only logged with its id, and the activity is not finished from
		// here.
		Log.d(StringIndexer._getString("8352"), StringIndexer._getString("8351")+uttId);
	}

	@Override
	public final void onDone(String uttId) {
		activity.setResultAndFinish(1, intent);
	}	
}
