package gms.api.internal;

/**
 * Its onSignOutComplete() posts the follow-up work to the manager's handler thread.
 */
final class ClientCallback implements com.google.android.gms.common.internal.BaseGmsClient.SignOutCallbacks {
    final ConnectionManager client;

    ClientCallback(ConnectionManager client) {
        this.client = client;
    }

    @Override
    public final void onSignOutComplete() {
        GoogleApiManager.getHandler(client.manager).post(new LogClientRunnable(this));
    }
}
