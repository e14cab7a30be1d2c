/*
 * Appends ZoomScale entries to a ScaleList, one per addScale call, each taken from a
 * ZoomScaleBuilder's m() at the time of the call and rejected through getClass() if null.
 */
package mlkit.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.T0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

public final class ScaleListBuilder extends H0_2 implements p1_2 {
    private ScaleListBuilder() {
        super(ScaleList.defaultInstance);
    }

    ScaleListBuilder(ScaleListToken token) {
        this();
    }

    public final ScaleListBuilder addScale(ZoomScaleBuilder builderForValue) {
        o();
        ZoomScale zoomScale = (ZoomScale) builderForValue.m();
        zoomScale.getClass();
        ScaleList scaleList = (ScaleList) this.b;
        T0_2<ZoomScale> scales = scaleList.scales;
        // When c() returns false for the current list, the field is first replaced with
        // M0_2.t(scales), and the add goes to whatever the field then holds.
        if (!scales.c()) {
            scaleList.scales = M0_2.t(scales);
        }
        scaleList.scales.add(zoomScale);
        return this;
    }
}
