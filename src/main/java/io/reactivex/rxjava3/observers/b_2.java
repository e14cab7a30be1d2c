package io.reactivex.rxjava3.observers;

/**
 * RxJava 3's DisposableObserver under its renamed name.
 */
public abstract class b_2<T> extends DisposableObserver<T> {

}
