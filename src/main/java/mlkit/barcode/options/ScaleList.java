package mlkit.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.T0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

public final class ScaleList extends M0_2 implements p1_2 {
    static final ScaleList defaultInstance;
    T0_2<ZoomScale> scales = M0_2.s();

    public static ScaleListBuilder newBuilder() {
        return (ScaleListBuilder) ScaleList.defaultInstance.i();
    }

    static {
        ScaleList scaleList = new ScaleList();
        defaultInstance = scaleList;
        M0_2.z(ScaleList.class, (M0_2<?, ?>) scaleList);
    }

    @Override
    protected final Object I(int methodToInvoke, Object arg0, Object arg1) {
        int i = methodToInvoke - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            Object[] objArr = {"", ZoomScale.class};
            return M0_2.v(defaultInstance, "", objArr);
        } else if (i == 3) {
            return new ScaleList();
        } else {
            if (i == 4) {
                return new ScaleListBuilder((ScaleListToken) null);
            }
            if (i != 5) {
                return null;
            }
            return defaultInstance;
        }
    }

    private ScaleList() {
    }
}
