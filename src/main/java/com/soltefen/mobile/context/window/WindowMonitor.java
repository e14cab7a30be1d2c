/*
 * Watches for the next layout pass of three views and tells registered listeners when it happens:
 * the current activity's window, the current fragment's view and a tracked window root view. Each
 * kind has one monitor slot. Starting a new monitor dismisses the previous active one, which
 * unregisters its ViewTreeObserver layout listener and drops its references. Activity and fragment
 * monitors fire once and dismiss themselves before notifying listeners. The window callback
 * monitor fires on every layout until dismissWindowCallback or a newer trackWindowCallback. The
 * lessSignificantScreens set, taken from configuration, lets a fragment be refused while another
 * fragment monitor is still active.
 */
package com.soltefen.mobile.context.window;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.soltefen.mobile.event.EventTarget;
import com.soltefen.mobile.exceptions.DiscardEventException;
import com.soltefen.mobile.lifecycle.ScreenNameListener;
import com.soltefen.mobile.lifecycle.FragmentEventListener;
import com.soltefen.mobile.lifecycle.ActivityEventListener;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;
import com.soltefen.mobile.utils.ActivityUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Detects View Load/Unload
 *
 *
 */
public class WindowMonitor implements FeatureSource {

    private static final Logger LOG = LoggerFactory.getLogger(ViewMonitor.class);
    /**
     * Fragment ids that may not replace an active fragment monitor; empty until load is called.
     */
    private Collection<String> lessSignificantScreens;
    /**
     * Copy-on-write lists let listeners be added from any thread while a layout callback iterates
     * over a snapshot.
     */
    private final List<ActivityEventListener> activityListeners;
    private final List<FragmentEventListener> fragmentListeners;
    private final List<ScreenNameListener> windowListeners;
    /**
     * Each slot keeps the latest monitor of its kind, which may already be dismissed; isActive
     * tells the two states apart.
     */
    private ActivityMonitor activityMonitor;
    private FragmentMonitor fragmentMonitor;
    private WindowCallbackMonitor windowCallbackMonitor;

    public WindowMonitor() {
        lessSignificantScreens = Collections.emptySet();
        activityListeners = new CopyOnWriteArrayList<>();
        fragmentListeners = new CopyOnWriteArrayList<>();
        windowListeners = new CopyOnWriteArrayList<>();
    }

    private static Logger getLog() {
        return LOG;
    }

    public void addActivityListener(ActivityEventListener listener) {
        activityListeners.add(listener);
    }

    public void addWindowListener(ScreenNameListener listener) {
        if (listener != null) {
            windowListeners.add(listener);
        }
    }

    public void addFragmentListener(FragmentEventListener listener) {
        fragmentListeners.add(listener);
    }

    public void onActivityLoaded(Activity activity) {
        final String activityName = ActivityUtils.getActivityName(activity);
        if (dismissIfActive(activityMonitor)) {
            LOG.log('w', "Dismissing previous activity loaded event %s in favour of %s", activityMonitor.monitorName, activityName);
        }
        // Watches the root view of the activity's decor view and reports on the first layout after
        // this call.
        activityMonitor = new ActivityMonitor(activity.getWindow().getDecorView(), activity);
    }

    public void trackWindowCallback(View rootView, String windowOrigin) {
        if (dismissIfActive(windowCallbackMonitor)) {
            LOG.log('w', "Dismissing previous window callback resumed event %s in favour of %s", windowCallbackMonitor.monitorName, windowOrigin);
        }
        windowCallbackMonitor = new WindowCallbackMonitor(rootView, windowOrigin);
    }

    public void onFragmentLoaded(String fragmentId, EventTarget target) {
        // Only a still-active fragment monitor can block or be replaced; once it has fired, any
        // fragment simply takes the slot.
        if (isActive(fragmentMonitor)) {
            // Example: with lessSignificantScreens {B} and monitor A active, loading B throws and
            // A keeps watching, while loading C dismisses A and tags C's target with
            // dismissedScreen A.
            if (lessSignificantScreens.contains(fragmentId)) {
                LOG.log('w', "Discarding fragment load event for fragment %s as it's configured as less significant screen and there is already an active fragment: %s",
                        fragmentId, fragmentMonitor.monitorName);
                // Throwing leaves fragmentMonitor untouched, so the active screen keeps its
                // monitor and the caller has to handle DiscardEventException.
                throw new DiscardEventException(
                        String.format("Discarding fragment %s Monitor as it tries to override a more significant screen", fragmentId),
                        true);
            }
            if (dismissIfActive(fragmentMonitor)) {
                LOG.log('w', "Dismissing previous fragment resumed event %s in favour of %s", fragmentMonitor.monitorName, fragmentId);
                // Recorded on the new target so its event carries the screen that was replaced
                // before it finished laying out.
                target.putProperty("dismissedScreen", fragmentMonitor.monitorName);
            }
        }
        fragmentMonitor = new FragmentMonitor(fragmentId, target);
    }

    /**
     * The returned flag only tells callers whether to log the dismissal.
     */
    private boolean dismissIfActive(ViewMonitor toDismiss) {
        if (isActive(toDismiss)) {
            toDismiss.dismiss();
            return true;
        }
        return false;
    }

    public void dismissWindowCallback() {
        dismissIfActive(windowCallbackMonitor);
    }

