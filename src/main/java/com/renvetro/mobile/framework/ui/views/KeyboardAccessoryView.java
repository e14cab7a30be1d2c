/*
 * Frame layout that moves itself to sit just above the bottom of the window's visible display
 * frame, which shrinks when, for instance, the soft keyboard covers part of the window. Scroll,
 * global focus and global layout events on the root view's tree observer each schedule
 * changePositionOnVisibleRect with postDelayed 0. The listeners are registered at construction,
 * re-registered on attach and removed on detach.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardAccessoryView extends FrameLayout {

    View mRootView;

    private ViewTreeObserver.OnScrollChangedListener mScrollChangedListener;
    private ViewTreeObserver.OnGlobalFocusChangeListener mGlobalFocusChangeListener;
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;

    private void initParent(){
        // Captured once, during construction, and not refreshed afterwards. Every listener and the
        // visible-frame lookup go through this reference.
        mRootView = getRootView();
    }

    private void setUpListeners(){
        // Each listener is kept in a field so the same instance can be removed and added again on
        // attach and detach.
        mRootView.getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Posting with zero delay defers the repositioning until after the current
                // tree-observer dispatch.
                mRootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changePositionOnVisibleRect();
                    }
                },0);
            }
        });
        mRootView.getViewTreeObserver().addOnGlobalFocusChangeListener(mGlobalFocusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                mRootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changePositionOnVisibleRect();
                    }
                },0);
            }
        });
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changePositionOnVisibleRect();
                    }
                },0);
            }
        });
    }

    public KeyboardAccessoryView(Context context) {
        super(context);
        setupAccessoryView();
    }

    public KeyboardAccessoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAccessoryView();
    }

    public KeyboardAccessoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAccessoryView();
    }

    public KeyboardAccessoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupAccessoryView();
    }

    /**
     * The first repositioning runs before any measurement, so getMeasuredHeight is still 0 at that
     * point.
     */
    private void setupAccessoryView(){
        initParent();
        changePositionOnVisibleRect();
        setUpListeners();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver observer = mRootView.getViewTreeObserver();
        // Removing before adding keeps each listener registered only once, since setUpListeners
        // already added them at construction.
        removeListeners(observer);
        observer.addOnScrollChangedListener(mScrollChangedListener);
        observer.addOnGlobalFocusChangeListener(mGlobalFocusChangeListener);
        observer.addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeListeners(mRootView.getViewTreeObserver());
        super.onDetachedFromWindow();
    }

    private void removeListeners(ViewTreeObserver observer) {
        // A ViewTreeObserver that is no longer alive throws on modification, so removal is skipped
        // for it.
        if (!observer.isAlive()) {
            return;
        }
        observer.removeOnScrollChangedListener(mScrollChangedListener);
        observer.removeOnGlobalFocusChangeListener(mGlobalFocusChangeListener);
        observer.removeOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    public void changePositionOnVisibleRect(){
        Rect rect = new Rect();
        mRootView.getWindowVisibleDisplayFrame(rect);
        // Places the top edge 1.5 measured heights above the bottom of the frame: a frame bottom
        // of 1200 with a height of 100 gives y = 1050. setRight and setLeft then stretch the view
        // to the frame's horizontal extent without a layout pass.
        setY((float) (rect.bottom - getMeasuredHeight()*1.5));
        setRight(rect.right);
        setLeft(rect.left);
    }
}
