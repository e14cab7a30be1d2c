/*
 * Used in BarcodeList's field layout; a(number) is true only for 0 through 2, so 3 or -1 yields
 * false.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Q0_2;

/**
 * Accepts enum numbers 0, 1 and 2.
 */
final class TypeVerifier implements Q0_2 {
  static final Q0_2 INSTANCE = new TypeVerifier();

  private TypeVerifier() {
  }

  @Override
  public final boolean a(int number) {
    return number == 0 || number == 1 || number == 2 ;
  }


}
