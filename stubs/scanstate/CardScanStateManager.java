// Stand-in for the eKYC vendor's scan-state manager (scanstate.CardScanStateManager, also named state.CardScanStateManager by some
// screens; not served by the registries here). The capture activities call it at onCreate (with a flag from their intent) and at
// onResume, under several names. Like app.bootstrap.ActivityHooks, nothing is attached here: the calls record the flag and do
// nothing else.
package scanstate;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

public final class CardScanStateManager {

    private static final Map<Activity, Boolean> FLAGS = new WeakHashMap<>();

    private CardScanStateManager() {
    }

    public static void init(Activity activity, boolean flag) {
        FLAGS.put(activity, flag);
    }

    public static void start(Activity activity, boolean flag) {
        init(activity, flag);
    }

    public static void onActivityCreated(Activity activity, boolean flag) {
        init(activity, flag);
    }

    public static void register(Activity activity) {
        init(activity, false);
    }

    public static void apply(Activity activity) {
    }

    public static void resume(Activity activity) {
        apply(activity);
    }

    public static void onActivityResumed(Activity activity) {
        apply(activity);
    }
}
