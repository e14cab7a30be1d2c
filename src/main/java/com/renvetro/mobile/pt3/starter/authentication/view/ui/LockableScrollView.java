/*
 * A ScrollView whose touch scrolling can be switched off. When disabled, it never intercepts
 * touches from its children and refuses the touch-down of a new gesture, so it does not start
 * tracking one; programmatic scrolling is not affected.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView {

    private boolean scrollingEnabled = true;

    public LockableScrollView(Context context) {
        super(context);
    }
    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public LockableScrollView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (scrollingEnabled) {
            return super.onInterceptTouchEvent(ev);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a touch-down is refused while scrolling is disabled
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (scrollingEnabled) {
                    return super.onTouchEvent(ev);
                }
                return false;
        }
        // Moves and releases still reach the ScrollView, so a gesture that began while scrolling
        // was enabled keeps scrolling after it is disabled.
        return super.onTouchEvent(ev);
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }
}
