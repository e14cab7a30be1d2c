package io.reactivex.subjects;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * RxJava 2's BehaviorSubject under its renamed name: it keeps the latest item and replays it to
 * each new subscriber. It is the renamed Observable (jo.q_2) over a real BehaviorSubject, so the
 * renamed operators apply to it too.
 */
public class a_2<T> extends jo.q_2<T> implements Observer<T> {
    private final BehaviorSubject<T> subject;

    private a_2(BehaviorSubject<T> subject) {
        super(subject);
        this.subject = subject;
    }

    public static <T> a_2<T> create() {
        return new a_2<>(BehaviorSubject.create());
    }

    public T getValue() {
        return subject.getValue();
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
    public static <T> a_2<T> L0() {
        return create();
    }

    /** getValue */
    public T M0() {
        return subject.getValue();
    }
}
