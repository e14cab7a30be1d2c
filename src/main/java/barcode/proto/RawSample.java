package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

/**
 * Message holding a format number and a byte payload.
 */
public final class RawSample extends
    M0_2<RawSample, RawSampleBuilder> implements p1_2 {
  private RawSample() {
  }
  private int bitField0;
  private int format_;
  private zzdf payload_ = zzdf.a;

  static final RawSample defaultInstance;
  static {
    RawSample defaultInstance_ = new RawSample();
    M0_2.z(RawSample.class, defaultInstance_);
    defaultInstance = defaultInstance_;
  }



  // Protobuf-lite dispatch, keyed by (method - 1).
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object I(
          int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 0:
        return  (byte)1;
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
        return new RawSample();
      case 4:
        return new RawSampleBuilder();
      case 5:
        return defaultInstance;
      default:
        // Method 2, and any method outside 1 to 6, returns null.
        return null;
    }
  }

}
