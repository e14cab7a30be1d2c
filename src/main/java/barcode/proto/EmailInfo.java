package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

/**
 * Message holding an e-mail address and a subject.
 */
public final class EmailInfo extends
    M0_2<EmailInfo, EmailInfoBuilder> implements p1_2 {
  private EmailInfo() {
  }
  private byte memoizedIsInitialized = 2;
  private int bitField0;
  private String address_ = "";
  private String subject_ = "";

  static final EmailInfo defaultInstance;
  static {
    EmailInfo defaultInstance_ = new EmailInfo();
    M0_2.z(EmailInfo.class, defaultInstance_);
    defaultInstance = defaultInstance_;
  }

  public static EmailInfo getDefaultInstance() {
    return defaultInstance;
  }

  public final String getAddress() {
    return address_;
  }


  public final String getSubject() {
    return subject_;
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
        return new EmailInfo();
      case 4:
        return new EmailInfoBuilder();
      case 5:
        return defaultInstance;
      default:
        // Example: method 7 with a non-null arg0 stores 1, so the next method-1 call returns 1
        // instead of 2.
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
    }
  }
}
