package com.soltefen.mobile.event.process.handlers;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltefen.mobile.VisibilityFlags;
import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.context.ViewStackManager;
import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes;
import com.soltefen.mobile.event.process.ViewElementInfo;
import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.plugin.PluginViewManager;
import com.soltefen.mobile.lifecycle.VisibilityTracker;
import com.soltefen.mobile.monitoring.ScreenMonitor;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.view.TreeTraversal;
import com.soltefen.mobile.view.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Completes events that already have a count: collects visible elements into extra actions and
 * drops the consumed mark and uuid when nothing applies.
 */
@TargetApi(24)
public class TextCaptureHandler extends EventProcessor implements FeatureSource {

    public static final Set<ProcessEventTypes.EventType> interestingTypes = Set.of(
            ProcessEventTypes.EventType.Touch,
            ProcessEventTypes.EventType.Activity,
            ProcessEventTypes.EventType.Fragment,
            ProcessEventTypes.EventType.Dialog,
            ProcessEventTypes.EventType.StartScreenName);
    public final VisibilityTracker lifecycle;
    public final TreeTraversal<View> viewTraversal;
    public final SensitiveViewDetector snapshotFactory;
    public final ViewStackManager deviceContext;
    public SelectorBuilderSettings masking;
    public final ScreenMonitor monitoring;

    /**
     * Records every capturable visible view. Text is kept for masked views (with their
     * transformation) and for views that are neither sensitive nor inside a dirty rect.
     */
    public static class TextCollectionVisitor extends TreeTraversal.ViewNodeAdapter {

        public final Rect bounds;
        public final SelectorBuilderSettings masking;
        public final TreeTraversal.TraversalOptions traversalState;
        public final List<ViewElementInfo> events = new ArrayList<>();
        public final EventInfo eventProcess;
        public boolean hasText;

        public TextCollectionVisitor(Rect bounds, EventInfo eventProcess,
                                     SelectorBuilderSettings masking) {
            this.bounds = bounds;
            this.eventProcess = eventProcess;
            this.masking = masking;
            this.traversalState = TreeTraversal.TraversalOptions.TraversalOptionsBuilder.create().withAll().build();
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
                                                          View view,
                                                          int position) {
            if (view == null || view.getVisibility() != View.VISIBLE || !ViewUtils.isOnScreen(view, bounds))
                return TreeTraversal.TraversalVisitorResult.IgnoreChildren;
            VisibilityFlags flags =
                    eventProcess.getLifecycle()
                            .getVisibilityFlags(view, clazz, true);
            if (flags.isIgnored())
                return TreeTraversal.TraversalVisitorResult.IgnoreChildren;
            // A view that is not capturable is not recorded, but its children are still visited.
            if (!isCapturable(view))
                return TreeTraversal.TraversalVisitorResult.Continue;
            return addView(clazz, resId, view, flags);
        }

        public TreeTraversal.TraversalVisitorResult addView(String clazz, String resId, View view, VisibilityFlags flags) {
            boolean isTextView = (view instanceof TextView);
            // Masked text is still recorded, tagged with the transformation from its flags.
            if (isTextView && flags.isMasked()) {
                TextView textView = ((TextView) view);
                CharSequence text = textView.getText();
                markTextCaptured(text);
                events.add(new ViewElementInfo(textView, ViewUtils.toNonEmptyString(text),
                        clazz, resId).setTransformation(flags.getTransformation()));
                // Set even for empty text, so an included TextView counts as text whether or not
                // it has content.
                hasText = true;
            }
            else if (isTextView && !isExcluded(view, flags)) {
                TextView textView = ((TextView) view);
                CharSequence text = textView.getText();
                markTextCaptured(text);
                events.add(new ViewElementInfo(textView, ViewUtils.toNonEmptyString(text), clazz, resId));
                hasText = true;
            }
            else {
                // Covers non-text views and sensitive or dirty-rect TextViews.
                events.add(new ViewElementInfo().fillFromViewWithText(view, clazz, resId));
            }
            return TreeTraversal.TraversalVisitorResult.Continue;
        }

        /**
         * Only non-empty text marks the event dispatched.
         */
        public final void markTextCaptured(CharSequence text) {
            if (!TextUtils.isEmpty(text)) {
                eventProcess.setDispatched(true);
            }
        }

        public boolean isCapturable(final View view) {
            return ViewUtils.isInteractable(view) ||
                    (view instanceof TextView) ||
                    view instanceof ImageView ||
                    !TextUtils.isEmpty(view.getContentDescription()) ||
                    view.getId() != View.NO_ID ||
                    view.getTag() != null;
        }

        public final boolean isExcluded(View view, VisibilityFlags flags) {
            return flags.isSensitive() || ViewUtils.isContainedInAny(view, eventProcess.getDirtyRects());
        }

    }

