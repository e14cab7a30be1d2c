/*
 * When card capture is cancelled, builds a portrait CancelAction whose choices are handled by a
 * CancelDialogListener. It then pauses the activity and passes a new full-screen, untitled dialog
 * with that action to the activity's cancel handler.
 */
package card.scan.listeners;

import android.app.Dialog;

import com.telletro.callback.CancelAction;
import com.telletro.callback.CardCustomViewInfo;
import com.telletro.card.scan.card2003FV.Card2003FvCardIOActivity;

public final class CaptureCancelListener
    implements CardCustomViewInfo.OnCardCaptureCancelListener {

    @Override
    public final void onCancel() {
        CancelAction cancelaction = new CancelAction();
        cancelaction.setOrientation(CancelAction.Orientation.portrait);
        cancelaction.setOnCancelListener(new CancelDialogListener(this));
        // Pausing here pairs with onCancelDenied, which calls onResume if the user goes back to
        // scanning.
        activity.onPause();
        Card2003FvCardIOActivity.getCancelHandler(activity)
            .onCancel(new Dialog(activity, 
                android.R.style.Theme_Black_NoTitleBar), cancelaction);
    }

    public final Card2003FvCardIOActivity activity;

    public CaptureCancelListener(Card2003FvCardIOActivity card2003fvcardioactivity) {
        super();
        activity = card2003fvcardioactivity;
    }
}
