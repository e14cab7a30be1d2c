package gms.api.internal;

import kdkj.strings.StringIndexer;

/**
 * Runs on the handler thread. It calls the client's disconnect() with the client's class name plus a
 * suffix.
 */
final class LogClientRunnable implements Runnable {
    final ClientCallback holder;

    LogClientRunnable(ClientCallback listener) {
        this.holder = listener;
    }

    @Override
    public final void run() {
        ConnectionManager client = holder.client;
        ConnectionManager.getClient(client).disconnect(ConnectionManager.getClient(client).getClass().getName().concat(StringIndexer._getString("5638")));
    }
}
