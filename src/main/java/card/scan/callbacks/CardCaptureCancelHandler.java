/*
 * On capture cancel, this pauses the scan activity and gives a portrait cancel prompt to the
 * activity's cancel callback. A CancelActionListener linked back to this handler then either
 * finishes or resumes the same activity.
 */
package card.scan.callbacks;

import android.app.Dialog;

import com.telletro.callback.CancelAction;
import com.telletro.callback.CardCustomViewInfo;
import com.telletro.card.scan.macauID2013.MacauID2013CardIOActivity;

public final class CardCaptureCancelHandler implements CardCustomViewInfo.OnCardCaptureCancelListener {

    public final MacauID2013CardIOActivity activity;

    public CardCaptureCancelHandler(MacauID2013CardIOActivity oCardIOActivity) {
        activity = oCardIOActivity;
    }

    @Override
    public final void onCancel() {
        CancelAction cancelAction = new CancelAction();
        cancelAction.setOrientation(CancelAction.Orientation.portrait);
        cancelAction.setOnCancelListener(new CancelActionListener(this));
        // Scanning is paused before the dialog appears; CancelActionListener.onCancelDenied later
        // calls onResume to undo this.
        activity.onPause();
        MacauID2013CardIOActivity.getCancelCallback(activity).onCancel(new Dialog(activity, android.R.style.Theme_Black_NoTitleBar), cancelAction);
    }
}
