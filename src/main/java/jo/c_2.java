package jo;

import io.reactivex.CompletableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

/**
 * RxJava 2's CompletableEmitter under its renamed name.
 */
public interface c_2 extends CompletableEmitter {
    static c_2 of(CompletableEmitter emitter) {
        if (emitter instanceof c_2) {
            return (c_2) emitter;
        }
        return new c_2() {
            @Override
            public void onComplete() {
                emitter.onComplete();
            }

            @Override
            public void onError(Throwable t) {
                emitter.onError(t);
            }

            @Override
            public void setDisposable(Disposable d) {
                emitter.setDisposable(d);
            }

            @Override
            public void setCancellable(Cancellable c) {
                emitter.setCancellable(c);
            }

            @Override
            public boolean isDisposed() {
                return emitter.isDisposed();
            }

            @Override
            public boolean tryOnError(Throwable t) {
                return emitter.tryOnError(t);
            }
        };
    }

    /** setCancellable */
    default void a(Cancellable cancellable) {
        setCancellable(cancellable);
    }
}
