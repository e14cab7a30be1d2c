package jo;

import mo.b_2;

/**
 * RxJava 2's Observer under its renamed name; onSubscribe is handed the renamed Disposable.
 */
public interface s_2<T> {
    void onSubscribe(b_2 d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
