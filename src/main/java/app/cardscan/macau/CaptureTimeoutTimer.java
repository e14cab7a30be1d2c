/*
 * Ends the scan activity with result code 2 and no data once the given number of milliseconds has
 * passed. The ticks every 500 ms are ignored.
 */
package app.cardscan.macau;

import android.os.CountDownTimer;

import com.telletro.card.scan.macauID2002.MacauID2002CardIOActivity;

public final class CaptureTimeoutTimer extends CountDownTimer {

	public final MacauID2002CardIOActivity activity;

	public CaptureTimeoutTimer(MacauID2002CardIOActivity activity, long ms) {
		super(
			ms, 
			500L
		);
		this.activity = activity;
	}

	@Override
	public final void onTick(long msUntilFinished) {
		//do nothing
	}

	@Override
	public final void onFinish() {
		activity.setResultAndFinish(2, null);
	}	
}
