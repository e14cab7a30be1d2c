/*
 * Builder type for WifiInfo2; its package-private constructor passes WifiInfo2's shared default
 * instance to the base class.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

/**
 * Builder for {@link WifiInfo2} messages.
 */
public final class WifiInfoBuilder
    extends H0_2<WifiInfo2, WifiInfoBuilder>
    implements p1_2 {
  WifiInfoBuilder() {
    super(WifiInfo2.defaultInstance);
  }


}