    /**
     * Null-safe, so a slot that was never filled counts as inactive.
     */
    protected boolean isActive(ViewMonitor lastMonitor) {
        return lastMonitor != null && lastMonitor.isEnabled();
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.CAPABILITIES;
    }

    @Override
    public void load(Configuration2 conf) {
        // Replaces the whole set; when the key is absent, the empty default means no fragment is
        // discarded.
        lessSignificantScreens = conf.getCollection("lessSignificantScreens", Collections.emptySet());
    }

    private abstract static class ViewMonitor implements ViewTreeObserver.OnGlobalLayoutListener {

        final String monitorName;
        boolean active;
        View view;

        /**
         * Registration happens here, before subclass constructors assign fields such as activity
         * or event.
         */
        ViewMonitor(View view, String name) {
            this.view = view;
            monitorName = name;
            view.getViewTreeObserver().addOnGlobalLayoutListener(this);
            active = true;
        }

        /**
         * False once dismiss has cleared the view, so a second dismiss skips the listener removal.
         */
        protected boolean isViewAttached() {
            return view != null && view.getViewTreeObserver() != null;
        }

        boolean isEnabled() {
            return active;
        }

        public abstract void dismiss();
    }

    private class ActivityMonitor extends ViewMonitor {
        Activity activity;

        ActivityMonitor(View view, Activity activity) {
            super(view.getRootView(), ActivityUtils.getActivityName(activity));
            this.activity = activity;
        }

        /**
         * removeOnGlobalLayoutListener exists from API level 16, which this annotation declares.
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void dismiss() {
            try {
                getLog().log('d', "removing listener from window of activity %s", monitorName);
                if (isViewAttached()) {
                    LOG.log('d', "dismissing GlobalLayoutListener from window of activity %s", monitorName);
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // Clearing the references keeps a dismissed monitor, which may stay in its slot,
                // from holding on to the view and the activity.
                view = null;
                active = false;
                activity = null;
            } catch (Throwable e) {
                // Errors are logged rather than thrown, so a dismissal started by a layout
                // callback or a new load never fails its caller.
                getLog().logException('e', "Unexpected error", e);
            }
        }

        @Override
        public void onGlobalLayout() {
            // Copied first because dismiss() nulls the field, and the listeners still need the
            // activity.
            final Activity activity = this.activity;
            // Dismissing before notifying makes this a one-shot callback: later layouts of the
            // same window do not reach the listeners.
            dismiss();
            for (ActivityEventListener listener : activityListeners) {
                // Each listener runs in its own try, so one failure does not stop the rest from
                // being notified.
                try {
                    listener.onActivityPaused(this, activity, monitorName);
                } catch (Throwable t) {
                    LOG.logException('s', "Unexpected error for activity %s to be processed by %s ", t, monitorName, listener);
                }
            }

        }
    }

    private class FragmentMonitor extends ViewMonitor {
        EventTarget event;

        FragmentMonitor(String monitorName, EventTarget event) {
            super(event.getView(), monitorName);
            this.event = event;
            getLog().log('d', "Added FragmentLayoutMonitor for Fragment %s", monitorName);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void dismiss() {
            try {
                getLog().log('d', "removing listener from fragment %s", monitorName);
                if (isViewAttached()) {
                    LOG.log('d', "dismissing GlobalLayoutListener from fragment %s", monitorName);
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                view = null;
                active = false;
                event = null;
            } catch (Throwable e) {
                getLog().logException('e', "Unexpected error", e);
            }
        }

        @Override
        public void onGlobalLayout() {
            getLog().log('d', "Window layout is visible for window %s", monitorName);
            // Same order as the activity monitor: keep the event, unregister, then give each
            // listener the saved event through onFragmentStopped.
            EventTarget event = this.event;
            dismiss();
            for (FragmentEventListener listener : fragmentListeners) {
                try {
                    listener.onFragmentStopped(monitorName, event);
                    LOG.log('d', "report activity loaded task for activity %s to be processed by %s", monitorName, listener);
                } catch (Throwable t) {
                    LOG.logException('s', "Unexpected error for activity %s to be processed by %s ", t, monitorName, listener);
                }
            }
        }
    }

    private class WindowCallbackMonitor extends ViewMonitor {
        /**
         * Holds no extra state, so its dismiss only unregisters and clears the view.
         */
        WindowCallbackMonitor(View rootView, String windowOrigin) {
            super(rootView, windowOrigin);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void dismiss() {
            try {
                getLog().log('d', "removing listener from WindowCallbackHookChecker %s", monitorName);
                if (isViewAttached()) {
                    LOG.log('d', "dismissing GlobalLayoutListener from WindowCallbackHookChecker %s", monitorName);
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                view = null;
                active = false;
            } catch (Throwable e) {
                getLog().logException('e', "Unexpected error", e);
            }
        }

        /**
         * Never dismisses itself, so listeners get the window name on every layout pass until
         * dismissWindowCallback or a new trackWindowCallback removes this monitor.
         */
        @Override
        public void onGlobalLayout() {
            getLog().log('d', "Window layout is visible for window %s", monitorName);
            for (ScreenNameListener listener : windowListeners) {
                try {
                    listener.onScreenName(monitorName);
                    LOG.log('d', "on rootview changes detected and transmited for check if window is hooked");
                } catch (Throwable t) {
                    LOG.logException('s', "Unexpected error for window listener %s to be processed by %s ", t, monitorName, listener);
                }
            }
        }
    }
}
