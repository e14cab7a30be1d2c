/*
 * Reacts to a capture-cancel request by pausing the scan activity and passing two things to the
 * activity's cancel callback: a portrait CancelAction wired to CancelResultListener, and a
 * full-screen no-title dialog.
 */
package app.cardscan.macau;

import android.app.Dialog;

import com.telletro.callback.CancelAction;
import com.telletro.callback.CardCustomViewInfo;
import com.telletro.card.scan.macauID2002.MacauID2002CardIOActivity;

public final class CaptureCancelListener implements CardCustomViewInfo.OnCardCaptureCancelListener {
	
	public final MacauID2002CardIOActivity activity;

	public CaptureCancelListener(MacauID2002CardIOActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCancel() {
		final CancelAction action = new CancelAction();
		action.setOrientation(CancelAction.Orientation.portrait);
		action.setOnCancelListener(new CancelResultListener(this));
		// Pausing before the prompt pairs with the onResume that CancelResultListener calls when
		// cancelling is denied.
		activity.onPause();
		MacauID2002CardIOActivity.getCancelCallback(activity).onCancel(
			new Dialog(
				activity, 
				android.R.style.Theme_Black_NoTitleBar
			), 
			action
		);
	}
}
