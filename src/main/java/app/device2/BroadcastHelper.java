package app.device2;

import android.content.Context;
import android.content.Intent;

/** Sends broadcasts from a context, optionally only to receivers that hold a permission. */
public final class BroadcastHelper {

    private BroadcastHelper() {
    }

    public static void sendBroadcast(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }

    public static void sendBroadcast(Context context, Intent intent, String receiverPermission) {
        context.sendBroadcast(intent, receiverPermission);
    }
}
