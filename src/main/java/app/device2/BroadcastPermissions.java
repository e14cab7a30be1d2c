/*
 * Static helpers that keep no state and pass every argument unchanged to the same-named Context
 * method, so each registration must later be undone with unregisterReceiver on the same Context.
 */
package app.device2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

/** Registers and unregisters broadcast receivers on a context, with or without export flags. */
public final class BroadcastPermissions {

    private BroadcastPermissions() {
    }

    /**
     * Returns the first sticky broadcast that matches the filter, or null when there is none.
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }

    /**
     * Only broadcasters holding broadcastPermission reach the receiver, and a null scheduler runs
     * onReceive on the main thread.
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter,
                                          String broadcastPermission, Handler scheduler) {
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler);
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter,
                                          String broadcastPermission, Handler scheduler, int flags) {
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags);
    }

    /**
     * Android throws IllegalArgumentException when the receiver was never registered on this
     * Context.
     */
    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
