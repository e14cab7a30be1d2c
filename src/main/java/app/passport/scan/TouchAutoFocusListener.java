/*
 * Starts an autofocus on the activity's camera whenever its view is touched, with no callback, so
 * the result never reaches the activity.
 */
package app.passport.scan;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;

import com.telletro.card.scan.passport.PreviewActivity;

public final class TouchAutoFocusListener implements View.OnTouchListener {
    public final PreviewActivity activity;

    public TouchAutoFocusListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Camera camera = activity.camera;
        if (camera != null) {
            camera.autoFocus(null);
            // Returning false leaves the touch unconsumed, so the view's other handling still
            // receives it.
            return false;
        }
        return false;
    }
}
