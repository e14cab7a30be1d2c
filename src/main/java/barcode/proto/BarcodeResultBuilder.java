/*
 * Builder type for BarcodeResult; its package-private constructor passes BarcodeResult's shared
 * default instance to the base class, and case 4 of BarcodeResult.I creates it.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

/**
 * Builder for {@link BarcodeResult} messages.
 */
public final class BarcodeResultBuilder
    extends H0_2<BarcodeResult, BarcodeResultBuilder>
    implements p1_2 {
  BarcodeResultBuilder() {
    super(BarcodeResult.defaultInstance);
  }


}
