/*
 * Recycler view whose height is capped by the sum of its first three measured rows and by a
 * maximum set from outside. Each measure pass may first run RecyclerView's own measure, then
 * re-measures up to three children at unconstrained height and fixes the view to the smaller of
 * that sum and mMaxHeight. A scroll listener, added on the first measure, records the first fully
 * visible position, and that position decides whether the normal measure runs first.
 */
package com.renvetro.mobile.framework.ui.views.notifications;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.AppResources;

public class CitiRecyclerViewNotification extends RecyclerView {
    /**
     * Starts at 0, and with rows present a 0 cap fixes the height to 0, so it has to be set before
     * items arrive, as CitiNotificationList does in addItem and setDataList.
     */
    public int mMaxHeight = 0;
    private int scrolling_pos = 0;
    private boolean mScrollListenerAdded = false;

    public CitiRecyclerViewNotification(Context context) {
        super(context);
    }

    public CitiRecyclerViewNotification(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }


    public CitiRecyclerViewNotification(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(final Context context, final AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.styleable.CitiRecyclerViewNotificationMaxHeight);
        typedArray.recycle();
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        try {
            if (!mScrollListenerAdded) {
                mScrollListenerAdded = true;
                addOnScrollListener(new OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // The cast requires a LinearLayoutManager; the value is -1 when no row is
                        // fully visible.
                        scrolling_pos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    }
                });
            }
            // RecyclerView's own measure runs first only when a height spec is given and the first
            // fully visible row is position 0, or no row is fully visible.
            if (heightSpec != 0 && scrolling_pos < 1) {
                super.onMeasure(widthSpec, heightSpec);
            }
            int childCount = getChildCount();
            int height = 0;
            if (childCount > 0) {
                // cal heights of the first three items
                for (int i = 0; i < childCount; i++) {
                    if (i < 3) {
                        final View child = getChildAt(i);
                        child.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                        height += child.getMeasuredHeight();
                    }
                }
            }
            // Apply height limit
            if (height > 0) {
                // For example, rows of 60, 70, 80 and 90 sum to 210 because only three count; a
                // cap of 150 gives exactly 150, and a cap of 300 gives exactly 210.
                if (height > mMaxHeight) {
                    heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.EXACTLY);
                } else {
                    heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                }
            }
            if (heightSpec != 0) {
                setMeasuredDimension(widthSpec, heightSpec);
                super.onMeasure(widthSpec, heightSpec);
            } else {
                super.onMeasure(widthSpec, heightSpec);
            }
        } catch (IndexOutOfBoundsException ex) {
            Log.e("NotificationList height", ex.getMessage());
        } catch (Exception | Error ex) {
            Log.e("NotificationList height", ex.getMessage());
        }
    }

    public void setMaxHeight(int h) {
        mMaxHeight = h;
    }

}
