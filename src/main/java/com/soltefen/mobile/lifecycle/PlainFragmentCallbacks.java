/*
 * Turns platform android.app fragment lifecycle callbacks into calls on a FragmentEventDispatcher,
 * in the same shape as the AndroidX variant. Before any dispatch, each callback drops null
 * fragments and instances of an optional excluded type resolved once in the constructor. Resumed
 * and paused events carry an EventTarget built from the fragment. Created and started events carry
 * only its component name.
 */
package com.soltefen.mobile.lifecycle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.session4.Prioritized;

import com.soltefen.mobile.event.EventTarget;
import com.soltefen.mobile.utils.ActivityUtils;
import com.soltefen.mobile.utils.ClassResolver;
import com.soltefen.mobile.utils.ReflectionUtils;
import com.soltefen.mobile.view.ViewUtils;

import java.lang.ref.WeakReference;

/**
 * Suppresses lint's API-level check for the platform fragment lifecycle classes used here.
 */
@SuppressLint("NewApi")
public class PlainFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {


    public final FragmentEventDispatcher dispatcher;

    /**
     * Type whose instances every callback skips; null means nothing is excluded.
     */
    public Class<?> excludedType;

    public PlainFragmentCallbacks(FragmentEventDispatcher dispatcher, boolean isExcludedEnabled) {
        this.dispatcher = dispatcher;
        try {
            // The reflective lookup runs only when exclusion is enabled, and its result is cast to
            // Class. Any failure, including a failed cast, leaves excludedType null, so no
            // fragment is excluded.
            excludedType = isExcludedEnabled ? (Class<?>) ReflectionUtils.invokeStaticByArgCount(ClassResolver.class) : null;
        } catch (Throwable ignore) {
            excludedType = null;
        }
    }

    /**
     * Builds the same EventTarget shape as the AndroidX variant: host activity class and name,
     * decor and fragment views, a weak dialog reference and a flutterViewId property. It returns
     * null only for a null fragment.
     */
    public static EventTarget buildFragmentEvent(Fragment plainFragment) {

        if (plainFragment == null) {
            return null;
        }

        Activity plainFragmentActivity = plainFragment.getActivity() != null ? plainFragment.getActivity() : null;
        Class<? extends android.app.Activity> fragmentActivityType = plainFragmentActivity != null ? plainFragmentActivity.getClass() : null;
        View frameView = plainFragment.getView();
        View decor = findDecorView(plainFragment);
        Dialog dialog = plainFragment instanceof DialogFragment ? ((DialogFragment) plainFragment).getDialog() : null;

        int pvid = getFlutterViewId(plainFragment);

        EventTarget eventTarget = new EventTarget(fragmentActivityType,
                ActivityUtils.getComponentName(plainFragment),
                ActivityUtils.getComponentName(plainFragmentActivity),
                decor,
                frameView);

        eventTarget.dialogRef = new WeakReference<>(dialog);

        eventTarget.properties.put("flutterViewId", Integer.valueOf(pvid));

        // System status here is the negation of ViewUtils.isUserDefinedClass, not a package-prefix
        // test.
        boolean isUserDefinedClass = ViewUtils.isUserDefinedClass(plainFragment);

        eventTarget.properties.put("isSystemComponent", Boolean.valueOf(!isUserDefinedClass));

        return eventTarget;
    }

    /**
     * Positive priority from a Prioritized fragment, else -1; priority 7 gives 7, and -2 gives -1.
     */
    public static int getFlutterViewId(Fragment plainFragment) {
        int pvid = -1;
        if (plainFragment instanceof Prioritized) {
            int priority = ((Prioritized) plainFragment).getPriority();
            if (priority > 0) {
                pvid = priority;
            }
        }
        return pvid;
    }

    /**
     * Null when the fragment has no activity or the activity has no window.
     */
    public static View findDecorView(Fragment f) {
        if (f.getActivity() == null) {
            return null;
        }

        Window window = f.getActivity().getWindow();
        if (window == null) {
            return null;
        }

        return window.getDecorView();
    }

    /**
     * False when no type is resolved or the check throws, so an exclusion failure never blocks
     * events.
     */
    public final boolean isExcludedFragment(Fragment fragment) {
        try {
            return excludedType != null && excludedType.isInstance(fragment);
        } catch (Throwable t) {
            return false;
        }
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        // The null check comes first, so isExcludedFragment is never asked about a null fragment.
        if (f == null || isExcludedFragment(f)) {
            // ignore
            return;
        }
        dispatcher.dispatchCreated(ActivityUtils.getComponentName(f));
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        if (f == null || isExcludedFragment(f)) {
            // ignore
            return;
        }
        EventTarget eventTarget = buildFragmentEvent(f);
        if (eventTarget != null) {
            dispatcher.dispatchResumed(eventTarget);
        }
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        if (f == null || isExcludedFragment(f)) {
            // ignore
            return;
        }
        dispatcher.dispatchStarted(ActivityUtils.getComponentName(f));
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        if (f == null || isExcludedFragment(f)) {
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
        return "Glassbox Plain Fragment Lifecycle Callbacks";
    }
}
