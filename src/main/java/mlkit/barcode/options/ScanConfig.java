package mlkit.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

public final class ScanConfig extends M0_2 implements p1_2 {
    static final ScanConfig defaultInstance;
    int bitField;
    ScaleList scaleList;
    private j2_2 subOptions;
    private String name = "";
    zzdf payload = zzdf.a;
    /**
     * Initial values for every instance, the default included: maxBarcodes 10, minScore 0.5,
     * tolerance 0.05, mode 1, targetWidth 320, maxAttempts 4, retries 2.
     */
    private int maxBarcodes = 10;
    private float minScore = 0.5f;
    private float tolerance = 0.05f;
    private int mode = 1;
    private int targetWidth = 320;
    private int maxAttempts = 4;
    private int retries = 2;

    public static ScanConfigBuilder newBuilder() {
        return (ScanConfigBuilder) ScanConfig.defaultInstance.i();
    }

    static {
        ScanConfig instance = new ScanConfig();
        defaultInstance = instance;
        M0_2.z(ScanConfig.class, (M0_2<?, ?>) instance);
    }

    @Override
    protected final Object I(int methodToInvoke, Object arg0, Object arg1) {
        int i = methodToInvoke - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            Object[] objArr = {"", "", "", "", "", "", "", "", "", "", "", ""};
            return M0_2.v(defaultInstance, "", objArr);
        } else if (i == 3) {
            return new ScanConfig();
        } else {
            if (i == 4) {
                return new ScanConfigBuilder((ScanConfigBuilderToken) null);
            }
            if (i != 5) {
                return null;
            }
            return defaultInstance;
        }
    }

    private ScanConfig() {
    }
}
