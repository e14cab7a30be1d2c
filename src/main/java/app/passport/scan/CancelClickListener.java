/*
 * Cancels the scan when its view is clicked: the activity finishes with result code 0, which
 * Android defines as RESULT_CANCELED.
 */
package app.passport.scan;

import android.view.View;

import com.telletro.card.scan.passport.PreviewActivity;

public final class CancelClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public CancelClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.setResult(0);
        activity.finish();
    }
}
