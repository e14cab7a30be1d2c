/*
 * Dialog-button version of the retake action: it restarts capture, logs the invalid-card page end
 * time through the manager from getAuditLogManagerForBack, and dismisses the dialog. The button
 * index is not used.
 */
package app.cardscan.listeners;

import android.content.DialogInterface;

import com.telletro.card.scan.AbstractMainActivity;
import com.telletro.card.scan.cnGen2.CnActivity;

public final class RetakeDialogClickListener implements DialogInterface.OnClickListener {
    public final CnActivity activity;

    public RetakeDialogClickListener(CnActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int n) {
        AbstractMainActivity currentActivity = this.activity;
        int defaultFlag = CnActivity.DEFAULT_FLAG;
        currentActivity.retakeCard();
        CnActivity.getAuditLogManagerForBack(this.activity).logEndTimeOfInvalidCardPage(this.activity);
        dialogInterface.dismiss();
    }
}
