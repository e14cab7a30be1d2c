/*
 * Draws a dimmed overlay with a circular hole that marks the square crop area, and returns that
 * square's bounds through getImageBounds. The square's side is the view width minus both side
 * margins, and it sits at the top margin. Both constructors compute it once, and onDraw recomputes
 * it from the current width on each frame. Each computation also copies the four sides into the
 * static Edge values, so code that reads Edge sees the latest square.
 */
package com.renvetro.mobile.pt3.crop.cropoverlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import image.bounds.HasImageBounds;
import drawing.AppComponentImpl;

import com.ralvirio.mobile.crop.R;

/**
 * View with overlay drawing identifying the crop area.
 */
public class CropOverlayView extends View implements HasImageBounds {

  /** The shadow color. */
  private static final int DEFAULT_OVERLAY_COLOR = Color.argb(0xCC, 0x29, 0x30, 0x3F);

  /**
   * Square crop area in view pixels; its width and height both equal cropSize.
   */
  private RectF cropRect;

  private Paint guidePaint;
  private Paint borderPaint;
  private Path circlePath;

  // The property decides whether to draw guide lines
  private boolean guideLines;

  // The property for cropping area default margin from top
  private int marginTop;

  // The property for cropping area default margin on each side
  private int marginSide;

  // The property for cropping area minimum width
  private int minWidth;

  // The property for cropping area maximum width
  private int maxWidth;

  // The property for corner radius
  private int cornerRadius;

  // The property for background shadow color
  private int overlayColor;

  //Defaults
  private boolean defaultGuideLines = true;
  private int defaultMarginTop = 100;
  private int defaultMarginSide = 50;
  private int defaultMinWidth = 500;
  private int defaultMaxWidth = 700;
  private int defaultMinHeight = 600;

  /**
   * Side length of the square: the width minus both side margins.
   */
  private int cropSize = 600;

  private Context context;

  /**
   * Reads no XML attributes, so the margins stay 0 and guideLines false; the square then spans the
   * full width, e.g. 1080 px on a 1080 px screen.
   */
  public CropOverlayView(Context context) {
    super(context);
    overlayColor = DEFAULT_OVERLAY_COLOR;
    initCropWindow(context);
    this.context = context;
  }

  public CropOverlayView(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.context = context;

    // Retrieves the attributes
    TypedArray ta =
        context.obtainStyledAttributes(attrs, R.styleable.CropOverlayView, 0, 0);
    try {
      guideLines =
          ta.getBoolean(R.styleable.CropOverlayView_guideLines, defaultGuideLines);
      marginTop =
          ta.getDimensionPixelSize(R.styleable.CropOverlayView_marginTop,
              defaultMarginTop);
      marginSide =
          ta.getDimensionPixelSize(R.styleable.CropOverlayView_marginSide,
              defaultMarginSide);
      minWidth =
          ta.getDimensionPixelSize(R.styleable.CropOverlayView_minWidth,
              defaultMinWidth);
      maxWidth =
          ta.getDimensionPixelSize(R.styleable.CropOverlayView_maxWidth,
              defaultMaxWidth);
      // Default radius of 6 dp in pixels, e.g. 18 at density 3.
      float defaultCornerRadius =
          TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0f,
              this.context.getResources().getDisplayMetrics());
      cornerRadius =
          ta.getDimensionPixelSize(R.styleable.CropOverlayView_cornerRadius,
                  (int) defaultCornerRadius);
      overlayColor =
          ta.getColor(R.styleable.CropOverlayView_overlayColor, DEFAULT_OVERLAY_COLOR);
    } finally {
      // The TypedArray is recycled even when a read throws.
      ta.recycle();
    }
    initCropWindow(context);
  }

  /**
   * Before layout getWidth returns 0, so the screen width is used instead: with 1080 px,
   * marginSide 50 and marginTop 100, cropSize is 980 and the square spans (50,100) to (1030,1080).
   */
  private void initCropWindow(Context context) {
    int width = getWidth();
    // use default width if layout size not have been call yet
    if (width == 0) {
      width = context.getResources().getDisplayMetrics().widthPixels;
    }

    cropSize = width - marginSide * 2;
    borderPaint = AppComponentImpl.newBorderPaint(context);
    guidePaint = AppComponentImpl.newGuidelinePaint(context);

    cropRect =
        new RectF(marginSide, marginTop, marginSide + cropSize, marginTop + cropSize);

    Edge.LEFT.setCoordinate(cropRect.left);
    Edge.TOP.setCoordinate(cropRect.top);
    Edge.RIGHT.setCoordinate(cropRect.right);
    Edge.BOTTOM.setCoordinate(cropRect.bottom);
    circlePath = new Path();
  }

  /**
   * Returns the crop rectangle boundaries.
   */
  @Override
  public Rect getImageBounds() {
    // The int casts truncate the float coordinates toward zero.
    Rect bounds = new Rect();
    bounds.left = (int) cropRect.left;
    bounds.top = (int) cropRect.top;
    bounds.right = (int) cropRect.right;
    bounds.bottom = (int) cropRect.bottom;
    return bounds;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Forces a software layer for this view, so the software canvas renders the path clip below.
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    // Darken everything outside the circular crop area.
    canvas.save();
    final int canvasWidth = getWidth();
    // Recomputed from the laid-out width on each frame, so the circle follows size changes made
    // after construction.
    cropSize = canvasWidth - marginSide * 2;

    cropRect.left = marginSide;
    cropRect.top = marginTop;
    cropRect.right = marginSide + cropSize;
    cropRect.bottom = marginTop + cropSize;

    Edge.LEFT.setCoordinate(cropRect.left);
    Edge.TOP.setCoordinate(cropRect.top);
    Edge.RIGHT.setCoordinate(cropRect.right);
    Edge.BOTTOM.setCoordinate(cropRect.bottom);

    // A circle of radius cropSize/2 is inscribed in the square, e.g. centre (540,590) and radius
    // 490 for the square (50,100) to (1030,1080).
    circlePath.addCircle(cropRect.left + cropRect.width() / 2f,
    cropRect.top + cropRect.height() / 2f,
                        cropRect.width() / 2, Path.Direction.CW);
    // Clipping out the circle makes drawColor tint only the area around it.
    canvas.clipPath(circlePath, Region.Op.DIFFERENCE);
    canvas.drawColor(overlayColor);
    // addCircle appends to the path, so it is reset on each frame to keep circles from piling up.
    circlePath.reset();
    // Restoring removes the clip, so the outline below is drawn over the hole.
    canvas.restore();
    
    canvas.drawCircle(cropRect.left + cropRect.width() / 2f,
    cropRect.top + cropRect.height() / 2f,
                      cropRect.width() / 2, guidePaint);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {    
      // The sizes are taken from the measure specs, but super.onMeasure runs afterwards and its
      // dimensions are the ones that stand.
      int screenWidth = MeasureSpec.getSize(widthMeasureSpec);
      int screenHeight = MeasureSpec.getSize(heightMeasureSpec);

      // Set the dimensions of the circle view
      setMeasuredDimension(screenWidth, screenHeight);

      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
