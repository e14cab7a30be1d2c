/*
 * Acts as a tree-traversal visitor that picks the view a gesture from the touch point toward a
 * second point should scroll. Views that are hidden, or that do not contain the touch point, have
 * their subtrees skipped. A WebView under the touch is pushed and ends the search. Other
 * candidates are pushed while the walk continues.
 */
package com.soltefen.mobile.event.process.handlers.finder;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.soltefen.mobile.view.TreeTraversal.TraversalVisitorResult;
import com.soltefen.mobile.view.ViewUtils;

public class ScrollableViewFinder extends ViewStackFinder {
    public final float touchX;
    public final float touchY;
    public final float otherX;
    public final float otherY;
    public static ClassMatcher classMatcher = new ClassMatcher();

    public ScrollableViewFinder(float touchX, float touchY, float otherX, float otherY) {
        this.touchX = touchX;
        this.touchY = touchY;
        this.otherX = otherX;
        this.otherY = otherY;
    }

    @Override
    public TraversalVisitorResult visitView(View view, int depth) {
            if (view == null) {
                return TraversalVisitorResult.Stop;
            }
            if (!ViewUtils.isVisibleAndAttached(view)) {
                return TraversalVisitorResult.IgnoreChildren;
            }
            Rect visibleBounds = ViewUtils.getVisibleBounds(view);
            if (visibleBounds.contains((int) touchX, (int) touchY)) {
                if (view instanceof WebView) {
                    pushView("scrollableView", "viewWebView", view);
                    return TraversalVisitorResult.Stop;
                } else if ((view instanceof ViewGroup && !classMatcher.matches(view, FrameLayout.class) && !classMatcher.matches(view, LinearLayout.class) && !classMatcher.matches(view, RelativeLayout.class)) || ViewUtils.isUserView(view)) {
                    pushView("scrollableView", "uniqueViewGroup", view);
                    return TraversalVisitorResult.Continue;
                } else if (viewStack.isEmpty() && !(view instanceof ViewGroup) && visibleBounds.contains((int) otherX, (int) otherY)) {
                    pushView("scrollableView", "nonScrollableView", view);
                    return TraversalVisitorResult.Continue;
                }
                return TraversalVisitorResult.Continue;
            }
        return TraversalVisitorResult.IgnoreChildren;
    }

}
