/*
 * Collects, during one traversal of a view tree, the views a clickmap should record. The traversal
 * calls visit for each node. Hidden or detached subtrees are skipped. Each visible view first
 * removes earlier entries it fully covers, then is added if it is interactable or lies under a
 * date or time picker seen earlier. Results accumulate in clickableViews, so one instance serves
 * one traversal.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.soltefen.mobile.VisibilityFlags;
import com.soltefen.mobile.event.process.ViewElementInfo;
import com.soltefen.mobile.lifecycle.ActivityLifecycle;
import com.soltefen.mobile.lifecycle.VisibilityTracker;
import com.soltefen.mobile.lifecycle.ViewMaskManager;
import com.soltefen.mobile.view.TreeTraversal;
import com.soltefen.mobile.view.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;

public class ClickableViewVisitor extends TreeTraversal.ViewNodeAdapter {

    /**
     * Set once a DatePicker or TimePicker is visited. After that, views whose path contains the
     * latest picker's path are collected even if they are not interactable.
     */
    public boolean pickerFound = false;
    public String selector = "selectorNotSet";
    public final Rect screenBounds;
    public Collection<ViewElementInfo> clickableViews = new ArrayList<>();
    public final VisibilityTracker visibilityChecker;
    public final SelectorBuilderSettings selectorBuilder;
    public final ActivityLifecycle lifecycle;
    public final TreeTraversal.TraversalOptions traversalConfig;

    public ClickableViewVisitor(VisibilityTracker visChecker, DisplayMetrics deviceMetrics, SelectorBuilderSettings s, ActivityLifecycle lifecycle) {
        screenBounds = new Rect(0, 0, deviceMetrics.widthPixels, deviceMetrics.heightPixels);
        visibilityChecker = visChecker;
        selectorBuilder = s;
        this.lifecycle = lifecycle;
        traversalConfig = TreeTraversal.TraversalOptions.TraversalOptionsBuilder.create().withAll().build();
    }

    @Override
    public SelectorBuilderSettings getSelectorBuilder() {
        return selectorBuilder;
    }

    @Override
    public TreeTraversal.TraversalOptions getOptions() {
        return traversalConfig;
    }

    @Override
    public TreeTraversal.TraversalVisitorResult visit(String path, String name, View child, int index) {
        // Returning IgnoreChildren skips the whole subtree, so nothing under a hidden or detached
        // view is collected or prunes anything.
        if (!ViewUtils.isVisibleAndAttached(child)) {
            return TreeTraversal.TraversalVisitorResult.IgnoreChildren;
        }
        Rect bounds = ViewUtils.getVisibleBounds(child);
        // Pruning runs before the visibility-flag check, so a view that is not itself collected
        // can still remove entries it covers.
        pruneCoveredViews(child, bounds);
        // views whose visibility flags mark them hidden are not collected
        Pair visibilityPair = visibilityChecker.resolveVisibility(child, lifecycle, path);
        if (ViewMaskManager.hasFlags(visibilityPair) && ((VisibilityFlags) visibilityPair.second).isInvisible()) {
            return TreeTraversal.TraversalVisitorResult.Continue;
        }
        // && binds tighter than ||, so the picker rule and interactability are alternatives. The
        // picker itself is tested before pickerFound is set, so it is collected only if it is
        // interactable.
        if (pickerFound && path.contains(this.selector) || ViewUtils.isInteractable(child)) {
            // Rect.intersect also shrinks bounds to the overlap. A view at (-50, 0, -10, 40)
            // misses the screen entirely and is not collected.
            if (bounds.intersect(screenBounds)) {
                clickableViews.add(new ViewElementInfo().fillFromView(child, path, name));
            }
        }
        if (isPicker(child)) {
            pickerFound = true;
            this.selector = path;
        }
        return TreeTraversal.TraversalVisitorResult.Continue;
    }

    public final void pruneCoveredViews(View view, Rect bounds) {
        // Only a fully opaque view hides what it covers; at alpha 0.5 nothing is pruned. Matches
        // are gathered first and removed afterwards, so the collection is not changed while it is
        // iterated.
        if (view.getAlpha() == 1 && !clickableViews.isEmpty()) {
            ArrayList<ViewElementInfo> toPrune = new ArrayList<>();
            for (ViewElementInfo clickable : clickableViews) {
                if (bounds.contains(clickable.getRect())) {
                    toPrune.add(clickable);
                }
            }
            clickableViews.removeAll(toPrune);
        }
    }

    public final boolean isPicker(View v) {
        return v instanceof DatePicker || v instanceof TimePicker;
    }
}
