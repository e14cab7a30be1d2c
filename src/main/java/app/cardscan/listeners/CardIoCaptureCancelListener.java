/*
 * Starts the cancel flow for the card-reading activity. It builds a portrait CancelAction wired to
 * CardIoCancelActionListener and pauses the activity. It then hands a new dialog and the action to
 * the verification callback, which decides how the prompt is shown.
 */
package app.cardscan.listeners;

import android.app.Dialog;

import com.telletro.callback.CancelAction;
import com.telletro.callback.CardCustomViewInfo;
import com.telletro.card.scan.cnGen2.CnCardIOActivity;

public final class CardIoCaptureCancelListener implements CardCustomViewInfo.OnCardCaptureCancelListener {
 public final CnCardIOActivity activity;

    public CardIoCaptureCancelListener(CnCardIOActivity activity) {
        this.activity = activity;
    }

    public void onCancel() {
        CancelAction cancelAction = new CancelAction();
        cancelAction.setOrientation(CancelAction.Orientation.portrait);
        cancelAction.setOnCancelListener(new CardIoCancelActionListener(this));
        this.activity.onPause();
        CnCardIOActivity.getVerificationCallback(this.activity).onCancel(
                new Dialog(this.activity, android.R.style.Theme_Black_NoTitleBar), cancelAction);
    }
}
