package io.reactivex.rxjava3.observers;

/**
 * RxJava 3's DisposableCompletableObserver under its renamed name.
 */
public abstract class a_2 extends DisposableCompletableObserver {

}
