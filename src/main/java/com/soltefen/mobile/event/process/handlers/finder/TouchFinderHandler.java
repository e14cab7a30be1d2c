/*
 * Resolves which view a touch landed on and records it on the event. For Touch triggers, process2
 * picks a starting view, builds a finder for the event's action, walks the view tree with it, and
 * takes either the top-drawn candidate or the one pushed last. When the hit view is drawn by the
 * plugin engine, it looks up or builds plugin data for that view and repeats the search inside the
 * synthesized root, possibly switching to a plugin container view. The chosen view, its attributes
 * and, for WebViews, screen and hybrid-mode details are written onto the event, and sensitive
 * WebView touches in hybrid mode are discarded. Search settings come from load and are read each
 * time a finder is built.
 */
package com.soltefen.mobile.event.process.handlers.finder;

import android.graphics.PointF;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;

import app.session4.HybridTracker;

import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventFlusher;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes;
import com.soltefen.mobile.event.process.handlers.PluginEngineWrapper;
import com.soltefen.mobile.event.process.plugin.PluginViewData;
import com.soltefen.mobile.event.process.plugin.PluginViewManager;
import com.soltefen.mobile.event.touch.TouchEvent;
import com.soltefen.mobile.exceptions.EventProcessingException;
import com.soltefen.mobile.lifecycle.VisibilityTracker;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.monitoring.ScreenMonitor;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.view.TreeTraversal;
import com.soltefen.mobile.view.ViewDescriptor;
import com.soltefen.mobile.view.ViewUtils;
import com.soltefen.mobile.view.tags.ViewTagExtractor;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Event processor responsible for finding the View onto which the touch
 * occurred.
 */
public class TouchFinderHandler extends com.soltefen.mobile.event.process.handlers.EventProcessor implements FeatureSource {

    public static final Logger2 LOG = LoggerFactory.getLogger(TouchFinderHandler.class);
    public final Set<Class<?>> viewClasses;
    public final TreeTraversal<View> viewTraversal;
    public final ViewTagExtractor viewTags;
    public final ScreenMonitor screenMonitor;
    public final VisibilityTracker lifecycleTracker;
    public final PluginEngineWrapper pluginTreeBuilder;
    public final HybridTracker hybridWebViews;
    public final EventFlusher eventDiscarder;
    /**
     * Search radius handed to CoordinateViewFinder for tap-like actions; 100 until load replaces
     * it from configuration.
     */
    public int pixelRadius = 100;
    /**
     * When true, resolveViewPair picks a candidate through findTopView, otherwise it takes the one
     * pushed last; false until load runs, after which it is true unless configured off.
     */
    public boolean topMostDrawnView;
    public boolean searchTextOnClick;
    public boolean assignFunctionalLeaf = true;

    /**
     * Collaborators other than the passed-in ones are looked up in the registry by numeric key.
     */
    public TouchFinderHandler(ComponentRegistry registry, TreeTraversal<View> viewTraversal,
                              ViewTagExtractor viewTags, EventFlusher eventDiscarder, Set<Class<?>> viewClasses) {
        hybridWebViews = registry.getComponent(21);
        this.viewTraversal = viewTraversal;
        this.viewTags = viewTags;
        screenMonitor = registry.getComponent(28);
        lifecycleTracker = registry.getComponent(7);
        pluginTreeBuilder = registry.getComponent(29);
        this.eventDiscarder = eventDiscarder;
        this.viewClasses = viewClasses;
    }

