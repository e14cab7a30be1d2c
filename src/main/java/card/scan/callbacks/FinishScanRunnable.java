/*
 * When run, this finishes the scan activity with result code 1 and the card intent given at
 * construction.
 */
package card.scan.callbacks;

import android.content.Intent;

import com.telletro.card.scan.macauID2013.MacauID2013CardIOActivity;

public final class FinishScanRunnable implements Runnable {

    public final MacauID2013CardIOActivity activity;
    public final Intent cardIntent;

    public FinishScanRunnable(MacauID2013CardIOActivity oCardIOActivity, Intent intent) {
        activity = oCardIOActivity;
        this.cardIntent = intent;
    }

    @Override
    public final void run() {
        activity.setResultAndFinish(1, cardIntent);
    }
}
