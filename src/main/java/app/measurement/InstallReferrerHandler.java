/*
 * Checks whether one receiver component of this app is enabled, and handles incoming intents by
 * logging them. For one recognised action it builds a new intent aimed at a named class in the app
 * and passes it to the ReceiverCallback given at construction. A second recognised action is only
 * logged, and any other action is logged and dropped.
 */
package app.measurement;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.measurement.internal.b2_2;
import com.google.android.gms.measurement.internal.y1_2;

import kdkj.strings.StringIndexer;
import checks.Preconditions;

public final class InstallReferrerHandler {
    private final ReceiverCallback callback;
    public InstallReferrerHandler(ReceiverCallback callback) {
        // Rejected here so handleIntent can call the callback without a null test.
        Preconditions.checkNotNull(callback);
        this.callback = callback;
    }
    public static boolean isReceiverEnabled(Context context) {
        Preconditions.checkNotNull(context);
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return false;
            }
            ActivityInfo receiverInfo = packageManager.getReceiverInfo(new ComponentName(context, StringIndexer._getString("6274")), 0);
            // A missing or disabled receiver both count as not enabled, as does an unknown
            // component name caught below.
            if (receiverInfo == null || !receiverInfo.enabled) {
                return false;
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    public final void handleIntent(Context context, Intent intent) {
        y1_2 logger = b2_2.a(context, null, null).z();
        // A null intent is logged and ends the call before getAction is reached.
        if (intent == null) {
            logger.I().a(StringIndexer._getString("6275"));
            return;
        }
        String action = intent.getAction();
        logger.N().b(StringIndexer._getString("6276"), action);
        if (StringIndexer._getString("6277").equals(action)) {
            // Forward the action to the target component through the callback
            Intent component = new Intent().setClassName(context, StringIndexer._getString("6278"));
            // The new intent carries the same action string as the incoming one, so the callback
            // can match on it.
            component.setAction(StringIndexer._getString("6277"));
            logger.N().a(StringIndexer._getString("6279"));
            this.callback.onReceive(context, component);
        } else if (StringIndexer._getString("6280").equals(action)) {
            logger.I().a(StringIndexer._getString("6281"));
        }
    }
}
