package gms.api.internal;

import android.os.RemoteException;

/**
 * An operation run against a client, tied to a listener key.
 *
 * @param <A> The client type.
 * @param <L> The wrapped listener type.
 */
public abstract class TaskApiCall2<A extends com.google.android.gms.common.api.a_2.b_2, L> {

    /**
     * Fixed at construction; it ties this call to one registered listener.
     */
    private final ListenerRegistry.ListenerKey<L> listenerKey;


    protected TaskApiCall2(ListenerRegistry.ListenerKey<L> listenerKey) {
        this.listenerKey = listenerKey;
    }

    /**
     * Returns the key that was passed to the constructor.
     */
    public ListenerRegistry.ListenerKey<L> getListenerHolder() {
        return listenerKey;
    }

    /**
     * Runs the operation against the client and reports its outcome through the task
     * completion source.
     */
    protected abstract void doExecute(A client, Ei.j_2<Boolean> taskCompletionSource)
            throws RemoteException;

}