    public TextCaptureHandler(SensitiveViewDetector snapshotFactory, TreeTraversal<View> viewTraversal,
                              ComponentRegistry registry) {
        this.viewTraversal = viewTraversal;
        this.monitoring = (ScreenMonitor) registry.getComponent(28);
        this.lifecycle = (VisibilityTracker) registry.getComponent(7);
        deviceContext = (ViewStackManager) registry.getComponent(2);
        this.snapshotFactory = snapshotFactory;
    }

    @Override
    public ProcessResult process2(ProcessEventTypes.EventType eventType, EventInfo event,
                                  AnimationSegmentTracker processContext) {
        // Only events that ContentCaptureHandler would have counted are handled here.
        if (event.getCount() < 1) {
            return ProcessResult.Processed;
        }
        // Swipes, uninteresting types and lifecycle state 5 give up both the consumed mark and the
        // uuid.
        if (event.getLifecycle().getState() == 5 ||
                event.getEventAction() == EventType.Swipe ||
                !interestingTypes.contains(eventType)) {
            event.clearConsumed();
            event.clearUuid();
            return ProcessResult.Processed;
        }
        if (!captureForActivity(event)) {
            event.clearConsumed();
        }
        // The uuid is kept only if some extra action was collected.
        if (event.getExtraActions().isEmpty()) {
            event.clearUuid();
        }
        return ProcessResult.Processed;
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.CAPABILITY_IDS;
    }

    public final boolean captureForActivity(EventInfo event) {
        boolean captured = false;
        View view;
        // A flagged event is captured from the view at the top of the view stack instead of the
        // event's own view.
        boolean isDialog = event.isFlagged();
        if (!isDialog) {
            view = event.getView();
        }
        else {
            view = deviceContext.peekTopElement().getView();
        }
        PluginViewManager plugin = event.getPlugin();
        // For a processed non-dialog event, the F-plugin activity view replaces the event's view
        // entirely.
        if (!isDialog && event.isProcessed() && plugin.isFPlugin()) {
            View pluginView = plugin.findSynthViewByType("F-Plugin_Activity");
            if (pluginView != null) {
                return captureView(event, pluginView);
            }
        }
        if (view != null) {
            captured = captureView(event, view);
        }
        if (plugin.isCPlugin()) {
            View pluginView = plugin.findSynthViewByType(isDialog ?
                    "C-Plugin_Dialog" : "C-Plugin_Activity");
            if (pluginView != null) {
                // The plugin view is captured first, so it is traversed even when the main view
                // already had text. The result is true if either had text.
                return captureView(event, pluginView) || captured;
            }
        }
        return captured;
    }

    public final boolean captureView(EventInfo event, View view) {
        ScreenMonitor.ScreenNamesState screenNames = monitoring.currentState();
        if (!event.getScreenInfo().equals(screenNames)) {
            event.setScreenInfo(screenNames);
            event.setLifecycle(lifecycle.getTrackedState(screenNames));
        }
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        Rect bounds = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);

        // Sensitive-view detection runs only while the event has no dirty rects and is unfinished.
        // A later captureView on the same event (a plugin view) reuses the rects found the first
        // time.
        if (CollectionUtils.isEmpty(event.getDirtyRects()) && !event.isFinished()) {
            SensitiveViewDetector.TraversalRunner traversalRunner =
                    snapshotFactory.createTraversal(event, view);
            traversalRunner.includeRectless = deviceContext.isDialogLike();
            int hashCode = deviceContext.peekTopElement().hashCode();
            traversalRunner.hasLocation = true;
            traversalRunner.locationId = hashCode;
            traversalRunner.locationEnabled = event.isDropped();
            SensitiveViewDetector.TraversalSnapshot snapshot = traversalRunner.runTraversal();
            Set<SensitiveViewData> overlappingSources = snapshot.overlappingSources;
            // Restored right after the snapshot, before any other work, so the drawing cache is
            // not left altered.
            snapshot.restoreDrawingCache();
            // get the visible locations of the found sensitive views if available.
            Set<Rect> overlappingViews =
                    CollectionUtils.map(overlappingSources, SensitiveViewData::getVisibleLocation);
            // add the dirty rects to exclude from the event capture.
            event.addDirtyRects(overlappingViews);
        }
        TextCollectionVisitor visitor = new TextCollectionVisitor(bounds, event, masking);
        viewTraversal.traverse(view, visitor);
        // Elements from every captured view accumulate on the same event.
        event.addExtraActions(visitor.events);
        return visitor.hasText;
    }

    @Override
    public void load(Configuration2 configuration) {
        this.masking = SelectorBuilderSettings.load(configuration);
    }

}
