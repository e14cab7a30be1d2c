/*
 * Wraps another FaceDetector to run a blink-based liveness check in detect(). Each call picks the
 * widest face, locates landmarks 4 and 10, tests them against the detection circles or the screen,
 * and reports LivenessStatus values and eye-image captures to the LivenessListener. Per-frame eye
 * openness flows through sliding windows that detectBlinked() reads. The windows, threshold, blink
 * count and capture flags persist between calls.
 */
package com.telletro.liveness;

import vision.FaceDetector;
import camera.Frame2;

import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.SparseArray;

import app.liveness.LivenessListener;

import com.telletro.liveness.model.LivenessStatus;
import com.telletro.utils.IntegrateHKIDApi;

import area.DetectionArea;

import face.DetectedFace;
import face.FaceLandmark;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CustomFaceDetector extends FaceDetector<DetectedFace> {

  private FaceDetector<DetectedFace> delegate;
  /**
   * Unset while -1; it is fixed on the first frame where both eye probabilities are known, to the
   * larger one, and is never recomputed.
   */
  private float EYE_CLOSED_THRESHOLD = -1;

  /**
   * Required gap, in percentage points of openness, between the open and closed windows for a
   * blink.
   */
  private final int confidenceDiff = 55;
  private final float EYE_OPEN_PROBABILITY = 0.55f;
  private final float EYE_CLOSE_PROBABILITY = 0.3f;

  /**
   * Maps each landmark type to its offset from the face's top-left corner, as fractions of face
   * width and height, taken from the latest frame that showed it.
   */
  private Map<Integer, PointF> mPreviousProportions = new HashMap<>();

  private LivenessListener faceDetectionCallback;
  private DetectionArea detectionArea;

  private boolean previousIsLeftOpen = true;
  private boolean previousIsRightOpen = true;

  /**
   * Counts accepted blinks up to 2; reset to 0 whenever no face is found or the eyes leave the
   * area.
   */
  private int currentBlinkCount = 0;

  /**
   * Openness windows in whole percent, oldest first, with -1 meaning no reading. The oldest entry
   * of a closed window moves into its open window, so together with openEyeFrame they form one
   * timeline of 7+3+1 frames, or 10+4+1 for the B pair.
   */
  private int[] openEyeFrames;
  private int[] closeEyeFrames;
  private int[] openEyeFramesB;
  private int[] closeEyeFramesB;
  private int openEyeFrame;

  private int displayWidth;
  private int canvasWidth;
  private int previewWidth;
  /**
   * Set from the listener's return values; once true, that capture is not offered again until
   * clearCapturedFaceState().
   */
  private boolean capturedCloseEye;
  private boolean capturedOpenEye;

  public CustomFaceDetector(FaceDetector<DetectedFace> delegate, LivenessListener faceDetectionCallback) {
    this.delegate = delegate;
    this.faceDetectionCallback = faceDetectionCallback;
    this.openEyeFrames = new int[7];
    Arrays.fill(this.openEyeFrames, -1);
    this.closeEyeFrames = new int[3];
    Arrays.fill(this.closeEyeFrames, -1);
    this.openEyeFramesB = new int[10];
    Arrays.fill(this.openEyeFramesB, -1);
    this.closeEyeFramesB = new int[4];
    Arrays.fill(this.closeEyeFramesB, -1);
    this.openEyeFrame = -1;
    this.capturedCloseEye = false;
    this.capturedOpenEye = false;
  }

  public void setDisplayWidth(int displayWidth) {
    this.displayWidth = displayWidth;
  }

  public void setCanvasWidth(int canvasWidth) {
    this.canvasWidth = canvasWidth;
  }

  public void setPreviewWidth(int previewWidth) {
    this.previewWidth = previewWidth;
  }

  /**
   * Called after a blink so the same closed frames cannot count twice; with all entries back at
   * -1, pair A needs five new frames before its open window holds a real reading.
   */
  private void cleanFrames(){
    this.openEyeFrame = -1;
    Arrays.fill(this.closeEyeFrames, -1);
    Arrays.fill(this.openEyeFrames, -1);
    Arrays.fill(this.closeEyeFramesB, -1);
    Arrays.fill(this.openEyeFramesB, -1);
  }

  public void clearCapturedFaceState(){
    this.capturedCloseEye = false;
    this.capturedOpenEye = false;
  }

  @Override
  public boolean setFocus(int i) {
    return false;
  }

  @Override
  public SparseArray<DetectedFace> detect(Frame2 frame) {
    // Every path returns the delegate's array unchanged.
    SparseArray<DetectedFace> detectedFaces = delegate.detect(frame);
    LivenessStatus eyeStatus;
    if (detectedFaces.size() > 0) {
      DetectedFace selectedFace = null;
      if (detectedFaces.size() == 1) {
        selectedFace = detectedFaces.valueAt(0);
      } else {
        // The widest face wins; on a tie the earlier one is kept.
        for (int i = 0; i < detectedFaces.size(); i++) {
          if (selectedFace == null || selectedFace.getWidth() < detectedFaces.valueAt(i).getWidth()) {
            selectedFace = detectedFaces.valueAt(i);
          }
        }
      }
      if (selectedFace != null) {
        // Refreshed before the landmark lookups, so the fallback only applies to landmarks missing
        // from this frame.
        updatePreviousProportions(selectedFace);

        //check whether eyes are in a circle
        PointF leftPoint = getLandmarkPosition(selectedFace, 4);
        PointF rightPoint = getLandmarkPosition(selectedFace, 10);
        if (leftPoint != null && rightPoint!=null){
           // After the swap leftPoint has the larger x; eyesInCircle mirrors x and tests
           // rightPoint against the left circle and leftPoint against the right one.
           if (leftPoint.x < rightPoint.x) {
            PointF leftTemp = leftPoint;
            leftPoint = rightPoint;
            rightPoint=leftTemp;
          }
        }
        float leftEyeOpenProb = selectedFace.getLeftEyeOpenProbability();
        float rightEyeOpenProb = selectedFace.getRightEyeOpenProbability();


        if (leftEyeOpenProb != -1 && rightEyeOpenProb != -1) {
          if (EYE_CLOSED_THRESHOLD == -1) {
            if (leftEyeOpenProb > rightEyeOpenProb) {
              EYE_CLOSED_THRESHOLD = leftEyeOpenProb;
            } else {
              EYE_CLOSED_THRESHOLD = rightEyeOpenProb;
            }
          }
        }

        if (leftEyeOpenProb != -1 && EYE_CLOSED_THRESHOLD != -1) {
          previousIsLeftOpen = (leftEyeOpenProb > EYE_CLOSED_THRESHOLD);
        }

        if (rightEyeOpenProb != -1 && EYE_CLOSED_THRESHOLD != -1) {
          previousIsRightOpen = (rightEyeOpenProb > EYE_CLOSED_THRESHOLD);
        }

        // Shifting before openEyeFrame is updated means the closed windows receive the previous
        // frame's value and the open windows receive what leaves the closed ones.
        this.openEyeFrames = updateArrayFrames(this.openEyeFrames,this.closeEyeFrames[0]);
        this.closeEyeFrames = updateArrayFrames(this.closeEyeFrames,this.openEyeFrame);
        this.openEyeFramesB = updateArrayFrames(this.openEyeFramesB, this.closeEyeFramesB[0]);
        this.closeEyeFramesB = updateArrayFrames(this.closeEyeFramesB, this.openEyeFrame);

        // Uses the less open eye, truncated: 0.876 and 0.42 give 42.
        // A frame where either eye is unknown keeps the previous value.
        if (leftEyeOpenProb != -1 && rightEyeOpenProb != -1) {
          this.openEyeFrame = (int) (leftEyeOpenProb > rightEyeOpenProb? rightEyeOpenProb*100: leftEyeOpenProb*100);
        }
        // A missing eye point counts as outside the area.
        boolean eyesInsideCircleOrScreen = leftPoint != null && rightPoint != null && (IntegrateHKIDApi.isShowEyeCircle() ?
            eyesInCircle(leftPoint.x, leftPoint.y, rightPoint.x, rightPoint.y) :
            eyesInScreen(leftPoint.x, leftPoint.y, rightPoint.x, rightPoint.y));

        if (eyesInsideCircleOrScreen) {
          faceDetectionCallback.updateDetectionStatus(LivenessStatus.EYES_INSIDE_THE_CIRCLES);
          // Capturing open eyed image and close eyed image here
          if (!capturedOpenEye && leftEyeOpenProb > EYE_OPEN_PROBABILITY && rightEyeOpenProb > EYE_OPEN_PROBABILITY) {
            capturedOpenEye = faceDetectionCallback.onOpenEyesImgDetected(frame);
          } else if (!capturedCloseEye && leftEyeOpenProb < EYE_CLOSE_PROBABILITY && rightEyeOpenProb < EYE_CLOSE_PROBABILITY) {
            capturedCloseEye = faceDetectionCallback.onCloseEyesImgDetected(frame);
          }

          // Check whether blinked
          if (detectBlinked()) {
            // The windows are cleared even when blinking is not allowed, so the blink is used up
            // either way.
            cleanFrames();
            if (faceDetectionCallback.allowToBlink()) {
              if (currentBlinkCount == 0) {
                ++currentBlinkCount;
                eyeStatus = LivenessStatus.BLINKED_ONCE;
                faceDetectionCallback.updateDetectionStatus(eyeStatus);
              } else if (currentBlinkCount == 1) {
                // A second blink counts only once both eye images are captured; otherwise the
                // count stays at 1 and a later blink retries. At 2, further blinks send nothing.
                if (capturedOpenEye && capturedCloseEye) {
                  ++currentBlinkCount;
                  eyeStatus = LivenessStatus.BLINKED_TWICE;
                  faceDetectionCallback.updateDetectionStatus(eyeStatus);
                }
              }
            } else {
              eyeStatus = LivenessStatus.BLINKED_EARLIER;
              faceDetectionCallback.updateDetectionStatus(eyeStatus);
            }
          }
          return detectedFaces;
        } else {
          // Only the blink count resets here; the windows, threshold and capture flags are kept.
          currentBlinkCount = 0;
          eyeStatus = LivenessStatus.EYES_OUTSIDE_THE_CIRCLES;
          faceDetectionCallback.updateDetectionStatus(eyeStatus);
          return detectedFaces;
        }
      }
    }

    currentBlinkCount = 0;
    eyeStatus = LivenessStatus.EYES_OUTSIDE_THE_CIRCLES;
    faceDetectionCallback.updateDetectionStatus(eyeStatus);
    return detectedFaces;
  }


  /**
   * Needed before circle mode can pass, because eyesInCircle returns false while this is null.
   */
  public void setDetectionArea(DetectionArea detectionArea) {
    this.detectionArea = detectionArea;
  }

  public DetectionArea getDetectionArea() {
    return detectionArea;
  }

  @Override
  public boolean isOperational() {
    return delegate.isOperational();
  }

  @Override
  public void release() {
    delegate.release();
  }

  public void resetCount() {
    currentBlinkCount = 0;
  }

  private boolean detectBlinked() {
    // Example for pair A: open window peak 90, closed window [20, 10, 30], current 85. Since 90 -
    // 10 = 80 and 85 - 10 = 75 both exceed 55, it reports a blink. Either pair is enough.
    return ((maxConfidence(openEyeFrames) - minConfidence(closeEyeFrames) > confidenceDiff
        && openEyeFrame - minConfidence(closeEyeFrames) > confidenceDiff)
            || (maxConfidence(openEyeFramesB) - minConfidence(closeEyeFramesB) > confidenceDiff
            && openEyeFrame - minConfidence(closeEyeFramesB) > confidenceDiff));
  }

  // Falls back to the last known position relative to the face when the landmark is missing
  private PointF getLandmarkPosition(DetectedFace face, int landmarkId) {
    for (FaceLandmark landmark : face.getLandmarks()) {
      if (landmark.getType() == landmarkId) {
        return landmark.getPosition();
      }
    }
    // Example: a face at (100, 50), 200 wide and 250 high, with stored proportion (0.3, 0.4) gives
    // (160, 150). Returns null if the landmark was never seen.
    PointF proportion = mPreviousProportions.get(landmarkId);
    if (proportion == null) {
      return null;
    }
    float posX = face.getPosition().x + (proportion.x * face.getWidth());
    float posY = face.getPosition().y + (proportion.y * face.getHeight());
    return new PointF(posX, posY);
  }

  private void updatePreviousProportions(DetectedFace face) {
    for (FaceLandmark landmark : face.getLandmarks()) {
      PointF position = landmark.getPosition();
      float xProp = (position.x - face.getPosition().x) / face.getWidth();
      float yProp = (position.y - face.getPosition().y) / face.getHeight();
      mPreviousProportions.put(landmark.getType(), new PointF(xProp, yProp));
    }
  }

  private boolean eyesInCircle(float xLeft, float yLeft, float xRight, float yRight){
    if(detectionArea==null){
      return false;
    }
    // Float division: canvas 1080 and preview 720 give 1.5, so x = 200 maps to 1.5 * (720 - 200) =
    // 780, mirrored; both widths must be set first.
    float scale = (float)this.canvasWidth/this.previewWidth;
    xLeft = scale*(this.previewWidth-xLeft);
    yLeft = scale*(yLeft);
    xRight = scale*(this.previewWidth-xRight);
    yRight = scale*(yRight);
    // Squared distances are compared with the squared radius; offsetX shifts both centres
    // horizontally.
    double distanceLeft = Math.pow(xRight - (detectionArea.leftCenter.x + detectionArea.offsetX), 2) + Math.pow(yRight-detectionArea.leftCenter.y, 2);
    double distanceRight = Math.pow(xLeft - (detectionArea.rightCenter.x + detectionArea.offsetX), 2) + Math.pow(yLeft-detectionArea.rightCenter.y, 2);
    return (distanceLeft <= Math.pow(detectionArea.radius, 2) && distanceRight <= Math.pow(detectionArea.radius, 2));
  }

  private boolean eyesInScreen(float xLeft, float yLeft, float xRight, float yRight) {
    // Tests unscaled, unmirrored coordinates against the system display size; Rect.contains
    // excludes the right and bottom edges.
    int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    Rect range = new Rect(0, 0, screenWidth, screenHeight);
    return range.contains(Math.round(xLeft), Math.round(yLeft)) && range.contains(Math.round(xRight), Math.round(yRight));
  }

  private int minConfidence(int[] confidence) {
    // Starts at Integer.MAX_VALUE, so any -1 entry becomes the minimum.
    int min = Integer.MAX_VALUE;
    for (int i : confidence) {
      if (min > i) {
        min = i;
      }
    }
    return min;
  }

  private int maxConfidence(int[] confidence) {
    int max = Integer.MIN_VALUE;
    for (int i : confidence) {
      if (max < i) {
        max = i;
      }
    }
    return max;
  }

  // Shifts the frames left by one and appends the new value
  private int[] updateArrayFrames(int frames[], int newValue){
    // Example: [1, 2, 3] with 4 gives a new array [2, 3, 4]; the input array is not changed.
    int[] newFrames = new int[frames.length];
    for(int i=0; i <frames.length-1;i++){
      newFrames[i]=frames[i+1];
    }
    newFrames[frames.length-1]= newValue;
    return newFrames;
  }
}
