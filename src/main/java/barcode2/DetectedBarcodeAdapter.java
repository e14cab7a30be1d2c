/*
 * Adapts a zzu barcode record to ScanResult2; every getter hands back a field of that record
 * directly, and only getBounds computes anything.
 */
package barcode2;

import android.graphics.Point;
import android.graphics.Rect;

import app.scan.ScanResult2;

import com.google.android.gms.internal.mlkit_vision_barcode.zzu;

public final class DetectedBarcodeAdapter implements ScanResult2 {

  private final zzu barcode;

  public DetectedBarcodeAdapter(zzu barcode) {
    this.barcode = barcode;
  }

  // Smallest rectangle enclosing all corner points, or null when none are known.
  @Override
  public final Rect getBounds() {
    final Point[] cornerPoints = barcode.e;
    if (cornerPoints == null) {
      return null;
    }
    // Extremes start at the opposite int limits so the first corner sets all four; corners
    // (10,20), (50,22), (48,60), (12,58) give Rect(10, 20, 50, 60), with right and bottom equal to
    // the largest coordinates.
    int minX = Integer.MAX_VALUE;
    int maxX = Integer.MIN_VALUE;
    int minY = Integer.MAX_VALUE;
    int maxY = Integer.MIN_VALUE;
    for (int i = 0; i < cornerPoints.length; i++) {
      final Point cornerPoint = cornerPoints[i];
      minX = Math.min(minX, cornerPoint.x);
      maxX = Math.max(maxX, cornerPoint.x);
      minY = Math.min(minY, cornerPoint.y);
      maxY = Math.max(maxY, cornerPoint.y);
    }
    return new Rect(minX, minY, maxX, maxY);
  }

  @Override
  public final String getCode() {
    return barcode.b;
  }

  @Override
  public final int getRotation() {
    return barcode.d;
  }

  /**
   * Reads the same field as getBounds, so the box always matches these points.
   */
  @Override
  public final Point[] getCorners() {
    // The array itself is returned, so callers share it with the wrapped record.
    return barcode.e;
  }

  @Override
  public final int getFormat() {
    return barcode.a;
  }
}
