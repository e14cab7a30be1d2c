/*
 * Handles the answer to the cancel prompt raised by CaptureCancelListener. Confirming ends the
 * scan activity as cancelled with no data, and denying resumes it.
 */
package app.cardscan.macau;

import android.app.Activity;

import com.telletro.callback.CancelAction;
import com.telletro.card.scan.macauID2002.MacauID2002CardIOActivity;

import kdkj.strings.StringIndexer;

public final class CancelResultListener implements CancelAction.OnCancelListener {

	public final CaptureCancelListener owner;

	public CancelResultListener(CaptureCancelListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onCancelConfirm() {
		owner.activity.setResultAndFinish(Activity.RESULT_CANCELED, null);
	}

	@Override
	public final void onCancelDenied() {
		// Undoes the onPause that CaptureCancelListener calls before the prompt, then sets the
		// flash back to the enabled state held in the activity's flash settings.
		owner.activity.onResume();
		MacauID2002CardIOActivity.getFlashControl(owner.activity).setFlashOn(
				MacauID2002CardIOActivity.getFlashSettings(owner.activity).enabled,
				StringIndexer._getString("8220")
		);
	}
}
