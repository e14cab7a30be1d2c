/*
 * Builder type for BarcodeDetails; its package-private constructor hands BarcodeDetails' shared
 * default instance to the base class, and case 4 of BarcodeDetails.I creates it.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

/**
 * Builder for {@link BarcodeDetails} messages.
 */
public final class BarcodeDetailsBuilder
    extends H0_2<BarcodeDetails, BarcodeDetailsBuilder>
    implements p1_2 {
  BarcodeDetailsBuilder() {
    super(BarcodeDetails.defaultInstance);
  }


}
