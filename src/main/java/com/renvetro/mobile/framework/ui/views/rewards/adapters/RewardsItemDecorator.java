/*
 * Converts both spacings to pixels once, at construction. Every card gets the right-hand gap, and
 * only the card at adapter position 0 also gets the left edge.
 */
package com.renvetro.mobile.framework.ui.views.rewards.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.utils.DisplayUtils;

/** Spaces the cards of a rewards carousel 8dp apart, with 16dp before the first card. */
public class RewardsItemDecorator extends RecyclerView.ItemDecoration {

    private final int gap;
    private final int edge;

    public RewardsItemDecorator(Context context) {
        gap = DisplayUtils.dpToPx(context, 8f);
        edge = DisplayUtils.dpToPx(context, 16f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A child with no adapter position (-1) gets no left offset.
        outRect.left = position == 0 ? edge : 0;
        outRect.right = gap;
    }
}
