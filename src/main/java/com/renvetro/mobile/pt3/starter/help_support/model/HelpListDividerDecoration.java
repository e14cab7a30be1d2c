/*
 * Draws a horizontal divider drawable between the rows of a vertical RecyclerView list. Each
 * divider spans the list's width inside its left and right padding and takes the drawable's own
 * intrinsic height.
 */
package com.renvetro.mobile.pt3.starter.help_support.model;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HelpListDividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public HelpListDividerDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The right edge is the full width minus the right padding, so the divider does not run
        // under that padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Draws a divider below every child except the last one
        for (int i = 0; i <= childCount - 2; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts after the row's bottom margin so it does not overlap the row.
            // With fewer than two children the loop draws nothing.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }
}
