package face;

import android.content.Context;

/**
 * Stand-in for the face detection SDK's detector (no registry serves it): built through its
 * builder, always operational, holds no native resources.
 */
public class FaceDetector {

    private final boolean trackingEnabled;

    private FaceDetector(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    public boolean isOperational() {
        return true;
    }

    public void release() {
    }

    public static class FaceDetectorBuilder {
        private boolean trackingEnabled = true;

        public FaceDetectorBuilder(Context context) {
        }

        public FaceDetectorBuilder setTrackingEnabled(boolean trackingEnabled) {
            this.trackingEnabled = trackingEnabled;
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector(trackingEnabled);
        }
    }
}
