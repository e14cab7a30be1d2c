package kdkj.bootstrap;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import app.bootstrap.ActivityHooks;

/** The activity hooks under the name some activities call them by (see {@link ActivityHooks}). */
public final class BaseClass extends ActivityHooks {

    private BaseClass() {
    }

    public static void handleCreate(Activity activity, Bundle savedInstanceState) {
        onActivityCreate(activity, savedInstanceState);
    }

    public static void handleResume(Activity activity) {
        onActivityResume(activity);
    }

    public static void handlePause(Activity activity) {
        onActivityPause(activity);
    }
}
