/*
 * Read-only contract for a scan result: code, format, rotation, bounds and corner points.
 */
package app.scan;

import android.graphics.Point;
import android.graphics.Rect;

public interface ScanResult2 {
    Rect getBounds();

    String getCode();

    Point[] getCorners();

    int getFormat();

    int getRotation();
}
