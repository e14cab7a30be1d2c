// Stand-in for Google Mobile Vision's face detector (renamed face.FaceAnalyzer; play-services-vision is not served by the registries
// here). Like the other detector stand-ins it is operational and finds no face in any frame.
package face;

import android.content.Context;
import android.util.SparseArray;

import camera.Frame2;

import vision.FaceDetector;

public class FaceAnalyzer extends FaceDetector<DetectedFace> {

    private FaceAnalyzer() {
    }

    @Override
    public SparseArray<DetectedFace> detect(Frame2 frame) {
        // Every frame gives an empty array here, unlike Mobile Vision's FaceDetector.detect, which
        // returns the faces it finds, keyed by face id.
        return new SparseArray<>();
    }

    public static class Builder {
        private int mode;
        private int landmarkMode;
        private boolean classificationMode;
        private int trackingMode;
        private boolean trackingEnabled;
        private float minFaceSize;

        public Builder(Context context) {
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setLandmarkMode(int landmarkMode) {
            this.landmarkMode = landmarkMode;
            return this;
        }

        public Builder setClassificationMode(boolean classificationMode) {
            this.classificationMode = classificationMode;
            return this;
        }

        public Builder setTrackingMode(int trackingMode) {
            this.trackingMode = trackingMode;
            return this;
        }

        public Builder setTrackingEnabled(boolean trackingEnabled) {
            this.trackingEnabled = trackingEnabled;
            return this;
        }

        public Builder setMinFaceSize(float minFaceSize) {
            this.minFaceSize = minFaceSize;
            return this;
        }

        public FaceAnalyzer build() {
            // The setters' values are stored but never passed on, so build ignores them, unlike
            // Mobile Vision's builder, which configures the detector with them.
            return new FaceAnalyzer();
        }
    }
}
