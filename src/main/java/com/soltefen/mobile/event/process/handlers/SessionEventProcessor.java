/*
 * Enriches each event with session context and then runs it through an ordered chain of discard
 * rules. The context added includes the orientation sequence, sync flag, executing thread, screen
 * names, plugin tags, device model, title and lifecycle state. The rules check, in order, for a
 * pending refresh, an excluded transition screen, swipe exclusion, restriction level 5, excluded
 * actions, the gesture screenshot ratio and a rate limit on screen entries. load() replaces the
 * tunable fields from configuration. Until load() runs, the field initialisers apply and
 * screenRateLimiter is null, so screen entries are not limited.
 */
package com.soltefen.mobile.event.process.handlers;

import android.os.Looper;
import android.text.TextUtils;

import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.context.ViewStackManager;
import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.ExternalEventsDispatcher;
import com.soltefen.mobile.event.models.StruggleEvent;
import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes;
import com.soltefen.mobile.lifecycle.ActivityLifecycle;
import com.soltefen.mobile.lifecycle.CrashRecoveryHandler;
import com.soltefen.mobile.lifecycle.VisibilityTracker;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.model.DeviceInfo;
import com.soltefen.mobile.monitoring.ScreenMonitor;
import com.soltefen.mobile.service.ConfigurationService2;
import com.soltefen.mobile.service.ConnectionState;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.ConfigurationHolder;
import com.soltefen.mobile.service.configuration.FeatureSource;
import com.soltefen.mobile.utils.ActionFilter;
import com.soltefen.mobile.utils.DeviceUtils;
import com.soltefen.mobile.utils.ScreenRateLimiter;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;

import app.session4.HybridTracker;

public class SessionEventProcessor extends EventProcessor implements FeatureSource {

    public static final Logger2 LOG = LoggerFactory.getLogger(SessionEventProcessor.class);

    /**
     * Trigger types subject to the excluded-screen check in process2.
     */
    public static final Collection<ProcessEventTypes.EventType> TRANSITION_EVENTS = Arrays.asList(ProcessEventTypes.EventType.Activity, ProcessEventTypes.EventType.Fragment, ProcessEventTypes.EventType.PageUnload);

    public final DeviceInfo model;
    public final ConnectionState.SessionInfo sessionInfo;
    public final VisibilityTracker lifecycleMonitor;
    public final ViewStackManager appState;
    public final CrashRecoveryHandler crashRecoveryHandler;
    public final ScreenMonitor metrics;
    public final ExternalEventsDispatcher eventSink;
    public final HybridTracker pluginRegistry;
    /**
     * A LinkedHashSet keeps tags unique and in insertion order, and this one instance is passed to
     * every event's setTags.
     */
    public final Collection<String> plugins;
    public final ActionFilter filterUtils;
    public final boolean isReactNative;

    public boolean recoverFromOverwrite;
    public boolean enforceFragmentCheck;
    public int eventFormatVersion;
    public boolean cacheViewsRectPosition;
    public ScreenRateLimiter screenRateLimiter;
    public Collection<EventType> excludedActions = Collections.emptyList();
    public Integer screenshotOnSwipeRatio = 100;
    public boolean disableSwipeOnFlutter = true;

    /**
     * Collaborators come from the registry by fixed ids. registerPlugin needs plugins to exist
     * already, which is why the set is created before the call.
     */
    public SessionEventProcessor(ComponentRegistry context, DeviceInfo model) {
        super(context);
        this.model = model;
        this.sessionInfo = (ConnectionState.SessionInfo) componentRegistry.getComponent(26);
        this.lifecycleMonitor = (VisibilityTracker) componentRegistry.getComponent(7);
        this.appState = (ViewStackManager) componentRegistry.getComponent(2);
        this.crashRecoveryHandler = (CrashRecoveryHandler) componentRegistry.getComponent(27);
        this.metrics = (ScreenMonitor) componentRegistry.getComponent(28);
        this.eventSink = (ExternalEventsDispatcher) componentRegistry.getComponent(36);
        this.pluginRegistry = (HybridTracker) context.getComponent(21);
        this.plugins = new LinkedHashSet<>();
        this.filterUtils = ActionFilter.getInstance();
        ConfigurationService2 configuration = (ConfigurationService2) context.getComponent(3);
        String pluginType = (String) configuration.getValue("pluginType");
        registerPlugin(pluginType, configuration);
        isReactNative = "ReactNative".equals(pluginType);
    }

