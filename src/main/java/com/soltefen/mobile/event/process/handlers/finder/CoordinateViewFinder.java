/*
 * Acts as a tree-traversal visitor that picks the view under a touch point. It pushes candidates
 * onto the inherited view stack and steers the walk through Stop, Continue or IgnoreChildren.
 * Views that are hidden, or that do not contain the touch, have their subtrees skipped. Tagged
 * views, WebViews and some leaf views end the search. Along the way it records the first
 * scrollable group visited that contains the touch and collects semantic ids from engine-drawn
 * views. It can also push a nearby text view, or a lone child within touchRadius, in place of its
 * group.
 */
package com.soltefen.mobile.event.process.handlers.finder;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.soltefen.mobile.event.process.handlers.PluginEngineWrapper;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.view.TreeTraversal.TraversalVisitorResult;
import com.soltefen.mobile.view.ViewUtils;
import com.soltefen.mobile.view.tags.ViewTagExtractor;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Set;

public class CoordinateViewFinder extends ViewStackFinder {
    public static final Logger2 logger = LoggerFactory.getLogger(TouchFinderHandler.class);
    /**
     * Holds the first scrollable ViewGroup visited that contains the touch. The weak reference
     * does not keep that view alive.
     */
    public WeakReference<View> lastScrollableGroup;
    public final PluginEngineWrapper pluginEngine;
    public final ViewTagExtractor tagMatcher;
    public final Set<Class<?>> ignoredViewClasses;
    public final int touchRadius;
    public final Rect targetBounds;
    public final float touchX;
    public final float touchY;
    public final boolean searchTextualSiblings;
    public final boolean functionalDetection;

    public CoordinateViewFinder(Set<Class<?>> ignoredViewClasses, ViewTagExtractor tagMatcher, PluginEngineWrapper pluginEngine, float touchX, float touchY, View targetView, int touchRadius, boolean searchTextualSiblings, boolean functionalDetection) {
        this.pluginEngine = pluginEngine;
        this.tagMatcher = tagMatcher;
        this.ignoredViewClasses = ignoredViewClasses;
        this.touchX = touchX;
        this.touchY = touchY;
        // A snapshot taken at construction. Leaf candidates are compared against it by size, and
        // later layout changes are not reflected.
        this.targetBounds = ViewUtils.getVisibleBounds(targetView);
        this.touchRadius = touchRadius;
        this.searchTextualSiblings = searchTextualSiblings;
        this.functionalDetection = functionalDetection;
    }

    @Override
    public TraversalVisitorResult visitView(View view, int index) {
        // A null view ends the whole traversal.
        if (view == null) {
            return TraversalVisitorResult.Stop;
        }

        // Matches the exact class only, so subclasses of ignored classes are still examined.
        // Continue also lets an ignored view's children be visited.
        if (ignoredViewClasses.contains(view.getClass())) {
            return TraversalVisitorResult.Continue;
        }

        boolean isVisibleAndAttached = ViewUtils.isVisibleAndAttached(view);
        Rect visibleBounds = ViewUtils.getVisibleBounds(view);

        // The touch coordinates are truncated to int before the containment test.
        if (isVisibleAndAttached && visibleBounds.contains((int) touchX, (int) touchY)) {
            if (lastScrollableGroup == null && view instanceof ViewGroup && ViewUtils.isScrollable((ViewGroup) view)) {
                lastScrollableGroup = new WeakReference<>(view);
            }

            // A tagged view takes priority over every other rule and ends the search.
            if (tagMatcher.hasTag(view)) {
                pushView("coordinateView", "viewTag", view);
                return TraversalVisitorResult.Stop;
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                if (viewGroup instanceof WebView) {
                    pushView("coordinateView", "viewWebView", viewGroup);
                    return TraversalVisitorResult.Stop;
                } else if (ViewUtils.isInteractable(viewGroup)) {
                    // The text view is pushed in place of the group, and the traversal continues,
                    // so deeper views can still be pushed above it.
                    if (searchTextualSiblings) {
                        View textSibling = findTextualSibling(viewGroup);
                        if (textSibling != null) {
                            pushView("coordinateView", "setTextualSiblingView", textSibling);
                            return TraversalVisitorResult.Continue;
                        }
                    }
                    pushView("coordinateView", "viewFunctional", view);
                    if (ViewUtils.isTrackedViewKindA(view)) {
                        return TraversalVisitorResult.Stop;
                    }
                    return TraversalVisitorResult.Continue;
                } else if (pluginEngine.isEngineDrawnView(viewGroup)) {
                    View layoutView = findMatchingChild(viewGroup);
                    if ((layoutView != null) && (((ViewGroup) layoutView).getChildCount() > 0) ) {
                        @SuppressWarnings("unchecked")
                        Collection<Integer> sIds = pluginEngine.engine.getSemanticIds((ViewGroup) layoutView);
                        pushView("coordinateView", "jetpackComposeViewWithNative", view);
                        if (!CollectionUtils.isEmpty(sIds)) {
                            semanticIds.addAll(sIds);
                        }
                        // The subtree is skipped because its contents are represented by the
                        // collected semantic ids.
                        return TraversalVisitorResult.IgnoreChildren;
                    } else {
                        pushView("coordinateView", "jetpackComposeView", viewGroup);
                    }
                    return TraversalVisitorResult.Continue;
                } else {
                    if(ViewUtils.isTrackedView(viewGroup)) {
                        pushView("coordinateView", "generalPluginView", viewGroup);
                    }
                    // A group with exactly one non-group child pushes that child only if it lies
                    // within touchRadius of the touch. Otherwise the walk continues to the group's
                    // children.
                    if (viewGroup.getChildCount() > 0 && hasSingleNonGroupChild(viewGroup)) {
                        View child = getIntersectingChild(viewGroup);
                        logger.log('d',"current View: %s contain single none ViewGroup childView: %s attempting to fetch if intersects with the click coordinates",ViewUtils.getEmptyLabel(view),ViewUtils.getEmptyLabel(child));
                        if (child != null) {
                            logger.log('d',"childView: %s intersects with the click on the parent, applying to targetView and continue the iteration.",ViewUtils.getEmptyLabel(child));
                            pushView("coordinateView", "childViewIntersects", child);
                            return TraversalVisitorResult.Continue;
                        }
                    }
                }
            } else {
                // A leaf view is pushed when nothing has been pushed yet, or when it is textual or
                // functional and the target is not within half of it. For a 200x100 target, an
                // 80x40 text view fails the half test (100 < 40 is false), so it is pushed and the
                // walk stops. A 120x60 view passes, so it is pushed only if the stack is empty,
                // and then the walk continues.
                if ((viewStack.peek() == null) || (!isSizeWithinHalf(targetBounds, visibleBounds) && isTextualOrFunctional(view))) {
                    pushView("coordinateView", "tapViewSet", view);
                    return isSizeWithinHalf(targetBounds, visibleBounds) ? TraversalVisitorResult.Continue : TraversalVisitorResult.Stop;
                }
                return TraversalVisitorResult.Stop;
            }
        } else {
            // The view is hidden or does not contain the touch, so its descendants are skipped.
            return TraversalVisitorResult.IgnoreChildren;
        }
        return TraversalVisitorResult.Continue;
    }

