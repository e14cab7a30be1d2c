/*
 * Reports whether the device runs API level 33 (Tiramisu) or newer.
 */
package app.compat;

import android.os.Build;

final class BuildCompat {
  static boolean isAtLeastTiramisu() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
  }
}
