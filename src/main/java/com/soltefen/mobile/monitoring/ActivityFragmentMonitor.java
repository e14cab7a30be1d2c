/*
 * Measures how long each activity and fragment spends paused and resumed, and reports the totals
 * when an activity is destroyed. Activities are keyed by hashCode and fragments by label; each
 * gets a PageMetricsPair whose pause timer runs from creation until start, and whose resume timer
 * runs from start until stop. onActivityDestroyed hands that activity's pair, plus every fragment
 * pair collected since the previous destroy, to the event dispatcher as a PageUnload event. Once
 * onBackground clears enabled, every guarded handler stops recording, and onForeground does not
 * set it back.
 */
package com.soltefen.mobile.monitoring;

import android.app.Activity;

import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.event.EventDispatcher;
import com.soltefen.mobile.event.EventTarget;
import com.soltefen.mobile.lifecycle.ActivityEventListener;
import com.soltefen.mobile.lifecycle.ActivityTransitionListener;
import com.soltefen.mobile.lifecycle.AppLifecycleListener;
import com.soltefen.mobile.lifecycle.FragmentEventListener;
import com.soltefen.mobile.lifecycle.LifecycleMarker;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.utils.ActivityUtils;
import com.soltefen.mobile.utils.CollectionUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * This class provide the ability to track every Page change in the foreground - e.g Back and Forward navigation.
 */
public class ActivityFragmentMonitor implements ActivityEventListener, ActivityTransitionListener, AppLifecycleListener, FragmentEventListener, LifecycleMarker {
    public static final Logger2 LOG = LoggerFactory.getLogger(ActivityFragmentMonitor.class);
    /**
     * Keyed by Activity.hashCode(); entries are removed only in onActivityDestroyed.
     */
    public final Map<Integer, PageMetricsPair> activityMetrics = new HashMap<>();
    /**
     * Not final because onActivityDestroyed swaps in a new map; a label seen again in
     * onFragmentCreated replaces its earlier pair.
     */
    public Map<String, PageMetricsPair> fragmentMetrics = new HashMap<>();
    public Map<String, PageMetricsPair> pendingFragmentMetrics = new HashMap<>();
    public final EventDispatcher eventBus;

    /**
     * volatile so the value cleared by onBackground is seen by threads calling the other handlers.
     */
    public volatile boolean enabled = true;

