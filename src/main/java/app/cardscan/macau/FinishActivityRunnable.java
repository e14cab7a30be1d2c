/*
 * Wraps the call that ends the scan activity with result code 1 and the given intent, so that
 * finishing can be run as a Runnable.
 */
package app.cardscan.macau;

import android.content.Intent;

import com.telletro.card.scan.macauID2002.MacauID2002CardIOActivity;

public final class FinishActivityRunnable implements Runnable {

	public final MacauID2002CardIOActivity activity;
	public final Intent intent;

	public FinishActivityRunnable(MacauID2002CardIOActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public final void run() {
		activity.setResultAndFinish(1, intent);
	}
}
