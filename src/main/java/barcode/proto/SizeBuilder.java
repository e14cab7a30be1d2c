/*
 * Builder type for Size, which passes Size's package-level default instance to the base
 * constructor.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

public final class SizeBuilder
  extends H0_2<Size,SizeBuilder>
  implements p1_2{
  SizeBuilder() {
    super(Size.defaultInstance);
  }


}
