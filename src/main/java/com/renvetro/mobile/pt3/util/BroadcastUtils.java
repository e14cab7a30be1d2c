/*
 * Registers a broadcast receiver through BroadcastPermissions, picking the overload by Android
 * version, and returns whatever Intent that call returns.
 */
package com.renvetro.mobile.pt3.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import app.device2.BroadcastPermissions;

public class BroadcastUtils {

    /**
     * 适配 Android 13
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // From Android 13 (TIRAMISU) the RECEIVER_NOT_EXPORTED flag is passed so other apps cannot
        // send to this receiver; older versions use the flagless overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return BroadcastPermissions.registerReceiver(context, receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            return BroadcastPermissions.registerReceiver(context, receiver, filter);
        }
    }

}
