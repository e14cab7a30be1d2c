/*
 * Draws a grey track arc and a blue progress arc over it inside one square centred in the view,
 * then up to three centred text lines starting at the arc's centre. Each setter stores its value
 * and calls invalidate so the next onDraw uses it. The paints are configured once in the
 * constructor, and the bounds rectangle is reused on every draw rather than allocated per frame.
 */
package com.renvetro.mobile.framework.ui.views.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An open arc (270 degrees, gap at the bottom) filled to {@code progress} percent, with the
 * secondary text in the middle and, when the limit is exceeded, the excess amount and its label
 * below it. {@code progress} is a property so that ObjectAnimator can animate it.
 */
public class CitiArcProgressBar extends View {

    /**
     * Angles are in degrees, clockwise from the positive x axis. A 135 start is at the lower left,
     * and a 270 sweep ends at the lower right, which leaves the bottom 90 degrees open.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int progress;
    private String secondaryText;
    private String excessAmt;
    private String excessAmtText;

    public CitiArcProgressBar(Context context) {
        this(context, null);
    }

    public CitiArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        // Copies the stroke style, width and round cap from the track paint, so only the colour
        // has to change afterwards. This must run after the track paint is configured.
        progressPaint.set(trackPaint);
        progressPaint.setColor(Color.rgb(0, 94, 184));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        textPaint.setColor(Color.DKGRAY);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamps into 0..100, so setProgress(130) stores 100 and setProgress(-5) stores 0. That
        // keeps the progress sweep within the track.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        invalidate();
    }

    public void setExcessAmt(String excessAmt) {
        this.excessAmt = excessAmt;
        invalidate();
    }

    public void setExcessAmtText(String excessAmtText) {
        this.excessAmtText = excessAmtText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Leaves one stroke width of margin on each side. A stroke is centred on the arc path, so
        // half of it reaches outside the bounds and would otherwise be clipped at the view's
        // edges.
        float inset = trackPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        arcBounds.set(left, top, left + size, top + size);
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // Example: progress 40 gives a sweep of 270 * 40 / 100 = 108 degrees from the same start
        // angle as the track.
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE * progress / 100f, false, progressPaint);
        float centerY = arcBounds.centerY();
        // Each further line sits 1.4 text sizes lower. The secondary text's baseline is on the
        // arc's centre, so at 14dp text the excess amount's baseline is 19.6dp below it.
        float lineHeight = textPaint.getTextSize() * 1.4f;
        if (secondaryText != null) {
            canvas.drawText(secondaryText, arcBounds.centerX(), centerY, textPaint);
        }
        if (excessAmt != null) {
            canvas.drawText(excessAmt, arcBounds.centerX(), centerY + lineHeight, textPaint);
        }
        if (excessAmtText != null) {
            canvas.drawText(excessAmtText, arcBounds.centerX(), centerY + 2 * lineHeight, textPaint);
        }
    }
}
