/*
 * Turns AndroidX fragment lifecycle callbacks into calls on a FragmentEventDispatcher. Created and
 * started events pass only the fragment's component name. Resumed and paused events first build an
 * EventTarget holding the host activity's class and name, the decor and fragment views, a weak
 * reference to any dialog, and two extra properties. Null fragments are dropped before any
 * dispatch.
 */
package com.soltefen.mobile.lifecycle;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.session4.Prioritized;

import com.soltefen.mobile.event.EventTarget;
import com.soltefen.mobile.utils.ActivityUtils;

import java.lang.ref.WeakReference;

public class AndroidXFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

    /**
     * First segment of the AndroidX Fragment class's package name, set once by the static block
     * below. It stays null if the package is unavailable, and fragments whose class name starts
     * with it are flagged as system components.
     */
    public static String fragmentPackage;

    static {
        Package fragmentPkg = Fragment.class.getPackage();
        if (fragmentPkg != null) {
            // The dot is escaped because split takes a regular expression; for a package a.b.c the
            // first element is a.
            String[] packages = fragmentPkg.getName().split("\\.");
            if (packages.length > 0) {
                fragmentPackage = packages[0];
            }
        }
    }

    /**
     * Receives each event forwarded by the four overridden callbacks.
     */
    public final FragmentEventDispatcher dispatcher;

    public AndroidXFragmentCallbacks(FragmentEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Returns null only for a null fragment. Each value read may itself be null: a fragment with
     * no activity gives a null activity type and decor view, one without a view gives a null frame
     * view, and a non-dialog fragment gives a weak reference holding null.
     */
    public static EventTarget buildFragmentEvent(Fragment androidxFragment) {

        if (androidxFragment == null) {
            return null;
        }

        FragmentActivity androidxFragmentActivity = androidxFragment.getActivity() != null ? androidxFragment.getActivity() : null;
        Class<? extends android.app.Activity> fragmentActivityType = androidxFragmentActivity != null ? androidxFragmentActivity.getClass() : null;
        View frameView = androidxFragment.getView();
        View decor = findDecorView(androidxFragment);
        Dialog dialog = androidxFragment instanceof DialogFragment ? ((DialogFragment) androidxFragment).getDialog() : null;
        int flutterViewId = getFlutterViewId(androidxFragment);

        EventTarget eventTarget = new EventTarget(fragmentActivityType,
                ActivityUtils.getComponentName(androidxFragment),
                ActivityUtils.getComponentName(androidxFragmentActivity),
                decor,
                frameView);

        eventTarget.dialogRef = new WeakReference<>(dialog);

        eventTarget.properties.put("flutterViewId", Integer.valueOf(flutterViewId));

        // No resolved prefix means every fragment counts as not system.
        boolean isSystemFragment = fragmentPackage != null
                && androidxFragment.getClass().getName().startsWith(fragmentPackage);

        eventTarget.properties.put("isSystemComponent", Boolean.valueOf(isSystemFragment));

        return eventTarget;
    }

    /**
     * Null when the fragment is not attached to an activity or the activity has no window.
     */
    public static View findDecorView(Fragment androidxFragment) {
        if (androidxFragment.getActivity() == null) {
            return null;
        }
        Window window = androidxFragment.getActivity().getWindow();
        if (window == null) {
            return null;
        }
        return window.getDecorView();
    }

    /**
     * The fragment's priority when it implements Prioritized and that priority is positive,
     * otherwise -1; priority 3 gives 3, priority 0 gives -1.
     */
    public static int getFlutterViewId(Fragment androidxFragment) {
        int flutterViewId = -1;
        if (androidxFragment instanceof Prioritized) {
            int priority = ((Prioritized) androidxFragment).getPriority();
            if (priority > 0) {
                flutterViewId = priority;
            }
        }
        return flutterViewId;
    }

    /**
     * Created and started events carry only the component name, so no EventTarget is built for
     * them.
     */
    @Override
    public void onFragmentCreated(FragmentManager fragmentManager, Fragment f, Bundle savedInstanceState) {
        if (f == null) {
            // ignore
            return;
        }
        dispatcher.dispatchCreated(ActivityUtils.getComponentName(f));
    }

    @Override
    public void onFragmentStarted(FragmentManager fragmentManager, Fragment f) {
        if (f == null) {
            return;
        }

        dispatcher.dispatchStarted(ActivityUtils.getComponentName(f));
    }

    @Override
    public void onFragmentResumed(FragmentManager fragmentManager, Fragment f) {
        if (f == null) {
            // ignore
            return;
        }
        EventTarget eventTarget = buildFragmentEvent(f);
        if (eventTarget != null) {
            dispatcher.dispatchResumed(eventTarget);
        }
    }

    @Override
    public void onFragmentPaused(FragmentManager fragmentManager, Fragment f) {
        if (f == null) {
            // ignore
            return;
        }
        EventTarget eventTarget = buildFragmentEvent(f);
        if (eventTarget != null) {
            dispatcher.dispatchPaused(ActivityUtils.getComponentName(f), eventTarget);
        }
    }


    @Override
    public String toString() {
        return "Glassbox androidX Fragment Lifecycle Callbacks";
    }
}
