package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Q0_2;

/**
 * Accepts enum numbers that map to a known encryption type.
 */
final class WifiEncryptionVerifier implements Q0_2 {
  static final Q0_2 INSTANCE = new WifiEncryptionVerifier();

  private WifiEncryptionVerifier() {
  }

  @Override
  public final boolean a(int number) {
    return WifiEncryptionTypeMapper.toEncryptionType(number) != 0;
  }


}
