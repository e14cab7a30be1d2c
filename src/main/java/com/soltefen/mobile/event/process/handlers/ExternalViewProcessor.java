package com.soltefen.mobile.event.process.handlers;

import android.graphics.Rect;
import android.view.View;

import com.soltefen.mobile.async.HandlerUiExecutor;
import com.soltefen.mobile.async.UiThreadExecutor;
import com.soltefen.mobile.context.ViewStackManager;
import com.soltefen.mobile.context.window.WindowInfo;
import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes;
import com.soltefen.mobile.event.process.plugin.PluginViewData;
import com.soltefen.mobile.event.process.plugin.PluginViewManager;
import com.soltefen.mobile.event.touch.TouchEvent;
import com.soltefen.mobile.event.touch.TouchEvent2;
import com.soltefen.mobile.exceptions.AbortException;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.view.TraversalFactory;
import com.soltefen.mobile.view.TreeTraversal;
import com.soltefen.mobile.view.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Attaches Flutter plugin content to events. It shifts touch coordinates by the render surface,
 * finds the plugin view, fetches its tree on the UI thread and marks the touched view.
 */
public class ExternalViewProcessor extends EventProcessor {
    public static final Logger2 logger = LoggerFactory.getLogger(ExternalViewProcessor.class);


    public final ViewStackManager windowManager;
    public final FlutterPluginRecorder flutterHandler;
    public final UiThreadExecutor asyncRunner;
    public final TouchEvent2 touchManager;

    public ExternalViewProcessor(ViewStackManager componentWithID, FlutterPluginRecorder flutterPluginRecorder, UiThreadExecutor asyncRunner,TouchEvent2 touchEvent2) {
        this.windowManager = componentWithID;
        this.flutterHandler = flutterPluginRecorder;
        this.asyncRunner=asyncRunner;
        this.touchManager=touchEvent2;
    }

    @Override
    public ProcessResult process2(ProcessEventTypes.EventType eventType, EventInfo info,  AnimationSegmentTracker t) {
        // Crash and Debug events skip plugin handling but still count as processed.
        if (eventType == ProcessEventTypes.EventType.Crash || eventType == ProcessEventTypes.EventType.Debug) {
            return ProcessResult.Processed;
        }

        PluginViewManager plugin;
        WindowInfo windowInfo;
        View pluginView;

        // Only events already marked processed get plugin handling. Others return Processed
        // untouched.
        if(!info.isProcessed()){
            return ProcessResult.Processed;
        }
        // Runs before the plugin checks, so coordinates are shifted even for events discarded
        // later.
        adjustForFlutterView(info);

        plugin = info.getPlugin();
        if (plugin.isError()) {
            logger.log('e', "PluginViewManager is of unknown type! process Discard!");
            return ProcessResult.Discard;
        }

        // Fast path: once the synthetic root resolves, the window search and tree capture are
        // skipped.
        if (plugin.isFPlugin() && findPluginView(plugin.getFirstPluginData()) != null) {
            markTouchedView(info);
            return ProcessResult.Processed;
        }

        windowInfo = findExternalViewElement();
        if (windowInfo == null) {
            logger.log('e', "ExternalViewElement doesn't exist in stack!, Process Discarded");
            return ProcessResult.Discard;
        }

        // A view found from the touch is added as the window's child, so later events find it
        // directly.
        pluginView = findViewInWindow(windowInfo);
        if(pluginView == null ) {
            pluginView=findPluginViewAtTouch(info);
            if(pluginView!=null) {
                windowInfo.addChildView(pluginView);
            }
        }

        if (pluginView == null) {
            logger.log('e', "Attempting to fetch F-PluginView failed, Process Discarded");
            return ProcessResult.Discard;
        } else {
            runTreeCapture(info,windowInfo, pluginView, plugin);
            markTouchedView(info);
        }

        return ProcessResult.Processed;
    }

    public final View findViewInWindow(WindowInfo e) {
        return CollectionUtils.isEmpty(e.getChildViews()) ? null : e.getChildViews().get(0);
    }

    public final View findPluginView(PluginViewData pluginViewData) {
        if (pluginViewData == null) {
            return null;
        }
        // The extracted view is cached on the data, so the engine is asked again only while it
        // returns null.
        View candidate = pluginViewData.getSynthRootView();
        if (candidate != null) {
            return candidate;
        }
        candidate = flutterHandler.extractSynthView(pluginViewData);
        if (candidate != null) {
            pluginViewData.setSynthRootView(candidate);
            return candidate;
        }
        return null;
    }




    public final boolean isTouchInside(Rect pluginBounds, TouchEvent touchEvent) {
        // Coordinates are truncated to int before the hit test. A null touch counts as outside.
        return touchEvent != null && pluginBounds.contains((int) touchEvent.getX(), (int) touchEvent.getY());
    }

    public final void adjustTouchCoordinates(Rect pluginBounds, EventInfo info) {

        TouchEvent pluginTouch = info.getTouchEvent();
        if (!isTouchInside(pluginBounds,pluginTouch)) {
            return;
        }

        // Both touches get the same surface top-left offset, keeping them consistent.
        pluginTouch.offset(-pluginBounds.left, -pluginBounds.top);

        TouchEvent targetTouch = info.getTargetTouch();
        if (targetTouch != null) {
            targetTouch.offset(-pluginBounds.left, -pluginBounds.top);
        }
    }

