/*
 * Walks a view tree depth-first to find the views that must be masked, and records each one's
 * bounds, flags, translation Z and draw-order key. createTraversal wraps an event and a root view
 * in a TraversalRunner; runTraversal picks that location's view history from visibleViews, builds
 * a ViewTraversal, lets viewRegistry call its onEnter, visitIndexed and onExit hooks, then copies
 * the results into a TraversalSnapshot before releasing the traversal. For each view,
 * ViewTraversal builds a MaskedView description and matches it against the rules in
 * ActivityLifecycle. Along the way it turns off drawing caches on caching ancestors, and reports
 * opaque views that cover views recorded earlier. visibleViews and the static screenArea are
 * shared by every run.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.session4.ApplicationProvider;
import app.session4.AttributeSetter;

import com.soltefen.mobile.VisibilityFlags;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.lifecycle.ActivityLifecycle;
import com.soltefen.mobile.lifecycle.MaskedView;
import com.soltefen.mobile.lifecycle.VisibilityTracker;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.model.factory.DeviceInfoProvider;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.JsonUtils;
import com.soltefen.mobile.view.TraversalFactory;
import com.soltefen.mobile.view.TreeTraversal;
import com.soltefen.mobile.view.ViewUtils;
import com.soltefen.mobile.view.hybrid.SensitiveViewWrapper;
import com.soltefen.mobile.view.opacity.OpacityDetector;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Holds the collaborators used by every run; TraversalRunner is an inner class, so it reads
 * viewRegistry, lifecycle, opacityDetector, visibleViews and metrics from this instance.
 */
public class SensitiveViewDetector {
    public static final Logger2 logger = LoggerFactory.getLogger(SensitiveViewDetector.class);
    public final OpacityDetector opacityDetector;
    /**
     * Outer key is a runner's locationId and inner key is a view's hashCode(); each value pairs a
     * weak reference to the view with the data last recorded for it. Entries outlive a traversal,
     * so the next run at the same location starts from them. Entries whose view has been collected
     * are pruned in collectSensitiveViews.
     */
    public final Map<Integer, Map<Integer, Pair<WeakReference<View>, SensitiveViewData>>> visibleViews;
    public final TraversalFactory.DepthFirstTraversal<View> viewRegistry;
    public final VisibilityTracker lifecycle;
    public final AttributeSetter metrics;
    /**
     * Static, so shared by all detectors and overwritten by each constructor that gets display
     * metrics; while it is -1, shouldCheckOverlap returns false. Example: a 1080 by 2400 display
     * gives 2592000.
     */
    public static int screenArea = -1;

    public SensitiveViewDetector(TraversalFactory.DepthFirstTraversal<View> viewRegistry,
                                 VisibilityTracker lifecycle,
                                 OpacityDetector opacityDetector,
                                 Map<Integer, Map<Integer, Pair<WeakReference<View>, SensitiveViewData>>> visibleViews,
                                 AttributeSetter metrics) {
        this.viewRegistry = viewRegistry;
        this.lifecycle = lifecycle;
        this.opacityDetector = opacityDetector;
        this.visibleViews = visibleViews;
        this.metrics = metrics;
        DisplayMetrics metrics1 = DeviceInfoProvider.getContextDisplayMetrics(ApplicationProvider.getCurrentApplication());
        // Without display metrics the previous value, possibly -1, is kept.
        if (metrics1 != null) screenArea = metrics1.widthPixels * metrics1.heightPixels;
    }

