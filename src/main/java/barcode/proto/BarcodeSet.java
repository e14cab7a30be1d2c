package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.T0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

/**
 * Message holding a repeated list of {@link RawSample} entries.
 */
public final class BarcodeSet extends
        M0_2<BarcodeSet, BarcodeSetBuilder> implements p1_2 {
  private BarcodeSet() {
    barcodesList_ = M0_2.s();
  }

  private T0_2<RawSample> barcodesList_;
  static final BarcodeSet defaultInstance;
  static {
    BarcodeSet defaultInstance_ = new BarcodeSet();
    M0_2.z(BarcodeSet.class, defaultInstance_);
    defaultInstance = defaultInstance_;
  }

  // Protobuf-lite dispatch, keyed by (method - 1).
  @Override
  protected final Object I(
          int method, Object arg0, Object arg1) {
    // Method 2, and any method outside 1 to 6, returns null.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return M0_2.v(
                defaultInstance,
                "",
                new Object[]{
                        "",
                        RawSample.class
                });
      case 3:
        return new BarcodeSet();
      case 4:
        return new BarcodeSetBuilder();
      case 5:
        return defaultInstance;
      default:
        return null;
    }
  }
}
