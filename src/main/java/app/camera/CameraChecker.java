package app.camera;

import android.content.Context;
import android.content.pm.PackageManager;

import javax.inject.Inject;

/**
 * Tells which cameras the device has (read by the device-details collector).
 */
public class CameraChecker {

    @Inject
    public CameraChecker() {
    }

    public boolean hasFrontCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }
}
