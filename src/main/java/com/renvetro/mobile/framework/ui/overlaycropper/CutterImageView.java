/*
 * Shows a bitmap under a circular, square or rectangular crop mask and cuts out the part of the
 * bitmap that lies under that mask. Every constructor calls init, which creates the shared
 * CutterParams, switches to matrix scaling and, if a drawable already exists, waits for the first
 * layout to store the view size and then calls onImageLoaded. setImageBitmap and setImageURI pad
 * the bitmap and call onImageLoaded directly. onImageLoaded sizes the shape from the view, centres
 * the image matrix and attaches a CutterTouchListener that shares the params and the matrix.
 * getCroppedBitmap maps the shape's bounds back through that matrix into bitmap pixels.
 */
package com.renvetro.mobile.framework.ui.overlaycropper;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Matrix.ScaleToFit;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;

public class CutterImageView extends ImageView {
    private CutterParams cutterParams;
    /**
     * View size recorded at first layout or through the setters; it stays 0 until then and is the
     * base canvas size used when setImageBitmap pads small bitmaps.
     */
    private int cutterParamsheight;
    private int cutterParamswidth;

    public CutterImageView(Context context) {
        super(context);
        this.init();
    }

    public CutterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public CutterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    @TargetApi(VERSION_CODES.LOLLIPOP)
    public CutterImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init();
    }

    /**
     * Static hooks that let code in this package store the view size or run onImageLoaded on a
     * given view.
     */
    static void storeHeight(CutterImageView view, int cutterParamsheight) {
        view.cutterParamsheight = cutterParamsheight;
    }

    static void storeWidth(CutterImageView view, int cutterParamswidth) {
        view.cutterParamswidth = cutterParamswidth;
    }

    static void notifyImageLoaded(CutterImageView view) {
        view.onImageLoaded();
    }

    /**
     * Casts the current drawable to BitmapDrawable, so callers must only use it once a bitmap has
     * been set.
     */
    private Bitmap getBitmap() {
        return ((BitmapDrawable)this.getDrawable()).getBitmap();
    }

    /**
     * Moves the shape's left edge from view into bitmap pixels: subtract the matrix translation,
     * clamp at 0 when the image starts right of the edge, then divide by the scale. With left
     * bound 100, x 40 and scale 2 the result is (100 - 40) / 2 = 30.
     */
    private int getCropLeft(MatrixParams matrixParams, Shape cutterShape) {
        float x = matrixParams.getX();
        return (int)(Math.max(0.0F, cutterShape.getLeftBound() - x) / matrixParams.getScaleWidth());
    }

    /**
     * Divides by the horizontal scale, which equals the vertical one while the matrix keeps the
     * uniform scale that ScaleToFit.CENTER produces.
     */
    private int getCropTop(MatrixParams matrixParams, Shape cutterShape) {
        float y = matrixParams.getY();
        return (int)(Math.max(0.0F, cutterShape.getTopBound() - y) / matrixParams.getScaleWidth());
    }

    /**
     * Order matters: the shape must be sized from the view before centring reads its bounds. Each
     * call replaces the previous touch listener with one bound to the current matrix.
     */
    private void onImageLoaded() {
        this.cutterParams.updateWithView(this.getWidth(), this.getHeight());
        this.setImageCentered();
        this.setOnTouchListener(new CutterTouchListener(this.cutterParams, this.getImageMatrix()));
    }

    /**
     * Fits the bitmap's shorter side to the shape and lets the longer side spread evenly past the
     * view. For a 300 diameter, an 800x400 bitmap and a 600 wide view: expectWidth = (300 / 400 *
     * 800 - 600) / 2 = 0, so dst is 600 wide and 300 high, the CENTER scale is min(600/800,
     * 300/400) = 0.75, and the image becomes 600x300 with its height equal to the diameter. The
     * matrix is left unchanged when no shape exists yet.
     */
    private void setImageCentered() {
        Matrix matrix = this.getImageMatrix();
        Bitmap bitmap = this.getBitmap();
        if(bitmap != null && this.cutterParams.getShape() != null) {
            RectF src = new RectF(0.0F, 0.0F, (float)bitmap.getWidth(), (float)bitmap.getHeight());
            Shape cutterShape = this.cutterParams.getShape();
            RectF dst;
            float expectWidth;
            float dx;
            float expectHeight;
            float dy;
            // Rectangles size against the shape's width and height; circles and squares size
            // against the diameter.
            if(this.cutterParams.getcropShape() != CutterShape.CIRCLE && this.cutterParams.getcropShape() != CutterShape.SQUARE) {
                if(bitmap.getWidth() > bitmap.getHeight()) {
                    expectWidth = ((float)cutterShape.getWidth() / (float)bitmap.getHeight() * (float)bitmap.getWidth() - (float)this.getWidth()) / 2.0F;
                    dx = -expectWidth;
                    dst = new RectF(dx, (float)cutterShape.getTopBound(), expectWidth + (float)this.getWidth(), (float)cutterShape.getBottomBound());
                    matrix.setRectToRect(src, dst, ScaleToFit.CENTER);
                } else {
                    expectHeight = ((float)cutterShape.getHieght() / (float)bitmap.getWidth() * (float)bitmap.getHeight() - (float)this.getHeight()) / 2.0F;
                    dy = -expectHeight;
                    dst = new RectF(cutterShape.getLeftBound(), dy, cutterShape.getRightBound(), expectHeight + (float)this.getHeight());
                    matrix.setRectToRect(src, dst, ScaleToFit.CENTER);
                }
            } else if(bitmap.getWidth() > bitmap.getHeight()) {
                expectWidth = ((float)cutterShape.getDiameter() / (float)bitmap.getHeight() * (float)bitmap.getWidth() - (float)this.getWidth()) / 2.0F;
                dx = -expectWidth;
                dst = new RectF(dx, (float)cutterShape.getTopBound(), expectWidth + (float)this.getWidth(), (float)cutterShape.getBottomBound());
                matrix.setRectToRect(src, dst, ScaleToFit.CENTER);
            } else {
                expectHeight = ((float)cutterShape.getDiameter() / (float)bitmap.getWidth() * (float)bitmap.getHeight() - (float)this.getHeight()) / 2.0F;
                dy = -expectHeight;
                dst = new RectF(cutterShape.getLeftBound(), dy, cutterShape.getRightBound(), expectHeight + (float)this.getHeight());
                matrix.setRectToRect(src, dst, ScaleToFit.CENTER);
            }

            // Hands the edited matrix back so the view applies it and redraws.
            this.setImageMatrix(matrix);
        }
    }

    /**
     * Draws bmp centred on a transparent canvas of (width + reduceWidthBy) by (height +
     * reduceHeightBy); offsets use integer division. A 200x150 bitmap with base 200x150 and
     * additions 10, 0 gives a 210x150 canvas with the bitmap at (5, 0). A bitmap larger than the
     * canvas gets negative offsets and its edges are clipped.
     */
    public Bitmap alterbitmap(Bitmap bmp, int cutterParamswidth, int cutterParamsheight, int reduceWidthBy, int reduceHeightBy) {
        int wdth = cutterParamswidth + reduceWidthBy;
        int hgt = cutterParamsheight + reduceHeightBy;
        Bitmap expandedImgvw = Bitmap.createBitmap(wdth, hgt, Config.ARGB_8888);
        Canvas canvas1 = new Canvas(expandedImgvw);
        canvas1.drawBitmap(bmp, (float)((wdth - bmp.getWidth()) / 2), (float)((hgt - bmp.getHeight()) / 2), (Paint)null);
        return expandedImgvw;
    }

    /**
     * Crop width comes from the diameter and crop height from the shape height, each divided by
     * its scale; circles and squares use a square of cropWidth. With diameter 300 and scale 0.75
     * that is 400 pixels. A region that runs past the bitmap makes createBitmap throw, so the
     * method logs and returns null, and callers must handle null.
     */
    public Bitmap getCroppedBitmap() {
        MatrixParams matrixParams = MatrixParams.fromMatrix(this.getImageMatrix());
        Bitmap bitmap = this.getBitmap();
        Shape cutterShape = this.cutterParams.getShape();
        int cropWidth = (int)(cutterShape.getDiameter() / matrixParams.getScaleWidth());
        int cropHeight = (int)(cutterShape.getHieght() / matrixParams.getScaleHeight());
        int cropTop = this.getCropTop(matrixParams, cutterShape);
        int cropLeft = this.getCropLeft(matrixParams, cutterShape);
        Log.i("x: " + cropLeft + " y: " + cropTop, "width: " + cropWidth);

        try {
            if(this.cutterParams.getcropShape() == CutterShape.CIRCLE || this.cutterParams.getcropShape() == CutterShape.SQUARE) {
                bitmap = Bitmap.createBitmap(bitmap, cropLeft, cropTop, cropWidth, cropWidth);
            } else {
                bitmap = Bitmap.createBitmap(bitmap, cropLeft, cropTop, cropWidth, cropHeight);
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
            return null;
        }

        return bitmap;
    }

    public int getCutterParamsheight() {
        return this.cutterParamsheight;
    }

    public int getCutterParamswidth() {
        return this.cutterParamswidth;
    }

    public CutterParams getParams() {
        return this.cutterParams;
    }

    /**
     * Matrix scale type is required for setImageMatrix to take effect. The layout listener exists
     * only when a drawable is already present, such as one set from layout attributes, and removes
     * itself so it runs once.
     */
    public void init() {
        this.setScaleType(ScaleType.MATRIX);
        this.cutterParams = new CutterParams();
        if(this.getDrawable() != null) {
            this.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    CutterImageView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    CutterImageView.storeHeight(CutterImageView.this, CutterImageView.this.getHeight());
                    CutterImageView.storeWidth(CutterImageView.this, CutterImageView.this.getWidth());
                    CutterImageView.this.onImageLoaded();
                }
            });
        }

    }

    /**
     * Draws the mask after the image. For rectangles and squares it fills an offscreen,
     * canvas-sized bitmap with the outer paint, paints the shape's rectangle with the inner and
     * border paints (a corner radius of 0 gives sharp corners) and then copies it onto the view.
     * Circles draw their prepared path in a single call.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Shape cutterShape = this.cutterParams.getShape();
        if(cutterShape != null) {
            switch(this.cutterParams.getcropShape()) {
                case RECTANGLE:
                case SQUARE:
                    CutterParams.SquareParams squareParams = this.cutterParams.getSquareParams();
                    this.cutterParams.updateWithView(this.getWidth(), this.getHeight());
                    RectF rect = new RectF(cutterShape.getLeftBound(), cutterShape.getTopBound(), cutterShape.getRightBound(), cutterShape.getBottomBound());
                    Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Config.ARGB_8888);
                    Canvas customCanvas = new Canvas(bitmap);
                    customCanvas.drawPaint(squareParams.paint_outer);
                    customCanvas.drawRoundRect(rect, 0.0F, 0.0F, squareParams.paint_inner);
                    customCanvas.drawRoundRect(rect, 0.0F, 0.0F, squareParams.paint_border);
                    canvas.drawBitmap(bitmap, 0.0F, 0.0F, squareParams.paint_border);
                    break;
                case CIRCLE:
                    CutterParams.CircleParams circleParams = this.cutterParams.getCircleParams();
                    this.cutterParams.updateWithView(this.getWidth(), this.getHeight());
                    Paint paint = circleParams.paint;
                    canvas.drawPath(circleParams.path, paint);
            }

        }
    }

    public void setCutterParamsheight(int cutterParamsheight) {
        this.cutterParamsheight = cutterParamsheight;
    }

    public void setCutterParamswidth(int cutterParamswidth) {
        this.cutterParamswidth = cutterParamswidth;
    }

    /**
     * Pads the bitmap before display. A rectangle crop taller or wider than the bitmap gets the
     * stored view size plus 100 on the short axis. A square or circle bitmap with both sides below
     * the radius gets the stored view size plus 100 on both axes.
     */
    public void setImageBitmap(Bitmap bitmap) {
        if(this.cutterParams.getcropShape() == CutterShape.RECTANGLE && (bitmap.getHeight() < this.cutterParams.getRectHeight() || bitmap.getWidth() < this.cutterParams.getRectWidth())) {
            if(bitmap.getHeight() < this.cutterParams.getRectHeight()) {
                super.setImageBitmap(this.alterbitmap(bitmap, this.cutterParamswidth, this.cutterParamsheight, 0, 100));
            } else if(bitmap.getWidth() < this.cutterParams.getRectWidth()) {
                super.setImageBitmap(this.alterbitmap(bitmap, this.cutterParamswidth, this.cutterParamsheight, 100, 0));
            } else {
                super.setImageBitmap(this.alterbitmap(bitmap, this.cutterParamswidth, this.cutterParamsheight, 100, 100));
            }
        } else if(this.cutterParams.getcropShape() != CutterShape.SQUARE && this.cutterParams.getcropShape() != CutterShape.CIRCLE || bitmap.getHeight() >= this.cutterParams.getCircleRadius() || bitmap.getWidth() >= this.cutterParams.getCircleRadius()) {
            if(bitmap.getWidth() < bitmap.getHeight()) {
                super.setImageBitmap(this.alterbitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), 0, 10));
            } else {
                super.setImageBitmap(this.alterbitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), 10, 0));
            }
        } else {
            super.setImageBitmap(this.alterbitmap(bitmap, this.cutterParamswidth, this.cutterParamsheight, 100, 100));
        }

        // Runs at once, so centring uses whatever size the view has at this moment, which is 0
        // before layout.
        this.onImageLoaded();
    }

    /**
     * Only bitmap drawables go through padding and onImageLoaded; any other drawable is shown
     * without a crop setup.
     */
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if(this.getDrawable() instanceof BitmapDrawable) {
            this.setImageBitmap(((BitmapDrawable)this.getDrawable()).getBitmap());
        }
    }
}
