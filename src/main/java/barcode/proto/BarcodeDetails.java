package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

/**
 * Message with five text fields and two {@link PrimaryInfo} sub-messages.
 */
public final class BarcodeDetails extends
    M0_2<BarcodeDetails, BarcodeDetailsBuilder> implements p1_2 {
  /**
   * Private, so the only places that create instances are the static initializer and case 3 of I.
   */
  private BarcodeDetails() {
  }
  private int bitField0;
  private String title_ = "";
  private String subtitle_ = "";
  private String body_ = "";
  private String footer_ = "";
  private String tag_ = "";
  /**
   * Null means unset; getPrimaryInfo returns PrimaryInfo's default instance in place of the null
   * field.
   */
  private PrimaryInfo primaryInfo_;
  private PrimaryInfo secondaryInfo_;


  /**
   * Returns the primary info, or its default instance when unset.
   */
  public final PrimaryInfo getPrimaryInfo() {
    return primaryInfo_ == null ? PrimaryInfo.getDefaultInstance() : primaryInfo_;
  }


  /**
   * Returns the secondary info, or the default instance when unset.
   */
  public final PrimaryInfo getSecondaryInfo() {
    return secondaryInfo_ == null ? PrimaryInfo.getDefaultInstance() : secondaryInfo_;
  }


  public final String getSubtitle() {
    return subtitle_;
  }


  public final String getBody() {
    return body_;
  }


  public final String getFooter() {
    return footer_;
  }


  public final String getTag() {
    return tag_;
  }


  public final String getTitle() {
    return title_;
  }


  static final BarcodeDetails defaultInstance;
  static {
    // The instance goes through M0_2.z before the static field is assigned, so defaultInstance is
    // set only after that call returns.
    BarcodeDetails defaultInstance_ = new BarcodeDetails();
    M0_2.z(BarcodeDetails.class, defaultInstance_);
    defaultInstance = defaultInstance_;
  }



  // Protobuf-lite dispatch, keyed by (method - 1).
  @Override
  protected final Object I(
          int method, Object arg0, Object arg1) {
    // Subtracting 1 shifts the numbering, so case 0 handles method 1. Method 2 and any number not
    // listed fall to default and return null.
    switch (method - 1) {
      case 0:
        // Returns the constant 1 rather than a stored memo byte.
        return (byte) 1;
      case 2:
        return M0_2.v(
            defaultInstance,
            "",
            new Object[] {
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""
            });
      case 3:
        // A fresh message with every field at its initial value.
        return new BarcodeDetails();
      case 4:
        return new BarcodeDetailsBuilder();
      case 5:
        return defaultInstance;
      default:
        return null;
    }
  }
  /**
   * The same object as the defaultInstance field and as case 5 of I.
   */
  public static BarcodeDetails getDefaultInstance() {
    return defaultInstance;
  }
}
