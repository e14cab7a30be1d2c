/*
 * Builder type for GeoPoint; its package-private constructor passes GeoPoint's shared default
 * instance to the base class.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

/**
 * Builder for {@link GeoPoint} messages.
 */
public final class GeoPointBuilder
    extends H0_2<GeoPoint, GeoPointBuilder>
    implements p1_2 {
  GeoPointBuilder() {
    super(GeoPoint.defaultInstance);
  }


}
