// Stand-in for CameraX (androidx.camera:camera-core; no registry here serves CameraX): no camera
// is opened, so no frame ever reaches an analyzer.
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.TorchState;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** The device has no camera here: binding hands back a camera without a flash unit whose torch stays off. */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        final MutableLiveData<Integer> torch = new MutableLiveData<>(TorchState.OFF);
        final CameraControl control = enabled -> Futures.immediateFuture(null);
        final CameraInfo info = new CameraInfo() {
            @Override
            public boolean hasFlashUnit() {
                return false;
            }

            @Override
            public LiveData<Integer> getTorchState() {
                return torch;
            }
        };
        return new Camera() {
            @Override
            public CameraControl getCameraControl() {
                return control;
            }

            @Override
            public CameraInfo getCameraInfo() {
                return info;
            }
        };
    }

    /** Any lens asked for is there: binding always hands back a camera. */
    public boolean hasCamera(CameraSelector selector) {
        return true;
    }

    public void unbind(UseCase... useCases) {
    }

    public void unbindAll() {
    }
}
