/*
 * Plugs into LinearSnapHelper's steps. findTargetSnapPosition picks a page after a fling,
 * findSnapView returns the attached first item of the current page, and
 * calculateDistanceToFinalSnap turns that item's position into the scroll still needed.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the product grid to whole pages of a PagerGridLayoutManager: a fling or drag settles on
 * the first item of the nearest page. With any other layout manager it snaps like LinearSnapHelper.
 */
public class ProductPagerSnapHelper extends LinearSnapHelper {

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            return ((PagerGridLayoutManager) layoutManager).findPageStartView();
        }
        return super.findSnapView(layoutManager);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            // Distance is the item's left edge minus the left padding, so an item 120 px right of
            // the padding needs 120 px more; the y part is always 0.
            return new int[]{layoutManager.getDecoratedLeft(targetView) - layoutManager.getPaddingLeft(), 0};
        }
        return super.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager grid = (PagerGridLayoutManager) layoutManager;
            // Moves one page in the direction of the x velocity from the rounded current page, so
            // page 1 with a positive velocityX targets page 2. The result is then clamped to the
            // existing pages and turned into that page's first position.
            int page = grid.getCurrentPage() + (velocityX > 0 ? 1 : velocityX < 0 ? -1 : 0);
            page = Math.max(0, Math.min(page, grid.getPageCount() - 1));
            return page * grid.getPageSize();
        }
        return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
    }
}
