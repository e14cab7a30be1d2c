package com.renvetro.mobile.pt3.starter.authentication.view.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager that shows one item per page: a PagerSnapHelper snaps each fling to a
 * whole item, and the listener hears which page was left and which was selected.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    /**
     * Page callbacks. onPageRelease reports the page that moved out (isNext true when it left
     * towards the start); onPageSelected reports the settled page and whether it is the last one.
     */
    public interface OnPageChangedListener {
        void onPageRelease(boolean isNext, int position);

        void onPageSelected(int position, boolean isBottom);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnPageChangedListener listener;
    private int lastDrag;

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastDrag = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastDrag = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || listener == null) {
            return;
        }
        View snap = snapHelper.findSnapView(this);
        if (snap == null) {
            return;
        }
        int position = getPosition(snap);
        if (lastDrag != 0) {
            int released = lastDrag > 0 ? position - 1 : position + 1;
            if (released >= 0 && released < getItemCount()) {
                listener.onPageRelease(lastDrag > 0, released);
            }
        }
        listener.onPageSelected(position, position == getItemCount() - 1);
        lastDrag = 0;
    }
}
