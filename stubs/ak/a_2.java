// Stand-in for ML Kit's BarcodeScanner (renamed ak.a_2; process() called as L4; no registry here serves
// ML Kit): the scan finishes with no barcodes found.
package ak;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import java.util.List;

public interface a_2 {
    Task<List<bk.a_2>> L4(InputImage image);
}
