/*
 * Firebase component factory: each create call fetches the CodeDetectorOptions from the container
 * and passes it to a new f_2 instance.
 */
package barcode2;

import scanner.CodeDetectorOptions;

import com.google.mlkit.vision.barcode.internal.f_2;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class BarcodeScannerFactory implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new f_2(componentContainer.get(CodeDetectorOptions.class));
    }
}
