/*
 * Registers and unregisters one shared lifecycle callbacks object on an activity's framework
 * android.app.FragmentManager. Both synchronized methods share callbacksRef. Register builds
 * PlainFragmentCallbacks from the first coordinator and androidxEnabled flag it sees and reuses
 * that instance afterwards, while unregister removes the same instance. Null input or any thrown
 * error is logged and returns false.
 */
package com.soltefen.mobile.context.window;

import android.app.Activity;
import android.app.FragmentManager;

import com.soltefen.mobile.lifecycle.FragmentEventDispatcher;
import com.soltefen.mobile.lifecycle.PlainFragmentCallbacks;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;

import java.lang.ref.WeakReference;

public class PlainFragmentHook {
    public static  final Logger2 LOG = LoggerFactory.getLogger(PlainFragmentHook.class);
    /**
     * Weak reference to the shared callbacks. Once they are collected, register creates a new
     * instance and unregister returns false.
     */
    public static WeakReference<Object> callbacksRef = new WeakReference<>(null);

    // Never true; keeps the reflectively invoked methods referenced.
    static {
        if (PlainFragmentHook.class.equals(1)) {
            registerPlain(new Activity(), new FragmentEventDispatcher(), false);
            unregisterPlain(new Activity());
        }
    }

    public synchronized static boolean unregisterPlain(Activity activity)
    {
        if (activity  == null)
        {
            LOG.log('d', "Failed to Unregister plain fragment life cycle callbacks ,activity == null ");
            return false;
        }
        try {
            Object callbacksObj = callbacksRef.get();
            if (callbacksObj != null) {
                PlainFragmentCallbacks callbacks = (PlainFragmentCallbacks) callbacksObj;
                LOG.log('d', "trying to Unregister plain fragment life cycle callbacks ,activity: %s",  activity.getLocalClassName());
                    // Uses the framework manager from Activity.getFragmentManager rather than the
                    // support one, so AndroidX library fragments are not covered by this hook.
                    FragmentManager fragmentManager = activity.getFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.unregisterFragmentLifecycleCallbacks(callbacks);
                        return true;
                    }
            }
            return false;
        } catch (Throwable e) {
            LOG.log('i', "Could not unregister V4 fragment life cycle callbacks ,activity: %s",  activity.getLocalClassName());
            return false;
        }
    }

    public synchronized static boolean registerPlain(Activity activity, FragmentEventDispatcher coordinator, boolean androidxEnabled)
    {
        if (activity  == null)
        {
            LOG.log('d', "Failed to register plain fragment life cycle callbacks , activity == null");
            return false;
        }
        if (coordinator == null) {
            LOG.log('w', "Can't hook activity as fragment coordinator is null");
            return false;
        }
        LOG.log('d', "trying to register androidx fragment life cycle callbacks, activity: %s",  activity.getLocalClassName());
        Object callbacksObj;
        PlainFragmentCallbacks callbacks;
        try {
            LOG.log('d', "trying to register plain fragment life cycle callbacks, activity: %s",  activity.getLocalClassName());
            callbacksObj = callbacksRef.get();
            // Reusing the cached instance means that both the coordinator and the androidxEnabled
            // flag from later calls are ignored while the cached callbacks are alive.
            if (callbacksObj != null) {
                callbacks = (PlainFragmentCallbacks)callbacksObj;
            } else {
                callbacks = new PlainFragmentCallbacks(coordinator, androidxEnabled);
                callbacksRef = new WeakReference<>(callbacks);
            }
            FragmentManager fragmentManager = activity.getFragmentManager();
            if (fragmentManager != null) {
                // The argument true also delivers events for fragments nested in child fragment
                // managers.
                fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true);
                return true;
            }
            return false;
        } catch (Throwable e) {
            LOG.log('i', "Could not register plain fragment life cycle callbacks ,activity: %s",  activity.getLocalClassName());
            return false;
        }
    }
}
