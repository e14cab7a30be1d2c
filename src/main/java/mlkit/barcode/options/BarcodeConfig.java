package mlkit.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

public final class BarcodeConfig extends M0_2<BarcodeConfig, BarcodeConfigBuilder> implements p1_2 {
    static final BarcodeConfig defaultInstance;
    int bitField;
    ScanConfig scanConfig;
    ImageFormat2 imageFormat;
    private ModelCollection extraOptions;

    private BarcodeConfig() {
    }

    public static BarcodeConfigBuilder newBuilder() {
        return (BarcodeConfigBuilder) BarcodeConfig.defaultInstance.i();
    }

    static {
        BarcodeConfig instance = new BarcodeConfig();
        defaultInstance = instance;
        M0_2.z(BarcodeConfig.class, (M0_2<?, ?>) instance);
    }

    /**
     * Example: methodToInvoke 5 gives i 4 and returns a fresh builder, while 2, or anything above
     * 6, falls through to null.
     */
    @Override
    protected final Object I(int methodToInvoke, Object arg0, Object arg1) {
        int i = methodToInvoke - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            Object[] objArr = {"", "", "", ""};
            return M0_2.v(defaultInstance, "", objArr);
        } else if (i == 3) {
            return new BarcodeConfig();
        } else {
            if (i == 4) {
                return new BarcodeConfigBuilder((ScanConfigToken) null);
            }
            if (i != 5) {
                return null;
            }
            return defaultInstance;
        }
    }
}
