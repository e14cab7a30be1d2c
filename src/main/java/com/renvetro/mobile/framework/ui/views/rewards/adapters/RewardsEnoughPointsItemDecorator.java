/*
 * Adds a 12dp gap under every row, including the last, by setting only the bottom offset. The dp
 * value is converted to pixels once, when the decorator is built.
 */
package com.renvetro.mobile.framework.ui.views.rewards.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.utils.DisplayUtils;

/** Spaces the rows of the "enough points" list 12dp apart vertically. */
public class RewardsEnoughPointsItemDecorator extends RecyclerView.ItemDecoration {

    private final int gap;

    public RewardsEnoughPointsItemDecorator(Context context) {
        gap = DisplayUtils.dpToPx(context, 12f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = gap;
    }
}
