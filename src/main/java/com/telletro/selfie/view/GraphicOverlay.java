package com.telletro.selfie.view;

import sdk.LivenessSdk;

import component.AppComponentImpl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * A view which renders a series of custom graphics to be overlaid on top of an associated preview
 * (i.e., the camera preview), together with two eye circles.
 * <p>
 * Supports scaling and mirroring of the graphics relative to the image source. Detection items are
 * expressed in terms of the image size, but need to be scaled up to the full view size, and also
 * mirrored when the image source is flipped.
 * <p>
 * Associated {@link OverlayGraphic} items should use the following methods to convert to view
 * coordinates for the graphics that are drawn:
 * <ol>
 * <li>{@link OverlayGraphic#scaleX(float)} adjusts the size of the supplied value from the image
 * scale to the view scale.</li>
 * <li>{@link OverlayGraphic#translateX(float)} and {@link OverlayGraphic#translateY(float)} adjust
 * the coordinate from the image's coordinate system to the view coordinate system.</li>
 * </ol>
 */
public class GraphicOverlay extends View {

    /**
     * Guards the graphics list and the image source fields. These may change off the UI thread
     * while onDraw reads them.
     */
    private final Object lock = new Object();
    private final List<OverlayGraphic> graphics = new ArrayList<>();
    // Matrix for transforming from image coordinates to overlay view coordinates.
    private final Matrix transformationMatrix = new Matrix();

    private PointF leftEyeCenter;
    private PointF rightEyeCenter;
    private AppComponentImpl eyeCircles;

    private int imageWidth;
    private int imageHeight;
    // The factor of overlay View size to image size. Anything in the image coordinates need to be
    // scaled by this amount to fit in the overlay View.
    private float scaleFactor = 1.0f;
    // The number of horizontal pixels needed to be cropped on each side to fit the image with the
    // area of overlay View
    private float offsetX;
    // The number of vertical pixels needed to be cropped on each side to fit the image with the
    // area of overlay View
    private float offsetY;
    /**
     * Starts true so the first draw computes the transform. It is set again on layout change or
     * new image info.
     */
    private boolean transformDirty = true;
    private boolean mirrored;

    private boolean eyeCircleVisible = false;
    private final Paint circlePaint;
    /**
     * Density divided by 1.5. For example, density 3.0 gives 2.0, so radius 50 becomes 100 px and
     * the stroke becomes 12 px.
     */
    private float displayScale = getResources().getDisplayMetrics().density / 1.5F;

    /**
     * Base class for a custom graphics object to be rendered within the graphic overlay. Subclass
     * this and implement the {@link OverlayGraphic#draw(Canvas)} method to define the
     * graphics element.
     */
    public static abstract class OverlayGraphic {
        private GraphicOverlay overlay;

        public OverlayGraphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        /**
         * Uses one uniform factor for both axes, so translateY can reuse it for vertical values.
         */
        public float scaleX(float horizontal) {
            return horizontal * overlay.scaleFactor;
        }

        /**
         * In the mirrored case the value is reflected across the view width after scaling and
         * cropping. For example, width 1080, scaled x 300 and offset 60 give 1080 - 240 = 840.
         */
        public float translateX(float x) {
            if (overlay.mirrored) {
                return overlay.getWidth() - (scaleX(x) - overlay.offsetX);
            } else {
                return scaleX(x) - overlay.offsetX;
            }
        }

        public float translateY(float y) {
            return scaleX(y) - overlay.offsetY;
        }

        /**
         * Draw the graphic on the supplied canvas. Drawing should use the following methods to
         * convert to view coordinates for the graphics that are drawn:
         * <ol>
         * <li>{@link OverlayGraphic#scaleX(float)} adjusts the size of the supplied value from the
         * image scale to the view scale.</li>
         * <li>{@link OverlayGraphic#translateX(float)} and {@link OverlayGraphic#translateY(float)} adjust
         * the coordinate from the image's coordinate system to the view coordinate system.</li>
         * </ol>
         *
         * @param canvas drawing canvas
         */
        public abstract void draw(Canvas canvas);
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint = new Paint();
        circlePaint.setColor(Color.WHITE);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(displayScale * 6);
        leftEyeCenter = new PointF();
        rightEyeCenter = new PointF();
        eyeCircles = new AppComponentImpl();
        // A layout change alters the view size the transform depends on, so it is recomputed on
        // the next draw.
        addOnLayoutChangeListener(this::onLayoutChanged);
    }

    private void onLayoutChanged(View v, int left, int top, int right, int bottom,
                                 int oldLeft, int oldTop, int oldRight, int oldBottom) {
        transformDirty = true;
    }

    /**
     * Both sizes must be positive and are checked before taking the lock.
     */
    public void setImageSourceInfo(int imageWidth, int imageHeight, boolean isFlipped) {
        Preconditions.checkArgument(imageWidth > 0, "image width must be positive");
        Preconditions.checkArgument(imageHeight > 0, "image height must be positive");
        synchronized (lock) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.mirrored = isFlipped;
            transformDirty = true;
        }
        // Uses postInvalidate so this can be called from threads other than the UI thread.
        postInvalidate();
    }

    /**
     * Callers hold the lock, since only onDraw calls this. Until an image size is set, scaleFactor
     * stays 1.0 and both offsets stay 0.
     */
    private void updateTransform() {
        if (transformDirty && imageWidth > 0 && imageHeight > 0) {
            // Scale the image to fill the entire overlay and crop any extra.
            float viewAspectRatio = (float) getWidth() / getHeight();
            float imageAspectRatio = (float) imageWidth / imageHeight;
            offsetX = 0;
            offsetY = 0;
            // Example: view 1080x1920 has ratio 0.5625 and image 480x640 has ratio 0.75. The view
            // ratio is smaller, so scale = 1920/640 = 3.0 and offsetX = (1920*0.75 - 1080)/2 =
            // 180.
            if (viewAspectRatio > imageAspectRatio) {
                // The image needs to be vertically cropped to be displayed in this view.
                scaleFactor = (float) getWidth() / imageWidth;
                offsetY = getWidth() / imageAspectRatio - getHeight();
                // Halving splits the crop evenly between the top and bottom edges.
                offsetY /= 2.0f;
            } else {
                // The image needs to be horizontally cropped to be displayed in this view.
                scaleFactor = (float) getHeight() / imageHeight;
                offsetX = getHeight() * imageAspectRatio - getWidth();
                offsetX /= 2.0f;
            }
            transformationMatrix.reset();
            transformationMatrix.setScale(scaleFactor, scaleFactor);
            transformationMatrix.postTranslate(-offsetX, -offsetY);
            if (mirrored) {
                transformationMatrix.postScale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
            }
            transformDirty = false;
        }
    }

    /**
     * Removes all graphics from the overlay.
     */
    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    /**
     * Takes effect on the next draw, because no redraw is requested here.
     */
    public void setEyeCircleVisibility(boolean visibility) {
        this.eyeCircleVisible = visibility;
    }

    public void setEyeCircleColor(int color) {
        if (circlePaint != null) {
            circlePaint.setColor(color);
        }
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    /**
     * (bottom, right) must lie within the radius of the first circle and (top, left) within the
     * second. The offset shifts both x centers, and the boundary counts as inside.
     */
    public boolean isInEyeCircles(float top, float left, float bottom, float right) {
        if (eyeCircles == null) {
            return false;
        }
        float x2 = eyeCircles.getFirstCenter().x + eyeCircles.getOffset();
        float y2 = eyeCircles.getFirstCenter().y;
        return Math.pow(bottom - x2, 2) + Math.pow(right - y2, 2) <= Math.pow(eyeCircles.getRadius(), 2) &&
                Math.pow(top - (eyeCircles.getSecondCenter().x + eyeCircles.getOffset()), 2)
                        + Math.pow(left - eyeCircles.getSecondCenter().y, 2) <= Math.pow(eyeCircles.getRadius(), 2);
    }

    /**
     * Full view mode accepts any point inside the view. Otherwise both points must fall in the eye
     * circles.
     */
    public boolean containsPoint(float top, float left, float bottom, float right) {
        if (LivenessSdk.isFullViewMode()) {
            return isInsideView(top, left, bottom, right);
        } else {
            return isInEyeCircles(top, left, bottom, right);
        }
    }

    /**
     * top and bottom are checked against the width, left and right against the height. Points
     * exactly on an edge are excluded.
     */
    public boolean isInsideView(float top, float left, float bottom, float right) {
        return top > 0f  && top < getWidth() && bottom > 0f && bottom < getWidth() && left > 0f && left < getHeight() && right > 0f && right < getHeight();
    }

    /**
     * Draws the eye circles and the overlay's associated graphic objects.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centers sit 11/32 of the width in from each side, at height/2.2. For example, 1080x1920
        // gives x 371.25 and 708.75, with y about 872.7.
        leftEyeCenter.set(getWidth() * 11.0F / 32.0F, getHeight() / 2.2f);
        rightEyeCenter.set(getWidth() - getWidth() * 11.0F / 32.0F, getHeight() / 2.2f);
        int circleRatio = LivenessSdk.isLargeEyeCircle() ? 80 : 50;
        // Refreshed on every draw, even when the circles are hidden, using the same centers and
        // radius that are drawn below.
        eyeCircles.update(leftEyeCenter, rightEyeCenter, 0, displayScale * circleRatio);
        // Circles are drawn only when enabled here and by the SDK, and never in full view mode.
        if (eyeCircleVisible && !LivenessSdk.isFullViewMode() && LivenessSdk.isEyeCircleShown()) {
            canvas.drawCircle(leftEyeCenter.x, leftEyeCenter.y, displayScale * circleRatio, circlePaint);
            canvas.drawCircle(rightEyeCenter.x, rightEyeCenter.y, displayScale * circleRatio, circlePaint);
        }
        // Graphics are drawn after the circles, so they appear on top. The lock holds the list and
        // the transform steady during the loop.
        synchronized (lock) {
            updateTransform();
            for (OverlayGraphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
