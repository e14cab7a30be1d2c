/*
 * Runnable that finishes the scan activity with result code 1 and the given intent every time it
 * runs, after logging and letting the activity run its onResultDelivery step.
 */
package app.card.listeners;

import android.content.Intent;

import com.telletro.card.scan.card2018.Card2018CardIOActivity;
import com.telletro.utils.Logger;

import kdkj.strings.StringIndexer;

public final class ResultDeliveryTask implements Runnable {
	public final Card2018CardIOActivity activity;
	public final Intent intent;

	public ResultDeliveryTask(Card2018CardIOActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
    public final void run() {
		Logger.debug(ResultDeliveryTask.class, StringIndexer._getString("6596"));
		Card2018CardIOActivity.onResultDelivery(this.activity);
		this.activity.setResultAndFinish(1, this.intent);
	}
}
