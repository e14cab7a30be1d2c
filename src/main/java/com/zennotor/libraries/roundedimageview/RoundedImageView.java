/*
 * Clips an image view's drawing to an oval or a rounded rectangle inside the padding, and strokes
 * that same outline as a border. The setters clamp their values and invalidate. onDraw rebuilds
 * the path from the current size on each pass.
 */
package com.zennotor.libraries.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView drawn inside a rounded rectangle or an oval, with an optional border. The shape is
 * set from code (setOval, setCornerRadius, setBorderWidth, setBorderColor); the drawable is
 * clipped to it when drawn.
 */
public class RoundedImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean oval;
    private float cornerRadius;
    private float borderWidth;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A stroke style in opaque black is the border default until setBorderColor changes it; no
        // border is drawn until setBorderWidth sets a positive width.
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFF000000);
    }

    public boolean isOval() {
        return oval;
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        invalidate();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float radius) {
        // Negative radii become 0; setBorderWidth applies the same clamp to widths.
        this.cornerRadius = Math.max(0f, radius);
        invalidate();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float width) {
        this.borderWidth = Math.max(0f, width);
        borderPaint.setStrokeWidth(this.borderWidth);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no shape and no border, the plain image drawing is used and the clip is skipped.
        if (!oval && cornerRadius <= 0f && borderWidth <= 0f) {
            super.onDraw(canvas);
            return;
        }
        // The stroke is centered on the path, so insetting by half the width keeps the border
        // inside the padding: a 4 px border is inset 2 px and reaches exactly to the padding edge.
        float inset = borderWidth / 2f;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        clipPath.reset();
        if (oval) {
            clipPath.addOval(bounds, Path.Direction.CW);
        } else {
            // A zero radius here, reached only when a border is set, gives a plain rectangle.
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // The clip applies only between save and restoreToCount, so it shapes the image but leaves
        // the border drawn afterwards unclipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0f) {
            canvas.drawPath(clipPath, borderPaint);
        }
    }
}
