/*
 * Detects whether animations are still running among a snapshot of child views. collectFromWindows
 * gathers views from visible windows, and collectSegments records, for each parent, the hash codes
 * of its children. hasActiveAnimations then rescans those parents through countSegmentsInGroup,
 * which counts how many recorded children are still children of that parent and raises maxDuration
 * for any matched child whose animation has not ended. The map and maxDuration are shared across
 * these calls, so clearState or reset must run between snapshots, or old durations carry forward.
 */
package com.soltefen.mobile.event.process;

import android.view.View;
import android.view.ViewGroup;

import com.soltefen.mobile.context.window.WindowInfo;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.view.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AnimationSegmentTracker {
    public static final Logger LOG = LoggerFactory.getLogger(AnimationSegmentTracker.class);

    /**
     * Maps each parent to the hashCode values of the children recorded for it; null until
     * collectSegments first runs, and null again after reset.
     */
    public Map<ViewGroup, Set<Integer>> viewSegments;
    /**
     * Longest duration among unfinished animations seen since the last clearState; it only grows
     * between clears.
     */
    public long maxDuration = 0L;

    public AnimationSegmentTracker() {}

    public void clearState() {
        maxDuration = 0L;
        if (!CollectionUtils.isEmptyMap(viewSegments)) {
            viewSegments.clear();
        }
    }

    public boolean hasActiveAnimations() {
        if (CollectionUtils.isEmptyMap(viewSegments)) {
            return false;
        }
        for (ViewGroup viewGroup : viewSegments.keySet()) {
            Set<Integer> segments = viewSegments.get(viewGroup);
            if (CollectionUtils.isEmpty(segments)) {
                LOG.log('e', "Error existing parent Key contains Empty Set of Segments!");
                continue; // Skip to the next view group
            }
            int segmentTotal = countSegmentsInGroup(viewGroup, segments);
            // Fewer matches than recorded means a child left its parent, which counts as activity.
            // For example, 3 recorded and 2 found returns true at once, and later groups are not
            // scanned for durations.
            if (segmentTotal != segments.size()) {
                LOG.log('e', "Missing segments on parent: %s segments found: %s, expected Segments: %s",
                        viewGroup, segmentTotal, segments.size());
                return true;
            }
        }
        // With every group complete, the answer depends only on durations gathered by this scan or
        // by earlier ones.
        return maxDuration > 0L;
    }

    public final int countSegmentsInGroup(ViewGroup viewGroup, Set<Integer> segments) {
        int totalFound = 0;
        int childCount = viewGroup.getChildCount();
        int expectedTotal = segments.size();

        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            int segmentKey = child.hashCode();
            boolean hasActiveAnimation = child.getAnimation() != null && !child.getAnimation().hasEnded();

            if (segments.contains(segmentKey)) {
                totalFound++;
                if (hasActiveAnimation) {
                    // For example, active animations of 300 and 500 ms leave maxDuration at 500.
                    maxDuration = Math.max(maxDuration, child.getAnimation().getDuration());
                    LOG.log('w', "Fragment View: " + child + ", has an active animation with duration: " + maxDuration);
                }
            }
            // Stops once every recorded child is matched, so children after that point are not
            // checked for animations.
            if (totalFound == expectedTotal) {
                return totalFound; // Case where all segments are found
            }
        }
        return totalFound;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    /**
     * Views of all visible windows are passed to collectSegments in one call, so afterwards the map
     * reflects every visible window that had views.
     */
    public void collectFromWindows(Collection<WindowInfo> windowInfos) {
        List<View> collectedViews = new ArrayList<>();
        for (WindowInfo windowInfo : windowInfos) {
            if (!windowInfo.isVisible()) continue;

            Collection<View> allViews = windowInfo.getAllViews();
            if (CollectionUtils.isEmpty(allViews)) continue;

            collectedViews.addAll(allViews);
        }
        // When no visible window has views, collectSegments is skipped and the previous map is
        // kept.
        if (!collectedViews.isEmpty()) {
            collectSegments(collectedViews);
        }
    }

    /**
     * Unlike clearState, which empties the existing map, this also sets the map to null.
     */
    public void reset() {
        clearState();
        viewSegments = null;
    }

    public final void collectSegments(Collection<View> allViews) {
        // Each call replaces the whole map, dropping segments from earlier snapshots.
        viewSegments = new HashMap<>();

        for (View view : allViews) {
            View parent = ViewUtils.getParent(view);
            if (parent == null) continue;

            // A child is skipped only when it and its parent both have an id and the two ids are
            // equal.
            if ((parent.getId() == View.NO_ID || view.getId() == View.NO_ID|| parent.getId() != view.getId())) {
                Set<Integer> segmentKeys = viewSegments.get(parent);
                if (segmentKeys == null) {
                    segmentKeys = new HashSet<>();
                    ((Map) viewSegments).put(parent, segmentKeys);
                }
                segmentKeys.add(view.hashCode());
            }
        }
    }
}
