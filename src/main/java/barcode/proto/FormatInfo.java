package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

/**
 * Message with a format enum and three text fields.
 */
public final class FormatInfo extends
    M0_2<FormatInfo, FormatInfoBuilder> implements p1_2 {
  private FormatInfo() {
  }
  private int bitField0;

  private String name_ = "";

  private String value_ = "";

  private String label_ = "";



  public final String getLabel() {
    return label_;
  }


  public final String getName() {
    return name_;
  }


  public final String getValue() {
    return value_;
  }


  /**
   * The raw stored number; only getFormat reads it, and it maps the number before returning.
   */
  private int format_;

  /**
   * Returns the mapped format type, falling back to 1 for unknown numbers.
   */
  public final int getFormat() {
    int result = FormatTypeMapper.toFormatType(format_);
    // A mapper result of 0 becomes 1 and any other result passes through unchanged, so 0 gives 1
    // and 4 gives 4. The numbers that end up as 1 here are the same ones FormatVerifier rejects.
    return result == 0 ? 1 : result;
  }

  static final FormatInfo defaultInstance;
  static {
    FormatInfo defaultInstance_ = new FormatInfo();
    M0_2.z(FormatInfo.class, defaultInstance_);
    defaultInstance = defaultInstance_;
  }

  public static FormatInfo getDefaultInstance() {
    return defaultInstance;
  }

  // Protobuf-lite dispatch, keyed by (method - 1).
  @Override
  protected final Object I(
          int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 0:
        // Returns the constant 1 rather than a memoized byte.
        return  (byte)1;
      case 2:
        return M0_2.v(
            defaultInstance,
            "",
            new Object[] {
                "",
                "",
                FormatVerifier.INSTANCE,
                "",
                "",
                ""
            });
      case 3:
        return new FormatInfo();
      case 4:
        return new FormatInfoBuilder();
      case 5:
        return defaultInstance;
      default:
        return null;
    }
  }

}
