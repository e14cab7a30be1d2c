/*
 * Relays Android activity lifecycle callbacks to two listener lists. Created, started and resumed
 * events go to the activity listeners, while paused, stopped and destroyed events go to the
 * transition listeners. Each override first calls the superclass handler and then the matching
 * notify method. That method walks its list and hands every listener this dispatcher, the activity
 * and ActivityUtils.describe(activity). A resume is relayed only when the view stack manager
 * reports a change of current activity.
 */
package com.soltefen.mobile.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import com.soltefen.mobile.context.ViewStackManager;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.ActivityUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleDispatcher extends CryptoComponentImpl {

    public static final Logger2 LOG = LoggerFactory.getLogger(ActivityLifecycleDispatcher.class);

    /**
     * onActivityResumed asks this manager whether a resume counts as a new current activity, and
     * its boolean result decides whether notifyResumed runs.
     */
    public final ViewStackManager viewStackManager;
    /**
     * Copy-on-write lists let listeners be added from any thread while a notify loop runs. Each
     * loop iterates the snapshot taken when it began, so a listener added mid-dispatch first hears
     * the next event.
     */
    public final List<ActivityEventListener> activityListeners = new CopyOnWriteArrayList<>();
    public final List<ActivityTransitionListener> transitionListeners = new CopyOnWriteArrayList<>();

    public ActivityLifecycleDispatcher(ViewStackManager viewStackManager) {
        this.viewStackManager = viewStackManager;
    }

    @Override
    public Logger2 logger() {
        return LOG;
    }

    public final void notifyCreated(Activity activity) {
        // Each listener is called in its own try block, so an exception from one is logged and the
        // remaining listeners are still notified.
        for (ActivityEventListener listener : activityListeners) {
            try {
                listener.onActivityCreated(this, activity, ActivityUtils.describe(activity));
            } catch (Exception e) {
                LOG.log('e', "Exception when notifying listener %s on activity created event", e, listener);
            }
        }
    }

    /**
     * Null is ignored. There is no duplicate check, so adding the same listener twice makes it
     * receive every event twice.
     */
    public void addActivityListener(ActivityEventListener listener) {
        if (listener != null) {
            LOG.log('i', "New Activity loaded listener %s added", listener);
            activityListeners.add(listener);
        }
    }

    public void addTransitionListener(ActivityTransitionListener listener) {
        if (listener != null) {
            LOG.log('i', "New Activity removed listener %s added", listener);
            transitionListeners.add(listener);
        }
    }

    /**
     * Destroy, pause and stop events go only to transition listeners; activity listeners never see
     * them.
     */
    public final void notifyDestroyed(Activity activity) {
        for (ActivityTransitionListener listener : transitionListeners) {
            try {
                listener.onActivityDestroyed(this, activity, ActivityUtils.describe(activity));
            } catch (Exception e) {
                LOG.log('e', "Exception when notifying listener %s on activity destroyed event", e, listener);
            }
        }
    }

    public final void notifyPaused(Activity activity) {
        for (ActivityTransitionListener listener : transitionListeners) {
            try {
                listener.onActivityPaused(this, activity, ActivityUtils.describe(activity));
            } catch (Exception e) {
                LOG.log('e', "Exception when notifying listener %s on activity paused event", e, listener);
            }
        }
    }

    public final void notifyResumed(Activity activity) {
        for (ActivityEventListener listener : activityListeners) {
            try {
                listener.onActivityResumed(this, activity, ActivityUtils.describe(activity));
            } catch (Exception e) {
                LOG.log('e', "Exception when notifying listener %s on activity resumed event", e, listener);
            }
        }
    }

    public final void notifyStarted(Activity activity) {
        for (ActivityEventListener listener : activityListeners) {
            try {
                listener.onActivityStarted(this, activity, ActivityUtils.describe(activity));
            } catch (Exception e) {
                LOG.log('e', "Exception when notifying listener %s on activity started event", e, listener);
            }
        }
    }

    public final void notifyStopped(Activity activity) {
        for (ActivityTransitionListener listener : transitionListeners) {
            try {
                listener.onActivityStopped(this, activity, ActivityUtils.describe(activity));
            } catch (Exception e) {
                LOG.log('e', "Exception when notifying listener %s on activity stopped event", e, listener);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Superclass handling runs first and listeners are notified after it; every override below
        // keeps this order.
        super.onActivityCreated(activity, savedInstanceState);
        notifyCreated(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        notifyDestroyed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        notifyPaused(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        // Listeners are notified only when the current activity on the stack has changed.
        if (viewStackManager.onActivityChange(activity)) {
            LOG.log('i', "setting window callback for activity %s", activity.getLocalClassName());
            notifyResumed(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        notifyStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        notifyStopped(activity);
    }
}
