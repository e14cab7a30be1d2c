/*
 * Handles message 100 by asking the activity's current camera to autofocus, passing uiHandler as
 * the callback for the result; other message codes are ignored.
 */
package app.passport.scan;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.telletro.card.scan.passport.PreviewActivity;

public final class AutoFocusHandler extends Handler {
    public final PreviewActivity activity;

    public AutoFocusHandler(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        if (message.what == 100) {
            PreviewActivity activity = this.activity;
            Camera camera = activity.camera;
            if (camera != null) {
                // A throwing autoFocus call is caught and printed, so one failure ends only this
                // focus request, not the handler.
                try {
                    camera.autoFocus(activity.uiHandler);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
