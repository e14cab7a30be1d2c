// Stand-in for ML Kit's BarcodeScanner (renamed scanner.CodeDetector; no registry here serves ML Kit). Called members only.
package scanner;

import app.barcode.ScanResult2;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public interface CodeDetector {

    Task<List<ScanResult2>> detect(InputImage image);

    void close();
}
