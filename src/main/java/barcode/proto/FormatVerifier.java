package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Q0_2;

/**
 * Accepts enum numbers that map to a known format type.
 */
final class FormatVerifier implements Q0_2 {
  static final Q0_2 INSTANCE = new FormatVerifier();

  private FormatVerifier() {
  }

  @Override
  public final boolean a(int number) {
    if(FormatTypeMapper.toFormatType(number)!=0)
      return true;
    else
      return false;
  }
}
