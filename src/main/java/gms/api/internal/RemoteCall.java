package gms.api.internal;

import android.os.RemoteException;

/**
 * Represents a remote call on any API.
 *
 * @param <T> this is a short name for apiClient
 * @param <U> this is a short name for completionSource
 */
public interface RemoteCall<T, U> {
    /**
     * A RemoteException thrown here becomes a code 19 failure; DeadObjectException is handled
     * separately by each caller.
     */
    void accept(T t, U u) throws RemoteException;
}
