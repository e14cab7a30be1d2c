package gms.api.internal;

import kdkj.strings.StringIndexer;

/**
 * Runs on the handler thread. It calls the client's a() with the client's class name plus a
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
        ConnectionManager.getClient(client).a(ConnectionManager.getClient(client).getClass().getName().concat(StringIndexer._getString("5638")));
    }
}
