/*
 * Builder extension that requests the zoom settings override for capture requests at the caller's
 * option priority.
 */
package camera

import android.hardware.camera2.CaptureRequest
import android.os.Build
import androidx.camera.core.impl.Config
import camera.config.CameraOptions

internal object CameraSettingsOverrides {

  /** Applies the zoom settings override on API 34+. */
  @JvmStatic
  fun CameraOptions.Builder.applySettingsOverride(priority: Config.OptionPriority) {
    // Older devices get no option, since the key only exists from API 34.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      this.insertOptionWithPriority(
        CaptureRequest.CONTROL_SETTINGS_OVERRIDE,
        CaptureRequest.CONTROL_SETTINGS_OVERRIDE_ZOOM,
        priority
      )
    }
  }

}
