// Stand-in for CameraX (androidx.camera:camera-core; no registry here serves CameraX): only the
// capture types that use cases are created for.
package androidx.camera.core.impl;

public interface UseCaseConfigFactory {
    enum CaptureType {
        IMAGE_CAPTURE,
        PREVIEW,
        IMAGE_ANALYSIS,
        VIDEO_CAPTURE
    }
}
