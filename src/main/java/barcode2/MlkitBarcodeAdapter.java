/*
 * Adapts a zzyb barcode to ScanResult2 by forwarding each getter to one of its accessor methods;
 * getBounds alone derives a value, from the corner points.
 */
package barcode2;

import android.graphics.Point;
import android.graphics.Rect;

import app.scan.ScanResult2;

import com.google.android.gms.internal.mlkit_vision_barcode.zzyb;

public final class MlkitBarcodeAdapter implements ScanResult2 {

  private final zzyb barcode;

  /**
   * Keeps the reference it is given; every later getter reads through it, so results follow that
   * object.
   */
  public MlkitBarcodeAdapter(zzyb barcode) {
    this.barcode = barcode;
  }
  
  // Smallest rectangle enclosing all corner points, or null when none are known.
  @Override
  public final Rect getBounds() {
    final Point[] cornerPoints = barcode.p1();
    if (cornerPoints == null) {
      return null;
    }
    // Starting min at MAX_VALUE and max at MIN_VALUE lets the first point win; corners (0,5),
    // (30,0), (32,18), (2,20) yield Rect(0, 0, 32, 20).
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
    return barcode.o1();
  }

  @Override
  public final int getRotation() {
    return barcode.n1();
  }

  /**
   * Reads the same source as getBounds, so the box always matches these points.
   */
  @Override
  public final Point[] getCorners() {
    return barcode.p1();
  }

  @Override
  public final int getFormat() {
    return barcode.zza();
  }
}
