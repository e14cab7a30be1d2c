package com.soltefen.mobile.event.process.handlers;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsSeekBar;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltefen.mobile.VisibilityFlags;
import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes;
import com.soltefen.mobile.event.process.ViewElementInfo;
import com.soltefen.mobile.lifecycle.FeatureFlag;
import com.soltefen.mobile.lifecycle.VisibilityTracker;
import com.soltefen.mobile.model.factory.DeviceInfoProvider;
import com.soltefen.mobile.monitoring.ScreenMonitor;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;
import com.soltefen.mobile.service.configuration.FeatureSwitches;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.view.TreeTraversal;
import com.soltefen.mobile.view.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Attaches screen text to events. Text is collected only when the configured capture level reaches
 * the event's priority; view identities are collected when masking info is on.
 */
public class ContentCaptureHandler extends EventProcessor implements FeatureSource {

    /**
     * Priority by event kind, used only when the event's gesture has no entry in
     * gesturePriorities. A kind missing here gets priority 5, which no capture mode reaches, so it
     * is never captured.
     */
    public static final Map<ProcessEventTypes.EventType, Integer> eventKindPriorities;
    public static final Map<EventType, Integer> gesturePriorities;

    static {
        eventKindPriorities = new HashMap<>(4);
        eventKindPriorities.put(ProcessEventTypes.EventType.Activity, 1);
        eventKindPriorities.put(ProcessEventTypes.EventType.Dialog, 1);
        eventKindPriorities.put(ProcessEventTypes.EventType.Fragment, 2);
        eventKindPriorities.put(ProcessEventTypes.EventType.StartScreenName, 1);
        eventKindPriorities.put(ProcessEventTypes.EventType.Key, 3);
        // Gesture priorities are checked before the event kind. With "gestures" (level 3) a Tap
        // (3) is captured but a Scroll (4) is not.
        gesturePriorities = new HashMap<>(4);
        gesturePriorities.put(EventType.Tap, 3);
        gesturePriorities.put(EventType.LongPress, 3);
        gesturePriorities.put(EventType.Swipe, 4);
        gesturePriorities.put(EventType.Scroll, 4);
    }

    /**
     * Walks one view tree, collecting text up to two limits: maxViewLength per view and
     * maxTextLength for the whole walk. With masking on it also lists identifiable views.
     */
    public static class ScreenCaptureVisitor extends TreeTraversal.ViewNodeAdapter {

        public final Rect bounds;
        public final EventInfo event;
        public final AnimationSegmentTracker processContext;
        public final boolean contentCaptureEnabled;
        public final boolean maskingEnabled;
        public final TreeTraversal.TraversalOptions traversalState;
        public final int maxViewLength;
        public final int maxTextLength;
        public final SelectorBuilderSettings masking;
        /**
         * A set, so an element equal to one already collected is not added again and its length is
         * not counted twice.
         */
        public final Set<ViewElementInfo> textEvents = new LinkedHashSet<>();
        public final List<ViewElementInfo> viewEvents = new ArrayList<>();
        public int textLength = 0;

        public ScreenCaptureVisitor(Rect bounds, boolean contentCaptureEnabled,
                                    boolean maskingEnabled, EventInfo event, AnimationSegmentTracker processContext,
                                    SelectorBuilderSettings settings, int maxViewLength, int maxTextLength) {
            this.bounds = bounds;
            this.event = event;
            this.processContext = processContext;
            this.masking = settings;
            this.maxViewLength = maxViewLength;
            this.maxTextLength = maxTextLength;
            TreeTraversal.TraversalOptions.TraversalOptionsBuilder builder =
                    TreeTraversal.TraversalOptions.TraversalOptionsBuilder.create();
            // Masking info needs only views, so the traversal options are narrowed when it is on.
            if (maskingEnabled) {
                builder.withViewsOnly();
            }
            traversalState = builder.build();
            this.contentCaptureEnabled = contentCaptureEnabled;
            this.maskingEnabled = maskingEnabled;
        }

        @Override
        public SelectorBuilderSettings getFilter() {
            return masking;
        }