    /**
     * Only Touch triggers are searched; any other trigger returns Processed untouched. Returns
     * Discard only for a sensitive WebView in hybrid mode, otherwise Processed, and throws when no
     * view is found, which includes actions that get no finder (anything other than tap, long
     * press, zoom, swipe or scroll).
     */
    @Override
    public ProcessResult process2(ProcessEventTypes.TriggerType trigger,
                                  EventInfo lastUIEvent,
                                  AnimationSegmentTracker activeAnimations) throws EventProcessingException {
        ProcessResult result = null;
        if (ProcessEventTypes.TriggerType.Touch == trigger) {
            ViewStackFinder viewFinder;
            final View view = getTargetView(lastUIEvent);
            Pair<View, Map<String, Object>> pair;
            // false makes the first search use raw screen coordinates.
            viewFinder = createViewFinder(lastUIEvent, view, false);
            pair = resolveViewPair(view, viewFinder, lastUIEvent);

            if (pair.first != null) {
                View synthRootView;
                View viewBase = pair.first;

                // For an engine-drawn view the native hit is only the host, so the search is
                // repeated inside its synthesized tree.
                if (pluginTreeBuilder.isEngineDrawnView(viewBase)) {
                    // Semantic ids are used only when the finder tagged the hit with the
                    // Compose-with-native view set; otherwise null stops findNestedView from
                    // looking for a container.
                    boolean isJetpackWithNativeView = "jetpackComposeViewWithNative".equals(pair.second.get("viewSet"));
                    Set<Integer> sensitiveSemanticsIds = isJetpackWithNativeView && pair.second.containsKey("semanticIdsKey") ?
                            (Set<Integer>) pair.second.get("semanticIdsKey") : null;

                    Pair<View, Map<String, Object>> synthRootViewPair = findSynthRootView(lastUIEvent, viewBase);
                    synthRootView = synthRootViewPair == null ? null : synthRootViewPair.first;

                    // If no synth root could be found or built, viewBase stays as the native host
                    // view.
                    if (synthRootView != null) {
                        viewBase = findNestedView(sensitiveSemanticsIds, lastUIEvent, synthRootView, viewBase);
                    }
                }

                if (LOG.isLoggable()) {
                    LOG.log('i', "User clicked on  %s",
                            pair.getClass().getSimpleName());
                }

                // The parent view comes from viewBase, which may differ from pair.first after the
                // plugin search, while the attributes still come from the first native search.
                lastUIEvent.setParentView(viewBase);
                lastUIEvent.putAttributes(pair.second);
                // Only coordinate searches track a scrollable group; swipe and scroll finders
                // leave the view ref as it was.
                if (viewFinder instanceof CoordinateViewFinder) {
                    lastUIEvent.setViewRef(((CoordinateViewFinder) viewFinder).getLastScrollableGroup());
                }

                if (viewBase instanceof WebView) {
                    // The screen state may have changed since the event was recorded, so it is
                    // refreshed and visibility is derived again for the current screen.
                    ScreenMonitor.ScreenNamesState currentState = screenMonitor.currentState();
                    if (!lastUIEvent.getScreenInfo().equals(currentState)) {
                        lastUIEvent.setScreenInfo(currentState);
                        lastUIEvent.setVisibility(lifecycleTracker.getTrackedState(currentState));
                    }
                    // Sensitivity is checked on the WebView itself; a sensitive view in hybrid
                    // mode flushes pending events and discards this one.
                    if (hybridWebViews.isHybridMode() && lastUIEvent.getLifecycle().resolveVisibility(viewBase, null, false).isSensitive()) {
                        LOG.log('d', "Discard event in hybrid mode for sensitive WebView event=%s triggerMethod=%s",
                                lastUIEvent, trigger);
                        eventDiscarder.flush();
                        result = ProcessResult.Discard;
                    } else {
                        LOG.log('d', "View is unmasked, handling it from native side as well as hybrid");
                        lastUIEvent.putAttribute("HYBRID_WEB_VIEW_NATIVE_RECORD",
                                String.format("Recording hybrid webview as webview at screen %s is set as unmask",
                                        lastUIEvent.getScreenInfo()));
                        // Both messages use the same attribute key, so in hybrid mode the second
                        // replaces the first.
                        if (hybridWebViews.isHybridMode()) {
                            lastUIEvent.putAttribute("HYBRID_WEB_VIEW_NATIVE_RECORD",
                                    String.format("Hybrid replay enabled but webview at screen %s isn't tracked." +
                                                    " currently tracked webview count is %d",
                                            lastUIEvent.getScreenInfo(),
                                            hybridWebViews.getViewCount()));
                        }
                    }
                }
            } else {
                throw new EventProcessingException(String.format("No view associated with last event: %s", lastUIEvent));
            }
            // Any path that did not discard counts as processed.
            if (result == null) {
                result = ProcessResult.Processed;
            }
        } else {
            LOG.log('d', "Event does not have view skipping");
            result = ProcessResult.Processed;
        }
        return result;
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.DEFAULT_CAPABILITIES;
    }

