package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

/**
 * Contact message built by {@link ContactBuilder}.
 */
public final class Contact extends
    M0_2<Contact, ContactBuilder> implements p1_2 {
  private Contact() {
  }
  private byte memoizedIsInitialized = 2;

  static final Contact defaultInstance;
  static {
    // defaultInstance is assigned only after M0_2.z has received it. ContactBuilder's constructor
    // and getDefaultInstance therefore get this same object.
    Contact defaultInstance_ = new Contact();
    M0_2.z(Contact.class, defaultInstance_);
    defaultInstance = defaultInstance_;
  }

  public static Contact getDefaultInstance() {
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
        return new Contact();
      case 4:
        return new ContactBuilder();
      case 5:
        return defaultInstance;
      default:
        // A null arg0 sets the flag to 0 and a non-null one sets it to 1. Method 2 and any number
        // above 6 come here.
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
    }
  }
}
