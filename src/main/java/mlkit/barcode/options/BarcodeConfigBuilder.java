/*
 * Fills in a BarcodeConfig from other builders: each setter calls o(), takes the message built by
 * the given builder's m(), and stores it on the object held in b, setting bit 1 for the scan
 * config and bit 2 for the image format.
 */
package mlkit.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

public final class BarcodeConfigBuilder extends H0_2<BarcodeConfig, BarcodeConfigBuilder> implements p1_2 {
    private BarcodeConfigBuilder() {
        super(BarcodeConfig.defaultInstance);
    }

    BarcodeConfigBuilder(ScanConfigToken token) {
        this();
    }

    public final BarcodeConfigBuilder setScanConfig(ScanConfigBuilder builderForValue) {
        o();
        ScanConfig scanConfig = (ScanConfig) builderForValue.m();
        // getClass() throws NullPointerException if m() returned null, so nothing is stored in
        // that case.
        scanConfig.getClass();
        BarcodeConfig barcodeConfig = (BarcodeConfig) this.b;
        barcodeConfig.scanConfig = scanConfig;
        barcodeConfig.bitField |= 1;
        return this;
    }

    public final BarcodeConfigBuilder setImageFormat(ImageFormatBuilder builderForValue) {
        o();
        ImageFormat2 imageFormat = (ImageFormat2) builderForValue.m();
        imageFormat.getClass();
        BarcodeConfig barcodeConfig = (BarcodeConfig) this.b;
        barcodeConfig.imageFormat = imageFormat;
        barcodeConfig.bitField |= 2;
        return this;
    }
}
