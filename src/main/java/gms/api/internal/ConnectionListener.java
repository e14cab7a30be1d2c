/*
 * Passes background-state changes from BackgroundDetector to the manager's handler as message 1
 * with the flag boxed as a Boolean, so the change is handled on the handler thread.
 */
package gms.api.internal;

import android.os.Handler;

final class ConnectionListener implements com.google.android.gms.common.api.internal.BackgroundDetector.BackgroundStateChangeListener {

    final GoogleApiManager manager;

    ConnectionListener(GoogleApiManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onBackgroundStateChanged(boolean z) {
        Handler handler = GoogleApiManager.getHandler(manager);
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(z)));
    }
}
