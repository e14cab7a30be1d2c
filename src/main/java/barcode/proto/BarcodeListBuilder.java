/*
 * Builder for list messages; its constructor can only be called from inside barcode.proto.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

/**
 * Builder for {@link BarcodeList} messages.
 */
public final class BarcodeListBuilder
    extends H0_2<BarcodeList, BarcodeListBuilder>
    implements p1_2 {
  /**
   * Starts from BarcodeList.defaultInstance as the base state.
   */
  BarcodeListBuilder() {
    super(BarcodeList.defaultInstance);
  }
}