    /**
     * Returns a plugin container view in place of the synth root only when the root's layer is
     * among the sensitive semantic ids and a native search from assignedView finds a view;
     * otherwise returns synthRoot. Example: ids {5} with layer 5 triggers the container search,
     * ids {5} with layer 7 returns synthRoot at once. synthRoot is cast to ViewDescriptor whenever
     * ids are given.
     */
    public final View findNestedView(Set<Integer> sensitiveSemanticsIds, EventInfo lastEvent, View synthRoot, View assignedView) {
        if (!CollectionUtils.isCollectionEmpty(sensitiveSemanticsIds)) {
            int s_Id = ((ViewDescriptor) synthRoot).getLayer();
            if (sensitiveSemanticsIds.contains(s_Id)) {
                LOG.log('d', "View nested withing found with s-Id: %s searching within PluginContainerView", s_Id);
                final View viewWest = findPluginContainerView(lastEvent, assignedView);
                if (viewWest != null) {
                    LOG.log('d', "View nested withing PluginContainerView of type: %s",
                            viewWest.getClass());
                    return viewWest;
                }
            }
        }
        return synthRoot;
    }

    /**
     * A null event yields (0,0). Local coordinates are used only for synthetic taps or long
     * presses during a synth search; every other case uses raw screen coordinates.
     */
    public PointF touchPoint(EventType action, TouchEvent event, boolean searchingSynthView) {
        if(event == null) {
            return new PointF(0f, 0f);
        }
        PointF pointF;
        if (shouldUseSynthPoint(action, event, searchingSynthView)) {
            pointF = new PointF(event.getX(), event.getY());
        } else {
            pointF = new PointF(event.getRawX(), event.getRawY());
        }
        return pointF;
    }

    /**
     * A null finder, as created for unsupported actions, yields a pair of nulls, which process2
     * treats as no view found.
     */
    public final Pair<View, Map<String, Object>> resolveViewPair(View topVisitor, ViewStackFinder viewFinder, EventInfo lastEvent) {
        if (viewFinder == null) {
            return new Pair<View, Map<String, Object>>(null, null);
        }
        viewTraversal.traverse(topVisitor, viewFinder);
        return topMostDrawnView ?
                viewFinder.findTopView(lastEvent) :
                viewFinder.peekResult();
    }

    /**
     * Start and end points come from the touch event and the target touch; the synth flag is
     * dropped for flagged events. Tap, long press and zoom search around the start point within
     * pixelRadius; swipe and scroll search from start to end; other actions get null.
     */
    public final ViewStackFinder createViewFinder(EventInfo lastEvent, View topVisitor, boolean searchingSynthView) {
        ViewStackFinder viewFinder;
        EventType action = lastEvent.getEventAction();
        boolean searchSynth = searchingSynthView && !lastEvent.isFlagged();
        PointF sf = touchPoint(action, lastEvent.getTouchEvent(), searchSynth);
        PointF ef = touchPoint(action, lastEvent.getTargetTouch(), searchSynth);
        switch (action) {
            case Tap:
            case LongPress:
            case ZoomIn:
            case ZoomOut:
                viewFinder = new CoordinateViewFinder(viewClasses,
                        viewTags,
                        pluginTreeBuilder,
                        sf.x, sf.y,
                        topVisitor,
                        pixelRadius,
                        searchTextOnClick,
                        assignFunctionalLeaf);
                break;
            case Swipe:
            case Scroll:
                viewFinder = new ScrollableViewFinder(sf.x, sf.y, ef.x, ef.y);
                break;
            default:
                viewFinder = null;
        }
        return viewFinder;
    }