    /**
     * Copies a traversal's result collections so that clearing or reusing the traversal state
     * cannot change them; empty inputs become the shared immutable Collections.EMPTY_SET or
     * EMPTY_MAP, which reject add and put.
     */
    public static class TraversalSnapshot {
        public final Set<SensitiveViewData> sensitiveViews;
        public final Set<SensitiveViewData> canvasMaskedViews;
        public final Map<View, Boolean> drawingCacheStates;
        public final Set<SensitiveViewData> overlappingSources;
        public final Set<SensitiveViewData> cachingViews;
        public final Class<?> traversalMode; // class of the view whose drawing cache could not be disabled
        @SuppressWarnings("unchecked")
        public TraversalSnapshot(Collection<SensitiveViewData> sensitiveViews,
                          Collection<SensitiveViewData> canvasMaskedViews,
                          Collection<SensitiveViewData> overlappingSources,
                          Map<View, Boolean> drawingCacheStates,
                          Collection<SensitiveViewData> cachingSources,
                          Class<?> traversalMode) {
            // ViewTraversal.snapshot passes its visibleSensitiveViews here as sensitiveViews, its
            // sensitiveViews as overlappingSources and its maskedSensitive as cachingSources, so
            // field names differ from the traversal's names.
            this.sensitiveViews = sensitiveViews.isEmpty() ? Collections.EMPTY_SET  : new HashSet<>(sensitiveViews);
            this.canvasMaskedViews = canvasMaskedViews.isEmpty() ? Collections.EMPTY_SET : new HashSet<>(canvasMaskedViews);
            this.overlappingSources = overlappingSources.isEmpty() ? Collections.EMPTY_SET : new HashSet<>(overlappingSources);
            this.drawingCacheStates =  drawingCacheStates.isEmpty() ? Collections.EMPTY_MAP : new HashMap<>(drawingCacheStates);
            this.cachingViews = cachingSources.isEmpty() ? Collections.EMPTY_SET : new HashSet<>(cachingSources);
            this.traversalMode = traversalMode;
        }

        /**
         * Touches only views that disableDrawingCache stored: a stored TRUE turns the cache back
         * on, FALSE or null leaves it off.
         */
        public void restoreDrawingCache() {
            Set<View> cachingViews = drawingCacheStates.keySet();
            for (View view : cachingViews) {
                Boolean cachingState = drawingCacheStates.get(view);
                view.setDrawingCacheEnabled(Boolean.TRUE.equals(cachingState));
            }
        }

