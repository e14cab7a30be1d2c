/*
 * Builder type for FormatInfo, built with FormatInfo's shared default instance passed to the base
 * class.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

public final class FormatInfoBuilder
    extends H0_2<FormatInfo, FormatInfoBuilder>
    implements p1_2{
  FormatInfoBuilder() {
    super(FormatInfo.defaultInstance);
  }


}
