// Stand-in for the MoEngage SDK's PushAmpController (no registry serves the SDK): one controller per
// instance, remembering whether campaigns were synced in this session. No SDK serves campaigns here, so
// a background sync and a logout have nothing to do.
package com.moengage.pushamp.internal;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

import model.SdkInstance;

public final class PushAmpController {
    private static final Map<SdkInstance, PushAmpController> CONTROLLERS = new WeakHashMap<>();

    private boolean syncedInSession;

    private PushAmpController() {
    }

    public static synchronized PushAmpController getController(SdkInstance sdkInstance) {
        PushAmpController controller = CONTROLLERS.get(sdkInstance);
        if (controller == null) {
            controller = new PushAmpController();
            CONTROLLERS.put(sdkInstance, controller);
        }
        return controller;
    }

    public void backgroundSync(Context context) {
    }

    public void onLogoutStarted(Context context) {
        syncedInSession = false;
    }

    public boolean hasSyncedInSession() {
        return syncedInSession;
    }

    public void setSyncedInSession(boolean synced) {
        syncedInSession = synced;
    }
}