        @Override
        public TreeTraversal.TraversalOptions getOptions() {
            return traversalState;
        }

        @Override
        public TreeTraversal.TraversalVisitorResult visit(String clazz,
                                                          String resId,
                                                          View view, int level) {
            if (!ViewUtils.isVisibleAndAttached(view))
                return TreeTraversal.TraversalVisitorResult.IgnoreChildren;
            boolean isOnScreen = ViewUtils.isOnScreen(view, bounds);
            VisibilityFlags flags = event.getLifecycle().getVisibilityFlags(view, clazz, true);
            // This runs before the sensitive and masked checks, so such views still appear in the
            // masking list even though their subtree is skipped below.
            if (maskingEnabled && isOnScreen && isCapturable(view)) {
                viewEvents.add(new ViewElementInfo().fillFromView(view, clazz, resId));
            }
            // Off-screen, sensitive or masked views, and views inside a dirty rect, give no text,
            // and neither do their children.
            if (!isOnScreen ||
                    flags.isSensitive() ||
                    flags.isMasked()  ||
                    ViewUtils.isContainedInAny(view, event.getDirtyRects())) {
                return TreeTraversal.TraversalVisitorResult.IgnoreChildren;
            }
            if (view instanceof TextView) {
                TextView textView = (TextView)view;
                CharSequence text = textView.getText();
                // With content capture off, textEvents stays empty and only masking info is
                // gathered.
                if (contentCaptureEnabled) {
                    if (!TextUtils.isEmpty(text) &&
                            canAddText(text)) {
                        if (textEvents.add(new ViewElementInfo().fillFromView(view, clazz, resId)
                                .fillFromTextView(textView))) {
                            textLength += text.length();
                        }
                    }
                    // stop the traversal once the total text limit is reached
                    if (textLength >= maxTextLength) {
                        return TreeTraversal.TraversalVisitorResult.Stop;
                    }
                }
            }
            return TreeTraversal.TraversalVisitorResult.Continue;
        }

        public final boolean isCapturable(View view) {
            return ViewUtils.hasIdentity(view) ||
                    (view instanceof TextView) ||
                    (view instanceof ImageView) ||
                    (view instanceof WebView) ||
                    (view instanceof AbsSeekBar);
        }

        /**
         * Both limits are inclusive: a text exactly filling the remaining budget is accepted.
         */
        public final boolean canAddText(CharSequence text) {
            return text.length() <= maxViewLength &&
                    textLength + text.length() <= maxTextLength;
        }

        public List<ViewElementInfo> getEvents() {
            return viewEvents;
        }

        public boolean isMaskingEnabled() {
            return maskingEnabled;
        }
    }

    /**
     * Level used until load() runs; 2 matches the "segments" mode.
     */
    public Integer captureLevel = 2;
    public final TreeTraversal<View> viewTraversal;
    public final FeatureSwitches configuration;
    public final VisibilityTracker lifecycle;
    public final ScreenMonitor monitoring;
    public SelectorBuilderSettings masking;
    public int maxElementLength = 1000; // characters
    public int maxViewLength = 10000;   // characters

    public ContentCaptureHandler(TreeTraversal<View> viewTraversal,
                                 ComponentRegistry registry) {
        super();
        this.viewTraversal = viewTraversal;
        configuration = (FeatureSwitches) registry.getComponent(12);
        monitoring = (ScreenMonitor) registry.getComponent(28);
        lifecycle = (VisibilityTracker) registry.getComponent(7);
    }

