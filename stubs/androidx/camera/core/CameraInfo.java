// Stand-in for CameraX (androidx.camera:camera-core; no registry here serves CameraX): no camera
// is opened, so no frame ever reaches an analyzer.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    boolean hasFlashUnit();

    LiveData<Integer> getTorchState();
}
