/*
 * Places visible children left to right and starts a new row whenever the next child, with its
 * margins and the right padding, would pass the available width. Each row is as tall as its
 * tallest child including margins. One routine serves both passes: measuring returns the total
 * height, and layout positions each child. It relies on RelativeLayout's own measure pass having
 * measured the children first.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * @description A class for flow layout
 */
public class CitiFlowLayout extends RelativeLayout {

    public CitiFlowLayout(Context context) {
        super(context);
    }

    public CitiFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CitiFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example with width 300, padding 10 on each side, and children 120 wide with 5 margins: the
     * first two fit at x 10 and 140, reaching 280 with the right padding. The third would need
     * 410, so it wraps to x 10 on the next row.
     */
    private int onMeasureAndOnLayout(boolean isMeasureOrNot, int widthMeasureSpec) {
        int xPosition = getPaddingLeft();
        int yPosition = getPaddingTop();
        int paddingInHeightOfCurrentRow = 0;
        for (int id = 0; id < getChildCount(); id++) {
            View view = getChildAt(id);

            if (view.getVisibility() != View.GONE) {
                int childWidth = view.getMeasuredWidth();
                int childHeight = view.getMeasuredHeight();

                int childLeftMargin = 0;
                int childRightMargin = 0;
                int childTopMargin = 0;
                int childBottomMargin = 0;
                if (view.getLayoutParams() != null && view.getLayoutParams() instanceof MarginLayoutParams) {
                    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
                    childLeftMargin = marginLayoutParams.leftMargin;
                    childRightMargin = marginLayoutParams.rightMargin;
                    childTopMargin = marginLayoutParams.topMargin;
                    childBottomMargin = marginLayoutParams.bottomMargin;
                }

                // A child that does not fit starts a new row even when it is first in the row. The
                // row height added is then 0, and a child wider than the row is not clipped.
                if (xPosition + childLeftMargin + childWidth + childRightMargin + getPaddingRight() > widthMeasureSpec) {
                    xPosition = getPaddingLeft();
                    yPosition += paddingInHeightOfCurrentRow;
                    paddingInHeightOfCurrentRow = childTopMargin + childHeight + childBottomMargin;
                } else {
                    paddingInHeightOfCurrentRow = Math.max(paddingInHeightOfCurrentRow, childTopMargin + childHeight + childBottomMargin);
                }

                if (!isMeasureOrNot) {
                    int childLeft = xPosition + childLeftMargin;
                    int childTop = yPosition + childTopMargin;
                    view.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
                }
                xPosition += childWidth + childLeftMargin + childRightMargin;
            }
        }

        // Total height is the rows above, plus the last row's height, plus the bottom padding.
        // Only the measure pass uses it.
        int requiredHeight = yPosition + paddingInHeightOfCurrentRow + getPaddingBottom();
        if (isMeasureOrNot) {
            return requiredHeight;
        }
        return yPosition;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed within the width this view actually received.
        onMeasureAndOnLayout(false, r - l);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // RelativeLayout's measure pass fills in each child's measured size, which the flow
        // routine reads.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = onMeasureAndOnLayout(true, widthSize);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int requiredHeight;
        // Unspecified uses the content height, at-most caps the content height at the given size,
        // and exactly uses the given size.
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            requiredHeight = height;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            requiredHeight = (height < heightSize) ? height : heightSize;
        } else {
            requiredHeight = heightSize;
        }
        // The width always takes the full size from the spec, whatever the mode.
        setMeasuredDimension(widthSize, requiredHeight);
    }
}
