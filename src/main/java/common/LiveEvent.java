package common;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData for one-off events: each value set is delivered once, to the first active observer
 * that sees it, and is not delivered again when an observer (re)subscribes, e.g. after a
 * configuration change. It is a MutableLiveData; the other method names are the ones the callers
 * use for the same calls.
 */
public class LiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    public LiveEvent() {
    }

    public LiveEvent(T value) {
        super(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, value -> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(value -> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }

    /** An event without a value. */
    @MainThread
    public void call() {
        setValue(null);
    }

    public void signal() {
        call();
    }

    public void post(T value) {
        postValue(value);
    }

    public void postEvent(T value) {
        postValue(value);
    }

    public void emit(T value) {
        setValue(value);
    }

    public void publish(T value) {
        setValue(value);
    }

    public T current() {
        return getValue();
    }

    public T getLatest() {
        return getValue();
    }

    public T f() {
        return getValue();
    }
}
