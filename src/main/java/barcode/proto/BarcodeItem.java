package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

/**
 * Item message of {@link BarcodeList}.
 */
public final class BarcodeItem extends
    M0_2<BarcodeItem, BarcodeItemBuilder> implements p1_2 {
  private BarcodeItem() {
  }
  /**
   * Starts at 2, a value the default branch never writes. After any default-branch call it holds 0
   * or 1.
   */
  private byte memoizedIsInitialized = 2;

  static final BarcodeItem defaultInstance;
  static {
    BarcodeItem defaultInstance_ = new BarcodeItem();
    M0_2.z(BarcodeItem.class, defaultInstance_);
    defaultInstance = defaultInstance_;
  }

  public static BarcodeItem getDefaultInstance() {
    return defaultInstance;
  }

  // Protobuf-lite dispatch, keyed by (method - 1).
  @Override
  protected final Object I(
          int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 0:
        return memoizedIsInitialized;
      case 2:
        return M0_2.v(defaultInstance, "", new Object[] {});
      case 3:
        return new BarcodeItem();
      case 4:
        return new BarcodeItemBuilder();
      case 5:
        return defaultInstance;
      default:
        // Every unmatched method number lands here, including 2 (case 1). For example, I(2, x,
        // null) with a non-null x stores 1 and returns null.
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
    }
  }
}
