package io.reactivex.rxjava3.subjects;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * RxJava 3's BehaviorSubject under its renamed name: it keeps the latest item and replays it to
 * each new subscriber. It is the renamed Observable (yo.n_2) over a real BehaviorSubject, so
 * the renamed operators apply to it too.
 */
public class a_2<T> extends yo.n_2<T> implements Observer<T> {
    private final BehaviorSubject<T> subject;

    private a_2(BehaviorSubject<T> subject) {
        super(subject);
        this.subject = subject;
    }

    @Override
    public void onSubscribe(Disposable d) {
        subject.onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        subject.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        subject.onError(e);
    }

    @Override
    public void onComplete() {
        subject.onComplete();
    }

    /** create */
    public static <T> a_2<T> K0() {
        return new a_2<>(BehaviorSubject.create());
    }

    /** createDefault */
    public static <T> a_2<T> L0(T defaultValue) {
        return new a_2<>(BehaviorSubject.createDefault(defaultValue));
    }

    /** getValue */
    public T M0() {
        return subject.getValue();
    }
}
