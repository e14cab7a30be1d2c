/*
 * Flag to OR into PendingIntent flags: FLAG_MUTABLE on API 31 (S) and later, and 0 on earlier
 * versions that lack that flag.
 */
package app.compat;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentFlags {
  public static final int mutableFlag =
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
      ? PendingIntent.FLAG_MUTABLE : 0;
}
