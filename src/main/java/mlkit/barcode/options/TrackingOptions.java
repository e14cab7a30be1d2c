package mlkit.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

public final class TrackingOptions extends M0_2 implements p1_2 {
    static final TrackingOptions defaultInstance;

    static {
        TrackingOptions trackingOptions = new TrackingOptions();
        defaultInstance = trackingOptions;
        M0_2.z(TrackingOptions.class, (M0_2<?, ?>) trackingOptions);
    }

    private TrackingOptions() {
    }

    @Override
    protected final Object I(int methodToInvoke, Object arg0, Object arg1) {
        int i = methodToInvoke - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            return M0_2.v(defaultInstance, "", (Object[]) null);
        }
        if (i == 3) {
            return new TrackingOptions();
        }
        if (i == 4) {
            return new TrackingOptionsBuilder((DetectorOptionsToken) null);
        }
        if (i != 5) {
            return null;
        }
        return defaultInstance;
    }
}
