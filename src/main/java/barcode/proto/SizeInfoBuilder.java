/*
 * Builder for SizeInfo. Its setters write straight into the SizeInfo held in b, setting both the
 * value and its presence bit, and return this so calls can be chained.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

public final class SizeInfoBuilder
        extends H0_2<SizeInfo, SizeInfoBuilder> implements p1_2 {
  SizeInfoBuilder() {
    super(SizeInfo.defaultInstance);
  }

  /**
   * Sets the width and marks it present.
   */
  public final SizeInfoBuilder setWidth(int value) {
    // Runs before both writes. Example: setWidth(640) then setHeight(480) leaves bitField0 at 1 |
    // 2 = 3, width at 640 and height at 480.
    o();
    ((SizeInfo) this.b).bitField0 |= 1;
    ((SizeInfo) this.b).width = value;
    return this;
  }

  /**
   * Sets the height and marks it present.
   */
  public final SizeInfoBuilder setHeight(int value) {
    // Bit 2 is independent of bit 1, so calling setHeight twice keeps bit 2 set and the last value
    // wins.
    o();
    ((SizeInfo) this.b).bitField0 |= 2;
    ((SizeInfo) this.b).height = value;
    return this;
  }


}
