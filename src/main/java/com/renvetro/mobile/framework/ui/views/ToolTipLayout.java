/*
 * Paints a speech-bubble background behind its children: onDraw builds one path from an arrow
 * triangle and a rounded box that gives up arrowHeight on the arrow's side, then fills it with the
 * bubble paint. applyPadding adds the arrow height to the padding on that same side so children
 * stay inside the box; it runs only from the constructor and setArrowDirection. A listener, if
 * set, is told the new height on each size change.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.renvetro.mobile.framework.ui.utils.ArrowDirection;

/**
 * A tooltip bubble: a rounded box in the bubble colour with an arrow on one side, its tip
 * arrowPosition pixels along that side (the centre for the *_CENTER directions). Children sit
 * inside the box; padding keeps them clear of the arrow.
 */
public class ToolTipLayout extends FrameLayout {

    public interface TooltipListener {
        void onSizeChanged(int height);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ArrowDirection arrowDirection = ArrowDirection.TOP;
    /**
     * Pixels from the left edge for top or bottom arrows, or from the top edge for side arrows, to
     * the tip; *_CENTER directions ignore it.
     */
    private float arrowPosition;
    private float arrowWidth;
    private float arrowHeight;
    private float cornersRadius;
    private TooltipListener tooltipListener;

    public ToolTipLayout(Context context) {
        this(context, null);
    }

    public ToolTipLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolTipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Defaults in dp turned to pixels; e.g. at density 3 the arrow is 48px wide and 24px tall,
        // corners 12px, tip 72px along.
        arrowWidth = 16 * density;
        arrowHeight = 8 * density;
        cornersRadius = 4 * density;
        arrowPosition = 24 * density;
        paint.setColor(0xFF333333);
        // FrameLayout skips onDraw by default; this turns it back on so the bubble is painted.
        setWillNotDraw(false);
        applyPadding();
    }

    public ArrowDirection getArrowDirection() {
        return arrowDirection;
    }

    public void setArrowDirection(ArrowDirection arrowDirection) {
        this.arrowDirection = arrowDirection;
        applyPadding();
        invalidate();
    }

    public float getArrowPosition() {
        return arrowPosition;
    }

    public void setArrowPosition(float arrowPosition) {
        this.arrowPosition = arrowPosition;
        invalidate();
    }

    public void setArrowWidth(float arrowWidth) {
        this.arrowWidth = arrowWidth;
        invalidate();
    }

    public void setBubbleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setCornersRadius(int cornersRadius) {
        this.cornersRadius = cornersRadius;
        invalidate();
    }

    public void setTooltipCallback(TooltipListener listener) {
        this.tooltipListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (tooltipListener != null) {
            tooltipListener.onSizeChanged(h);
        }
    }

    private void applyPadding() {
        // Padding is the corner radius on every side plus the arrow height on the arrow side; e.g.
        // at density 2, TOP gives 8px sides and a 24px top.
        int a = Math.round(arrowHeight);
        int base = Math.round(cornersRadius);
        switch (arrowDirection) {
            case TOP:
            case TOP_CENTER:
                setPadding(base, base + a, base, base);
                break;
            case BOTTOM:
            case BOTTOM_CENTER:
                setPadding(base, base, base, base + a);
                break;
            case LEFT:
            case LEFT_CENTER:
                setPadding(base + a, base, base, base);
                break;
            // Every remaining direction, RIGHT_CENTER among them, gets the extra padding on the
            // right.
            default:
                setPadding(base, base, base + a, base);
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        RectF box = new RectF(0, 0, w, h);
        path.reset();
        float half = arrowWidth / 2;
        switch (arrowDirection) {
            case TOP:
            case TOP_CENTER: {
                box.top += arrowHeight;
                // The tip is clamped so the arrow base stays inside the view; e.g. width 200,
                // arrowWidth 16 and position 196 put the tip at 192, base from 184 to 200.
                float x = arrowDirection == ArrowDirection.TOP_CENTER ? w / 2 : clamp(arrowPosition, half, w - half);
                path.moveTo(x - half, box.top);
                // The tip touches the view's top edge while the base lies on the box's top.
                path.lineTo(x, 0);
                path.lineTo(x + half, box.top);
                break;
            }
            case BOTTOM:
            case BOTTOM_CENTER: {
                box.bottom -= arrowHeight;
                float x = arrowDirection == ArrowDirection.BOTTOM_CENTER ? w / 2 : clamp(arrowPosition, half, w - half);
                path.moveTo(x - half, box.bottom);
                path.lineTo(x, h);
                path.lineTo(x + half, box.bottom);
                break;
            }
            case LEFT:
            case LEFT_CENTER: {
                box.left += arrowHeight;
                float y = arrowDirection == ArrowDirection.LEFT_CENTER ? h / 2 : clamp(arrowPosition, half, h - half);
                path.moveTo(box.left, y - half);
                path.lineTo(0, y);
                path.lineTo(box.left, y + half);
                break;
            }
            // Right-side arrow for every remaining direction; only RIGHT_CENTER centres it
            // vertically.
            default: {
                box.right -= arrowHeight;
                float y = arrowDirection == ArrowDirection.RIGHT_CENTER ? h / 2 : clamp(arrowPosition, half, h - half);
                path.moveTo(box.right, y - half);
                path.lineTo(w, y);
                path.lineTo(box.right, y + half);
                break;
            }
        }
        path.close();
        // Triangle and box share one path and are filled in one draw, so the arrow joins the box
        // without a seam.
        path.addRoundRect(box, cornersRadius, cornersRadius, Path.Direction.CW);
        canvas.drawPath(path, paint);
        // The bubble is painted before super.onDraw, so anything the layout draws lies over it.
        super.onDraw(canvas);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
