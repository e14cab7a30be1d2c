package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

/**
 * Message holding a URL and its display text.
 */
public final class UrlInfo extends
    M0_2<UrlInfo, UrlInfoBuilder> implements p1_2 {
  private UrlInfo() {
  }
  /**
   * Starts at 2 and changes only in the default branch of I.
   */
  private byte memoizedIsInitialized = 2;
  private int bitField0;
  private String url_ = "";
  private String displayText_ = "";



  public final String getUrl() {
    return url_;
  }


  public final String getDisplayText() {
    return displayText_;
  }


  static final UrlInfo defaultInstance;
  static {
    UrlInfo defaultInstance_ = new UrlInfo();
    M0_2.z(UrlInfo.class, defaultInstance_);
    defaultInstance = defaultInstance_;
  }

  public static UrlInfo getDefaultInstance() {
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
        return M0_2.v(
            defaultInstance,
            "",
            new Object[] {
                "",
                "",
                ""
            });
      case 3:
        return new UrlInfo();
      case 4:
        return new UrlInfoBuilder();
      case 5:
        return defaultInstance;
      default:
        // Example: method 2 with a null arg0 stores 0, so a later method-1 call returns 0.
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
    }
  }
}
