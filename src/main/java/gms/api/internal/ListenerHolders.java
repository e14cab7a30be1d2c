/*
 * Static factories that check their arguments and then build either a ListenerHolder or a
 * standalone ListenerKey. A key from createKey equals a holder's key when it wraps the same
 * listener instance and an equal id. That equality is how callers name a registration to remove
 * without holding the original holder.
 */
package gms.api.internal;

import android.os.Looper;

import java.util.concurrent.Executor;

import static kdkj.strings.StringIndexer._getString;

/** Factory methods for creating {@link ListenerHolder} instances and their keys. */
public class ListenerHolders {

    public static <L> ListenerHolder<L> create(L listener, Looper looper, String listenerId) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(listener, _getString("6585"));
        com.google.android.gms.common.internal.Preconditions.checkNotNull(looper, _getString("6586"));
        // Only null is rejected at this point. An empty id is rejected later by checkNotEmpty in
        // the ListenerHolder constructor.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(listenerId, _getString("6587"));
        return new ListenerHolder<L>(looper, listener, listenerId);
    }

    public static <L> ListenerHolder<L> createWithExecutor(L listener, Executor executor, String listenerId) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(listener, _getString("6588"));
        com.google.android.gms.common.internal.Preconditions.checkNotNull(executor, _getString("6589"));
        // Same checks as create(); the only difference is that the executor is used directly
        // instead of wrapping a Looper.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(listenerId, _getString("6590"));
        return new ListenerHolder<L>(executor, listener, listenerId);
    }

    public static <L> ListenerHolder.ListenerKey<L> createKey(L listener, String listenerId) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(listener, _getString("6591"));
        com.google.android.gms.common.internal.Preconditions.checkNotNull(listenerId, _getString("6592"));
        // The key is built directly rather than through a holder constructor. This method
        // therefore checks emptiness itself, keeping the same rule the holder constructors apply.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(listenerId, _getString("6593"));
        return new ListenerHolder.ListenerKey<L>(listener, listenerId);
    }
}
