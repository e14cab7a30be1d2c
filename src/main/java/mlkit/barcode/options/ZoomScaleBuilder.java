/*
 * Fills in a ZoomScale: setWidth and setHeight write an int and set bits 1 and 2, while addXScale
 * and addYScale pass one float per call to q0 on the x or y collection. Every method calls o()
 * before reading the object in b and returns this.
 */
package mlkit.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.R0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

public final class ZoomScaleBuilder extends H0_2 implements p1_2 {
    private ZoomScaleBuilder() {
        super(ZoomScale.defaultInstance);
    }

    ZoomScaleBuilder(ZoomScaleToken token) {
        this();
    }

    public final ZoomScaleBuilder addXScale(float value) {
        o();
        ZoomScale zoomScale = (ZoomScale) this.b;
        R0_2 scales = zoomScale.xScales;
        // If c() returns false for the current collection, the field is first replaced with
        // M0_2.q(scales), and q0 then receives the value on whatever the field holds.
        if (!scales.c()) {
            zoomScale.xScales = M0_2.q(scales);
        }
        zoomScale.xScales.q0(value);
        return this;
    }

    public final ZoomScaleBuilder addYScale(float value) {
        o();
        ZoomScale zoomScale = (ZoomScale) this.b;
        R0_2 scales = zoomScale.yScales;
        if (!scales.c()) {
            zoomScale.yScales = M0_2.q(scales);
        }
        zoomScale.yScales.q0(value);
        return this;
    }

    public final ZoomScaleBuilder setWidth(int value) {
        o();
        ZoomScale zoomScale = (ZoomScale) this.b;
        zoomScale.bitField |= 1;
        zoomScale.width = value;
        return this;
    }

    public final ZoomScaleBuilder setHeight(int value) {
        o();
        ZoomScale zoomScale = (ZoomScale) this.b;
        // Example: setWidth(640) then setHeight(480) leaves bitField at 3 when it started at 0.
        zoomScale.bitField |= 2;
        zoomScale.height = value;
        return this;
    }
}
