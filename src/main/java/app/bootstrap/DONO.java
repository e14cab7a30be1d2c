package app.bootstrap;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

/** The activity hooks under the short names some activities call them by (see {@link ActivityHooks}). */
public final class DONO extends ActivityHooks {

    private DONO() {
    }

    /** On create. */
    public static void gtO7(Activity activity, Bundle savedInstanceState) {
        onActivityCreate(activity, savedInstanceState);
    }

    /** On resume. */
    public static void Qqoa(Activity activity) {
        onActivityResume(activity);
    }

    /** On pause. */
    public static void ytFD(Activity activity) {
        onActivityPause(activity);
    }

    /** Dispatch of a touch event. */
    public static boolean v6bs(MotionEvent event) {
        return onDispatchTouchEvent(event);
    }

    /** A touch event. */
    public static boolean Ct2K(MotionEvent event) {
        return onTouchEvent(event);
    }
}
