package mlkit.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.T0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

public final class ModelCollection extends M0_2 implements p1_2 {
    static final ModelCollection defaultInstance;
    private T0_2<ModelBundle> primaryBundles = M0_2.s();
    private T0_2<ModelBundle> secondaryBundles = M0_2.s();

    static {
        ModelCollection instance = new ModelCollection();
        defaultInstance = instance;
        M0_2.z(ModelCollection.class, (M0_2<?, ?>) instance);
    }

    @Override
    protected final Object I(int methodToInvoke, Object arg0, Object arg1) {
        int i = methodToInvoke - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            Object[] objArr = {"", ModelBundle.class, "", ModelBundle.class};
            return M0_2.v(defaultInstance, "", objArr);
        } else if (i == 3) {
            return new ModelCollection();
        } else {
            if (i == 4) {
                return new ModelCollectionBuilder((ModelBundleToken) null);
            }
            if (i != 5) {
                return null;
            }
            return defaultInstance;
        }
    }

    private ModelCollection() {
    }
}