    @Override
    public ProcessResult process2(ProcessEventTypes.EventType eventType, EventInfo event,
                                  AnimationSegmentTracker processContext) {
        // An event that already has a count is not traversed again; it is only marked consumed if
        // capture applies to it.
        if (event.getCount() > 0) {
            if (shouldCapture(event, eventType) && configuration.isEnabled(FeatureFlag.contentCapture)) {
                event.markConsumed();
            }
            return ProcessResult.Processed;
        }
        // Nothing to do when both features are off or the lifecycle is in state 5.
        if ((!configuration.isEnabled(FeatureFlag.contentCapture) && !configuration.isEnabled(FeatureFlag.maskingInfo)) ||
                event.getLifecycle().getState() == 5) {
            return ProcessResult.Processed;
        }
        View view = event.getView();
        Collection<View> synthViews = event.getPlugin().collectSynthViews();
        boolean captureViewContent = shouldCapture(event, eventType) &&
                configuration.isEnabled(FeatureFlag.contentCapture);
        boolean captureMaskingInfo = configuration.isEnabled(FeatureFlag.maskingInfo);
        if (view != null && (captureViewContent || captureMaskingInfo)) {
            ScreenMonitor.ScreenNamesState screenNames = monitoring.currentState();
            // Screen names are refreshed before traversal so captured elements belong to the
            // current screen.
            if (!event.getScreenInfo().equals(screenNames)) {
                event.setScreenInfo(screenNames);
                event.setLifecycle(lifecycle.getTrackedState(screenNames));
            }
            DisplayMetrics metrics = DeviceInfoProvider.getContextDisplayMetrics(view.getContext());
            // Bounds cover the whole display; views outside them are treated as off-screen.
            Rect bounds = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
            // The constructor's maxViewLength gets maxElementLength (per view) and its
            // maxTextLength gets maxViewLength (total). One visitor serves the main view and every
            // synth view, so the total text limit spans all of them.
            ScreenCaptureVisitor visitor =
                    new ScreenCaptureVisitor(bounds,
                            captureViewContent, captureMaskingInfo, event,
                            processContext, masking, maxElementLength, maxViewLength);
            traverseView(visitor, event, view);
            if (!CollectionUtils.isEmpty(synthViews)) {
                for (View synthView : synthViews){
                    traverseView(visitor, event, synthView);
                }
            }
        }
        return ProcessResult.Processed;
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.CAPABILITY_IDS;
    }

    public final void traverseView(ScreenCaptureVisitor visitor,
                                   EventInfo event, View view) {
        int viewStart = visitor.getEvents().size();
        viewTraversal.traverse(view, visitor);
        Set<ViewElementInfo> capturedEvents = visitor.textEvents;
        event.addPendingActions(capturedEvents);
        if (visitor.isMaskingEnabled()) {
            event.addActions(new ArrayList<>(visitor.getEvents()
                    .subList(viewStart, visitor.getEvents().size())));
        }
        // The event is consumed only when some text was captured, not for masking info alone.
        if (!CollectionUtils.isEmpty(capturedEvents)) {
            event.markConsumed();
        }
    }

    public final boolean shouldCapture(EventInfo event, ProcessEventTypes.EventType type) {
        EventType action = event.getEventAction();
        Integer priority;
        if (action != null && gesturePriorities.containsKey(action)) {
            priority = gesturePriorities.get(action);
        }
        else {
            if (eventKindPriorities.containsKey(type)) {
                priority = eventKindPriorities.get(type);
            }
            else {
                // Above the highest capture mode (4), so unlisted events never pass.
                priority = 5;
            }
        }
        return captureLevel >= priority;
    }

    @Override
    public void load(Configuration2 configuration) {
        Configuration2 captureConfig = configuration.getSection("contentCapture");
        this.captureLevel = captureModeFor(captureConfig.getValue("captureOn", "gestures"));
        this.maxViewLength = captureConfig.getValue("maxViewLength", 10000);
        this.maxElementLength = captureConfig.getValue("maxElementLength", 1000);
        this.masking = SelectorBuilderSettings.load(configuration);
    }

    public static int captureModeFor(String mode) {
        if ("screens".equalsIgnoreCase(mode)) {
            return 1;
        }
        else if ("segments".equalsIgnoreCase(mode)) {
            return 2;
        }
        else if ("gestures".equalsIgnoreCase(mode)) {
            return 3;
        }
        else if ("motionGestures".equalsIgnoreCase(mode)) {
            return 4;
        }
        // An unknown or missing mode falls back to "segments" (2).
        return 2;
    }



}
