// Stand-in for the face-capture camera source of the eKYC liveness screen (renamed camera.CameraCapture, Google Mobile Vision's
// CameraSource; play-services-vision is not served by the registries here). Called members only. Like the CameraX stand-in, no camera
// opens: no frame reaches the detector and no picture is taken.
package camera;

import android.content.Context;

import vision.FaceDetector;

public class CameraCapture {

    private final FaceDetector<?> detector;

    private CameraCapture(FaceDetector<?> detector) {
        this.detector = detector;
    }

    /** Told at the moment a picture is taken. */
    public interface ShutterCallback {
        void onShutter();
    }

    /** Takes a picture; without a camera none is taken. */
    public void takePicture(ShutterCallback shutter, PictureCallback picture) {
    }

    /** Stops the camera and releases the detector. */
    public void release() {
        detector.release();
    }

    public static class Builder {
        private final FaceDetector<?> detector;
        private int facing;
        private int previewWidth;
        private int previewHeight;
        private float requestedFps;
        private boolean autoFocus;

        public Builder(Context context, FaceDetector<?> detector) {
            this.detector = detector;
        }

        public Builder setFacing(int facing) {
            this.facing = facing;
            return this;
        }

        public Builder setPreviewSize(int width, int height) {
            this.previewWidth = width;
            this.previewHeight = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            this.requestedFps = fps;
            return this;
        }

        public Builder setAutoFocus(boolean autoFocus) {
            this.autoFocus = autoFocus;
            return this;
        }

        public CameraCapture build() {
            return new CameraCapture(detector);
        }
    }

    /** Told when a picture has been taken, with its JPEG bytes. */
    public interface PictureCallback {
        void onPictureTaken(byte[] image);
    }
}