    public ActivityFragmentMonitor(EventDispatcher eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * Creates a new Metrics instance associated with this activity, used to measure the pause duration.
     *
     * @param source the object which trigger this event.
     * @param activity the activity which observed this event.
     * @param activityLabel user friendly name for this Activity.
     */
    @Override
    public void onActivityCreated(Object source, Activity activity, String activityLabel) {
        if(!enabled){
            return;
        }
        // Creates a pair only if none exists, so a repeated create keeps the running timers.
        if (activityMetrics.get(activity.hashCode()) == null) {
            startActivityMetrics(activity);
        }
    }

    @Override
    public void onForeground() {
    }

    /**
     * Overwrites any existing pair for the activity and discards its timers.
     */
    public final void startActivityMetrics(Activity activity) {
        PageMetricsPair metrics = new PageMetricsPair();
        metrics.getPauseMetrics().start(); // start pause timer
        activityMetrics.put(activity.hashCode(), metrics);
    }

    public final void startFragmentMetrics(String fragmentLabel) {
        PageMetricsPair value = new PageMetricsPair();
        value.getPauseMetrics().start(); // start pause timer
        fragmentMetrics.put(fragmentLabel, value);
    }

    @Override
    public void onBackground() {
        enabled = false;
    }

    @Override
    public void onFragmentCreated(String fragmentLabel) {
        if(!enabled){
            return;
        }
        startFragmentMetrics(fragmentLabel);
    }

    @Override
    public void onContextChanged(ComponentRegistry componentRegistry) {
    }

    @Override
    public void onFragmentResumed(String fragmentLabel, EventTarget target) {
    }

    @Override
    public void onFragmentStopped(String fragmentLabel, EventTarget target) {
        if(!enabled){
            return;
        }
        // Ends the pause period and begins the resume period; a label with no pair is only logged.
        PageMetricsPair metrics = fragmentMetrics.get(fragmentLabel);
        if (metrics != null) {
            metrics.getPauseMetrics().stop(); // stop pause timer
            metrics.getResumeMetrics().start(); // start activity timer
        } else {
            LOG.log('w', "onFragmentAppear: Fragment '%s' not found", fragmentLabel);
        }
    }

    @Override
    public void onFragmentPaused(String fragmentLabel, EventTarget target) {
        if(!enabled){
            return;
        }
        PageMetricsPair metrics = fragmentMetrics.get(fragmentLabel);
        if (metrics != null) {
            metrics.getResumeMetrics().stop(); // stop activity timer
        } else {
            LOG.log('w', "onFragmentPaused: Fragment '%s' not found", fragmentLabel);
        }
    }

    @Override
    public void onActivityStarted(Object source, Activity activity, String activityLabel) {
        if(!enabled){
            return;
        }
        PageMetricsPair metrics = activityMetrics.get(activity.hashCode());
        if (metrics != null) {
            metrics.getPauseMetrics().stop(); // stop pause timer
            metrics.getResumeMetrics().start(); // start activity timer
        } else {
            LOG.log('w', "onActivityResumed: Activity '%s' not found", activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityResumed(Object source, Activity activity, String activityLabel) {
        if(!enabled){
            return;
        }

        // Always starts a fresh pair, even if one exists, so the pause timer restarts here and the
        // next onActivityStarted stops it; time recorded before this resume is dropped.
        startActivityMetrics(activity);
    }

    @Override
    public void onFragmentStarted(String fragmentLabel) {
        if(!enabled){
            return;
        }

        // Creates a pair only if onFragmentCreated did not, so timers started there keep running.
        if (fragmentMetrics.get(fragmentLabel) == null) {
            startFragmentMetrics(fragmentLabel);
        }
    }

    @Override
    public void onActivityPaused(Object source, Activity activity, String activityLabel) {
        // Logs only and is not guarded by enabled.
        LOG.log('d', "onActivityAppear:'%s'", activityLabel);
    }

    @Override
    public void onActivityStopped(Object source, Activity activity, String activityLabel) {
        if(!enabled){
            return;
        }

        PageMetricsPair metrics = activityMetrics.get(activity.hashCode());
        if (metrics != null) {
            metrics.getResumeMetrics().stop(); // stop activity timer
        } else {
            LOG.log('w', "onActivityPaused: Activity '%s' not found", activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityDestroyed(Object source, Activity activity, String activityLabel) {
        if(!enabled){
            return;
        }

        // The pair is removed and fragmentMetrics swapped out before any check, so both are gone
        // even on the early return, and later fragments start in an empty map.
        PageMetricsPair metrics = activityMetrics.remove(activity.hashCode());
        Map<String, PageMetricsPair> prevFragmentMetrics = fragmentMetrics;
        fragmentMetrics = new HashMap<>();
        // Returns early only when there is neither an activity pair nor any fragment pair; either
        // one alone is enough to send the event.
        if (metrics == null && CollectionUtils.isEmptyMap(prevFragmentMetrics)) {
            LOG.log('w', "onActivityStopped: Activity '%s' not found", activity.getClass().getSimpleName());
            return;
        }
        EventTarget et = new EventTarget("PageUnload");
        et.screenClass = activity.getClass();
        et.screenName = ActivityUtils.getActivityName(activity);
        if(metrics != null) {
            // Stops the resume timer here as well, so the reported pair's resume timer is stopped
            // whatever callbacks came before.
            metrics.getResumeMetrics().stop(); // stop activity timer
            et.properties.put("PageUnloadMetrics", metrics);
        }
        if (!CollectionUtils.isEmptyMap(prevFragmentMetrics)) {
            et.properties.put("PageUnloadFragmentsMetrics", prevFragmentMetrics);
        }
        eventBus.dispatchEvent(EventDispatcher.Trigger.PageUnload, et);
    }

}
