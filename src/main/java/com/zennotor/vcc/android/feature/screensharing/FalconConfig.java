/*
 * Holds the EXTRA_LOGS flag, a boxed Boolean fixed at false, and a private log tag.
 */
package com.zennotor.vcc.android.feature.screensharing;

public final class FalconConfig {
  private static final String TAG = "[FalconConfigProd]";

  public static final Boolean EXTRA_LOGS = false;
}
