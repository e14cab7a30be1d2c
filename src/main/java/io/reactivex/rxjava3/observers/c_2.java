package io.reactivex.rxjava3.observers;

/**
 * RxJava 3's DisposableSingleObserver under its renamed name; a(value) is its onSuccess.
 */
public abstract class c_2<T> extends DisposableSingleObserver<T> {
    @Override
    public void onSuccess(T value) {
        a(value);
    }

    public abstract void a(T value);
}
