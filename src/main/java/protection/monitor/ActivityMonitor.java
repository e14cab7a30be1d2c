package protection.monitor;

import android.view.MotionEvent;

import app.bootstrap.ActivityHooks;

/** The activity hooks under the name some activities call them by (see {@link ActivityHooks}). */
public final class ActivityMonitor extends ActivityHooks {

    private ActivityMonitor() {
    }

    public static boolean handleDispatchTouchEvent(MotionEvent event) {
        return onDispatchTouchEvent(event);
    }
}
