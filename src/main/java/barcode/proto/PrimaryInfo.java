package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

/**
 * Info sub-message of {@link BarcodeDetails}.
 */
public final class PrimaryInfo extends
    M0_2<PrimaryInfo, PrimaryInfoBuilder> implements p1_2 {
  private PrimaryInfo() {
  }
  /**
   * Holds 2 until a default-branch call overwrites it with 0 or 1. Method 1 returns whatever it
   * currently holds.
   */
  private byte memoizedIsInitialized = 2;

  static final PrimaryInfo defaultInstance;
  static {
    PrimaryInfo defaultInstance_ = new PrimaryInfo();
    M0_2.z(PrimaryInfo.class, defaultInstance_);
    defaultInstance = defaultInstance_;
  }

  public static PrimaryInfo getDefaultInstance() {
    return defaultInstance;
  }

  // Protobuf-lite dispatch, keyed by (method - 1).
  @Override
  protected final Object I(
          int method, Object arg0, Object arg1) {
    // Subtracting 1 shifts the cases. For example, method 4 hits case 3 and gets a fresh
    // PrimaryInfo, and method 6 hits case 5 and gets defaultInstance.
    switch (method - 1) {
      case 0:
        return memoizedIsInitialized;
      case 2:
        return M0_2.v(defaultInstance, "", new Object[] {});
      case 3:
        return new PrimaryInfo();
      case 4:
        return new PrimaryInfoBuilder();
      case 5:
        return defaultInstance;
      default:
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
    }
  }
}
