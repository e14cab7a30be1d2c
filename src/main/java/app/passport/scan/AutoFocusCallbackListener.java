/*
 * Handles the camera's autofocus result for the activity: success sets isProcessing, failure
 * clears it and posts message 100 at once, and any other outcome posts message 100 after two
 * seconds.
 */
package app.passport.scan;

import android.hardware.Camera;

import com.telletro.card.scan.passport.PreviewActivity;

public final class AutoFocusCallbackListener implements Camera.AutoFocusCallback {
    public final PreviewActivity activity;

    public AutoFocusCallbackListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override // android.hardware.Camera.AutoFocusCallback
    public final void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            if (camera != null) {
                this.activity.isProcessing = true;
            }
        } else if (camera != null) {
            // A failure with a camera retries at once, and the return avoids queuing a second,
            // delayed request.
            activity.isProcessing = false;
            activity.handler.sendEmptyMessage(100);
            return;
        }
        // Runs on every outcome except a failure, which has already retried, so focus repeats
        // every 2 seconds.
        activity.handler.sendEmptyMessageDelayed(100, 2000L);
    }
}
