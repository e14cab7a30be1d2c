/*
 * Fills in a ScanConfig: setScaleList stores the ScaleList built by the given builder's m() and
 * sets bit 32, while setPayload stores a byte string and sets bit 2. Both call o() first and throw
 * NullPointerException through getClass() on a null value.
 */
package mlkit.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

public final class ScanConfigBuilder extends H0_2 implements p1_2 {
    private ScanConfigBuilder() {
        super(ScanConfig.defaultInstance);
    }

    ScanConfigBuilder(ScanConfigBuilderToken token) {
        this();
    }

    public final ScanConfigBuilder setScaleList(ScaleListBuilder builderForValue) {
        o();
        ScaleList scaleList = (ScaleList) builderForValue.m();
        scaleList.getClass();
        ScanConfig scanConfig = (ScanConfig) this.b;
        scanConfig.scaleList = scaleList;
        scanConfig.bitField |= 32;
        return this;
    }

    public final ScanConfigBuilder setPayload(zzdf value) {
        o();
        value.getClass();
        ScanConfig config = (ScanConfig) this.b;
        // Setting both fields leaves bitField at 34 if it started at 0.
        config.bitField |= 2;
        config.payload = value;
        return this;
    }
}
