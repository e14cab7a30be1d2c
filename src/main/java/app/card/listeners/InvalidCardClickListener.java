/*
 * Dialog button handler that restarts card capture, logs the invalid-card page's end time through
 * the activity's audit log manager and dismisses whichever dialog sent the click, whatever button
 * it was.
 */
package app.card.listeners;

import android.content.DialogInterface;

import com.telletro.card.scan.card2018.Card2018Activity;

public final class InvalidCardClickListener implements DialogInterface.OnClickListener {
    public final Card2018Activity activity;

    public InvalidCardClickListener(Card2018Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.retakeCard();
        Card2018Activity.getAuditLogManagerAlt(this.activity).logEndTimeOfInvalidCardPage(this.activity);
        dialogInterface.dismiss();
    }
}
