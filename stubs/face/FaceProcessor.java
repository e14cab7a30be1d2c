// Stand-in for Google Mobile Vision's LargestFaceFocusingProcessor (renamed face.FaceProcessor; play-services-vision is not served by
// the registries here): hands the largest face a detector finds to a tracker. Called members only.
package face;

import vision.FaceDetector;

public class FaceProcessor implements FaceDetector.Processor<DetectedFace> {

    private final FaceDetector<DetectedFace> detector;
    private final Object tracker;

    private FaceProcessor(FaceDetector<DetectedFace> detector, Object tracker) {
        this.detector = detector;
        this.tracker = tracker;
    }

    public static class Builder {
        private final FaceDetector<DetectedFace> detector;
        private final Object tracker;

        public Builder(FaceDetector<DetectedFace> detector, Object tracker) {
            this.detector = detector;
            this.tracker = tracker;
        }

        public FaceProcessor build() {
            return new FaceProcessor(detector, tracker);
        }
    }
}
