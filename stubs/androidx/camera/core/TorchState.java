// Stand-in for CameraX (androidx.camera:camera-core; no registry here serves CameraX): no camera
// is opened, so no frame ever reaches an analyzer.
package androidx.camera.core;

public final class TorchState {
    public static final int OFF = 0;
    public static final int ON = 1;

    private TorchState() {
    }
}
