package barcode2;

import scanneroptions.BarcodeOptions;

import com.google.mlkit.vision.barcode.internal.f_2;

import components.DependencyContainer;
import components.InstanceFactory;

public final class BarcodeScannerFactory implements InstanceFactory {
    /**
     * Each call builds a new instance configured with the container's BarcodeOptions.
     */
    @Override
    public final Object create(DependencyContainer componentContainer) {
        return new f_2(componentContainer.get(BarcodeOptions.class));
    }
}
