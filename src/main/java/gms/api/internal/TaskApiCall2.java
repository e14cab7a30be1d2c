package gms.api.internal;

import android.os.RemoteException;

/**
 * An operation run against a client, tied to a listener key.
 *
 * @param <A> The client type.
 * @param <L> The wrapped listener type.
 */
public abstract class TaskApiCall2<A extends com.google.android.gms.common.api.Api.AnyClient, L> {

    /**
     * Fixed at construction; it ties this call to one registered listener.
     */
    private final ListenerHolder.ListenerKey<L> listenerKey;


    protected TaskApiCall2(ListenerHolder.ListenerKey<L> listenerKey) {
        this.listenerKey = listenerKey;
    }

    /**
     * Returns the key that was passed to the constructor.
     */
    public ListenerHolder.ListenerKey<L> getListenerHolder() {
        return listenerKey;
    }

    /**
     * Runs the operation against the client and reports its outcome through the task
     * completion source.
     */
    protected abstract void doExecute(A client, com.google.android.gms.tasks.TaskCompletionSource<Boolean> taskCompletionSource)
            throws RemoteException;

}