        /**
         * True when the artifact's visible rect intersects the rect of at least one overlapping
         * source and SortKeyBuilder.compareKeys holds with the artifact's Z and draw-order id
         * passed first; a null visible location or no sources gives false.
         */
        public final boolean intersectsSensitive(SensitiveViewData artifact) {
            Rect location = artifact.getVisibleLocation();
            if (location != null && !overlappingSources.isEmpty()) {
                float viewZ = artifact.getTranslationZ();
                String treePath = artifact.getDrawOrderId();
                for (SensitiveViewData maskedView : overlappingSources) {
                    Rect rect = maskedView.getLocation();
                    if (rect != null && Rect.intersects(location, rect) &&
                            SortKeyBuilder.compareKeys(viewZ, treePath, maskedView.getTranslationZ(), maskedView.getDrawOrderId())) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Filters cachingViews, the opaque views gathered as maskedSensitive, down to those that
         * intersectsSensitive accepts; returns a new mutable set, empty when nothing matches.
         */
        public Set<SensitiveViewData> getOverlappingViews() {
            Set<SensitiveViewData> overlappingViews = new HashSet<>();
            for (SensitiveViewData view : cachingViews) {
                if (intersectsSensitive(view)) {
                    overlappingViews.add(view);
                }
            }
            return overlappingViews;
        }
    }

    /**
     * Fields other than viewRef, processor and lifecycleState are set by the caller before
     * runTraversal. View history is only read and written when hasLocation is true, keyed by
     * locationId; includeRectless reaches ViewTraversal as snapshotMode.
     */
    public class TraversalRunner {
        public final WeakReference<View> viewRef;
        public final EventInfo processor;
        public ActivityLifecycle lifecycleState;
        public boolean includeRectless;
        public boolean hasLocation;
        public int locationId;
        public boolean cachingEnabled;
        public boolean locationEnabled;
        public TreeTraversal.TraversalMode traversalMode = TreeTraversal.TraversalMode.ViewMaskingTraversal;

        public TraversalRunner(EventInfo p, View view) {
            processor = p;
            viewRef = new WeakReference<>(view);
            // The lifecycle is read once here; later runs use this value unless the field is
            // reassigned.
            lifecycleState = processor.getLifecycle();
        }

        public TraversalSnapshot runTraversal() {
            // With hasLocation false, cachedViews stays null, so the traversal neither seeds from
            // nor records into visibleViews.
            Map<Integer, Pair<WeakReference<View>, SensitiveViewData>> cachedViews = null;
            if (hasLocation) {
                // Creates the per-location history map on first use; later runs with the same
                // locationId get the same map back.
                if (!visibleViews.containsKey(locationId)) {
                    visibleViews.put(locationId, new HashMap<Integer, Pair<WeakReference<View>, SensitiveViewData>>());
                }
                cachedViews = visibleViews.get(locationId);
            }
            ViewTraversal viewTraversal = new ViewTraversal(lifecycle, opacityDetector,
                    lifecycleState, cachedViews, metrics, includeRectless, cachingEnabled, locationEnabled, traversalMode);
            viewRegistry.traverse(viewRef.get(), viewTraversal);
            // The snapshot copies the results before release clears flagsByView and
            // cachingParents. After release flagsByView is null, so the traversal object is not
            // reused.
            TraversalSnapshot snapshot = viewTraversal.snapshot();
            viewTraversal.release();
            // Hands the registry's order map for this run to the event.
            processor.setViewIdMap(viewRegistry.getOrderMap());
            return snapshot;
        }
    }

    /**
     * Visitor that viewRegistry calls for each view; one instance serves a single traversal.
     */
    public static class ViewTraversal extends TreeTraversal.ViewNodeAdapter {
        /**
         * Used when a view's flags are not visible and its parent has no recorded flags.
         */
        public static final VisibilityFlags DEFAULT_HIDDEN_FLAGS = VisibilityFlags.builder().setVisible(false).build();
        /**
         * Seeded in the constructor with history views that are still displayed, then updated by
         * trackView; serves as the overlap sources in the snapshot and gates shouldCheckOverlap.
         */
        public final Set<SensitiveViewData> sensitiveViews;
        /**
         * Sensitive text views whose drawing cache could be turned off; reported as the snapshot's
         * sensitiveViews.
         */
        public final Set<SensitiveViewData> visibleSensitiveViews;
        public final Set<SensitiveViewData> canvasMaskedViews;
        /**
         * Prior drawing-cache state of every view and ancestor whose cache was turned off, for
         * restoreDrawingCache.
         */
        public final Map<View, Boolean> drawingCacheStates;
        public final SortKeyBuilder overlapChecker;
        public final VisibilityTracker lifecycleState;
        public final OpacityDetector opacityDetector;
        public final ActivityLifecycle lifecycle;
        public final boolean hasDisplay;
        // this is to hold caching views
        public final Deque<View> cachingParents;
        public final Map<Integer, Pair<WeakReference<View>, SensitiveViewData>> viewPairs;
        /**
         * Opaque views whose effective flags are not visible; reported as the snapshot's
         * cachingViews.
         */
        public final Set<SensitiveViewData> maskedSensitive;

        public final boolean snapshotMode;
        public final boolean cachingEnabled;
        public final boolean locationEnabled;
        public final int locationTagId;
        public final TreeTraversal.TraversalMode traversalMode;
        public final TreeTraversal.TraversalOptions traversalSettings;

        /**
         * One builder serves every visit; visitIndexed resets it in a finally block so attributes
         * from one view never reach the next match.
         */
        public final MaskedView viewDataBuilder;
        public final AttributeSetter metrics;
        /**
         * Flags recorded per visited view so that children can inherit them; set to null by
         * release.
         */
        public Map<View, VisibilityFlags> flagsByView;
        public Class<?> containerClass = null; // class of the view whose drawing cache could not be disabled

        public ViewTraversal(VisibilityTracker lifecycleState,
                             OpacityDetector opacityDetector,
                             ActivityLifecycle lifecycle,
                             Map<Integer, Pair<WeakReference<View>, SensitiveViewData>> viewPairs,
                             AttributeSetter metrics,
                             boolean snapshotMode,
                             boolean cachingEnabled,
                             boolean locationEnabled,
                             TreeTraversal.TraversalMode traversalMode){
            // A tag id of -1 turns off reading and writing the bounds tag in computeLocation.
            this.locationTagId = ViewUtils.getBoundsTagId();
            this.metrics = metrics;
            this.flagsByView = new HashMap<>();
            this.lifecycle = lifecycle;
            this.lifecycleState = lifecycleState;
            this.opacityDetector = opacityDetector;
            Set<SensitiveViewData> visibleSet = Collections.synchronizedSet(new HashSet<SensitiveViewData>());
            Set<SensitiveViewData> sensitiveSet = Collections.synchronizedSet(new HashSet<SensitiveViewData>());
            Set<SensitiveViewData> canvasMaskedSet = Collections.synchronizedSet(new HashSet<SensitiveViewData>());
            this.sensitiveViews = sensitiveSet;
            this.visibleSensitiveViews = visibleSet;
            this.canvasMaskedViews = canvasMaskedSet;
            this.drawingCacheStates = new HashMap<>();
            this.cachingParents = new ArrayDeque<>();
            this.viewPairs = viewPairs;
            this.viewDataBuilder = new MaskedView();
            // Read once, so display state changes during the traversal are not seen.
            this.hasDisplay = lifecycle.hasDisplay();
            this.snapshotMode = snapshotMode;
            this.cachingEnabled = cachingEnabled;
            this.locationEnabled = locationEnabled;
            this.traversalMode = traversalMode;
            this.containerClass = null;
            this.maskedSensitive = new HashSet<>();
            // Builds the draw-order keys returned by recordValue, sized by the lifecycle's tree
            // depth.
            overlapChecker = new SortKeyBuilder(lifecycle.drawOrderTreeDepth);
            TreeTraversal.TraversalOptions.TraversalOptionsBuilder optionsBuilder = TreeTraversal.TraversalOptions.TraversalOptionsBuilder.create();
            // Views-only traversal is requested when either canvas masking or drawing-cache
            // handling is on.
            if (lifecycle.isCanvasMaskingEnabled() || lifecycle.isDrawingCacheEnabled()) {
                optionsBuilder.withViewsOnly();
            }
            // Seeds sensitiveViews from history before any visit, so overlap checks can see views
            // recorded in earlier runs.
            Collection<SensitiveViewData> sensitiveItems = collectSensitiveViews(snapshotMode);
            if (!sensitiveItems.isEmpty()) {
                sensitiveViews.addAll(sensitiveItems);
            }
            traversalSettings = optionsBuilder.build();
        }

        public void release() {
            flagsByView.clear();
            flagsByView = null;
            cachingParents.clear();
        }

        @Override
        public SelectorBuilderSettings getFilter(){
            return null;
        }

        public final boolean shouldCheckOverlap() {
            // Overlap checks need a display, a known screen area and at least one sensitive view.
            return hasDisplay && screenArea != -1 && !sensitiveViews.isEmpty();
        }

        /**
         * Returns the matched flags unchanged, except for one case: when they are neither visible
         * nor canvas masked, maskViewPagerOnAnimation is TRUE, and the view fails the loose
         * visibility check, it returns new visible flags, which sends the view to visitView to be
         * masked.
         */
        public VisibilityFlags getVisibilityFlags(View view) {
            // not visible, not canvas masked, in transition state and the view is not visible: mask it
            VisibilityFlags flags = lifecycle.matchFlags(viewDataBuilder, view.getClass());
            if (!flags.isVisible() && !flags.isCanvasMasked()) {
                if (Boolean.TRUE.equals(lifecycle.maskViewPagerOnAnimation)) {
                    if (!ViewUtils.isViewVisibleLoose(view)) {
                        metrics.setAttribute("ViewPager", "Masking ViewPager, due to custom transformer in transition state");
                        return VisibilityFlags.builder().setVisible(true).build();
                    }
                }
            }
            return flags;
        }

        @Override
        public void onEnter(View v) {
            // Only caching-enabled views are pushed, so the stack holds the caching ancestors of
            // the view being visited.
            if (cachingEnabled && v.isDrawingCacheEnabled()) {
                logger.log('d', "onParentStart onCachingContainer: %s", ViewUtils.getViewName(v));
                cachingParents.push(v);
            }
        }

        @Override
        public void onExit(View v) {
            // A view is popped only when it is on top, so ancestors already drained by
            // disableDrawingCache are not popped twice.
            if (cachingEnabled && !cachingParents.isEmpty()) {
                String logMesg = "onParentTraversed: " + ViewUtils.getViewName(v) + "that was set to caching finished traversing on its children";
                View parent = cachingParents.peek();
                if (parent == v) {
                    cachingParents.pop();
                    logMesg += " ViewParent Matched to pop, on its caching: " + parent.isDrawingCacheEnabled();
                }
                logger.log('d', logMesg);
            }
        }

        public TraversalSnapshot snapshot() {
            return new TraversalSnapshot(visibleSensitiveViews, canvasMaskedViews, sensitiveViews, drawingCacheStates, maskedSensitive, containerClass);
        }

        @Override
        public TreeTraversal.TraversalOptions getOptions() {
            return traversalSettings;
        }

        @Override
        public TreeTraversal.TraversalVisitorResult visit(String label,  String parentLabel, View view, int level) {
            // Unindexed visits pass a sort order of -1 to recordValue.
            return visitIndexed( label,  parentLabel, view, level , -1);
        }

        @Override
        public TreeTraversal.TraversalVisitorResult visitIndexed(String treePath, String previousPath, View view, int level, int sortOrder) {
            logger.log('d', "view=%s", ViewUtils.getEmptyLabel(view));

            // Hidden or detached views and their whole subtree are skipped.
            if (!ViewUtils.isVisibleAndAttached(view)) {
                return TreeTraversal.TraversalVisitorResult.IgnoreChildren;
            }
            // wrapped sensitive views: ignore their children
            if (view instanceof SensitiveViewWrapper) {
                // The wrapped child is logged but neither matched nor tracked, and its subtree is
                // skipped.
                View viewToMask = ((SensitiveViewWrapper)view).getChildAt(0);
                logger.log('d',"Ignored child in SensitiveViewDetector : " + ViewUtils.describe(viewToMask));
                return TreeTraversal.TraversalVisitorResult.IgnoreChildren;
            }
            // Runs before the lifecycle check because it also sets or clears the bounds tag on the
            // view.
            Rect rect = computeLocation(view);
            if ( lifecycle == null )
                return TreeTraversal.TraversalVisitorResult.Continue;

            VisibilityFlags flags = null;
            String childPath = null;
            float zCoord = 0f;
            try {
                Object viewTag  = view.getTag();
                //update MaskedView using View
                viewDataBuilder.setViewHashCode(view.hashCode());
                viewDataBuilder.setContentDescription(view.getContentDescription());
                viewDataBuilder.setViewIdHash(ViewUtils.getViewIdHash(view));
                viewDataBuilder.setTreePath(treePath);
                viewDataBuilder.setSimpleName(view.getClass().getSimpleName());
                viewDataBuilder.setTag(viewTag);
                viewDataBuilder.setTagValue(1001, view.getTag(1001));

                if (view.getBackground() instanceof BitmapDrawable) {
                    viewDataBuilder.addFlag("hasBackgroundBitmapDrawable");
                }

                viewDataBuilder.setTooltip(ViewUtils.toNonEmptyString(view.getTooltipText()));

                // For a TextView, the text-based match below replaces this result.
                if (ViewUtils.isViewVisibleStrict(view)) {
                    flags = getVisibilityFlags(view);
                }
                if (view instanceof TextView) {
                    flags = readTextFields(view);
                }

                // Reached when a view is neither strictly visible nor a TextView.
                if (flags == null) {
                    flags = lifecycle.matchFlags(viewDataBuilder, view.getClass());
                }
            } finally {
                viewDataBuilder.reset();
            }

            // Every view that gets this far gets a key from its level and sort order, whatever its
            // flags are.
            childPath = overlapChecker.recordValue( level, sortOrder);
            zCoord = hasDisplay ? ViewUtils.getMaxTranslationZ(view) : 0;

            // Canvas-masked views bypass parent inheritance entirely.
            if (flags.isCanvasMasked()) {
                return visitCanvasMasked(flags, view, childPath, zCoord, rect);
            }
            // invisible or pass-through views inherit the flags of their parent
            VisibilityFlags effectiveFlags = flags;
            // Example: a child whose own flags are not visible, under a parent recorded with
            // visible flags, inherits the parent's flags and is tracked in visitView. With no
            // recorded parent it gets DEFAULT_HIDDEN_FLAGS.
            if (!flags.isVisible()) {
                View parent = ViewUtils.getParentView(view);
                effectiveFlags = parent != null ? flagsByView.get(parent) : null;
                if (effectiveFlags == null) {
                    effectiveFlags = DEFAULT_HIDDEN_FLAGS;
                }
            } else if (flags.isPassThrough()) {
                // Pass-through views take their parent's flags when the parent has them, otherwise
                // keep their own.
                View parent = ViewUtils.getParentView(view);
                effectiveFlags = parent != null ? flagsByView.get(parent) : null;
                if (effectiveFlags == null) {
                    effectiveFlags = flags;
                }
            }

            if (effectiveFlags.isVisible()) {
                return visitView(effectiveFlags, view, childPath, zCoord, rect);
            }

            // The view is no longer tracked here, so its history entry is dropped.
            if (viewPairs != null) viewPairs.remove(view.hashCode());
            if (!hasDisplay) {
                return TreeTraversal.TraversalVisitorResult.Continue;
            }

            // Falls back to live global bounds when computeLocation returned null.
            Rect rect2 = rect != null ? rect : ViewUtils.getGlobalBounds(view);
            boolean isOpaque = opacityDetector.isViewOpaque(view);
            // An opaque view that is not masked may cover tracked views; the covered rects are
            // reported.
            if (shouldCheckOverlap() && !effectiveFlags.isVisible() && isOpaque) {
                reportOverlap(view, rect2, childPath);
            }

            if (!effectiveFlags.isVisible() && isOpaque) {
                // Recorded with no text data, for the snapshot's overlap check against sensitive
                // views.
                SensitiveViewData viewInfo = new SensitiveViewData(rect2, null,
                        effectiveFlags, null,
                        view.hashCode(), System.identityHashCode(view),
                        childPath, zCoord);
                maskedSensitive.add(viewInfo);
                logger.log('d', "non sensitive view:%s, level: %s", view, level);
                return TreeTraversal.TraversalVisitorResult.Continue;
            }
            return TreeTraversal.TraversalVisitorResult.Continue;
        }



        /**
         * Drops entries whose view has been collected and rebuilds data for each view that is
         * still displayed, using the stored flags, draw-order id and Z. Views that exist but are
         * not displayed stay in the map but are not returned.
         */
        public final Collection<SensitiveViewData> collectSensitiveViews(boolean snapshotMode) {
            if (viewPairs == null) return Collections.EMPTY_SET;
            Iterator<Map.Entry<Integer, Pair<WeakReference<View>, SensitiveViewData>>> viewEntryIter = viewPairs.entrySet().iterator();
            HashSet<SensitiveViewData> sensitiveViews = new HashSet<>();
            while (viewEntryIter.hasNext()) {
                Map.Entry<Integer, Pair<WeakReference<View>, SensitiveViewData>> viewEntry = viewEntryIter.next();
                View v = viewEntry.getValue().first.get();
                if (v == null) {
                    viewEntryIter.remove();
                } else if (ViewUtils.isDisplayed(v)) {
                    SensitiveViewData lastInfo = viewEntry.getValue().second;
                    sensitiveViews.add(SensitiveViewData.createFromView(v, lastInfo.getFlags(), lastInfo.getDrawOrderId(),
                            lastInfo.getTranslationZ(), snapshotMode, lifecycleState.isTracking()));
                }
            }
            return sensitiveViews;
        }

        /**
         * Uses the tracked views' current global bounds, not their recorded ones. A view is
         * collected, and removed from history, only when the given rect fully contains it and
         * compareKeys holds with the covering view's Z and path passed first.
         */
        public final void collectOverlappingRects(float zCoord, Rect rect, String treePath, Collection<Rect> collector) {
            if (!CollectionUtils.isEmpty(viewPairs)) {
                Iterator<Map.Entry<Integer, Pair<WeakReference<View>, SensitiveViewData>>> entries = viewPairs.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry<Integer, Pair<WeakReference<View>, SensitiveViewData>> entry = entries.next();
                    WeakReference<View> viewReference = entry.getValue().first;
                    SensitiveViewData viewInfo = entry.getValue().second;
                    if (viewReference != null && viewReference.get() != null) {
                        Rect viewRect = ViewUtils.getGlobalBounds(viewReference.get());
                        if (rect.contains(viewRect) && SortKeyBuilder.compareKeys(zCoord, treePath, viewInfo.getTranslationZ(), viewInfo.getDrawOrderId())) {
                            collector.add(viewRect);
                            entries.remove();
                        }
                    }
                }
            }
        }

        public final void reportOverlap(View view, Rect rect2, String treePath) {
            ArrayList<Rect> overlappingSources = new ArrayList<>();
            float zCoord = ViewUtils.getMaxTranslationZ(view);
            collectOverlappingRects(zCoord, rect2, treePath, overlappingSources);
            // Overwrites the attribute on each call, so only the last reporting view's rect list
            // remains.
            metrics.setAttribute("overlapped_sensitive_rects", JsonUtils.rectsToJsonArray(overlappingSources));
        }


        /**
         * HashSet.add keeps an existing equal element, so the old entry is removed first to let
         * the newest position replace it.
         */
        public final void trackView(View view, VisibilityFlags flags, String treePath, float zCoord, Rect rect) {
            SensitiveViewData viewData = createViewInfo(view, flags, treePath, zCoord, rect);
            // Add the latest position to the set.
            sensitiveViews.remove(viewData);
            sensitiveViews.add(viewData);
            // Track the location of this view over time.
            if (viewPairs != null) viewPairs.put(view.hashCode(), Pair.create(new WeakReference<>(view), viewData));
        }

        /**
         * Returns true when caching is off or all caches were turned off; false sets
         * containerClass, and the callers then stop the traversal.
         */
        public final boolean disableDrawingCache(View view) {
            if (!cachingEnabled) return true;
            View maskedView = view;
            try {
                // disable the drawing cache of the pending caching parents
                if (!CollectionUtils.isEmpty(cachingParents)) {
                    Iterator<View> iter = cachingParents.iterator();
                    while (iter.hasNext()) {
                        maskedView = iter.next();
                        maskedView.setDrawingCacheEnabled(false);
                        // Ancestors were caching when pushed, so TRUE is saved for restoring; each
                        // is removed once handled.
                        drawingCacheStates.put(maskedView, Boolean.TRUE);
                        iter.remove();
                    }
                }
                // save the view's drawing cache state
                drawingCacheStates.put(view, Boolean.valueOf(view.isDrawingCacheEnabled()));
            } catch (Exception e) {
                // maskedView names the ancestor being handled when the failure hit, or the view
                // itself if it came later.
                containerClass = maskedView.getClass();
                return false;
            }
            try {
                view.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                containerClass = view.getClass();
                return false;
            }
            return true;
        }

        public final VisibilityFlags readTextFields(View view) {
            TextView text  = (TextView)view;
            // For EditText only the hint and input type are set, not the typed text; the fields
            // stay in the builder until visitIndexed resets it.
            viewDataBuilder.setHint(ViewUtils.toNonEmptyString(text.getHint()));
            if (!(view instanceof EditText)) {
                viewDataBuilder.setText(ViewUtils.toNonEmptyString(text.getText()));
            }
            viewDataBuilder.setInputType(ViewUtils.getInputTypeName(text.getInputType()));
            return lifecycle.matchFlags(viewDataBuilder, view.getClass());
        }

        public final SensitiveViewData createViewInfo(View view,
                                                 VisibilityFlags flags,
                                                 String treePath,
                                                 float zCoord,
                                                 Rect light) {
            boolean snapshot = snapshotMode;
            // Snapshot mode or missing bounds derive the data from the view itself; otherwise the
            // computed rect is used.
            if (snapshot || light == null) {
                return SensitiveViewData.createFromView(view, flags, treePath, zCoord, snapshot, lifecycleState.isTracking());
            }
            return SensitiveViewData.create(view, flags, treePath, zCoord, light);
        }


        public TreeTraversal.TraversalVisitorResult visitCanvasMasked(VisibilityFlags flags, View view, String treePath, float zCoord, Rect globalBounds) {
            // Outside canvas-masking mode a canvas-masked view is not recorded and its subtree is
            // skipped.
            if (traversalMode == TreeTraversal.TraversalMode.CanvasMaskingTraversal) {
                canvasMaskedViews.add(createViewInfo(view, flags, treePath, zCoord, globalBounds));
                flagsByView.put(view, flags);
                return TreeTraversal.TraversalVisitorResult.Continue;
            }
            return TreeTraversal.TraversalVisitorResult.IgnoreChildren;
        }

        public TreeTraversal.TraversalVisitorResult visitView(VisibilityFlags flags, View view, String treePath, float zCoord, Rect globalBounds) {
            // Sensitive views are recorded only if they show non-empty text and
            // shouldCreateTextInfo agrees; otherwise they are left alone but their children are
            // still visited.
            boolean isSensitive = flags.isSensitive();
            flagsByView.put(view, flags);
            if (isSensitive) {
                String text = ViewUtils.getTextOf(view);
                // only views with text are handled
                if (!TextUtils.isEmpty(text)) {
                    if (SensitiveViewData.shouldCreateTextInfo(flags, view)) {
                        if (disableDrawingCache(view)) {
                            trackView(view, flags, treePath, zCoord, globalBounds);
                            visibleSensitiveViews.add(createViewInfo(view, flags, treePath, zCoord, globalBounds));
                        } else {
                            // the drawing cache could not be disabled: stop the traversal
                            return TreeTraversal.TraversalVisitorResult.Stop;
                        }
                    }
                }
                return TreeTraversal.TraversalVisitorResult.Continue;
            }
            // In canvas-masking mode only non-group views need their own cache turned off; groups
            // are tracked without it.
            if (traversalMode == TreeTraversal.TraversalMode.CanvasMaskingTraversal) {
                // for non view groups go with individual masking.
                boolean isMaskingLeaf = !(view instanceof ViewGroup);
                if (isMaskingLeaf) {
                    if (!disableDrawingCache(view)) {
                        // the drawing cache could not be disabled: stop the traversal
                        return TreeTraversal.TraversalVisitorResult.Stop;
                    }
                }
            }
            // record the masked view and its location
            trackView(view, flags, treePath, zCoord, globalBounds);
            // The masked view's subtree is not visited, since the view is tracked as a whole.
            return TreeTraversal.TraversalVisitorResult.IgnoreChildren;
        }

        public final Rect computeLocation(View view) {
            // Returns null when location is disabled or the bounds are empty; the tag on the view
            // caches the rect when location is enabled and is cleared when it is disabled.
            int hasTag = locationTagId != -1 ? 1 : 0;
            Rect globalRect = null;
            if (locationEnabled) {
                globalRect = ViewUtils.getBounds(view, false);
                // Returning here skips the tag write, so the tag keeps whatever it held before.
                if (globalRect.isEmpty()) {
                    logger.log('e', "Error, View: %s getGlobalVisibleRect returned an Empty Rect! ", view);
                    return null;
                }
                if (hasTag != 0) view.setTag(locationTagId, globalRect); // cache the rect on the view
            }
            if (!locationEnabled && hasTag != 0) {
                logger.log('d', "Clearing out keyed object glbx_location_id", view);
                view.setTag(locationTagId, null);
            }
            return globalRect;
        }
    }



    /**
     * The runner is returned with default settings; callers set its fields before runTraversal.
     */
    public TraversalRunner createTraversal(EventInfo eventInfo, View view) {
        return new TraversalRunner(eventInfo, view);
    }
}
