package com.renvetro.mobile.pt3.starter.authentication.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView whose own scrolling can be switched off: with setNeedScroll(false) it stops
 * intercepting touches, so an inner scrolling child gets them.
 */
public class CustomerNestedScrollView extends NestedScrollView {

    private boolean needScroll = true;

    public CustomerNestedScrollView(Context context) {
        super(context);
    }

    public CustomerNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return needScroll && super.onInterceptTouchEvent(ev);
    }
}
