/*
 * Posted by ConnectionManager.onConnected when it is called off the handler thread, so the
 * connected work runs on that thread.
 */
package gms.api.internal;

final class CallbackRunnable implements Runnable {
    final ConnectionManager client;

    CallbackRunnable(ConnectionManager client) {
        this.client = client;
    }

    @Override
    public final void run() {
        ConnectionManager.runConnected(client);
    }
}
