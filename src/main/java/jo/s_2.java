package jo;

import io.reactivex.disposables.Disposable;

/**
 * RxJava 2's Observer under its renamed name.
 */
public interface s_2<T> {
    void onSubscribe(Disposable d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
