// Stand-in for ML Kit's BarcodeScanning (renamed scanner.CodeDetectors; no registry here serves ML Kit): like the other ML Kit
// stand-ins (stubs/ak), the detector answers every image with no barcodes found.
package scanner;

import app.barcode.ScanResult2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.Collections;
import java.util.List;

public final class CodeDetectors {

    private CodeDetectors() {
    }

    public static CodeDetector create(CodeDetectorOptions options) {
        return new CodeDetector() {
            @Override
            public Task<List<ScanResult2>> detect(InputImage image) {
                return Tasks.forResult(Collections.<ScanResult2>emptyList());
            }

            @Override
            public void close() {
            }
        };
    }
}
