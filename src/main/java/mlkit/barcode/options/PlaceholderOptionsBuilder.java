/*
 * Builder for PlaceholderOptions with no setters; the package-private constructor delegates to the
 * private one, which hands PlaceholderOptions.defaultInstance to H0_2.
 */
package mlkit.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.p1_2;

public final class PlaceholderOptionsBuilder extends H0_2 implements p1_2 {
    private PlaceholderOptionsBuilder() {
        super(PlaceholderOptions.defaultInstance);
    }

    PlaceholderOptionsBuilder(ModelCollectionToken token) {
        this();
    }
}
