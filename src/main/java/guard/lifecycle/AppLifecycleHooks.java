package guard.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import app.bootstrap.ActivityHooks;

/** The activity hooks under the name some capture screens call them by (see {@link ActivityHooks}). */
public final class AppLifecycleHooks extends ActivityHooks {

    private AppLifecycleHooks() {
    }

    public static void onPreCreate(Activity activity, Bundle savedInstanceState) {
        onActivityCreate(activity, savedInstanceState);
    }

    public static void onResuming(Activity activity) {
        onActivityResume(activity);
    }

    public static void onPausing(Activity activity) {
        onActivityPause(activity);
    }
}
