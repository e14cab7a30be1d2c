/*
 * Maps rects and point arrays through a Matrix, overwriting the arguments. The int casts truncate
 * toward zero, so 10.7 becomes 10 and -0.5 becomes 0.
 */
package geometry;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Maps detection geometry through a transform matrix in place, rounding to whole pixels.
 */
public final class MatrixTransforms {

    private MatrixTransforms() {
    }

    public static void transformRect(Rect rect, Matrix matrix) {
        RectF mapped = new RectF(rect);
        // mapRect stores the bounding box of the mapped corners, so a rotation yields a larger
        // axis-aligned rect.
        matrix.mapRect(mapped);
        rect.set((int) mapped.left, (int) mapped.top, (int) mapped.right, (int) mapped.bottom);
    }

    public static void transformPoints(Point[] points, Matrix matrix) {
        // Holds interleaved x, y pairs, as mapPoints expects; an empty array does nothing.
        float[] coordinates = new float[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            coordinates[i * 2] = points[i].x;
            coordinates[i * 2 + 1] = points[i].y;
        }
        matrix.mapPoints(coordinates);
        for (int i = 0; i < points.length; i++) {
            points[i].set((int) coordinates[i * 2], (int) coordinates[i * 2 + 1]);
        }
    }
}
