/*
 * View click handler that restarts card capture, records the end time of the invalid-card page in
 * the activity's audit log, and then dismisses the dialog it was built with.
 */
package app.card.listeners;

import android.app.Dialog;
import android.view.View;

import com.telletro.card.scan.card2018.Card2018Activity;

public final class DialogRetakeListener implements View.OnClickListener {
    public final Card2018Activity activity;
    public final Dialog dialog;

    public DialogRetakeListener(Card2018Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.activity.retakeCard();
        Card2018Activity.getAuditLogManagerAltTwo(this.activity).logEndTimeOfInvalidCardPage(this.activity);
        this.dialog.dismiss();
    }
}
