/*
 * Runnable that finishes the scan activity with result code 1 and the given intent, but only when
 * the activity's shouldDeliverResult check passes; otherwise it only logs.
 */
package app.card.listeners;

import android.content.Intent;

import com.telletro.card.scan.card2018.Card2018CardIOActivity;
import com.telletro.utils.Logger;

import kdkj.strings.StringIndexer;

public final class ConditionalResultTask implements Runnable {
	public final Card2018CardIOActivity activity;
	public final Intent intent;

	public ConditionalResultTask(Card2018CardIOActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
    public final void run() {
		Logger.debug(ConditionalResultTask.class, StringIndexer._getString("6715"));
		if (Card2018CardIOActivity.shouldDeliverResult(this.activity)) {
			this.activity.setResultAndFinish(1, this.intent);
		}
	}
}
