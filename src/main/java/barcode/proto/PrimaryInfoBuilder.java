/*
 * Builder type for PrimaryInfo; its package-private constructor passes PrimaryInfo's package-level
 * default instance to the base class.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

/**
 * Builder for {@link PrimaryInfo} messages.
 */
public final class PrimaryInfoBuilder
    extends H0_2<PrimaryInfo, PrimaryInfoBuilder>
    implements p1_2 {
  PrimaryInfoBuilder() {
    super(PrimaryInfo.defaultInstance);
  }


}
