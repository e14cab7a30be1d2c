package io.reactivex.rxjava3.disposables;

/**
 * RxJava 3's Disposable under its renamed name.
 */
public interface a_2 extends Disposable {
    static a_2 of(Disposable disposable) {
        if (disposable instanceof a_2) {
            return (a_2) disposable;
        }
        return new a_2() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}
