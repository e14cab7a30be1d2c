package mlkit.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

public final class ModelBundle extends M0_2 implements p1_2 {
    static final ModelBundle defaultInstance;
    private Object items;
    private int bitField = 0;

    static {
        ModelBundle instance = new ModelBundle();
        defaultInstance = instance;
        M0_2.z(ModelBundle.class, (M0_2<?, ?>) instance);
    }

    @Override
    protected final Object I(int methodToInvoke, Object arg0, Object arg1) {
        int i = methodToInvoke - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            Object[] objArr = {"", "", PlaceholderOptions.class, TrackingOptions.class, DetectorOptions.class};
            return M0_2.v(defaultInstance, "", objArr);
        } else if (i == 3) {
            return new ModelBundle();
        } else {
            if (i == 4) {
                return new ModelBundleBuilder((BarcodeConfigToken) null);
            }
            if (i != 5) {
                return null;
            }
            return defaultInstance;
        }
    }

    private ModelBundle() {
    }
}
