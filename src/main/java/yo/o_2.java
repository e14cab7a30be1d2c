package yo;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Cancellable;

/**
 * RxJava 3's ObservableEmitter under its renamed name.
 */
public interface o_2<T> extends ObservableEmitter<T> {
    static <T> o_2<T> of(ObservableEmitter<T> emitter) {
        if (emitter instanceof o_2) {
            return (o_2<T>) emitter;
        }
        return new o_2<T>() {
            @Override
            public void onNext(T t) {
                emitter.onNext(t);
            }

            @Override
            public void onError(Throwable t) {
                emitter.onError(t);
            }

            @Override
            public void onComplete() {
                emitter.onComplete();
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
            public ObservableEmitter<T> serialize() {
                return emitter.serialize();
            }

            @Override
            public boolean tryOnError(Throwable t) {
                return emitter.tryOnError(t);
            }
        };
    }
}
