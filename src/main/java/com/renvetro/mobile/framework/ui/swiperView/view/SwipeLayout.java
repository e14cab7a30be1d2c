/*
 * Lets a row's surface, its last child, be dragged left over its first child, the bottom view,
 * with ViewDragHelper running both the gesture and the settle animation. A drag keeps the surface
 * between 0 and minus the bottom view's width; each move repositions the bottom view and tells the
 * listeners. Release, open() and close() all settle through computeScroll, which ends in
 * updateStatus. Layout, dragging and settling share status: it keeps an open row open across
 * relayout and decides when onStartOpen, onStartClose, onOpen and onClose fire.
 */
package com.renvetro.mobile.framework.ui.swiperView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A row that slides sideways: the last child is the surface, the first the bottom view. Dragging
 * the surface toward the left uncovers the bottom view at the right edge; let go past half of it
 * and the row stays open, else it closes. In LayDown mode the bottom view stays put under the
 * surface; in PullOut mode it slides in with it.
 */
public class SwipeLayout extends FrameLayout {

    /**
     * LayDown leaves the bottom view fixed at the right edge; PullOut keeps it flush with the
     * surface's right side.
     */
    public enum ShowMode {
        LayDown, PullOut
    }

    /**
     * Middle covers any position between the two ends, including an ongoing drag or settle.
     */
    public enum Status {
        Open, Close, Middle
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    public interface DoubleClickListener {
        void onDoubleClick(SwipeLayout layout, boolean surface);
    }

    private final ViewDragHelper dragHelper;
    private final GestureDetector gestureDetector;
    /**
     * Each loop over these walks a copy, so a listener may add or remove listeners during a
     * callback.
     */
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private DoubleClickListener doubleClickListener;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean rightSwipeEnabled = true;
    private Status status = Status.Close;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickListener != null) {
                    View surface = getSurfaceView();
                    // The tap counts as on the surface when its x falls within the surface's
                    // current horizontal span, which shifts left as the row opens.
                    boolean onSurface = surface != null && e.getX() >= surface.getLeft() && e.getX() <= surface.getRight();
                    doubleClickListener.onDoubleClick(SwipeLayout.this, onSurface);
                }
                return true;
            }
        });
    }

    public View getSurfaceView() {
        // With a single child there is a surface but no bottom view, so the drag range is 0 and
        // the clamp pins the surface at 0.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        swipeListeners.remove(listener);
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public Status getOpenStatus() {
        return status;
    }

    public void open() {
        slideSurfaceTo(-dragRange());
    }

    public void close() {
        slideSurfaceTo(0);
    }

    private void slideSurfaceTo(int left) {
        View surface = getSurfaceView();
        // smoothSlideViewTo returns false when the surface already sits at the target, so the
        // status is settled at once instead of through computeScroll.
        if (surface != null && dragHelper.smoothSlideViewTo(surface, left, surface.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            updateStatus();
        }
    }

    private int dragRange() {
        View bottom = getBottomView();
        // The drag range is the bottom view's laid-out width. Before layout it is 0, so open()
        // then slides to 0 and the row stays closed.
        return bottom == null ? 0 : bottom.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getBottomView();
        View surface = getSurfaceView();
        if (bottomView == null || surface == null) {
            return;
        }
        int width = bottomView.getMeasuredWidth();
        // FrameLayout has just placed the surface at 0, so an open row is moved back to minus the
        // bottom width and a relayout does not snap it shut. A Middle row lands at 0.
        int surfaceLeft = status == Status.Open ? -width : 0;
        surface.layout(surfaceLeft, surface.getTop(), surfaceLeft + surface.getMeasuredWidth(), surface.getBottom());
        layoutBottom(surfaceLeft);
    }

    private void layoutBottom(int surfaceLeft) {
        View bottomView = getBottomView();
        if (bottomView == null) {
            return;
        }
        int width = bottomView.getMeasuredWidth();
        int right = getMeasuredWidth();
        // Example with a 1080 px row and a 240 px bottom view in PullOut: a surface at -120 gives
        // bottomLeft 960, half shown, and at -240 it gives 840, fully shown. LayDown always gives
        // 840.
        int bottomLeft = showMode == ShowMode.LayDown ? right - width : right + surfaceLeft;
        bottomView.layout(bottomLeft, bottomView.getTop(), bottomLeft + width, bottomView.getBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The gesture detector sees every event, including those headed for children, so double
        // taps register anywhere in the row.
        gestureDetector.onTouchEvent(ev);
        // Intercepts only once the drag helper sees a drag past the touch slop. With
        // rightSwipeEnabled false, the children keep all touches.
        return rightSwipeEnabled && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        if (!rightSwipeEnabled) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling advances one animation frame. Once it returns false, the surface is at
        // rest and its final status is reported.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            updateStatus();
        }
    }

    private void updateStatus() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        // Close is tested first, so with a drag range of 0 a surface at 0 reads as Close, not
        // Open. Middle notifies no listener; only Open and Close do.
        Status now = surface.getLeft() == 0 ? Status.Close
                : surface.getLeft() == -dragRange() ? Status.Open : Status.Middle;
        if (now == status) {
            return;
        }
        status = now;
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            if (now == Status.Open) {
                listener.onOpen(this);
            } else if (now == Status.Close) {
                listener.onClose(this);
            }
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the surface can be captured for dragging.
            return child == getSurfaceView();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A range above 0 lets ViewDragHelper detect horizontal drags past the touch slop.
            return dragRange();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the surface between fully open and closed: with a 240 px range, -300 becomes
            // -240 and 50 becomes 0.
            return Math.max(-dragRange(), Math.min(0, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The first move away from either end fires onStartOpen or onStartClose once. Setting
            // Middle stops repeats until updateStatus records a new end.
            if (status == Status.Close && left < 0) {
                for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                    listener.onStartOpen(SwipeLayout.this);
                }
                status = Status.Middle;
            } else if (status == Status.Open && left > -dragRange()) {
                for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                    listener.onStartClose(SwipeLayout.this);
                }
                status = Status.Middle;
            }
            // Moves the bottom view along with the surface in PullOut mode, and the invalidate
            // below redraws both.
            layoutBottom(left);
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                listener.onUpdate(SwipeLayout.this, left, top);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                listener.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            // The choice uses position alone; the velocities go only to listeners. With a 240 px
            // range, left -130 gives 130 > 120 and opens, while -120 gives 120, which is not above
            // 120, so the row closes.
            boolean open = -releasedChild.getLeft() > dragRange() / 2;
            dragHelper.settleCapturedViewAt(open ? -dragRange() : 0, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }
    }
}