    public final View findTextualSibling(ViewGroup viewGroup) {
        View textualInChildren = findTextualInChildren(viewGroup);
        if (textualInChildren != null) {
            logger.log('s',"Textual value found: %s",ViewUtils.getEmptyLabel(textualInChildren));
            return textualInChildren;
        }
        logger.log('s',"Textual value NOT found in view: %s",ViewUtils.getEmptyLabel(viewGroup));
        return null;
    }


    public WeakReference<View> getLastScrollableGroup() {
        return lastScrollableGroup;
    }

    public final View findTextualInChildren(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View textualView = findTextualView(viewGroup.getChildAt(i), 0);
            if (textualView != null) {
                return textualView;
            }
        }
        return null;
    }

    /**
     * Uses integer division and compares half of the first rect's height and width with the full
     * height and width of the second. It is true only when both halves are strictly smaller.
     */
    public final boolean isSizeWithinHalf(Rect childBounds, Rect parentBounds) {
        return (childBounds.bottom - childBounds.top) / 2 < (parentBounds.bottom - parentBounds.top) &&
                (childBounds.right - childBounds.left) / 2 < parentBounds.right - parentBounds.left;
    }

    public final View findMatchingChild(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (pluginEngine.isExternalPluginView(view)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first displayed TextView. Depth 0 is a direct child of
     * the group. A non-text view deeper than 4 ends its branch, but a TextView is still returned
     * at depth 5 because it is checked first. A view that is not displayed also ends its branch.
     */
    public final View findTextualView(View view, int i) {
        if (!ViewUtils.isDisplayed(view)) {
            return null;
        }
        if (view instanceof TextView) {
            logger.log('d',"Textual View found on depth: %s",i);
            return view;
        } else if (i > 4) {
            logger.log('d',"Searching for sibling Textual View reached max depth limit: %s on View: %s",i,view);
            return null;
        } else {
            logger.log('d',"No textual sibling on depth: %s",i);
            int nextViewTreeLevel = i + 1;
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View textualView = findTextualView(viewGroup.getChildAt(j), nextViewTreeLevel);
                    if (textualView != null) {
                        return textualView;
                    }
                }
            }
            logger.log('d',"Current View on depth: %s Not a ViewGroup returning NULL",nextViewTreeLevel);
            return null;
        }
    }

    /**
     * True only for exactly one child that is not a ViewGroup subclass and whose exact class is
     * not ignored.
     */
    public final boolean hasSingleNonGroupChild(ViewGroup viewGroup) {
        return viewGroup.getChildCount() == 1 &&
                (!ViewGroup.class.isAssignableFrom(viewGroup.getChildAt(0).getClass()) && !ignoredViewClasses.contains(viewGroup.getChildAt(0).getClass()));
    }

    public final View getIntersectingChild(ViewGroup viewGroup) {
        View childView = viewGroup.getChildAt(0);
        if (ViewUtils.isVisibleAndAttached(childView) && isWithinRadius( childView)) {
            return childView;
        }
        return null;
    }

    public final boolean isTextualOrFunctional(View view) {
        return view instanceof TextView || (functionalDetection && ViewUtils.isInteractable(view));
    }
    /**
     * Clamps the touch point to the view's visible rect to get the nearest point, then compares
     * squared distances. For bounds 100..200 by 50..150 and a touch at (230, 100), the nearest
     * point is (200, 100). The distance squared is 900, which passes for radius 40 (1600). A touch
     * inside the rect gives 0.
     */
    public final boolean isWithinRadius(View view) {
        Rect visibleBounds = ViewUtils.getVisibleBounds(view);

        float left = visibleBounds.left;
        float right = visibleBounds.right;
        float x = touchX < left ? left : touchX > right? right : touchX;
        float top = visibleBounds.top;
        float bottom = visibleBounds.bottom;
        float y = touchY < top ? top : touchY > bottom ? bottom : touchY;

        float distanceX = x - touchX;
        float distanceY = y - touchY;
        return (distanceX * distanceX + distanceY * distanceY) <= (touchRadius * touchRadius);
    }
}
