/*
 * Builder whose package-private constructor starts from BarcodeItem.defaultInstance. BarcodeItem's
 * dispatch creates it for method 5.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

/**
 * Builder for {@link BarcodeItem} messages.
 */
public final class BarcodeItemBuilder
    extends H0_2<BarcodeItem, BarcodeItemBuilder>
    implements p1_2 {
  BarcodeItemBuilder() {
    super(BarcodeItem.defaultInstance);
  }
}
