/*
 * Filters out touch events that land on a web view, but only in hybrid mode and only for events
 * already flagged as processed. A fresh WebViewVisitor walks the tree under the event's view and
 * stops at the first WebView. On the UI thread it passes that view to SdkCore.trackWebView,
 * waiting up to 200 ms, and then stores the view's visible bounds. process2 then tests up to three
 * touch coordinates against those bounds, and any hit discards the event.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;

import com.soltefen.mobile.SdkCore;
import com.soltefen.mobile.async.HandlerUiExecutor;
import com.soltefen.mobile.async.UiThreadExecutor;
import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.service.ConfigurationService2;
import com.soltefen.mobile.view.TreeTraversal;
import com.soltefen.mobile.view.ViewUtils;

public class FlutterWebViewHandler extends EventProcessor {
    public static final Logger2 LOG = LoggerFactory.getLogger(FlutterWebViewHandler.class);
    public final TreeTraversal<View> treeTraversal;
    public final Boolean hybridMode;
    public final UiThreadExecutor executor;
    public final FlutterPluginRecorder handler;
    public FlutterWebViewHandler(ConfigurationService2 config, FlutterPluginRecorder handler, UiThreadExecutor executor, TreeTraversal<View> treeTraversal) {
        this.treeTraversal = treeTraversal;
        // Read once at construction and false when the key is absent, so later configuration
        // changes do not reach this handler.
        this.hybridMode = config.getOrDefault("isHybridMode", false);
        this.executor = executor;
        this.handler = handler;
    }

    @Override
    public ProcessResult process2(ProcessEventTypes.EventType triggerMethod, EventInfo eventData, AnimationSegmentTracker tracker) {
        // Crash and Debug events, and every event outside hybrid mode, pass through untouched.
        if (triggerMethod == ProcessEventTypes.EventType.Crash || triggerMethod == ProcessEventTypes.EventType.Debug || !hybridMode){
            return ProcessResult.Processed;
        }

        if (handler != null && eventData.isProcessed()) {
            // A new visitor per event keeps bounds found for one event from leaking into the next.
            WebViewVisitor visitor = new WebViewVisitor(executor);
            treeTraversal.traverse(eventData.getView(), visitor);

            // Each coordinate source is tried in turn, and one hit is enough. Rect.contains treats
            // the right and bottom edges as outside. For example, bounds (0,100)-(500,900) with a
            // touch at (120.4, 300.6) rounds to (120, 301), which is inside, so the event is
            // discarded.
            if (visitor.bounds != null && triggerMethod == ProcessEventTypes.EventType.Touch) {
                if (eventData.getAnchorPoint() != null && visitor.bounds.contains(eventData.getAnchorPoint().x, eventData.getAnchorPoint().y)) {
                    return ProcessResult.Discard;
                }

                if (eventData.getTouchEvent() != null && visitor.bounds.contains(Math.round(eventData.getTouchEvent().getX()), Math.round(eventData.getTouchEvent().getY()))) {
                    return ProcessResult.Discard;
                }

                if (eventData.getTargetTouch() != null && visitor.bounds.contains(Math.round(eventData.getTargetTouch().getX()), Math.round(eventData.getTargetTouch().getY()))) {
                    return ProcessResult.Discard;
                }
            }
        }

        return ProcessResult.Processed;
    }


    /**
     * Holds the bounds of the first WebView reached; they stay null when none is found or tracking
     * throws.
     */
    public static class WebViewVisitor extends TreeTraversal.ConfigurableVisitor {
        public final UiThreadExecutor scheduler;
        public Rect bounds;

        public WebViewVisitor(UiThreadExecutor scheduler) {
            this.scheduler = scheduler;
        }

        @Override
        public TreeTraversal.TraversalVisitorResult visitView(final View v, int level) {
            if (v instanceof WebView) {
                try {
                    scheduler.executeAndWait(new HandlerUiExecutor.SimpleUiAction() {
                        @Override
                        public void execute() {
                            try {
                                SdkCore.trackWebView(v);
                            } catch (Exception e) {
                                getLogger().logError('e', "error trying to track web view for flutter", e);
                            }

                        }
                    }, 200L);
                    // Runs only after executeAndWait returns without throwing, so any failure
                    // leaves bounds null and the touch is not discarded.
                    bounds = ViewUtils.getVisibleBounds(v);
                } catch (Exception e) {
                    getLogger().logError('e', "error trying to track web view for flutter", e);
                }
                // Stops the walk even after a failure, so only the first WebView in traversal
                // order is ever considered.
                return TreeTraversal.TraversalVisitorResult.Stop;
            }

            return TreeTraversal.TraversalVisitorResult.Continue;
        }
    }

    public static Logger2 getLogger() {
        return LOG;
    }
}
