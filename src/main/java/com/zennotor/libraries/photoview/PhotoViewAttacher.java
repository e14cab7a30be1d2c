/*
 * Turns touches on an ImageView into a zoom-and-pan matrix and pushes it to the view. Touch events
 * feed a scale detector and a gesture detector. Pinch and double tap scale suppMatrix about a
 * focus point, drags translate it, and layout changes rebuild baseMatrix as a fit of the drawable
 * into the padded view. Each change ends in checkAndDisplayMatrix. That method maps the drawable
 * through base and then supp, and shifts supp so the image is centered or leaves no gap at its
 * edges. It then sets the product as the image matrix.
 */
package com.zennotor.libraries.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch-zoom, drag and double-tap zoom for an ImageView, after Chris Banes' PhotoView: the image
 * is fitted into the view (base matrix) and the user's zoom and pan are kept in a second matrix,
 * limited to [minimumScale, maximumScale] and to the image's edges. Call update() whenever the
 * drawable or the view size changes.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    public static final float DEFAULT_MIN_SCALE = 1.0f;
    public static final float DEFAULT_MID_SCALE = 1.75f;
    public static final float DEFAULT_MAX_SCALE = 3.0f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    /**
     * Holds the user's zoom and pan, applied after the fit; every gesture and every edge
     * correction accumulates here.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch matrix holding base followed by supp, refilled on each getDrawMatrix call.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    /**
     * Scratch array for reading suppMatrix's nine values in getScale.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float minimumScale = DEFAULT_MIN_SCALE;
    private float mediumScale = DEFAULT_MID_SCALE;
    private float maximumScale = DEFAULT_MAX_SCALE;
    private boolean zoomable = true;
    private View.OnClickListener onClickListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // The matrix scale type is needed for setImageMatrix to take effect; with any other scale
        // type the view places the drawable itself.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float factor = detector.getScaleFactor();
                        if (Float.isNaN(factor) || Float.isInfinite(factor)) return false;
                        float scale = getScale();
                        // Skips the step only when zooming in at or past maximumScale, or zooming
                        // out at or below minimumScale; the gesture is still reported as handled.
                        if ((scale < maximumScale || factor < 1f) && (scale > minimumScale || factor > 1f)) {
                            float target = Math.max(minimumScale, Math.min(maximumScale, scale * factor));
                            // The applied factor brings the scale exactly to the clamped target:
                            // at 2.9 with factor 1.1, 3.19 clamps to 3 and the applied factor is
                            // about 1.034.
                            float applied = target / scale;
                            suppMatrix.postScale(applied, applied, detector.getFocusX(), detector.getFocusY());
                            checkAndDisplayMatrix();
                        }
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags are ignored while a pinch runs, so two-finger movement only scales.
                if (scaleDetector.isInProgress()) return false;
                // Scroll distances are the old position minus the new one, hence the negation so
                // the image follows the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Steps by the current scale: below medium goes to medium, below maximum goes to
                // maximum, otherwise back to minimum. With the defaults, 1 becomes 1.75, then 3,
                // then 1.
                float target = scale < mediumScale ? mediumScale : (scale < maximumScale ? maximumScale : minimumScale);
                setScale(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onClickListener != null) onClickListener.onClick(PhotoViewAttacher.this.imageView);
                // Reports the tap as handled only when a listener received it.
                return onClickListener != null;
            }
        });
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        update();
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    public void setScaleLevels(float minimum, float medium, float maximum) {
        this.minimumScale = minimum;
        this.mediumScale = medium;
        this.maximumScale = maximum;
    }

    public float getMinimumScale() { return minimumScale; }
    public float getMediumScale() { return mediumScale; }
    public float getMaximumScale() { return maximumScale; }

    /** The user's zoom on top of the fitted image (1 = fitted). */
    public float getScale() {
        suppMatrix.getValues(values);
        // Length of the matrix's first column. Only scales and translations are applied here, so
        // skew Y stays 0 and this equals the x scale.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public void setScale(float scale, float focalX, float focalY) {
        float target = Math.max(minimumScale, Math.min(maximumScale, scale));
        // Turns the absolute target into a relative factor, since postScale multiplies the current
        // scale.
        float applied = target / getScale();
        suppMatrix.postScale(applied, applied, focalX, focalY);
        checkAndDisplayMatrix();
    }

    /** The image's rectangle in view coordinates, or null without a drawable. */
    public RectF getDisplayRect() {
        // Returns the shared displayRect field, which the next display computation overwrites, so
        // callers must copy it to keep it.
        return computeDisplayRect(getDrawMatrix());
    }

    public Matrix getDisplayMatrix() {
        // Returns a copy, because drawMatrix is a scratch field that later calls rewrite.
        return new Matrix(getDrawMatrix());
    }

    /** Refits the image (for a new drawable or size); resets the user's zoom when not zoomable. */
    public void update() {
        // A non-zoomable view drops any zoom and pan so the image returns to its fitted state.
        if (!zoomable) suppMatrix.reset();
        updateBaseMatrix(imageView.getDrawable());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!zoomable || imageView.getDrawable() == null) return false;
        // Stops parent views, such as a scrolling container, from intercepting the rest of the
        // gesture.
        if (v.getParent() != null) v.getParent().requestDisallowInterceptTouchEvent(true);
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        // Claiming ACTION_DOWN is needed for the view to receive the later events of the gesture,
        // even when neither detector handled the down event.
        return handled || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Refits only when the view's bounds actually moved or changed size.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            updateBaseMatrix(imageView.getDrawable());
        }
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        // Supp is post-concatenated, so the user's zoom and pan act in view coordinates on top of
        // the fitted image.
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private RectF computeDisplayRect(Matrix matrix) {
        Drawable d = imageView.getDrawable();
        if (d == null) return null;
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(displayRect);
        return displayRect;
    }

    private void checkAndDisplayMatrix() {
        RectF rect = computeDisplayRect(getDrawMatrix());
        if (rect != null) {
            float viewW = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            float viewH = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            float dx = 0, dy = 0;
            // A dimension that fits is centered: with a view width of 1000, an image 600 wide at
            // left 100 gets dx 100 and spans 200 to 800. Otherwise a gap at one edge is closed:
            // left 50 gives -50, and left -600 with right 900 gives 100.
            if (rect.width() <= viewW) dx = (viewW - rect.width()) / 2 - rect.left;
            else if (rect.left > 0) dx = -rect.left;
            else if (rect.right < viewW) dx = viewW - rect.right;
            if (rect.height() <= viewH) dy = (viewH - rect.height()) / 2 - rect.top;
            else if (rect.top > 0) dy = -rect.top;
            else if (rect.bottom < viewH) dy = viewH - rect.bottom;
            // The correction is folded into suppMatrix so that it persists into later gestures.
            suppMatrix.postTranslate(dx, dy);
        }
        // Runs even without a drawable, so the view always gets the current matrix.
        imageView.setImageMatrix(getDrawMatrix());
    }

    private void updateBaseMatrix(Drawable drawable) {
        baseMatrix.reset();
        if (drawable != null) {
            float viewW = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            float viewH = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            int dw = drawable.getIntrinsicWidth();
            int dh = drawable.getIntrinsicHeight();
            // Zero or unknown sizes, such as before layout or an intrinsic size of -1, leave
            // baseMatrix as the identity.
            if (viewW > 0 && viewH > 0 && dw > 0 && dh > 0) {
                // CENTER keeps the aspect ratio and centers the image: a 2000x1000 drawable in a
                // 1000x1000 view is halved to 1000x500 and moved down 250.
                baseMatrix.setRectToRect(new RectF(0, 0, dw, dh), new RectF(0, 0, viewW, viewH),
                        Matrix.ScaleToFit.CENTER);
            }
        }
        // Re-runs the edge correction against the new fit and pushes the result to the view.
        checkAndDisplayMatrix();
    }
}
