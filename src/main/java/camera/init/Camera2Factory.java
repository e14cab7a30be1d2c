/*
 * Builds an androidx.camera.camera2.internal.j_2 from the four arguments, passed in the same
 * order, and returns it as v_2. A declared InitializationException can pass to the caller.
 */
package camera.init;

import camera.CameraConfig;

import android.content.Context;

import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.E_2;
import androidx.camera.core.impl.v_2;

public final class Camera2Factory implements v_2.a_2 {
    @Override
    public final v_2 a(Context context, E_2 cameraStore, CameraConfig cameraConfig, long timeAvailableForAttachingCameraSurfaces) throws InitializationException {
        return new androidx.camera.camera2.internal.j_2(context, cameraStore, cameraConfig, timeAvailableForAttachingCameraSurfaces);
    }
}
