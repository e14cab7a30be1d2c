/*
 * Decides whether a screen change or a tap should carry a clickmap, the list of clickable views on
 * screen, and attaches that list to the event. process2 asks shouldCapture, which applies the
 * feature flag, eligibility, a per-screen bitmask check, a per-session cap and a random draw. A
 * first-time event is then traversed with ClickableViewVisitor and the result is stored as queued
 * actions. An event whose count is above zero only gets a fresh UUID and is recorded. load must
 * run before any capture can happen, since enabled starts false.
 */
package com.soltefen.mobile.event.process.handlers;

import android.view.View;

import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.event.EventAction;
import com.soltefen.mobile.event.EventCategory;
import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes.EventType;
import com.soltefen.mobile.event.process.ViewElementInfo;
import com.soltefen.mobile.external.accessibility.AccessibilityBridge;
import com.soltefen.mobile.lifecycle.ActivityLifecycle;
import com.soltefen.mobile.lifecycle.FeatureFlag;
import com.soltefen.mobile.lifecycle.VisibilityTracker;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.monitoring.ScreenMonitor;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;
import com.soltefen.mobile.service.configuration.FeatureSwitches;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.view.TreeTraversal;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ClickmapProcessor extends EventProcessor implements FeatureSource {

    public static final Logger2 logger = LoggerFactory.getLogger(ClickmapProcessor.class);
    /**
     * Draws the value from 1 to 100 that the scaled capture chance is compared against.
     */
    public static final SecureRandom random = new SecureRandom();
    public static final Set<EventType> clickmapActions = Set.of(EventType.Activity, EventType.Fragment, EventType.Dialog, EventType.StartScreenName);
    /**
     * Maps a screen name to the OR of every sequence value already captured for it.
     */
    public final Map<String, Integer> capturedScreens = new ConcurrentHashMap<>();
    public int maxClickmapsPerSession;
    /**
     * Counts winning draws in shouldCapture, and is compared against maxClickmapsPerSession.
     */
    public int clickmapsCaptured;
    public float captureChance;
    public boolean enabled;
    public boolean forceClickmap;
    public boolean captureOnTap;
    public final FeatureSwitches config;
    public final VisibilityTracker lifecycle;
    public final TreeTraversal<View> treeTraversal;
    public SelectorBuilderSettings selectorSettings;
    public AccessibilityBridge accessibilityService;

    public ClickmapProcessor(ComponentRegistry ctx, TreeTraversal<View> treeTraversal) {
        this.treeTraversal = treeTraversal;
        this.context = ctx;
        config = (FeatureSwitches) ctx.getComponent(12);
        lifecycle = (VisibilityTracker) ctx.getComponent(7);
        accessibilityService = (AccessibilityBridge) ctx.getComponent(37);
    }

    @Override
    public ProcessResult process2(EventType eventType, EventInfo eventInfo, AnimationSegmentTracker animationSegmentTracker) {
        // An event with a count above zero skips the traversal; if it passes the checks it is only
        // stamped and recorded.
        if (eventInfo.getCount() > 0) {
            if (shouldCapture(eventInfo, eventType)) {
                eventInfo.setUuid(UUID.randomUUID());
                recordCapture(eventType, eventInfo, eventInfo.getSequence());
            }
            return ProcessResult.Processed;
        }

        if (shouldCapture(eventInfo, eventType)) {
            logger.log('d', "About to capture clickmap for screen %s", eventInfo.getScreenInfo().resolveName());
            long startTime = System.currentTimeMillis();
            Collection<ViewElementInfo> clickables = collectClickables(eventInfo.getView(), eventInfo.getLifecycle());
            // Traversal time is stored on the event even when nothing clickable is found.
            eventInfo.putAttribute("ClickableViewsTotalTraverseTimeMillis", System.currentTimeMillis() - startTime);
            int sequenceNumber = eventInfo.getSequence();
            if (!CollectionUtils.isEmpty(clickables)) {
                eventInfo.setQueuedActions(clickables);
                eventInfo.setCategory(EventCategory.clickMap);
                eventInfo.setUuid(UUID.randomUUID());
                // sequenceNumber is the bit ORed into the screen's entry, so the same screen is
                // not captured again for that sequence value.
                recordCapture(eventType, eventInfo, sequenceNumber);
            }
        }
        return ProcessResult.Processed;
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.CAPABILITY_IDS;
    }

    public final Collection<ViewElementInfo> collectClickables(View decor, ActivityLifecycle lifecycle) {
        // The lock stops two traversals by this processor from running at once. Each traversal
        // uses its own visitor, so results do not mix.
        synchronized (this) {
            if (decor.getResources() != null) {
                ClickableViewVisitor clickableViewCollector = new ClickableViewVisitor(this.lifecycle, decor.getResources().getDisplayMetrics(), selectorSettings, lifecycle);
                treeTraversal.traverse(decor, clickableViewCollector);
                return clickableViewCollector.clickableViews;
            }
            // Without resources there are no display metrics to size the screen rectangle, so
            // nothing is traversed.
            return null;
        }
    }

    /**
     * Each handled event type maps to one screen name; any other type records nothing.
     */
    public final void recordCapture(EventType eT, EventInfo eventInfo, int sequence) {
        if (eT == EventType.Activity) {
            recordScreen(eventInfo.getScreenInfo().activityName, sequence);
        }
        if (eT == EventType.Fragment) {
            recordScreen(CollectionUtils.getLastElement(eventInfo.getScreenInfo().fragmentNames), sequence);
        }
        if (eT == EventType.StartScreenName) {
            recordScreen(eventInfo.getScreenInfo().screenName, sequence);
        }
        if (eT == EventType.Dialog) {
            recordScreen(dialogScreenName(eventInfo), sequence);
        }
        if (eT == EventType.Touch) {
            recordScreen(eventInfo.getScreenInfo().resolveName(), sequence);
        }
    }

    public final void recordScreen(String screenName, int sequence) {
        Integer captureBitmask = capturedScreens.get(screenName);
        // Example: an entry of 1 recorded again with sequence 2 becomes 3, and later checks for
        // either bit see the screen as captured.
        captureBitmask = captureBitmask == null ? sequence : captureBitmask | sequence;
        capturedScreens.put(screenName, captureBitmask);
    }

    public final boolean shouldCapture(EventInfo eventInfo, EventType contextType) {
        if (!enabled) {
            return false;
        }
        if (!isEligible(eventInfo, contextType)) {
            return false;
        }
        if (forceClickmap) {
            return true;
        }
        String screenName;
        ScreenMonitor.ScreenNamesState stateHolder = eventInfo.getScreenInfo();
        screenName = stateHolder.activityName;
        if (contextType == EventType.Fragment) {
            screenName = CollectionUtils.getLastElement(stateHolder.fragmentNames);
        } else if (contextType == EventType.StartScreenName) {
            screenName = stateHolder.screenName;
        } else if (contextType == EventType.Dialog) {
            screenName = dialogScreenName(eventInfo);
        } else if (EventAction.isPress(eventInfo.getEventAction())) {
            // Alerts are keyed by the dialog name; other presses are keyed by the resolved screen
            // name.
            screenName = eventInfo.getEventAction() == EventAction.Alert ? dialogScreenName(eventInfo) : eventInfo.getScreenInfo().resolveName();
        }
        // Example: with a stored entry of 3, sequence 1 gives 3 & 1 = 1 and the capture is
        // refused, while sequence 4 gives 0 and the checks go on.
        if (!isScreenUncaptured(eventInfo, screenName)) {
            return false;
        }

        if (clickmapsCaptured >= maxClickmapsPerSession) {
            return false;
        }
        // With the default chance of 0.1 this is 10. The draw below yields 1 to 100, so it wins
        // when the draw is 10 or less, 10 times in 100. A chance of 1 always wins, and 0 is
        // refused here.
        float clickmapChance = captureChance * 100;
        if (clickmapChance == 0) {
            return false;
        }
        double varianceValue = clickmapChance;
        double varianceBar = random.nextInt(100) + 1.0;
        if (varianceValue >= varianceBar) {
            // The session counter grows on each win, before any clickables are collected.
            clickmapsCaptured += 1;
        }
        return varianceValue >= varianceBar;
    }

    public final boolean isScreenUncaptured(EventInfo eventInfo, String screenName) {
        Integer captureBitmask = capturedScreens.get(screenName);
        captureBitmask = captureBitmask == null ? 0 : captureBitmask;
        return (captureBitmask & eventInfo.getSequence()) == 0;
    }

    public final boolean isEligible(EventInfo eventInfo, EventType contextType) {
        // Lifecycle types in clickmapActions always qualify, and presses qualify only with
        // captureOnTap. Events raised in the background or already complete are rejected.
        if (clickmapActions.contains(contextType) || (EventAction.isPress(eventInfo.getEventAction()) && captureOnTap)) {
            if (eventInfo.getLifecycle().isInBackground()) {
                return false;
            }
            if (eventInfo.isComplete()) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final String dialogScreenName(EventInfo ei) {
        // Combines the activity name with the dialog view's string form, so separate dialog views
        // in one activity get separate entries.
        return ei.getScreenInfo().activityName + ">Dialog>" + ei.getView();
    }

    @Override
    public void load(Configuration2 configuration) {
        enabled = config.isEnabled(FeatureFlag.clickmap);
        Configuration2 clickmapConfig = configuration.getSection("clickmap");
        // When the flag is off, the other settings keep their current values. Otherwise the
        // defaults are a cap of 1, a chance of 0.1, no tap capture and no forcing.
        if (enabled) {
            captureOnTap = clickmapConfig.getValue("captureOnTap", false);
            forceClickmap = clickmapConfig.getValue("forceClickmap", false);
            maxClickmapsPerSession = clickmapConfig.getValue("clickmapsPerSession", 1);
            captureChance = clickmapConfig.getFloat("clickmapCaptureChance", 0.1F);
            selectorSettings = SelectorBuilderSettings.load(configuration);
            logger.log('i', "Clickmap feature enabled with configuration:[forceClickmap: %b; maxClickmapToCapture: %d; clickmapCaptureChance: %f;  selectorBuilderSettings:%s]",
                    forceClickmap, maxClickmapsPerSession, captureChance, (Object) selectorSettings);
        }
    }

    @Override
    public String toString() {
        return ClickmapProcessor.class.getSimpleName();
    }
}