    @Override
    public ProcessResult process2(ProcessEventTypes.EventType triggerMethod, EventInfo eventData, AnimationSegmentTracker animationTracker) {
        // A sequence of -1 means none was assigned yet, so one is derived from the device
        // orientation.
        if (eventData.getSequence() == -1) {
            eventData.setSequence(DeviceUtils.sequenceOf(model.getOrientation()));
        }
        eventData.setSynced(pluginRegistry.hasTrackedViews());
        // This must run before addFlutterPlugin, because it may set the processed flag that
        // addFlutterPlugin reads.
        applyDialogFlags(eventData);
        addExecProcessTag(eventData);
        ScreenMonitor.ScreenNamesState screenNames = metrics.currentState();
        eventData.setScreenInfo(screenNames);
        eventData.setCount(eventFormatVersion);
        eventData.setDropped(cacheViewsRectPosition);
        addFlutterPlugin(eventData);
        eventData.setModelDetails(model);
        // All enrichment above happens before any discard rule, so a discarded event has still
        // been tagged. Crash events are kept even while a refresh is pending.
        if (triggerMethod != ProcessEventTypes.EventType.Crash && appState.isRefreshPending()) {
            LOG.log('d', "Session is paused, EVENT %s is discarded!", eventData);
            return ProcessResult.Discard;
        }
        if (TRANSITION_EVENTS.contains(triggerMethod)) {
            // A transition is dropped only when the event is not valid and its screen is
            // configured as excluded. A valid event on an excluded screen is kept.
            if (!eventData.isValid() && metrics.isExcluded(eventData.getScreenInfo())) {
                LOG.log('d', "Discarding event %s on screen %s as it's discarded due to exclude screen configuration",
                        eventData.getEventAction(), eventData.getScreenInfo());
                return ProcessResult.Discard;
            }
        }
        eventData.setTitle(sessionInfo.getTitle());

        ActivityLifecycle lifecycle = lifecycleMonitor.getTrackedState(eventData.getScreenInfo());
        eventData.setLifecycle(lifecycle);
        String screenName = screenNames.resolveName();
        eventData.setScreenName(screenName);
        EventType eventAction = eventData.getEventAction();
        // Screen entries notify the dispatcher and carry the previous screen name as their label.
        if (eventAction == EventType.Activity) {
            eventSink.notifyScreenEntry(StruggleEvent.createForScreen(screenName));
            eventData.setLabel(metrics.getPreviousScreen());
        }
        // Because && binds tighter than ||, this reads (processed and disableSwipeOnFlutter) or
        // excludeOnSwipe. A swipe on a screen whose lifecycle excludes swipes is therefore dropped
        // whatever the flag says.
        if (EventType.Swipe == eventData.getEventAction() &&
                (eventData.isProcessed() && disableSwipeOnFlutter || lifecycle.excludeOnSwipe)) {
            LOG.log('d', "Discarding event on screen %s as swipe events excluded", eventData.getScreenInfo());
            return ProcessResult.Discard;
        }
        // When enabled, every processed event checks whether another default uncaught-exception
        // handler has replaced CrashRecoveryHandler, and calls recover() if so.
        if (recoverFromOverwrite) {
            if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashRecoveryHandler)) {
                if (crashRecoveryHandler != null) {
                    crashRecoveryHandler.recover();
                }
            }
        }

        if (shouldDiscardTouchOrTilt(lifecycle.getState(), triggerMethod)) {
            return ProcessResult.Discard;
        }
        // Re-read here so the checks below see the action currently on the event.
        eventAction = eventData.getEventAction();
        if (eventAction != null) {
            if (excludedActions.contains(eventAction)) {
                return ProcessResult.Discard;
            }
            // Window collection happens only for the four tracked trigger types, with the check
            // enabled, a non-empty top of stack and an unprocessed event.
            if (needsFragmentCheck(triggerMethod, eventData)) {
                animationTracker.collectFromWindows(appState.getActiveStack());
            }
            if (triggerMethod == ProcessEventTypes.EventType.Touch) {
                // Gesture actions arriving as touches are kept only when the ratio reaches the
                // threshold. With the default ratio of 100 and a threshold of 50 they are kept; a
                // ratio of 30 drops them.
                if (EventType.isGesture(eventAction) && (!isScreenshotOnSwipe())) {
                    return ProcessResult.Discard;
                }
            }
            // This runs last, so only screen entries that survived every earlier rule reach the
            // limiter. It is skipped until load() has created the limiter.
            if (eventAction == EventType.Activity && screenRateLimiter != null && !screenRateLimiter.isAllowed()) {
                return ProcessResult.Discard;
            }
        }
        return ProcessResult.Processed;
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.CAPABILITY_IDS;
    }

    public final void addExecProcessTag(EventInfo eventData) {
        // The tag is "main" when called on the main looper's thread and "worker" otherwise.
        String execProcess = Looper.getMainLooper().getThread() == Thread.currentThread() ? "main" : "worker";
        eventData.putAttribute("execProcess", execProcess);
    }

    /**
     * A null type records "AndroidNative" with no versions. Otherwise the type is added, followed
     * by one "name : version" entry per pluginVersions entry, so key a with value b gives "a : b".
     */
    public final void registerPlugin(String pluginType, ConfigurationService2 configuration) {
        if (pluginType == null) {
            plugins.add("AndroidNative");
        } else {
            plugins.add(pluginType);
            Map<String, String> versions = configuration.getOrDefault("pluginVersions", Collections.<String, String>emptyMap());
            for (String name : versions.keySet()) {
                String version = name + " : " + versions.get(name);
                plugins.add(version);
            }
        }
    }

    // Restriction level 5 blocks touch and tilt events.
    public final boolean shouldDiscardTouchOrTilt(int lifecycle, ProcessEventTypes.EventType triggerMethod) {
        return lifecycle == 5 && (triggerMethod == ProcessEventTypes.EventType.Touch || triggerMethod == ProcessEventTypes.EventType.Tilt);
    }

    public final boolean isTrackedAction(ProcessEventTypes.EventType eventType) {
        return eventType == ProcessEventTypes.EventType.Touch || eventType == ProcessEventTypes.EventType.Activity ||
                eventType == ProcessEventTypes.EventType.Fragment || eventType == ProcessEventTypes.EventType.StartScreenName;
    }

    public final boolean needsFragmentCheck(ProcessEventTypes.EventType eventType, EventInfo eventInfo) {
        return enforceFragmentCheck && !appState.peekTopElement().isEmpty() &&
                !eventInfo.isProcessed() && isTrackedAction(eventType);
    }

    public final void applyDialogFlags(EventInfo eventData) {
        // A top name containing "Dialog" flags the event. Only the exact name "F-Plugin_Activity"
        // marks it processed; an empty or null name changes neither.
        String topActivity = appState.peekTopElement().getName();
        if (!TextUtils.isEmpty(topActivity)) {
            if (topActivity.contains("Dialog")) {
                eventData.setFlagged(true);
            }
            if ("F-Plugin_Activity".equals(topActivity)) {
                eventData.setProcessed(true);
            }
        }
    }

    public final void addFlutterPlugin(EventInfo eventData) {
        // "Flutter" enters the shared set once and stays for all later events.
        if (eventData.isProcessed()) {
            plugins.add("Flutter");
        }
        eventData.setTags(plugins);
    }

    @Override
    public void load(Configuration2 configuration2) {
        excludedActions = filterUtils.toEventTypes(configuration2.getCollection("excludedActions", Collections.<String>emptyList()));
        screenshotOnSwipeRatio = configuration2.getOrDefault("screenshotOnSwipeRatio",100);
        disableSwipeOnFlutter = configuration2.getOrDefault("disableSwipeOnFlutter",true);
        Configuration2 subConfig = configuration2.subConfiguration("crashRecording");
        recoverFromOverwrite = subConfig.getOrDefault("recoverFromOverwrite", false);
        enforceFragmentCheck = configuration2.getOrDefault("enforceFragmentTransitionCheck", false);
        eventFormatVersion = configuration2.getOrDefault("eventFormatVersion", 0);
        // Defaults to true for ReactNative and false otherwise, and the same value drives the
        // overlay flag below.
        cacheViewsRectPosition = configuration2.getOrDefault("cacheViewsRectPositionInTag", isReactNative);
        appState.setOverlayVisible(cacheViewsRectPosition);
        Configuration2 limiterConfig = configuration2.subConfiguration("screenRateLimiter");
        int maxTokens = limiterConfig.getNumber("maxTokens", 20).intValue();

        // Defaults to 20 tokens per 10 seconds. Each load builds a new limiter, so any earlier
        // limiter state is dropped.
        double perTimeInterval = limiterConfig.getNumber("perTimeIntervalSec", 10 * 1.0).doubleValue();
        screenRateLimiter = new ScreenRateLimiter(maxTokens, perTimeInterval);
    }

    public final boolean isScreenshotOnSwipe() {
        // Compares the configured ratio against a threshold held statically in
        // ConfigurationHolder.
        return screenshotOnSwipeRatio >= ConfigurationHolder.getSwipeThreshold();
    }
}