    public final void adjustForFlutterView(EventInfo info) {
        final View flutterRenderView = flutterHandler.getRenderSurface();
        if(flutterRenderView == null) {
            logger.log('e', "flutterRenderView is NULL coordinates not adjusted!");
            return;
        }

        final Rect pluginBounds = ViewUtils.getGlobalBounds(flutterRenderView);
        adjustTouchCoordinates(pluginBounds, info);
    }

    public final View findPluginViewAtTouch(EventInfo info) {

        final View startView = ViewUtils.getContentRoot(info.getView());

        return ViewUtils.findDescendant(startView, 5, candidate -> {
            if (candidate == null) {
                return false;
            }
            return flutterHandler.isFlutterView(candidate);
        });
    }


    public final WindowInfo findExternalViewElement() {
        // Takes the first focusable window, the same order findFlutterView scans.
        List<WindowInfo> elements = windowManager.getFocusableElements();
        if (!CollectionUtils.isEmpty(elements)) {
            return elements.iterator().next();
        }
        return null;
    }


    public final void markTouchedView(final EventInfo info) {
        View flutterActivityRoot = info.getPlugin().findSynthViewByType("F-Plugin_Activity");
        final Rect globalTouchBounds = info.getBounds();

        if (globalTouchBounds == null || flutterActivityRoot == null) {
            return;
        }
        // Reverse depth-first walk. The first tracked view whose visible bounds fit inside the
        // touch bounds becomes the parent view, and the walk stops there.
        TreeTraversal<View> tree = TraversalFactory.getInstance().newReverseDepthFirst();
        TreeTraversal.ConfigurableVisitor<View> visitor = new TreeTraversal.ConfigurableVisitor<View>() {
            @Override
            public TreeTraversal.TraversalVisitorResult visitView(View target, int index) {
                Rect visibleBounds = ViewUtils.getVisibleBounds(target);
                if (globalTouchBounds.contains(visibleBounds) && ViewUtils.isTrackedViewKindB(target)) {
                    info.setParentView(target);
                    return TreeTraversal.TraversalVisitorResult.Stop;
                }
                return TreeTraversal.TraversalVisitorResult.Continue;
            }
        };
        tree.traverse(flutterActivityRoot, visitor);

    }


    /**
     * Fetches the F-Plugin tree on the UI thread, waiting up to one second, and hands it to the plugin manager.
     */
    public final void runTreeCapture(EventInfo info, WindowInfo windowInfo, View flutterPluginView, PluginViewManager plugin) {
        TreeFetchTask task = new TreeFetchTask(info, flutterPluginView);


        try {
            // Blocks for up to 1000 ms. On abort, the error is recorded and the method continues
            // with whatever the task stored.
            asyncRunner.executeAndWait(task,1000L);
        } catch (AbortException e) {
            info.putAttribute("F-Plugin_F-PluginProcessor_3", "error: " + e.getMessage());
        }

        // Weakly held, so a collected result takes the same path as a failed fetch.
        FlutterPluginRecorder.FlutterTreeData pluginData = task.treeRef.get();

        if (pluginData != null) {
            plugin.processFPluginView(windowInfo,pluginData, flutterHandler);
        } else {
            logger.log('e', "Error F-PluginData returned as NULL");

            info.putAttribute("F-Plugin_F-PluginProcessor_4",
                    "Error F-PluginData returned as NULL");
        }
   }

    public static FlutterPluginRecorder getFlutterHandler(ExternalViewProcessor e) {
        return e.flutterHandler;
    }

    /**
     * Runs on the UI thread. Completion is signalled on both success and failure, letting
     * executeAndWait return before its timeout.
     */
    public class TreeFetchTask implements UiThreadExecutor.UiAction {

        public final EventInfo eventProcessor;
        public final WeakReference<View> viewRef;

        public WeakReference<FlutterPluginRecorder.FlutterTreeData> treeRef;

        public TreeFetchTask(EventInfo info, View flutterRoot) {
           this.eventProcessor = info;
           viewRef = new WeakReference<>(flutterRoot);
           treeRef = new WeakReference<>(null);
        }

        @Override
        public void onTimeout() {
            eventProcessor.putAttribute("F-Plugin_F-PluginProcessor_2", "timeout!!: ");
        }

        @Override
        public void run2(HandlerUiExecutor.CompletionListener onComplete) {
            // Null if the view was collected before the task ran.
            View flutterView = viewRef.get();
            getFlutterHandler(ExternalViewProcessor.this).fetchFlutterTree(flutterView, touchManager, (treeData, success, e) -> {

                if (success) {
                    treeRef = new WeakReference<>(treeData);
                } else {

                    eventProcessor.markComplete();
                    eventProcessor.putAttribute("F-Plugin_F-PluginProcessor_1", "error: " + e + " " + (e != null ? e.getMessage() : " "));
                }

                if (onComplete != null) {
                    onComplete.onComplete();
                }
            });
        }
    }

}