    /**
     * Returns null when no synth root exists; otherwise the pair from a synth-coordinate search
     * under that root, whose first element can still be null.
     */
    public final Pair<View, Map<String, Object>> findSynthRootView(EventInfo lastEvent, View rootView) {
        final View pluginSynthRootView = findPluginView(lastEvent, rootView);
        if (pluginSynthRootView == null) {
            LOG.log('e', "pluginSynthRootView of type C-Plugin returned as NULL with last event: %s",
                    lastEvent);
            return null;
        }
        ViewStackFinder viewFinder = createViewFinder(lastEvent, pluginSynthRootView, true);
        final Pair<View, Map<String, Object>> pair = resolveViewPair(pluginSynthRootView, viewFinder, lastEvent);
        return pair;
    }

    /**
     * Searches the native tree under pluginView in raw coordinates and returns the hit, or null.
     */
    public final View findPluginContainerView(EventInfo lastEvent,
                                              View pluginView) {
        ViewStackFinder viewFinder = createViewFinder(lastEvent, pluginView, false);
        final Pair<View, Map<String, Object>> pair = resolveViewPair(pluginView, viewFinder, lastEvent);
        if (pair != null && pair.first != null) {
            LOG.log('d', "On PluginContainerView found hashcode: %s, type: %s",
                    pair.first.hashCode(), pair.first.getClass());
            return pair.first;
        }
        return null;
    }

    /**
     * Finds the synth root view of the plugin data mapped to the given root view,
     * building C-Plugin data for it when none is found.
     *
     * @return the synth root view, or null if none could be built.
     */
    public final View findPluginView(EventInfo lastEvent, View rootView) {
        // Existing data is matched by the root view's hashCode, the key under which tree maps are
        // stored.
        final int hashCode = rootView.hashCode();
        final PluginViewManager pluginManager = lastEvent.getPlugin();
        final PluginViewData pluginDataFound = pluginManager.findPluginDataByHash(hashCode);
        View pluginSynthRootView = null;
        if (pluginDataFound != null) {
            pluginSynthRootView = pluginDataFound.getSynthRootView();
        }

        if (pluginSynthRootView == null) {
            // New C-Plugin data is built for rootView but clipped to the visible bounds of the
            // event's own view, and is added to the manager as a side effect.
            final PluginViewData pluginViewData = pluginManager.addDialogPluginData(rootView, pluginTreeBuilder, lastEvent.isFlagged(), ViewUtils.getVisibleBounds(lastEvent.getView()));
            if (pluginViewData == null) {
                return null;
            }
            pluginSynthRootView = pluginViewData.synthRootView;
        }

        return pluginSynthRootView;
    }

    public final boolean shouldUseSynthPoint(EventType action, TouchEvent event, boolean searchingSynthView) {
        // The event is dereferenced only when the first two checks pass; touchPoint rules out null
        // before calling this.
        return searchingSynthView && (action == EventType.Tap || action == EventType.LongPress) && event.isSynthetic();
    }

    public final View getTargetView(EventInfo lastEvent) {
        View targetView = lastEvent.getView();
        PluginViewManager pluginManager = lastEvent.getPlugin();
        // For processed events whose manager last added F-Plugin data, that plugin's synth view
        // replaces the event's view if one exists.
        if (lastEvent.isProcessed() && pluginManager.isFPlugin()) {
            View fluView = pluginManager.findSynthViewByType("F-Plugin_Activity");
            if(fluView != null) {
                targetView = fluView;
            }
        }
        return targetView;
    }

    @Override
    public String toString() {
        return TouchFinderHandler.class.getSimpleName();
    }

    @Override
    public void load(Configuration2 configuration2) {
        // Values are read by each new finder, so changes apply from the next touch onward.
        pixelRadius = configuration2.getInt("pixelRadiusSettingConfig",
                100);
        searchTextOnClick = configuration2.getBoolean("searchTextualValueOnClick", false);
        topMostDrawnView = configuration2.getBoolean("shouldGetTopMostDrawnViewOnViewFind", true);
        assignFunctionalLeaf = configuration2.getBoolean("assignFunctionalLeafView", true);
    }
}
