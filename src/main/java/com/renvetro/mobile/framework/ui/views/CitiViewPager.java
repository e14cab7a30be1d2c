/*
 * Filters touch events before the ViewPager sees them: each event is checked against
 * allowedSwipeDirection, and a refused event is neither intercepted nor handled, so the page does
 * not move. In one-direction modes the x of the press is stored and each move is judged by the
 * sign of its distance from it.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose swiping a screen can limit to one direction or turn off. */
public class CitiViewPager extends ViewPager {

    public enum SwipeDirection {
        all, left, right, none
    }

    private SwipeDirection allowedSwipeDirection = SwipeDirection.all;
    private float downX;

    public CitiViewPager(Context context) {
        super(context);
    }

    public CitiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        allowedSwipeDirection = direction;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // isSwipeAllowed runs first, so a refused move never reaches ViewPager's dragging code.
        return isSwipeAllowed(event) && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isSwipeAllowed(event) && super.onInterceptTouchEvent(event);
    }

    private boolean isSwipeAllowed(MotionEvent event) {
        if (allowedSwipeDirection == SwipeDirection.all) {
            return true;
        }
        if (allowedSwipeDirection == SwipeDirection.none) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float diff = event.getX() - downX;
            // A finger moving right swipes toward the left page.
            return allowedSwipeDirection == SwipeDirection.left ? diff > 0 : diff < 0;
        }
        // Up, cancel and other actions pass through so the pager can end a drag in progress.
        return true;
    }
}
