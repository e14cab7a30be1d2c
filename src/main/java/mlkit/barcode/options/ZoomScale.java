package mlkit.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.R0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

public final class ZoomScale extends M0_2 implements p1_2 {
    static final ZoomScale defaultInstance;
    int bitField;
    int width;
    int height;
    private int spareX;
    private int spareY;
    R0_2 xScales = M0_2.p();
    R0_2 yScales = M0_2.p();

    public static ZoomScaleBuilder newBuilder() {
        return (ZoomScaleBuilder) ZoomScale.defaultInstance.i();
    }

    static {
        ZoomScale instance = new ZoomScale();
        defaultInstance = instance;
        M0_2.z(ZoomScale.class, (M0_2<?, ?>) instance);
    }

    @Override
    protected final Object I(int methodToInvoke, Object arg0, Object arg1) {
        int i = methodToInvoke - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            Object[] objArr = {"", "", "", "", "", "", ""};
            return M0_2.v(defaultInstance, "", objArr);
        } else if (i == 3) {
            return new ZoomScale();
        } else {
            if (i == 4) {
                return new ZoomScaleBuilder((ZoomScaleToken) null);
            }
            if (i != 5) {
                return null;
            }
            return defaultInstance;
        }
    }

    private ZoomScale() {
    }
}
