package drawing;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * Paints of the crop overlay: the crop window's border and its guide lines, both translucent
 * white strokes.
 */
public final class AppComponentImpl {

    private static final int LINE_COLOR = Color.argb(170, 255, 255, 255);

    private AppComponentImpl() {
    }

    /** A 3dp anti-aliased stroke for the crop window's border. */
    public static Paint newBorderPaint(Context context) {
        return stroke(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics()));
    }

    /** A 1dp stroke for the guide lines inside the crop window. */
    public static Paint newGuidelinePaint(Context context) {
        return stroke(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics()));
    }

    private static Paint stroke(float width) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(LINE_COLOR);
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }
}
