package card.scan.listeners;

import android.app.Dialog;
import android.view.View;

import com.telletro.card.scan.card2003FV.Card2003FvActivity;

/**
 * Handles a view click on the invalid-card page. It restarts capture, logs the page's end time
 * through the activity's audit log manager, and then dismisses the dialog given at construction.
 */
public final class RetakeViewClickListener
    implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View view) {
      int state = Card2003FvActivity.defaultValue;
      activity.retakeCard();
      Card2003FvActivity.auditLogManagerOf(activity)
          .logEndTimeOfInvalidCardPage(activity);
      dialog.dismiss();
    }

    public final Card2003FvActivity activity;
    public final Dialog dialog;

    public RetakeViewClickListener(Card2003FvActivity card2003fvactivity,
        Dialog dialog) {
        super();
        activity = card2003fvactivity;
        this.dialog = dialog;
    }
}
