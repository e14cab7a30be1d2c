package mlkit.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

public final class DetectorOptions extends M0_2 implements p1_2 {
    static final DetectorOptions defaultInstance;
    private int bitField;
    /**
     * Each instance, the default one included, starts with key zzdf.a, level 1, scale 0.75,
     * enabled true and subOptions null.
     */
    private zzdf key = zzdf.a;
    private int level = 1;
    private float scale = 0.75f;
    private boolean enabled = true;
    private j2_2 subOptions;

    static {
        DetectorOptions instance = new DetectorOptions();
        defaultInstance = instance;
        M0_2.z(DetectorOptions.class, (M0_2<?, ?>) instance);
    }

    private DetectorOptions() {
    }

    @Override
    protected final Object I(int methodToInvoke, Object arg0, Object arg1) {
        int i = methodToInvoke - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            Object[] objArr = {"", "", "", "", "", ""};
            return M0_2.v(defaultInstance, "", objArr);
        } else if (i == 3) {
            return new DetectorOptions();
        } else {
            if (i == 4) {
                return new DetectorOptionsBuilder((PlaceholderToken) null);
            }
            if (i != 5) {
                return null;
            }
            return defaultInstance;
        }
    }
}
