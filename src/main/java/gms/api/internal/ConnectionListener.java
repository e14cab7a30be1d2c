package gms.api.internal;

import android.os.Handler;

/**
 * Moves enabled-state changes onto the manager's handler thread as message 1.
 */
final class ConnectionListener implements AccountDetails2.StateListener {

    final GoogleApiManager manager;

    ConnectionListener(GoogleApiManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onEnabledChanged(boolean z) {
        Handler handler = GoogleApiManager.getHandler(manager);
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(z)));
    }
}
