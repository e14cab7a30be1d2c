package jo;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * RxJava 2's CompletableObserver under its renamed name.
 */
public interface d_2 {
    void onSubscribe(Disposable d);

    void onComplete();

    void onError(Throwable e);

    static d_2 of(CompletableObserver observer) {
        return new d_2() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }
        };
    }

    default CompletableObserver toObserver() {
        d_2 self = this;
        return new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                self.onSubscribe(d);
            }

            @Override
            public void onComplete() {
                self.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                self.onError(e);
            }
        };
    }
}
