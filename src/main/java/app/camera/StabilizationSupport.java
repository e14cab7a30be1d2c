/*
 * Reports whether a camera supports preview video stabilization.
 */
package app.camera;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

public final class StabilizationSupport {

	// True when preview stabilization is among the camera's available video stabilization modes.
	public static boolean isVideoStabilizationSupported(CameraCharacteristicsCompat cameraProps) {
		// The preview-stabilization mode constant exists only from API 33 (Tiramisu), so older
		// devices report false.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return false;
		var modes = cameraProps
				.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES);
		// A camera that does not report the key returns null, which is treated as unsupported.
		if (modes == null || modes.length == 0) return false;
		for (int mode : modes) {
			if (mode == CameraCharacteristics.CONTROL_VIDEO_STABILIZATION_MODE_PREVIEW_STABILIZATION) return true;
		}
		return false;
	}
}
