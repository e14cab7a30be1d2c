/*
 * Callbacks from a liveness check: whether blinking is allowed, frames seen with closed or open
 * eyes, the detection area as two points and four further ints, and status changes.
 */
package app.liveness;

import camera.Frame2;

import android.graphics.Point;

import com.telletro.liveness.model.LivenessStatus;

public interface LivenessListener {
    boolean allowToBlink();

    boolean onCloseEyesImgDetected(Frame2 frame);

    boolean onOpenEyesImgDetected(Frame2 frame);

    void updateDetectionArea(Point startPoint, Point endPoint, int first, int second, int third, int fourth);

    void updateDetectionStatus(LivenessStatus livenessStatus);
}
