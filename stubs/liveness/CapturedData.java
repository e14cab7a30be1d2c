// Stand-in for the eKYC liveness SDK's captured frame (liveness.CapturedData; the vendor's liveness SDK is not served
// by the registries here). Called members only: a capture holds the frame taken; a recycled or missing frame is not a
// valid capture.
package liveness;

import android.graphics.Bitmap;

public final class CapturedData {

    private final Bitmap bitmap;

    public CapturedData(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isValid() {
        return bitmap != null && !bitmap.isRecycled();
    }

    public Bitmap getBytes() {
        return bitmap;
    }
}
