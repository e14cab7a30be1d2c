/*
 * Handles any button on the invalid-card dialog, ignoring which one was pressed. It restarts
 * capture, logs the end time of the invalid-card page, and then dismisses the dialog that raised
 * the click.
 */
package card.scan.listeners;

import android.content.DialogInterface;

import com.telletro.card.scan.card2003FV.Card2003FvActivity;

public final class RetakeDialogClickListener
    implements android.content.DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
      int state = Card2003FvActivity.defaultValue;
      activity.retakeCard();
      Card2003FvActivity.fetchAuditLogManager(activity)
          .logEndTimeOfInvalidCardPage(activity);
      dialoginterface.dismiss();
    }

    public final Card2003FvActivity activity;

    public RetakeDialogClickListener(Card2003FvActivity card2003fvactivity) {
        super();
        activity = card2003fvactivity;
    }
}
