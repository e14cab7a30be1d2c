// Stand-in for Google Mobile Vision's Face (renamed face.DetectedFace; play-services-vision is not served by the registries here).
// Called members only: a detected face's box, landmarks, eye-open probabilities (-1 when not classified) and confidence.
package face;

import android.graphics.PointF;

import java.util.List;

public class DetectedFace {

    private final PointF position;
    private final float width;
    private final float height;
    private final List<FaceLandmark> landmarks;
    private final float leftEyeOpenProbability;
    private final float rightEyeOpenProbability;
    private final float score;

    public DetectedFace(PointF position, float width, float height, List<FaceLandmark> landmarks, float leftEyeOpenProbability,
            float rightEyeOpenProbability, float score) {
        this.position = position;
        this.width = width;
        this.height = height;
        this.landmarks = landmarks;
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
        this.score = score;
    }

    /** The detector's confidence in this face. */
    public float getScore() {
        return score;
    }

    public PointF getPosition() {
        return position;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public List<FaceLandmark> getLandmarks() {
        return landmarks;
    }

    public float getLeftEyeOpenProbability() {
        return leftEyeOpenProbability;
    }

    public float getRightEyeOpenProbability() {
        return rightEyeOpenProbability;
    }
}
