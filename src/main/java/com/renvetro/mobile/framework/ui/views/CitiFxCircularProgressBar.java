/*
 * Draws a ring: a faint full circle behind an arc that starts at the top and sweeps clockwise in
 * proportion to currentProgress over maxProgress. Each setter stores its value or colour and calls
 * invalidate, so onDraw repaints with the new state.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** The countdown ring of an FX rate: the arc shows current progress out of max progress. */
public class CitiFxCircularProgressBar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private double maxProgress = 100;
    private double currentProgress;

    public CitiFxCircularProgressBar(Context context) {
        this(context, null);
    }

    public CitiFxCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke is 2dp in pixels for both paints; onDraw also insets the ring by it so the stroke
        // stays inside the view.
        float stroke = 2 * getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.DKGRAY);
    }

    public void setMaxProgress(double maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setCurrentProgress(double currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }

    public void setDotColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        // Alpha is set after the colour because setColor replaces it; 80 of 255 keeps the track
        // faint.
        backgroundPaint.setAlpha(80);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = backgroundPaint.getStrokeWidth();
        // The ring uses the shorter side from the top-left corner, so a non-square view leaves
        // spare space on the right or bottom.
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawOval(bounds, backgroundPaint);
        // Progress above max draws a full ring, and max of zero or less draws no arc; e.g. 30 of
        // 120 sweeps 90 degrees, starting at -90, the top.
        float sweep = maxProgress > 0 ? (float) (360 * Math.min(currentProgress, maxProgress) / maxProgress) : 0;
        canvas.drawArc(bounds, -90, sweep, false, progressPaint);
    }
}
