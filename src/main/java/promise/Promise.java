package promise;

import java.util.ArrayList;
import java.util.List;

import util.Callback2;

/**
 * A result that arrives later: settled once, either resolved with a value or rejected with an
 * error. Callbacks added with then() before it settles are called when it does; those added
 * after are called at once. Later resolve/reject calls are ignored.
 */
public class Promise<T, E> {

    private boolean settled;
    private boolean resolved;
    private T value;
    private E error;
    private final List<Callback2<? super T, ? super E>> callbacks = new ArrayList<>();

    public void resolve(T value) {
        List<Callback2<? super T, ? super E>> pending;
        synchronized (this) {
            if (settled) return;
            settled = true;
            resolved = true;
            this.value = value;
            pending = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (Callback2<? super T, ? super E> callback : pending) callback.onComplete(value);
    }

    /** Same as resolve. */
    public void complete(T value) {
        resolve(value);
    }

    public void reject(E error) {
        List<Callback2<? super T, ? super E>> pending;
        synchronized (this) {
            if (settled) return;
            settled = true;
            this.error = error;
            pending = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (Callback2<? super T, ? super E> callback : pending) callback.onReject(error);
    }

    public Promise<T, E> then(Callback2<? super T, ? super E> callback) {
        boolean now;
        synchronized (this) {
            now = settled;
            if (!now) callbacks.add(callback);
        }
        if (now) {
            if (resolved) callback.onComplete(value);
            else callback.onReject(error);
        }
        return this;
    }
}
