/*
 * Builder type for RawSample; its package-private constructor passes RawSample's shared default
 * instance to the base class.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

/**
 * Builder for {@link RawSample} messages.
 */
public final class RawSampleBuilder
    extends H0_2<RawSample, RawSampleBuilder>
    implements p1_2 {
  RawSampleBuilder() {
    super(RawSample.defaultInstance);
  }


}
