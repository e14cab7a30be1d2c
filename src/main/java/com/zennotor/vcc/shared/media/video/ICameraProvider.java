package com.zennotor.vcc.shared.media.video;

/**
 * Opens the device cameras for the legacy VP8 video path (android.hardware.Camera).
 */
public interface ICameraProvider {
    /**
     * Returns a wrapper around the first camera facing the requested way, or around camera 0 when
     * no camera faces that way. The wrapper is not opened until its init is called.
     */
    CameraWrapper getCamera(boolean frontCamera);

    /** True when the device reports at least one camera. */
    boolean isCameraAvailable();
}
