/*
 * Registers and unregisters one shared AndroidX fragment lifecycle callbacks object on an
 * activity's support fragment manager. Both methods are synchronized on the class and share
 * callbacksRef: register creates the callbacks once and reuses them for later activities, and
 * unregister removes that same instance. Neither method throws. A null activity, an activity that
 * is not a FragmentActivity, or any error is logged and reported as false.
 */
package com.soltefen.mobile.context.window;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.soltefen.mobile.lifecycle.AndroidXFragmentCallbacks;
import com.soltefen.mobile.lifecycle.FragmentEventDispatcher;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;

import java.lang.ref.WeakReference;

public class FragmentCallbackHook {
    public static  final Logger2 LOG = LoggerFactory.getLogger(FragmentCallbackHook.class);
    /**
     * Weak, so the shared callbacks can be collected once nothing else holds them. Register then
     * builds a fresh instance, and unregister finds nothing to remove and returns false.
     */
    public static WeakReference<Object> callbacksRef = new WeakReference<>(null);

    // Never true; keeps the reflectively invoked methods referenced.
    static {
        if (FragmentCallbackHook.class.equals(1)) {
            registerAndroidx(new Activity(), new FragmentEventDispatcher());
            unregisterAndroidx(new Activity());
        }
    }

    public static synchronized boolean unregisterAndroidx(Activity activity)
    {
        boolean unregistered = false;
        if (activity  == null)
        {
            LOG.log('d', "Failed to Unregister androidx fragment life cycle callbacks ,activity == null ");
            return false;
        }
        LOG.log('d', "trying to Unregister androidx fragment life cycle callbacks ,activity: %s",  activity.getLocalClassName());
        try {
            Object callbacksObj = callbacksRef.get();
            if (callbacksObj != null) {
            AndroidXFragmentCallbacks callbacks= (AndroidXFragmentCallbacks) callbacksObj;
                // The cast throws ClassCastException for an activity that is not a
                // FragmentActivity, and the catch below turns that into a false result.
                FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                if (fragmentManager != null) {
                    LOG.log('i', "Unregistering androidX fragment lifecycle listener %s from activity %s", callbacks, activity.getLocalClassName());
                    fragmentManager.unregisterFragmentLifecycleCallbacks(callbacks);
                    unregistered = true;
                }
            }
            LOG.log('d', "Activity %s does not have fragment listener, not unregistering", activity.getLocalClassName());
            return unregistered;
        } catch (Throwable e) {
            LOG.log('i', "Could not unregister androidx fragment life cycle callbacks ,activity: %s",  activity.getLocalClassName());
            return unregistered;
        }
    }

    public static synchronized boolean registerAndroidx(Activity activity, FragmentEventDispatcher coordinator)
    {
        boolean registered = false;
        if (activity  == null)
        {
            LOG.log('d', "Failed to register androidx fragment life cycle callbacks , activity == null");
            return false;
        }
        if (coordinator == null) {
            LOG.log('w', "Can't hook activity as fragment coordinator is null");
            return false;
        }
        LOG.log('d', "trying to register androidx fragment life cycle callbacks, activity: %s",  activity.getLocalClassName());
        AndroidXFragmentCallbacks callbacks;
        try {
            Object callbacksObj = callbacksRef.get();
            // A cached instance wins, so the coordinator passed now is ignored while the earlier
            // callbacks are still reachable. It is used only when the reference is empty.
            if (callbacksObj != null) {
                callbacks = (AndroidXFragmentCallbacks)callbacksObj;
            } else {
                callbacks = new AndroidXFragmentCallbacks(coordinator);
                callbacksRef = new WeakReference<>(callbacks);
            }
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            if (fragmentManager != null) {
                // The argument true asks the manager to also deliver callbacks for fragments
                // nested in child fragment managers, not just top-level fragments.
                fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true);
                LOG.log('i', "registered androidx fragment life cycle callbacks!! ,activity: %s", activity.getLocalClassName());
                registered = true;
            }
            LOG.log('i', "Fragment activity %s wasn't hooked as fragment manager is null", activity.getLocalClassName());
            return registered;
        } catch (Throwable e) {
            LOG.log('i', "Could not register androidx fragment life cycle callbacks ..,activity: %s",  activity.getLocalClassName());
            return registered;
        }
    }
}
