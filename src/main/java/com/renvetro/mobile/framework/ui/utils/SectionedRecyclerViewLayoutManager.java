/*
 * A LinearLayoutManager that sizes the RecyclerView to its content by measuring every adapter item
 * during onMeasure. Each item is fetched from the recycler, measured with its margins added, and
 * then recycled again. Sizes add up along the orientation, while the cross-axis size is taken from
 * the first item. An EXACTLY measure spec then replaces the summed size on that axis.
 */
package com.renvetro.mobile.framework.ui.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SectionedRecyclerViewLayoutManager extends LinearLayoutManager {
    private static final String TAG = SectionedRecyclerViewLayoutManager.class
            .getSimpleName();
    /**
     * Scratch output of measureScrapChild, reused for every item: index 0 holds width plus
     * horizontal margins, and index 1 holds height plus vertical margins.
     */
    private int[] mMeasuredDimension = new int[2];

    public SectionedRecyclerViewLayoutManager(Context context) {
        super(context);
    }

    public SectionedRecyclerViewLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                                   int heightSpec, int[] measuredDimension) {
        try{
        // If getting or measuring the view throws, the catch below swallows it and
        // measuredDimension keeps the previous item's values, so that item is counted with the
        // last size measured, or zeros for the first item.
        View view = recycler.getViewForPosition(position);
        if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

            // Padding is taken out of the parent spec, and the child's layout width or height
            // decides the final child spec, as in ViewGroup's own child measuring.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft()
                    + getPaddingRight(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop()
                    + getPaddingBottom(), p.height);

            view.measure(childWidthSpec, childHeightSpec);
            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            // Hands the view back to the recycler so the real layout pass can reuse it.
            recycler.recycleView(view);
        }}catch (Exception e){
            // exception while measuring the child.
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State
                                  state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Every item is fetched and measured on each measure pass, so the cost grows with
        // getItemCount().
        for (int i = 0; i < getItemCount(); i++) {

            measureScrapChild(recycler, i,
                    View.MeasureSpec.makeMeasureSpec(i,
                            View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i,
                            View.MeasureSpec.UNSPECIFIED),
                    mMeasuredDimension);

            // Example: vertical, with item heights 40, 50 and 60 (margins included) and a first
            // item width of 300, gives height 150 and width 300.
            if (getOrientation() == HORIZONTAL) {
                width = width + mMeasuredDimension[0];
                if (i == 0) {
                    height = mMeasuredDimension[1];
                }
            } else {
                height = height + mMeasuredDimension[1];
                if (i == 0) {
                    width = mMeasuredDimension[0];
                }
            }
        }
        // EXACTLY takes the parent's size and then falls through the empty cases; AT_MOST and
        // UNSPECIFIED keep the summed content size unchanged.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }
}
