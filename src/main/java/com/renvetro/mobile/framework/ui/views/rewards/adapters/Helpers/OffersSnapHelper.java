/*
 * Overrides both snap steps of LinearSnapHelper. findSnapView picks the card to align, and
 * calculateDistanceToFinalSnap gives the scroll that brings that card's start edge to the list's
 * padded start instead of centring it. Only the x axis is handled; a vertical layout manager gets
 * a zero distance.
 */
package com.renvetro.mobile.framework.ui.views.rewards.adapters.Helpers;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Snaps a horizontal offers carousel so that a card lines up with the list's start edge. */
public class OffersSnapHelper extends LinearSnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);
            // The distance is positive when the card starts to the right of the padded start edge,
            // so the list scrolls forward; y stays 0.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int first = manager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        // At the end of the list the last card stays in view instead of the carousel snapping back.
        if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
            return null;
        }
        View firstView = manager.findViewByPosition(first);
        if (firstView == null) {
            return null;
        }
        OrientationHelper helper = OrientationHelper.createHorizontalHelper(manager);
        // A first card with less than half its width still showing gives way to the next card.
        // Example: a 300px card whose end is at 120px snaps to the following card, while one
        // ending at 200px snaps back into view.
        boolean mostlyHidden = helper.getDecoratedEnd(firstView) < helper.getDecoratedMeasurement(firstView) / 2;
        return mostlyHidden ? manager.findViewByPosition(first + 1) : firstView;
    }
}
