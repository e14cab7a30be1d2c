// Stand-in for the device-data SDK's root-detection client (com.renvetro.mobile.framework.cmamt.NetworkClient), which
// no registry serves. Called members only: it detects nothing and reports the flags as all clear.
package com.renvetro.mobile.framework.cmamt;

import android.content.Context;

class NetworkClient {

    /** Receives the device-state flags the client found. */
    interface Listener {
        void onFlagsReceived(Boolean[] flags);
    }

    private final Listener listener;
    private boolean rootDetectionLogging;
    private boolean detectRootAsync;

    NetworkClient(Context context, boolean looperCreated, Listener listener) {
        this.listener = listener;
    }

    void setRootDetectionLogging(boolean rootDetectionLogging) {
        this.rootDetectionLogging = rootDetectionLogging;
    }

    void setDetectRootAsync(boolean detectRootAsync) {
        this.detectRootAsync = detectRootAsync;
    }

    void start() {
        listener.onFlagsReceived(new Boolean[]{false, false, false, false, false});
    }
}
