/*
 * Wraps a scan result from app.scan and maps its bounds and corner points through an optional
 * Matrix once, at construction. Its getters return either those stored shapes or values read from
 * the source on each call.
 */
package app.barcode;

import com.google.android.gms.common.internal.Preconditions;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import geometry.MatrixTransforms;

public class ScanResult2 {

    private final app.scan.ScanResult2 source;
    private final Rect bounds;
    private final Point[] corners;

    public ScanResult2(app.scan.ScanResult2 source, Matrix matrix) {
        // A null source throws at once, so the getters can use it without checks.
        this.source = Preconditions.checkNotNull(source);
        Rect bounds = source.getBounds();
        // Geometry is mapped only when both it and the matrix are non-null; otherwise the source's
        // value is kept as returned, null included.
        if (bounds != null && matrix != null) {
            MatrixTransforms.transformRect(bounds, matrix);
        }
        this.bounds = bounds;
        Point[] corners = source.getCorners();
        if (corners != null && matrix != null) {
            MatrixTransforms.transformPoints(corners, matrix);
        }
        this.corners = corners;
    }

    public Point[] getCorners() {
        return corners;
    }

    // Formats above 4096 and format 0 are reported as -1.
    public int getFormat() {
        int format = source.getFormat();
        // Negative formats pass through unchanged, so -5 stays -5, and 4096 itself is kept.
        if (format <= 4096) {
            if (format == 0) {
                return -1;
            }
        } else {
            format = -1;
        }
        return format;
    }

    public String getDisplayValue() {
        return source.getCode();
    }

    public int getValueType() {
        return source.getRotation();
    }
}
