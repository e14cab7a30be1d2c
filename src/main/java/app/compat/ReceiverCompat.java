/*
 * Registers a broadcast receiver through BroadcastPermissions. On API 33 and later it uses the
 * overload that takes a flags argument, and on older versions the one without.
 */
package app.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import app.device2.BroadcastPermissions;

public final class ReceiverCompat extends androidx.core.content.ContextCompat {
  @ResultIgnorabilityUnspecified
  @Deprecated
  public static Intent registerReceiverCompat(
      Context ctx, BroadcastReceiver receiver, IntentFilter filter) {
    // Inside this branch the nested check always holds, so flags is always 2. Below API 33 no
    // flags argument is passed at all.
    if (BuildCompat.isAtLeastTiramisu()) {
      int flags = BuildCompat.isAtLeastTiramisu() ? 2 : 0;
      return BroadcastPermissions.registerReceiver(ctx, receiver, filter, flags);
    }
    return BroadcastPermissions.registerReceiver(ctx, receiver, filter);
  }
}
