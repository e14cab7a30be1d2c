/*
 * Carries a suspension cause from onConnectionSuspended, when it is called off the handler thread,
 * to runSuspended on that thread.
 */
package gms.api.internal;

final class SuspendRunnable implements Runnable {
    final int cause;
    final ConnectionManager client;

    SuspendRunnable(ConnectionManager client, int cause) {
        this.client = client;
        this.cause = cause;
    }

    @Override
    public final void run() {
        ConnectionManager.runSuspended(client, cause);
    }
}
