/*
 * Builder type for BarcodeSet; its package-private constructor hands BarcodeSet's shared default
 * instance to the base class.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

/**
 * Builder for {@link BarcodeSet} messages.
 */
public final class BarcodeSetBuilder
    extends H0_2<BarcodeSet, BarcodeSetBuilder>
    implements p1_2 {

  BarcodeSetBuilder() {
    super(BarcodeSet.defaultInstance);
  }
}
