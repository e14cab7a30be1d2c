/*
 * Copies the shared static hintText into the activity's sideLabel; as a Runnable it can be posted
 * to the UI thread, and does nothing while sideLabel is null.
 */
package app.passport.scan;

import android.widget.TextView;

import com.telletro.card.scan.passport.PreviewActivity;

public final class HintTextUpdater implements Runnable {
    public final PreviewActivity activity;

    public HintTextUpdater(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TextView textView = activity.sideLabel;
        if (textView != null) {
            textView.setText(PreviewActivity.hintText);
        }
    }
}
