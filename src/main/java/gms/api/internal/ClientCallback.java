package gms.api.internal;

/**
 * Its a() posts the follow-up work to the manager's handler thread.
 */
final class ClientCallback implements com.google.android.gms.common.internal.b_2.e_2 {
    final ConnectionManager client;

    ClientCallback(ConnectionManager client) {
        this.client = client;
    }

    @Override
    public final void a() {
        GoogleApiManager.getHandler(client.manager).post(new LogClientRunnable(this));
    }
}
