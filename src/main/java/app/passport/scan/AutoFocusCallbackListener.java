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
        // Success marks frames as ready for processing. Failure clears that flag and retries focus
        // immediately.
        if (success) {
            if (camera != null) {
                this.activity.isProcessing = true;
            }
        } else if (camera != null) {
            activity.isProcessing = false;
            activity.handler.sendEmptyMessage(100);
        }
        // Runs on every outcome, so focus repeats every 2 seconds. After a failure, this queues a
        // second retry.
        activity.handler.sendEmptyMessageDelayed(100, 2000L);
    }
}
