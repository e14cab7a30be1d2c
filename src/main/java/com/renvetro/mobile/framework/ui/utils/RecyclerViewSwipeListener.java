/*
 * Turns RecyclerView fling velocities into four directional callbacks that a subclass implements.
 * The constructor fixes one axis, and onFling checks only that axis's velocity against the
 * threshold and picks a callback by its sign.
 */
package com.renvetro.mobile.framework.ui.utils;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewSwipeListener extends RecyclerView.OnFlingListener {

    /**
     * Chosen once at construction: a vertical listener ignores velocityX entirely, and a
     * horizontal one ignores velocityY.
     */
    boolean mIsScrollingVertically;
    /**
     * With a threshold of 0, any nonzero velocity on the watched axis fires a callback, and a
     * velocity of exactly 0 fires none.
     */
    private static final int SWIPE_VELOCITY_THRESHOLD = 0;

    public RecyclerViewSwipeListener(boolean isVertical) {
        this.mIsScrollingVertically = isVertical;
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        if(mIsScrollingVertically && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
            // The sign picks the direction: velocityY = -1200 calls onSwipeDown, while 800 calls
            // onSwipeUp.
            if (velocityY < 0)
                onSwipeDown();
            else
                onSwipeUp();
        } else if (!mIsScrollingVertically && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
            // velocityX = -500 calls onSwipeLeft, and any positive value calls onSwipeRight.
            if (velocityX < 0)
                onSwipeLeft();
            else
                onSwipeRight();
        }

        // the fling is never consumed, so the RecyclerView still performs its default fling
        return false;
    }

    public abstract void onSwipeDown();

    public abstract void onSwipeUp();

    public abstract void onSwipeLeft();

    public abstract void onSwipeRight();

}
