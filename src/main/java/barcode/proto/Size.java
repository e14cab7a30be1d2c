package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

/**
 * Size message built by {@link SizeBuilder}.
 */
public final class Size extends
    M0_2<Size, SizeBuilder> implements p1_2 {
  private Size() {
  }
  private byte memoizedIsInitialized = 2;

  static final Size defaultInstance;
  static {
    Size defaultInstance_ = new Size();
    M0_2.z(Size.class, defaultInstance_);
    defaultInstance = defaultInstance_;
  }

  public static Size getDefaultInstance() {
    return defaultInstance;
  }

  // Protobuf-lite dispatch, keyed by (method - 1).
  @Override
  protected final Object I(
          int method, Object arg0, Object arg1) {
    // I(6, ...) reaches case 5 and returns defaultInstance. I(4, ...) reaches case 3 and returns a
    // fresh Size.
    switch (method - 1) {
      case 0:
        return memoizedIsInitialized;
      case 2:
        return M0_2.v(defaultInstance, "", new Object[] {});
      case 3:
        return new Size();
      case 4:
        return new SizeBuilder();
      case 5:
        return defaultInstance;
      default:
        // Any other number stores 1 for a non-null arg0 and 0 for null, then returns null.
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
    }
  }
}
