package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.S_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.T0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.U_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Y_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

import java.util.List;

/**
 * Message with text fields, a header and several repeated fields.
 */
public final class BarcodeResult extends
    M0_2<BarcodeResult, BarcodeResultBuilder> implements p1_2 {
  private BarcodeResult() {
    labelsList_ = M0_2.s();
    pointsList_ = M0_2.s();
    contactsList_ = M0_2.s();
    urlsList_ = M0_2.s();
  }
  private byte memoizedIsInitialized = 2;
  private int bitField0;
  private String name_ = "";
  private String description_ = "";
  private U_2 header_;
  private T0_2<Y_2> labelsList_;
  private T0_2<FormatInfo> pointsList_;
  private String summary_ = "";
  private T0_2<S_2> contactsList_;
  private T0_2<String> urlsList_;


  /**
   * Each list getter returns its field directly, so callers see the same list object the message
   * holds.
   */
  public final List<String> getUrlsList() {
    return urlsList_;
  }



  public final List<FormatInfo> getPointsList() {
    return pointsList_;
  }



  public final List<Y_2> getLabelsList() {
    return labelsList_;
  }


  public final String getDescription() {
    return description_;
  }


  /**
   * Returns the header, or its default instance when unset.
   */
  public final U_2 getHeader() {
    // Example: a message parsed without a header has header_ null, so this returns U_2.K().
    return header_ == null ? U_2.K() : header_;
  }


  public final String getName() {
    return name_;
  }


  public final List<S_2> getContactsList() {
    return contactsList_;
  }


  static final BarcodeResult defaultInstance;
  static {
    BarcodeResult defaultInstance_ = new BarcodeResult();
    M0_2.z(BarcodeResult.class, defaultInstance_);
    defaultInstance = defaultInstance_;
  }



  // Protobuf-lite dispatch, keyed by (method - 1).
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object I(
          int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 0:
        return memoizedIsInitialized;
      case 2:
        // The array names Y_2, FormatInfo and S_2 as element classes, in the same order the list
        // fields are declared.
        return M0_2.v(
            defaultInstance,
            "",
            new Object[] {
                "",
                "",
                "",
                "",
                "",
                Y_2.class,
                "",
                FormatInfo.class,
                "",
                "",
                S_2.class,
                ""
            });
      case 3:
        return new BarcodeResult();
      case 4:
        return new BarcodeResultBuilder();
      case 5:
        return defaultInstance;
      default:
        // Unlisted method numbers, method 2 among them, store 1 for a non-null arg0 and 0 for
        // null, then return null.
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
    }
  }
  public static BarcodeResult getDefaultInstance() {
    return defaultInstance;
  }
}
