/*
 * Holds the view adapters and applies them to views. On each activity start it walks the window's
 * view tree breadth-first and lets every accepting adapter adapt each view; on each stop it asks
 * the adapter for the focused view to detach. Configuration can drop the edit-text adapter when
 * text-setting actions are excluded. adapt(View) and onActivityStopped use only the first
 * accepting adapter in list order, while the scan visitor tries all of them.
 */
package com.soltefen.mobile.view.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.soltefen.mobile.async.UiThreadExecutor;
import com.soltefen.mobile.context.ViewStackManager;
import com.soltefen.mobile.event.EventDispatcher;
import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.lifecycle.ActivityEventListener;
import com.soltefen.mobile.lifecycle.ActivityTransitionListener;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;
import com.soltefen.mobile.utils.ActionFilter;
import com.soltefen.mobile.view.TraversalFactory;
import com.soltefen.mobile.view.TreeTraversal;
import com.soltefen.mobile.view.ViewUtils;
import com.soltefen.mobile.view.hybrid.HybridBridge;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class ViewAdapterRegistry implements AdaptableViewFilter, ActivityEventListener, ActivityTransitionListener, FeatureSource {

    public Collection<ViewAdapter> adapters;
    public ViewAdapter viewHashAdapter;
    public ActionFilter actionFilter;
    public ViewScanVisitor scanVisitor = new ViewScanVisitor();

    public static final Logger2 logger = LoggerFactory.getLogger(ViewAdapterRegistry.class);

    public ViewAdapterRegistry(EventDispatcher dispatcher, UiThreadExecutor asyncExecutor,
                               HybridBridge hybridBridge, ViewStackManager deviceContext) {
        // Order matters because findAdapter returns the first adapter whose accepts is true: edit
        // texts, then web views, then the hash adapter.
        adapters = new ArrayList<>();
        adapters.add(new EditTextAdapter(dispatcher, deviceContext));
        adapters.add(new WebViewAdapter(hybridBridge, asyncExecutor));
        viewHashAdapter = new ViewHashAdapter();
        adapters.add(viewHashAdapter);
        actionFilter = ActionFilter.getInstance();
    }

    public final ViewAdapter findAdapter(Class<?> viewClass) {
        for (ViewAdapter adapter : adapters) {
            if (adapter.accepts(viewClass)) {
                return adapter;
            }
        }
        return null;
    }

    @Override
    public boolean adapt(View view) {
        // Returns false when no adapter accepts the class or when the chosen adapter declines,
        // such as for an edit text that is already wrapped.
        ViewAdapter adapter = findAdapter(view.getClass());
        if (adapter != null) {
            if (adapter.adapt(view)) {
                logger.log('i', "view adapted type:%s hash:%d", view.getClass().getSimpleName(), view.hashCode());
                return true;
            }
        }
        return false;
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.CAPABILITY_IDS;
    }

    @Override
    public void load(Configuration2 configuration) {
        // remove textFields adapter in case of excluded action
        Collection<String> excludedActions = configuration.getCollection("excludedActions", Collections.emptyList());
        Collection<EventType> evTypes = actionFilter.toEventTypes(excludedActions);
        // Removal goes through the iterator so the list can change during the loop. Views scanned
        // after this are no longer wrapped for focus timing, but wrappers already installed on
        // views stay in place.
        if (evTypes.contains(EventType.SetText)) {
            for (Iterator<ViewAdapter> iterator = adapters.iterator(); iterator.hasNext(); ) {
                ViewAdapter adapter = iterator.next();
                if (adapter instanceof EditTextAdapter) {
                    iterator.remove();
                }
            }
        }
    }


    @Override
    public void onActivityCreated(Object activityId, Activity activity, String activityName) {
        // Ignored
    }

    @Override
    public void onActivityStarted(Object activityId, Activity activity, String activityName) {
        View view = ViewUtils.getRootView(activity.getWindow());
        // Only a ViewGroup root is scanned; a null root or a single leaf view is skipped.
        if (view instanceof ViewGroup) {
            logger.log('i', "begin views scanning started at %d", System.currentTimeMillis());
            TraversalFactory.getInstance().newBreadthFirst().traverse(view, scanVisitor);
            logger.log('i', "view scanning ended at %d", System.currentTimeMillis());
        }
    }

    @Override
    public void onActivityResumed(Object activityId, Activity activity, String activityName) {
        // Ignored
    }

    @Override
    public void onActivityPaused(Object activityId, Activity activity, String activityName) {
        logger.log('d', "onActivityAppear");
    }

    @Override
    public void onActivityStopped(Object activityId, Activity activity, String activityName) {
        // Detaching the focused view means an edit text still focused when the activity stops gets
        // its focus time reported through EditTextAdapter.detach.
        View view = activity.getCurrentFocus();
        if (view != null) {
            ViewAdapter adapter = findAdapter(view.getClass());
            if (adapter != null) {
                adapter.detach(view);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Object activityId, Activity activity, String activityName) {
        // Ignored
    }

    public class ViewScanVisitor extends TreeTraversal.ConfigurableVisitor {

        @Override
        public TreeTraversal.TraversalVisitorResult visitView(View view, int depth) {
            // Every accepting adapter is applied, not only the first. Returning Continue keeps the
            // traversal going through all remaining views.
            for (ViewAdapter adapter : adapters) {
                if (adapter.accepts(view.getClass())) {
                    if (adapter.adapt(view)) {
                        logger.log('i', "View adapted type:%s hash:%d", view.getClass().getSimpleName(), view.hashCode());
                    }
                }
            }
            return TreeTraversal.TraversalVisitorResult.Continue;
        }
    }
}
