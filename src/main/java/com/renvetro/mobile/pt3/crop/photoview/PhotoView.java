/*
 * Keeps one Matrix that maps image pixels to view pixels and applies it to an image drawn with
 * ScaleType.MATRIX. Pinch and drag gestures post scale and translation onto that matrix, and
 * setScale rebuilds it from scratch. getCroppedImage runs the inverse of the same matrix to turn
 * the overlay's view rectangle back into bitmap pixels. Callers set the listener and the drawable,
 * then pass a scale from getFitScale to setScale, since setScale also fixes the smallest scale a
 * pinch can reach.
 */
package com.renvetro.mobile.pt3.crop.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import image.bounds.HasImageBounds;

/**
 * The crop screen's zoomable image: pinch to zoom between the scale set with setScale and the
 * maximum, drag to move, double tap to switch between that scale and the medium one. Scales are
 * absolute (image pixels to view pixels). getCroppedImage cuts out the part of the image that
 * lies under the bounds its listener (the crop overlay) reports.
 */
public class PhotoView extends AppCompatImageView {

    /**
     * Holds the image's position and zoom; every change goes through setImageMatrix so the view
     * redraws with it.
     */
    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * The value 1f also serves as "not yet set" in setScale.
     */
    private float minimumScale = 1f;
    private float mediumScale = 2f;
    private float maximumScale = 3f;
    private HasImageBounds imageBoundsListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new absolute scale is clamped to the allowed range: at scale 2.8 with a
                // maximum of 3, a pinch factor of 1.2 gives 3.36, which is cut to 3.
                float target = Math.max(minimumScale, Math.min(maximumScale, getScale() * detector.getScaleFactor()));
                // Turns the clamped absolute scale back into a relative factor, 3 / 2.8 ≈ 1.07 in
                // that example, because postScale multiplies the current matrix.
                float factor = target / getScale();
                // Scaling about the pinch focus keeps the point between the fingers fixed on
                // screen.
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // GestureDetector reports distance as the previous position minus the current one,
                // so it is negated to make the image follow the finger.
                imageMatrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(imageMatrix);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below the medium scale, a double tap zooms to it; at or above it, the tap goes
                // back to the minimum scale, centred.
                setScale(getScale() < mediumScale ? mediumScale : minimumScale);
                return true;
            }
        });
    }

    /** The scale at which the drawable covers the crop bounds (or, before they are known, fills the view). */
    public float getFitScale(Drawable drawable) {
        Rect bounds = imageBoundsListener != null ? imageBoundsListener.getImageBounds() : null;
        float width = bounds != null && bounds.width() > 0 ? bounds.width() : viewWidth();
        float height = bounds != null && bounds.height() > 0 ? bounds.height() : viewHeight();
        // Math.max(1, …) stops a drawable with no intrinsic size (reported as -1 or 0) from giving
        // a division by zero or a negative scale.
        float scaleX = width / Math.max(1, drawable.getIntrinsicWidth());
        float scaleY = height / Math.max(1, drawable.getIntrinsicHeight());
        // With crop bounds, the larger ratio makes the image cover the bounds: bounds of 300x300
        // and an image of 600x400 give 0.5 and 0.75, so 0.75. Without bounds, the smaller ratio
        // fits the whole image in the view.
        return bounds != null ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public void setMediumScale(float mediumScale) {
        this.mediumScale = mediumScale;
    }

    /** Shows the image at this scale, centred in the view; it is also the smallest scale a pinch reaches. */
    public void setScale(float scale) {
        // Trace: a first call with 0.5 finds the 1f sentinel and stores 0.5; a later setScale(2)
        // keeps min(2, 0.5) = 0.5, while a later setScale(0.4) lowers it to 0.4.
        minimumScale = Math.min(scale, minimumScale == 1f ? scale : minimumScale);
        Drawable drawable = getDrawable();
        float width = drawable != null ? drawable.getIntrinsicWidth() * scale : 0;
        float height = drawable != null ? drawable.getIntrinsicHeight() * scale : 0;
        imageMatrix.setScale(scale, scale);
        // Shifts the image by half the leftover space: in a 1000-pixel-wide view, a scaled width
        // of 600 moves it 200 pixels right. The shift is negative when the image is larger than
        // the view.
        imageMatrix.postTranslate((viewWidth() - width) / 2f, (viewHeight() - height) / 2f);
        setImageMatrix(imageMatrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Reapplies the current matrix, so a new drawable keeps the existing zoom and offset.
        setImageMatrix(imageMatrix);
    }

    public void setImageBoundsListener(HasImageBounds listener) {
        this.imageBoundsListener = listener;
    }

    /** The part of the image under the listener's bounds (the whole view without a listener), at the image's own resolution. */
    public Bitmap getCroppedImage() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        Bitmap source;
        if (drawable instanceof BitmapDrawable) {
            source = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables that are not bitmaps are drawn once into a bitmap of their intrinsic size
            // so that a part of them can be cut out.
            source = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, source.getWidth(), source.getHeight());
            drawable.draw(new Canvas(source));
        }
        Rect bounds = imageBoundsListener != null ? imageBoundsListener.getImageBounds() : new Rect(0, 0, getWidth(), getHeight());
        Matrix inverse = new Matrix();
        // The inverse maps view coordinates back to image pixels: with scale 2 and offset (100,
        // 50), the view rectangle (300, 250)–(500, 450) becomes image pixels (100, 100)–(200,
        // 200).
        imageMatrix.invert(inverse);
        RectF area = new RectF(bounds);
        inverse.mapRect(area);
        // Each edge is kept between 0 and the bitmap size minus one, so bounds that reach past the
        // image do not make createBitmap fail.
        int left = clamp(Math.round(area.left), source.getWidth());
        int top = clamp(Math.round(area.top), source.getHeight());
        int right = clamp(Math.round(area.right), source.getWidth());
        int bottom = clamp(Math.round(area.bottom), source.getHeight());
        // Math.max(1, …) keeps the width and height positive, as createBitmap requires, when both
        // edges clamp to the same pixel.
        return Bitmap.createBitmap(source, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so one gesture can pinch and drag at once; returning
        // true keeps the rest of the gesture coming to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private float getScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // The matrix holds only uniform scaling and translation, so its X scale entry is the
        // current zoom.
        return values[Matrix.MSCALE_X];
    }

    private int viewWidth() {
        // Before layout the width is 0, so the screen width is used instead.
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    private int viewHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Limits value to 0..max-1, the valid pixel indices along a side that is max pixels long.
     */
    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max - 1));
    }
}
