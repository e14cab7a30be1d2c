package com.renvetro.mobile.framework.ui.overlaycropper;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * The crop frame of a CutterImageView: its shape (circle by default), the rectangle size or the
 * circle radius, and the paints that dim the image outside the frame. updateWithView centres the
 * frame in the view.
 */
public class CutterParams {

    private static final int DIM_COLOR = 0x99000000;
    private static final float BORDER_WIDTH = 4f;

    private CutterShape cropShape = CutterShape.CIRCLE;
    private int rectWidth;
    private int rectHeight;
    private int circleRadius;
    private Shape shape;
    private final SquareParams squareParams = new SquareParams();
    private final CircleParams circleParams = new CircleParams();

    /** The paints of a rectangle or square frame: the dimmed outside, the cleared inside and the border. */
    public static class SquareParams {
        public final Paint paint_outer = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint paint_inner = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint paint_border = new Paint(Paint.ANTI_ALIAS_FLAG);

        SquareParams() {
            paint_outer.setColor(DIM_COLOR);
            paint_inner.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint_border.setColor(Color.WHITE);
            paint_border.setStyle(Paint.Style.STROKE);
            paint_border.setStrokeWidth(BORDER_WIDTH);
        }
    }

    /** The dimmed area around a circular frame, as a path with a round hole. */
    public static class CircleParams {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Path path = new Path();

        CircleParams() {
            paint.setColor(DIM_COLOR);
            path.setFillType(Path.FillType.EVEN_ODD);
        }
    }

    public CutterShape getcropShape() {
        return cropShape;
    }

    public void setcropShape(CutterShape cropShape) {
        this.cropShape = cropShape;
    }

    public int getRectWidth() {
        return rectWidth;
    }

    public void setRectWidth(int rectWidth) {
        this.rectWidth = rectWidth;
    }

    public int getRectHeight() {
        return rectHeight;
    }

    public void setRectHeight(int rectHeight) {
        this.rectHeight = rectHeight;
    }

    public int getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
    }

    public Shape getShape() {
        return shape;
    }

    public SquareParams getSquareParams() {
        return squareParams;
    }

    public CircleParams getCircleParams() {
        return circleParams;
    }

    /** Centres the frame in a view of this size; a circle or square takes 80% of the shorter side. */
    public void updateWithView(int viewWidth, int viewHeight) {
        float cx = viewWidth / 2f;
        float cy = viewHeight / 2f;
        if (cropShape == CutterShape.RECTANGLE && rectWidth > 0 && rectHeight > 0) {
            shape = new Shape(cx - rectWidth / 2f, cy - rectHeight / 2f, cx + rectWidth / 2f, cy + rectHeight / 2f);
        } else {
            circleRadius = Math.round(Math.min(viewWidth, viewHeight) * 0.4f);
            shape = new Shape(cx - circleRadius, cy - circleRadius, cx + circleRadius, cy + circleRadius);
        }
        circleParams.path.reset();
        circleParams.path.addRect(0, 0, viewWidth, viewHeight, Path.Direction.CW);
        circleParams.path.addCircle(cx, cy, circleRadius, Path.Direction.CW);
    }
}
