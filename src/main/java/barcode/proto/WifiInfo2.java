package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

/**
 * Wi-Fi network message: two text fields, an encryption type and a hidden flag.
 */
public final class WifiInfo2 extends
    M0_2<WifiInfo2, WifiInfoBuilder> implements p1_2 {
  private WifiInfo2() {
  }
  private byte memoizedIsInitialized = 2;
  private int bitField0;
  private String password_ = "";
  private String ssid_ = "";

  /**
   * The class has no getter, so callers cannot read this flag directly.
   */
  private boolean hidden_;

  /**
   * The raw stored number; getEncryptionType maps it before returning.
   */
  private int encryptionType_;

  static final WifiInfo2 defaultInstance;
  static {
    WifiInfo2 defaultInstance_ = new WifiInfo2();
    M0_2.z(WifiInfo2.class, defaultInstance_);
    defaultInstance = defaultInstance_;
  }

  public static WifiInfo2 getDefaultInstance() {
    return defaultInstance;
  }

  public final String getPassword() {
    return password_;
  }


  public final String getSsid() {
    return ssid_;
  }


  /**
   * Returns the mapped encryption type, falling back to 1 for unknown numbers.
   */
  public final int getEncryptionType() {
    int result = WifiEncryptionTypeMapper.toEncryptionType(encryptionType_);
    // A mapper result of 0 becomes 1 and any other result passes through unchanged, so a result of
    // 3 is returned as 3. The numbers that end up as 1 here are the same ones
    // WifiEncryptionVerifier rejects.
    return result == 0 ? 1 : result;
  }


  // Protobuf-lite dispatch, keyed by (method - 1).
  @Override
  protected final Object I(
          int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 0:
        return memoizedIsInitialized;
      case 2:
        return M0_2.v(
            defaultInstance,
            "",
            new Object[] {
                "",
                "",
                "",
                WifiEncryptionVerifier.INSTANCE,
                "",
                ""
            });
      case 3:
        return new WifiInfo2();
      case 4:
        return new WifiInfoBuilder();
      case 5:
        return defaultInstance;
      default:
        // Stores 1 for a non-null arg0 and 0 for null, then returns null.
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
    }
  }
}
