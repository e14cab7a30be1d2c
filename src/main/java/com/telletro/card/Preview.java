/*
 * Hosts one SurfaceView child, which it creates itself, and lays that child out as the largest box
 * of a fixed aspect centered in its bounds, leaving equal margins on the longer side. After each
 * layout pass that changes the bounds, it calls the PreviewCallback's updateLayout, so the
 * callback sees the new child geometry.
 */
package com.telletro.card;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

/**
 * A simple ViewGroup that wraps a SurfaceView and lays it out centered with a fixed aspect ratio
 * inside its own bounds.
 */
public class Preview extends ViewGroup {

    public final SurfaceView surfaceView;
    public final PreviewCallback callback;
    public final int ratioWidth;
    public final int ratioHeight;


    /**
     * The child is added here, so the group has exactly one child before its first layout and the
     * child-count check in onLayout passes.
     */
    public Preview(final Context context, AttributeSet attributeSet, final PreviewCallback callback,
            final int ratioWidth, final int ratioHeight) {
        super(context, attributeSet);
        this.callback = callback;
        this.ratioHeight = ratioHeight;
        this.ratioWidth = ratioWidth;
        this.surfaceView = new SurfaceView(context);
        addView(this.surfaceView);
    }

    public SurfaceHolder getSurfaceHolder() {
        SurfaceHolder holder = getSurfaceView().getHolder();
        // Java assert runs only when assertions are enabled; otherwise a null holder is returned
        // unchecked.
        assert holder != null;
        return holder;
    }

    public SurfaceView getSurfaceView() {
        assert surfaceView != null;
        return surfaceView;
    }

    /**
     * Fills this group's canvas with opaque red (alpha and red 0xFF, green and blue 0), so any
     * margin the centered child leaves uncovered shows red whenever the framework draws this
     * group.
     */
    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawARGB(0xFF, 0xFF, 0x00, 0x00);
    }

    /**
     * The child's width:height is ratioHeight:ratioWidth. For example, with 1080x1920 bounds,
     * ratioWidth 4 and ratioHeight 3, 4*1080=4320 is not above 3*1920=5760, so the fill-width
     * branch runs: height 4*1080/3=1440, offset (1920-1440)/2=240, child (0,240,1080,1680).
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed && getChildCount() > 0) {
            assert surfaceView != null;
            int width = right - left;
            int height = bottom - top;
            if (ratioWidth * width > ratioHeight * height) {
                // fill height
                int effectiveWidth = ratioHeight * height / ratioWidth;
                int offset = (width - effectiveWidth) / 2;
                surfaceView.layout(offset, 0, (width + effectiveWidth) / 2, height);
            } else {
                // fill width
                int effectiveHeight = ratioWidth * width / ratioHeight;
                int offset = (height - effectiveHeight) / 2;
                surfaceView.layout(0, offset, width, (height + effectiveHeight) / 2);
            }
            callback.updateLayout();
        }
    }

    /**
     * Children are not measured here. The group resolves only its own size, taking an exact spec
     * as given.
     */
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * This parameter is a SurfaceHolder.Callback and shadows the PreviewCallback field of the same
     * name.
     */
    public void removeCallback(SurfaceHolder.Callback callback) {
        getSurfaceView().getHolder().removeCallback(callback);
    }
}
