/*
 * Assembles the event-processing pipelines as singly linked handler chains and exposes them
 * through the HandlerChainSource getters. createChain pulls collaborators from the
 * ComponentRegistry and builds four chains with ChainBuilder, each starting with a
 * SessionEventProcessor. createReducedChain builds a slimmer set. Some objects are shared across
 * steps: one SensitiveViewDetector serves the snapshot, view-tree and text-capture handlers. In
 * createChain a single ProcessMetricsHandler is appended to all four chains, so its flags and
 * cached memory sample are common to them.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.async.LooperThreadChecker;
import com.soltefen.mobile.async.UiThreadExecutor;
import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.context.ViewStackManager;
import com.soltefen.mobile.event.process.AccessibilityProcessor;
import com.soltefen.mobile.event.process.TimedEventCache;
import com.soltefen.mobile.event.process.ViewFinderDelegate;
import com.soltefen.mobile.event.process.handlers.finder.TouchFinderHandler;
import com.soltefen.mobile.event.touch.TouchEvent2;
import com.soltefen.mobile.external.accessibility.AccessibilityBridge;
import com.soltefen.mobile.lifecycle.VisibilityTracker;
import com.soltefen.mobile.model.DeviceInfo;
import com.soltefen.mobile.service.ConfigurationService;
import com.soltefen.mobile.service.configuration.PixelStorageConfig;
import com.soltefen.mobile.utils.cpu.CpuProfilerHolder;
import com.soltefen.mobile.view.TraversalFactory;
import com.soltefen.mobile.view.opacity.OpacityDetector;
import com.soltefen.mobile.view.tags.ViewTagExtractor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.session4.AttributeSetter;

public class EventHandlerChain implements HandlerChainSource {

    /**
     * The four chain heads, fixed at construction; each getter returns one of them without
     * rebuilding anything.
     */
    public final ChainedEventHandler defaultChain;
    public final ChainedEventHandler userEventChain;
    public final ChainedEventHandler crashChain;
    public final ChainedEventHandler payloadChain;

    public EventHandlerChain(ChainedEventHandler defaultChain, ChainedEventHandler userEventChain, ChainedEventHandler crashChain, ChainedEventHandler payloadChain) {
        this.defaultChain = defaultChain;
        this.userEventChain = userEventChain;
        this.crashChain = crashChain;
        this.payloadChain = payloadChain;
    }

    /**
     * Each builder links handlers in the order written: the default chain is the full pipeline,
     * the crash chain adds CrashHandler and ReportingHandler, the user-event chain resolves
     * touched views and ends with ViewFallbackHandler, and the user-action chain attaches stored
     * payloads before CustomEventHandler.
     */
    public static HandlerChainSource createChain(ComponentRegistry context, PixelStorageConfig pixelStorageConfig, PaintHandler paintHandler, boolean reportAllContentToBeSecured) {
        VisibilityTracker visibilityTracker = context.getComponent(7);
        AttributeSetter attributeSetter = context.getComponent(31);
        CpuProfilerHolder cpuProfilerHolder = new CpuProfilerHolder();
        ViewStackManager viewStackManager = context.getComponent(2);
        ViewTagExtractor viewTagExtractor = context.getComponent(16);
        TimedEventCache reporter = context.getComponent(19);
        ConfigurationService configurationService = context.getComponent(3);
        PluginEngineWrapper pluginEngine = context.getComponent(29);
        FlutterPluginRecorder flutterPluginRecorder = context.getComponent(32);
        TouchEvent2 touchEvent = context.getComponent(33);
        UiThreadExecutor uiThreadExecutor = context.getComponent(9);
        ViewFinderDelegate eventProcessor = context.getComponent(35);
        DeviceInfo deviceInfo = context.getComponent(13);
        AccessibilityBridge accessibilityBridge = context.getComponent(37);
        OpacityDetector opacityDetector = context.getComponent(39);
        // One detector, built with an empty map, is shared by SnapshotEventProcessor,
        // ViewTreeIteratorProcessor and TextCaptureHandler below.
        SensitiveViewDetector sensitiveViewDetector = new SensitiveViewDetector(TraversalFactory.getInstance().newDepthFirst(), visibilityTracker, opacityDetector, new HashMap<String, String>(), attributeSetter);
        ProcessMetricsHandler processMetricsHandler = new ProcessMetricsHandler(context, cpuProfilerHolder.getProfiler());
        // Class names from the "viewsToExclude" setting, empty when unset; the same set goes to
        // both TouchFinderHandler instances.
        Set<String> classesToExclude = configurationService.getSet("viewsToExclude", Collections.<String>emptySet());
        // Fresh flag handed only to the default chain's ViewEventHandler.
        AtomicBoolean rateLimitEnabled = new AtomicBoolean();
        boolean hasPlugin = pluginEngine.hasEngine();
        // Identity comparison with the NO_OP bridge; only a different bridge turns on the
        // accessibility step.
        boolean userSet = accessibilityBridge != AccessibilityBridge.NO_OP;
        LooperThreadChecker checker = new LooperThreadChecker();
        // These two stay null when their condition is false, and appendIfPresent then leaves them
        // out, so the default chain simply lacks that step.
        ExternalPluginViewFinderProcessor externalPluginViewFinderProcessor = hasPlugin ? new ExternalPluginViewFinderProcessor(context, TraversalFactory.getInstance().newReverseDepthFirst()) : null;
        AccessibilityProcessor accessibilityProcessor = userSet ? new AccessibilityProcessor(uiThreadExecutor, context) : null;
        // FlutterWebViewHandler and ExternalViewProcessor are created inline with new, which never
        // yields null, so appendIfPresent always adds them. ReportingHandler reads the event's
        // ViewInfo when building attributes, and here it comes after the touch finder and view
        // info handlers.
        ChainBuilder defaultChainBuilder =
                new ChainBuilder(new SessionEventProcessor(context, deviceInfo))
                        .appendIfPresent(externalPluginViewFinderProcessor)
                        .append(new SnapshotEventProcessor(paintHandler, pixelStorageConfig, context, sensitiveViewDetector, checker))
                        .append(new ViewTreeIteratorProcessor(context, sensitiveViewDetector, checker))
                        .appendIfPresent(new FlutterWebViewHandler(configurationService, flutterPluginRecorder, uiThreadExecutor, TraversalFactory.getInstance().newReverseDepthFirst()))
                        .appendIfPresent(new ExternalViewProcessor(viewStackManager, flutterPluginRecorder, uiThreadExecutor, touchEvent))
                        .appendIfPresent(accessibilityProcessor)
                        .append(new TouchFinderHandler(context, TraversalFactory.getInstance().newReverseDepthFirst(), viewTagExtractor, eventProcessor, classesToExclude))
                        .append(new PluginTouchAdjuster(context))
                        .append(new ViewInfoHandler(context, TraversalFactory.getInstance().newAncestors(), TraversalFactory.getInstance().newDepthFirst(), reportAllContentToBeSecured, hasPlugin))
                        .append(new ClickmapProcessor(context, TraversalFactory.getInstance().newDepthFirst()))
                        .append(new EditTextProcessor(context, viewStackManager))
                        .append(new ContentCaptureHandler(TraversalFactory.getInstance().newDepthFirst(), context))
                        .append(new TextCaptureHandler(sensitiveViewDetector, TraversalFactory.getInstance().newDepthFirst(), context))
                        .append(new StruggleEventHandler(context))
                        .append(new KeyboardDoneHandler())
                        .append(new ViewEventHandler(rateLimitEnabled))
                        .append(new ThirdPartyHandler())
                        .append(new PayLoadProcessor())
                        .append(new ReportingHandler(reporter))
                        .append(processMetricsHandler)
                        .append(new StatsEventHandler(context));


        // CrashHandler stores the crash model first, then ReportingHandler attaches the
        // crashReport entry closest to the crash time.
        ChainBuilder crashChainBuilder = new
                ChainBuilder(new SessionEventProcessor(context, deviceInfo))
                .append(new CrashHandler(context))
                .append(new ReportingHandler(reporter))
                .append(processMetricsHandler)
                .append(new StatsEventHandler(context));

        // Uses its own TouchFinderHandler and ViewInfoHandler instances, separate from the default
        // chain's, and finishes with ViewFallbackHandler, which builds a plain entry for touches
        // without a description.
        ChainBuilder userEventChainBuilder =
                new ChainBuilder(new SessionEventProcessor(context, deviceInfo))
                        .append(new TouchFinderHandler(context, TraversalFactory.getInstance().newReverseDepthFirst(), viewTagExtractor, eventProcessor, classesToExclude))
                        .append(new ViewInfoHandler(context, TraversalFactory.getInstance().newAncestors(), TraversalFactory.getInstance().newDepthFirst(), reportAllContentToBeSecured, hasPlugin))
                        .append(new ViewFallbackHandler())
                        .append(processMetricsHandler)
                        .append(new StatsEventHandler(context));

        // ReportingHandler precedes CustomEventHandler; for Custom events it sets a payload only
        // when none is present yet.
        ChainBuilder userActionBuilder = new
                ChainBuilder(new SessionEventProcessor(context, deviceInfo))
                .append(new ReportingHandler(reporter))
                .append(new CustomEventHandler(context, attributeSetter))
                .append(processMetricsHandler)
                .append(new StatsEventHandler(context));

        // The user-action chain is stored as payloadChain, which is what getFallbackHandlers
        // returns.
        return new EventHandlerChain(defaultChainBuilder.getHead(), userEventChainBuilder.getHead(), crashChainBuilder.getHead(), userActionBuilder.getHead());
    }

    /**
     * Getter and field names differ: fallback returns the user-action chain, common the user-event
     * chain, primary the default chain and secondary the crash chain.
     */
    @Override
    public ChainedEventHandler getFallbackHandlers() {
        return payloadChain;
    }

    @Override
    public ChainedEventHandler getCommonHandlers() {
        return userEventChain;
    }


    @Override
    public ChainedEventHandler getPrimaryHandlers() {
        return defaultChain;
    }


    @Override
    public ChainedEventHandler getSecondaryHandlers() {
        return crashChain;
    }

    /**
     * Creates a slim version of the chains with only crash, custom and view event handling.
     */
    public static HandlerChainSource createReducedChain(ComponentRegistry context) {
        DeviceInfo deviceInfo = context.getComponent(13);
        AtomicBoolean rateLimitEnabled = new AtomicBoolean();
        CpuProfilerHolder cpuProfilerHolder = new CpuProfilerHolder();
        ProcessMetricsHandler processMetricsHandler = new ProcessMetricsHandler(context, cpuProfilerHolder.getProfiler());
        AttributeSetter attributeSetter = context.getComponent(31);
        ChainBuilder userActionBuilder = new
                ChainBuilder(new SessionEventProcessor(context, deviceInfo))
                .append(new CustomEventHandler(context, attributeSetter))
                .append(processMetricsHandler)
                .append(new StatsEventHandler(context));


        // Reassigning here gives the user-action chain the first instance, while the crash and
        // default chains share this second one.
        processMetricsHandler = new ProcessMetricsHandler(context, cpuProfilerHolder.getProfiler());
        // Unlike createChain, neither the crash chain nor the default chain starts with a
        // SessionEventProcessor, and there is no ReportingHandler, so crash events get no stored
        // payload attached.
        ChainBuilder crashChainBuilder = new ChainBuilder(new CrashHandler(context))
                .append(processMetricsHandler);

        ChainBuilder defaultChainBuilder = new ChainBuilder(new ViewEventHandler(rateLimitEnabled))
                .append(processMetricsHandler);

        // The common (user-event) slot gets a NoOpProcessor instead of a built chain.
        return new EventHandlerChain(defaultChainBuilder.getHead(), new NoOpProcessor(), crashChainBuilder.getHead(), userActionBuilder.getHead());
    }

    /**
     * Keeps head and tail so each append is one setNext on the tail followed by moving the tail,
     * linking handlers in call order.
     */
    public static class ChainBuilder {

        public ChainedEventHandler head, tail;

        /**
         * Takes an EventProcessor so debug logging can be enabled on the head; handlers added
         * later through append are not touched.
         */
        public ChainBuilder(EventProcessor head) {
            this.head = this.tail = head;
            head.enableDebugLogging();
        }

        public ChainedEventHandler getHead() {
            return head;
        }

        public ChainBuilder append(ChainedEventHandler newHandler) {
            // With a null head the new handler becomes both head and tail; the constructor always
            // sets head, so this branch only applies if the public field was cleared.
            if (head == null) {
                this.head = newHandler;
                this.tail = newHandler;
            } else {
                tail.setNext(newHandler);
                this.tail = newHandler;
            }
            return this;
        }

        /**
         * Returns the builder unchanged for null so the fluent call sequence continues.
         */
        public ChainBuilder appendIfPresent(ChainedEventHandler handler) {
            return (handler != null) ? append(handler) : this;
        }
    }
}
