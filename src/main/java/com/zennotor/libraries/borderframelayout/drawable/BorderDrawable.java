/*
 * Paints up to four filled border strips inside the drawable's bounds, each side with its own
 * colour and width, using one shared anti-aliased fill paint. Each setter stores its value and
 * calls invalidateSelf so the host redraws. draw sets the paint's colour again for each side, and
 * the colour filter given to setColorFilter applies to every side.
 */
package com.zennotor.libraries.borderframelayout.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws a border of its own colour and width on each side of its bounds.
 */
public class BorderDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int leftBorderColor, topBorderColor, rightBorderColor, bottomBorderColor;
    private int leftBorderWidth, topBorderWidth, rightBorderWidth, bottomBorderWidth;

    public BorderDrawable() {
        paint.setStyle(Paint.Style.FILL);
    }

    public void setLeftBorderColor(int color) {
        leftBorderColor = color;
        invalidateSelf();
    }

    public void setTopBorderColor(int color) {
        topBorderColor = color;
        invalidateSelf();
    }

    public void setRightBorderColor(int color) {
        rightBorderColor = color;
        invalidateSelf();
    }

    public void setBottomBorderColor(int color) {
        bottomBorderColor = color;
        invalidateSelf();
    }

    public void setBorderWidths(int left, int top, int right, int bottom) {
        leftBorderWidth = left;
        topBorderWidth = top;
        rightBorderWidth = right;
        bottomBorderWidth = bottom;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Left and right strips span the full height, and top and bottom the full width, so
        // corners are painted twice, with the later side over the earlier. For example, bounds
        // 0,0,100,50 with a left width of 4 give the strip 0,0,4,50.
        Rect b = getBounds();
        drawSide(canvas, leftBorderColor, b.left, b.top, b.left + leftBorderWidth, b.bottom);
        drawSide(canvas, topBorderColor, b.left, b.top, b.right, b.top + topBorderWidth);
        drawSide(canvas, rightBorderColor, b.right - rightBorderWidth, b.top, b.right, b.bottom);
        drawSide(canvas, bottomBorderColor, b.left, b.bottom - bottomBorderWidth, b.right, b.bottom);
    }

    private void drawSide(Canvas canvas, int color, int left, int top, int right, int bottom) {
        // A zero or negative width gives an empty rectangle, so that side is skipped. The width
        // fields start at 0, so a side whose width was never set draws nothing.
        if (right <= left || bottom <= top) {
            return;
        }
        paint.setColor(color);
        canvas.drawRect(left, top, right, bottom, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because only the border strips are painted and the middle stays
        // clear.
        return PixelFormat.TRANSLUCENT;
    }
}
