/*
 * On a click on the recapture view it calls retakeCard, records the invalid-card page end time,
 * then dismisses the stored dialog, which is not taken from the clicked view.
 */
package capture;

import android.app.Dialog;
import android.view.View;

import com.telletro.card.scan.card2003.Card2003Activity;

/** The invalid-card page's recapture button: scans the card again and closes the page. */
public final class RecaptureClickListener implements View.OnClickListener {
    public final Card2003Activity activity;
    public final Dialog dialog;

    public RecaptureClickListener(Card2003Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.activity.retakeCard();
        Card2003Activity.getAuditLogManagerFor(this.activity).logEndTimeOfInvalidCardPage(this.activity);
        this.dialog.dismiss();
    }
}
