/*
 * Hooks or unhooks fragment lifecycle callbacks on an activity, using FragmentCallbackHook for
 * AndroidX fragments and PlainFragmentHook for framework fragments. Both are called through
 * ReflectionUtils.invokeStaticByArgCount, with argument arrays whose length matches the parameter
 * count of the intended static method. Both entry points are synchronized on the class and report
 * the outcome as a boolean.
 */
package com.soltefen.mobile.context.window;

import android.app.Activity;

import com.soltefen.mobile.lifecycle.FragmentEventDispatcher;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.ReflectionUtils;

public class FragmentHookHelper {
    public static final Logger2 LOG = LoggerFactory.getLogger(FragmentHookHelper.class);

    // Never true; keeps the reflectively invoked methods referenced.
    static {
        if (FragmentHookHelper.class.equals(1)) {
            registerHooks(new Activity(), new FragmentEventDispatcher(), true);
            unregisterHooks(new Activity(), true);
        }
    }

    public synchronized static boolean registerHooks(Activity activity, FragmentEventDispatcher coordinator, boolean androidxEnabled)
    {
        if (activity  == null)
        {
            LOG.log('d', "Failed to register androidx fragment life cycle callbacks , activity == null");
            return false;
        }
        if (coordinator == null) {
            LOG.log('w', "Can't hook activity as fragment coordinator is null");
            return false;
        }
        LOG.log('d', "trying to register androidx fragment life cycle callbacks, activity: %s", activity.getLocalClassName());
        boolean hookSuccess = false;
        if (androidxEnabled) {
            // Two arguments line up with registerAndroidx, the only two-parameter static method of
            // FragmentCallbackHook. A null result leaves hookSuccess false.
            Object results = ReflectionUtils.invokeStaticByArgCount(FragmentCallbackHook.class, new Object[]{activity, coordinator});
            if (results != null) {
                hookSuccess = (boolean)results;
            }
        }
        // The plain hook always runs, and a non-null result overwrites the AndroidX outcome: if
        // the AndroidX call returns true and the plain call returns false, the method returns
        // false.
        Object results = ReflectionUtils.invokeStaticByArgCount(PlainFragmentHook.class, new Object[]{activity, coordinator, androidxEnabled});
        if (results != null) {
            hookSuccess = (boolean)results;
        }
        return hookSuccess;

    }

    public synchronized static boolean unregisterHooks(Activity activity, boolean androidxEnabled) {
        if (activity == null) {
            LOG.log('d', "Failed to Unregister androidx fragment life cycle callbacks ,activity == null ");
            return false;
        }
        boolean unhookSuccess = false;

        if (androidxEnabled) {
            // One argument lines up with unregisterAndroidx. As in registerHooks, the plain result
            // below takes precedence when it is non-null.
            Object results = ReflectionUtils.invokeStaticByArgCount(FragmentCallbackHook.class, new Object[]{activity});
            if (results != null) {
                unhookSuccess = (boolean)results;
            }
        }
        Object results = ReflectionUtils.invokeStaticByArgCount(PlainFragmentHook.class, new Object[]{activity});
        if (results != null) {
            unhookSuccess = (boolean)results;
        }
        return unhookSuccess;
    }
}
