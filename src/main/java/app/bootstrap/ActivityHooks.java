/*
 * Five base hooks carry all the behavior: onActivityCreate, onActivityResume, onActivityPause,
 * onDispatchTouchEvent and onTouchEvent. Every other static here except initialize is a one-line
 * alias that forwards its arguments to one of them and returns its result. Work added to a base
 * hook therefore reaches every caller on that path, whatever name it uses. Subclasses reach these
 * statics under their own class names, and DONO adds short aliases that forward in the same way.
 */
package app.bootstrap;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

/**
 * Hooks that activities call at the start of their lifecycle and touch callbacks. Nothing is
 * attached to them in this app: the lifecycle hooks do nothing, and a touch hook returns true only
 * when it consumes the event, which none does, so the activity's own handling always runs.
 * The activities call the hooks under several names; the classes beside this one are those names.
 */
public class ActivityHooks {

    /**
     * Protected, not private, so the alias classes can extend this one; they in turn hide their
     * own constructors, since only static members are declared.
     */
    protected ActivityHooks() {
    }

    /**
     * This is the base create hook that every create alias reaches. Its body reads neither
     * argument, so a null activity or null saved state passes through without error.
     */
    public static void onActivityCreate(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * initialize is not an alias. Unlike onCreate, beforeCreate and the other create names, it
     * does not forward to onActivityCreate, so work added to that hook does not run for callers of
     * initialize.
     */
    public static void initialize(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * Base resume hook; every resume alias, such as onResumed and beforeResume, ends here.
     */
    public static void onActivityResume(Activity activity) {
    }

    /**
     * Base pause hook, reached by every pause alias, including detachOnPause.
     */
    public static void onActivityPause(Activity activity) {
    }

    /**
     * This is the base of the dispatch path. Each dispatch alias returns whatever this returns
     * unchanged, so a true here would mark the event consumed for all of them at once.
     */
    public static boolean onDispatchTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Base of the separate touch path used by handleTouchEvent, interceptTouchEvent,
     * interceptTouch, touchHook, consumeTouch and onTouch; it can answer differently from the
     * dispatch hook for the same event.
     */
    public static boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public static void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        onActivityCreate(activity, savedInstanceState);
    }

    public static void onActivityResumed(Activity activity) {
        onActivityResume(activity);
    }

    public static void onActivityPaused(Activity activity) {
        onActivityPause(activity);
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        onActivityCreate(activity, savedInstanceState);
    }

    public static void beforeCreate(Activity activity, Bundle savedInstanceState) {
        onActivityCreate(activity, savedInstanceState);
    }

    public static void onCreateBefore(Activity activity, Bundle savedInstanceState) {
        onActivityCreate(activity, savedInstanceState);
    }

    public static void onResume(Activity activity) {
        onActivityResume(activity);
    }

    public static void beforeResume(Activity activity) {
        onActivityResume(activity);
    }

    public static void onResumeHook(Activity activity) {
        onActivityResume(activity);
    }

    public static void onPause(Activity activity) {
        onActivityPause(activity);
    }

    public static void beforePause(Activity activity) {
        onActivityPause(activity);
    }

    public static void onPauseHook(Activity activity) {
        onActivityPause(activity);
    }

    public static boolean dispatchTouchEvent(MotionEvent event) {
        return onDispatchTouchEvent(event);
    }

    public static boolean dispatchTouch(MotionEvent event) {
        return onDispatchTouchEvent(event);
    }

    public static boolean interceptDispatchTouchEvent(MotionEvent event) {
        return onDispatchTouchEvent(event);
    }

    public static boolean interceptDispatchTouch(MotionEvent event) {
        return onDispatchTouchEvent(event);
    }

    /**
     * Despite its name, handleTouch goes down the dispatch path, not to onTouchEvent;
     * handleTouchEvent is the one that reaches the touch hook.
     */
    public static boolean handleTouch(MotionEvent event) {
        return onDispatchTouchEvent(event);
    }

    public static boolean handleDispatchTouchEvent(MotionEvent event) {
        return onDispatchTouchEvent(event);
    }

    public static boolean handleTouchEvent(MotionEvent event) {
        return onTouchEvent(event);
    }

    public static boolean interceptTouchEvent(MotionEvent event) {
        return onTouchEvent(event);
    }

    public static boolean interceptTouch(MotionEvent event) {
        return onTouchEvent(event);
    }

    public static void attachOnCreate(Activity activity, Bundle savedInstanceState) {
        onActivityCreate(activity, savedInstanceState);
    }

    public static void onCreateHook(Activity activity, Bundle savedInstanceState) {
        onActivityCreate(activity, savedInstanceState);
    }

    public static void onCreated(Activity activity, Bundle savedInstanceState) {
        onActivityCreate(activity, savedInstanceState);
    }

    public static void attachOnResume(Activity activity) {
        onActivityResume(activity);
    }

    public static void onResumed(Activity activity) {
        onActivityResume(activity);
    }

    public static void detachOnPause(Activity activity) {
        onActivityPause(activity);
    }

    public static void onPaused(Activity activity) {
        onActivityPause(activity);
    }

    public static boolean dispatchTouchHook(MotionEvent event) {
        return onDispatchTouchEvent(event);
    }

    public static boolean consumeDispatchTouch(MotionEvent event) {
        return onDispatchTouchEvent(event);
    }

    public static boolean interceptTouchDispatch(MotionEvent event) {
        return onDispatchTouchEvent(event);
    }

    public static boolean handleDispatchTouch(MotionEvent event) {
        return onDispatchTouchEvent(event);
    }

    /**
     * onDispatchTouch, without the Event suffix, is an alias of the dispatch base, not a separate
     * hook.
     */
    public static boolean onDispatchTouch(MotionEvent event) {
        return onDispatchTouchEvent(event);
    }

    public static boolean touchHook(MotionEvent event) {
        return onTouchEvent(event);
    }

    public static boolean consumeTouch(MotionEvent event) {
        return onTouchEvent(event);
    }

    public static boolean onTouch(MotionEvent event) {
        return onTouchEvent(event);
    }
}
