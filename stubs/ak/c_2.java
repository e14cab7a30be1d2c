// Stand-in for ML Kit's BarcodeScanning (renamed ak.c_2; getClient() called as a(); no registry here
// serves ML Kit): the client answers every image with an empty result.
package ak;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import java.util.Collections;
import java.util.List;

public final class c_2 {
    private c_2() {
    }

    public static a_2 a() {
        return new a_2() {
            @Override
            public Task<List<bk.a_2>> L4(InputImage image) {
                return Tasks.forResult(Collections.<bk.a_2>emptyList());
            }
        };
    }
}
