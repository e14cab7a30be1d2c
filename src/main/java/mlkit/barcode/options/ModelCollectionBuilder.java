/*
 * Builder for ModelCollection with no setters; the package-private constructor delegates to the
 * private one, which hands ModelCollection.defaultInstance to H0_2.
 */
package mlkit.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

public final class ModelCollectionBuilder extends H0_2 implements p1_2 {
    private ModelCollectionBuilder() {
        super(ModelCollection.defaultInstance);
    }

    ModelCollectionBuilder(ModelBundleToken token) {
        this();
    }
}
