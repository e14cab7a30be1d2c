package gms.api.internal;

import android.os.Looper;

import java.util.concurrent.Executor;

import static kdkj.strings.StringIndexer._getString;

/**
 * A holder for a listener object.
 *
 * <p>Holds a strong reference to the listener object and posts callbacks using the desired
 * Executor.
 *
 * <p>This class uses a key to identify listeners so that they can be removed. The key is made of
 * the listener instance and the id passed in; keys are equal when both match.
 *
 * @param <L> the type of the listener
 */
public final class ListenerHolder<L> {

    private final Executor executor;
    /**
     * Both fields are volatile so that clear() on one thread is seen by dispatch() running on the
     * executor's thread.
     */
    private volatile L listener;
    private volatile ListenerKey<L> key;

    /**
     * A callback for notifications posted from a listener holder.
     *
     * @param <L> the type of the listener
     */
    public interface Notifier<L> {

        /**
         * Called on the Executor or Looper specified on the listener holder, when the notifyListener
         * has been triggered.
         */
        void notifyListener(L listener);

        /** Called when the listener has been cleared, or when notifying it threw. */
        void onNotifyFailed();
    }

    /** Everything needed to identify and remove a listener. */
    public static final class ListenerKey<L> {

        private final L listener;
        private final String listenerId;

        /** Creates a new ListenerKey. This constructor should only be called internally. */
        ListenerKey(L listener, String listenerId) {
            this.listener = listener;
            this.listenerId = listenerId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ListenerKey)) {
                return false;
            }
            ListenerKey<?> that = (ListenerKey<?>) o;
            // The listener is compared by identity, not equals(), so two distinct but equal
            // listener objects give different keys; listenerId must be non-null or this throws
            // NullPointerException.
            return listener == that.listener && listenerId.equals(that.listenerId);
        }

        @Override
        public int hashCode() {
            // Kept consistent with equals(): identity hash of the listener times 31 plus the id's
            // hash, so equal keys always hash alike.
            return (System.identityHashCode(listener) * 31) + listenerId.hashCode();
        }
    }

    /**
     * Creates a {@link ListenerHolder } using the given {@link Executor} to invoke listeners.
     *
     * <p>This constructor is package-local and should not be accessed directly by API classes.
     * Callbacks will be posted using the executor specified here.
     */
    ListenerHolder(Executor executor, L listener, String listenerId) {
        this.executor = com.google.android.gms.common.internal.Preconditions.checkNotNull(executor, _getString("6415"));
        this.listener = com.google.android.gms.common.internal.Preconditions.checkNotNull(listener, _getString("6416"));
        this.key = new ListenerKey<L>(listener, com.google.android.gms.common.internal.Preconditions.checkNotEmpty(listenerId));
    }

    /**
     * Creates a {@link ListenerHolder} using the given {@link Looper} to invoke listeners.
     *
     * <p>This constructor is package-local and should not be accessed directly by API classes.
     * Callbacks will be posted to the given Looper.
     */
    ListenerHolder(Looper looper, L listener, String listenerId) {
        this.executor = new com.google.android.gms.common.util.concurrent.HandlerExecutor(looper);
        this.listener = com.google.android.gms.common.internal.Preconditions.checkNotNull(listener, _getString("6414"));
        this.key = new ListenerKey<L>(listener, com.google.android.gms.common.internal.Preconditions.checkNotEmpty(listenerId));
    }

    /**
     * After this, getKey() returns null and every later dispatch, including ones already queued,
     * calls onNotifyFailed() instead of the listener.
     */
    public void clear() {
        this.listener = null;
        this.key = null;
    }

    /**
     * Gets a key that can be used to unregister the listener held by this {@link ListenerHolder}.
     * Returns null if {@link #clear()} has been called.
     */
    public ListenerKey<L> getKey() {
        return key;
    }

    /**
     * Invokes the supplied {@link Notifier} on this holder's Executor.
     *
     * <p>The {@link Notifier} will receive a strong reference to the listener.
     */
    public void notifyAsync(Notifier<? super L> notifier) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(notifier, _getString("6417"));
        // The listener is read when the runnable runs, not when it is posted, so a clear() in
        // between turns the notification into onNotifyFailed().
        Runnable runnable = () -> dispatch(notifier);
        executor.execute(runnable);
    }

    /** Delivers the notification; runs on the executor. */
    final void dispatch(Notifier<? super L> notifier) {
        // Read once into a local so the null check and the call see the same value even if clear()
        // runs concurrently.
        L listener = this.listener;
        if (listener == null) {
            notifier.onNotifyFailed();
        } else {
            try {
                notifier.notifyListener(listener);
            } catch (RuntimeException e) {
                notifier.onNotifyFailed();
                throw e;
            }
        }
    }
}
