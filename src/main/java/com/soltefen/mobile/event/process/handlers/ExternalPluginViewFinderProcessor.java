/*
 * Scans each visible window for views the external plugin engine reports as excluded. It either
 * attaches them to the window or, in strict mode, passes them to SdkCore.handleUnsafeView.
 * process2 returns early when the wrapper holds only its no-op engine, when the event is already
 * processed, or when its type is in skippedActions. Strict mode applies only when load has turned
 * strictCompose on and the engine is not yet ready. load reads the externalPluginSettings section
 * to set the engine's active flag, the wrapper's view limit and strictCompose.
 */
package com.soltefen.mobile.event.process.handlers;

import android.view.View;

import com.soltefen.mobile.SdkCore;
import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.context.ViewStackManager;
import com.soltefen.mobile.context.window.WindowInfo;
import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes.EventType;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;
import com.soltefen.mobile.view.TreeTraversal;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Processor that finds views drawn by the external plugin engine in the visible windows
 * and registers them with their window.
 */
public class ExternalPluginViewFinderProcessor extends EventProcessor implements FeatureSource {
    public static final Logger2 logger = LoggerFactory.getLogger(ExternalPluginViewFinderProcessor.class);

    public final PluginEngineWrapper pluginEngine;
    /**
     * Filled once in the constructor; events of these types are passed on untouched.
     */
    public final Set<EventType> skippedActions;
    public final TreeTraversal<View> treeTraversal;
    public final ViewStackManager windowManager;
    public boolean strictCompose;

    public ExternalPluginViewFinderProcessor(ComponentRegistry ctx, TreeTraversal<View> treeTraversal) {
        super(ctx);
        this.treeTraversal = treeTraversal;
        pluginEngine = (PluginEngineWrapper) ctx.getComponent(29);
        windowManager = (ViewStackManager) ctx.getComponent(2);
        skippedActions = new HashSet<>();
        initSkippedActions();
    }


    @Override
    public ProcessResult process2(EventType type, EventInfo eventInfo, AnimationSegmentTracker ast) {
        if (!pluginEngine.hasEngine()) {
            // The error is logged and stored on the event, but Processed is returned so the chain
            // keeps going.
            reportError(eventInfo, "Error, ExternalPluginViewFinderProcessor initialized while isAvailable returns false, Processes skipped!");
            return ProcessResult.Processed;
        }
        if (eventInfo.isProcessed()) {
            reportError(eventInfo, "ExternalPluginViewFinderProcessor initialized while isFlutter returns true, Processes skipped!");
            return ProcessResult.Processed;
        }
        if (skippedActions.contains(type))
            return ProcessResult.Processed;

        // Computed once per event and captured by the visitor below. strictCompose stays false
        // until load sets it.
        boolean strictMode = !pluginEngine.engine.isReady() && strictCompose;

        // Windows are taken from the active stack in its iteration order, and windows that are not
        // visible are not traversed.
        for (WindowInfo window : (ArrayDeque<WindowInfo>) (ArrayDeque) windowManager.getActiveStack()) {
            if (window.isVisible()) {
                View wView = window.getView();
                treeTraversal.traverse(wView, new TreeTraversal.ConfigurableVisitor() {
                    @Override
                    public TreeTraversal.TraversalVisitorResult visitView(View child, int index) {
                        // The visitor always returns Continue, so children of a view that is not
                        // visible are still visited and checked on their own.
                        if (child.getVisibility() == View.VISIBLE) {
                            if (getPluginEngine(ExternalPluginViewFinderProcessor.this).engine.isExcluded(child)) {
                                if (strictMode) {
                                    SdkCore.handleUnsafeView(child);
                                } else {
                                    window.addChildView(child);
                                }
                            }
                        }
                        return TreeTraversal.TraversalVisitorResult.Continue;
                    }
                });
            }
        }
        return ProcessResult.Processed;
    }

    /**
     * Lets the anonymous visitor reach the wrapper held by this processor.
     */
    public static PluginEngineWrapper getPluginEngine(ExternalPluginViewFinderProcessor processor) {
        return processor.pluginEngine;
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.CAPABILITY_IDS;
    }

    public final void reportError(EventInfo eventInfo, String s) {
        logger.log('e', s);
        eventInfo.putAttribute("Handler Error", s);
    }


    public final void initSkippedActions() {
        skippedActions.add(EventType.Crash);
        skippedActions.add(EventType.Debug);
        skippedActions.add(EventType.PayLoad);
        skippedActions.add(EventType.Custom);
        skippedActions.add(EventType.PageUnload);
        skippedActions.add(EventType.AppBackground);
        skippedActions.add(EventType.PluginData);
    }


    @Override
    public void load(Configuration2 configuration) {
        // Without an engine, no settings are applied.
        if (!pluginEngine.hasEngine()) {
            logger.log('e', "onConfig called when ExternalPluginViewFinderProcessor initialized, but isPluginAvailable returned false.");
            return;
        }
        configuration = configuration.getSection("externalPluginSettings");
        // A missing section leaves every setting as it was.
        if (configuration == null) {
            return;
        }

        boolean state = configuration.getValue("useChainExtractor", true);
        pluginEngine.engine.setActive(state);
        int viewLimit = configuration.getValue("pluginViewLimitOnSnapshot", 4);
        // A zero or negative limit is ignored and the wrapper keeps its current limit, which is 4
        // by default.
        if (viewLimit > 0) {
            pluginEngine.viewLimit = viewLimit;
        }

        strictCompose = configuration.getValue("strictComposePrecaution", Boolean.FALSE);
    }
}
