/*
 * Retake button handler for the invalid-card page: it restarts capture, records the page's end
 * time through the retake audit log manager, and closes the dialog.
 */
package app.cardscan.listeners;

import android.app.Dialog;
import android.view.View;

import com.telletro.card.scan.AbstractMainActivity;
import com.telletro.card.scan.cnGen2.CnActivity;

public final class RetakeButtonClickListener implements android.view.View.OnClickListener {
    public final CnActivity activity;
    public final Dialog dialog;

    public RetakeButtonClickListener(CnActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        AbstractMainActivity currentActivity = this.activity;
        int defaultFlag = CnActivity.DEFAULT_FLAG;
        // Unlike RecaptureConfirmListener, retakeCard runs here before the audit log call and
        // before the dialog closes.
        currentActivity.retakeCard();
        CnActivity.getAuditLogManagerForRetake(this.activity).logEndTimeOfInvalidCardPage(this.activity);
        this.dialog.dismiss();
    }

}
