package io.reactivex.subjects;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * RxJava 2's Subject under its renamed name: the renamed Observable (jo.q_2) over a real Subject,
 * which also takes the items to send.
 */
public class b_2<T> extends jo.q_2<T> implements Observer<T> {
    private final Subject<T> subject;

    protected b_2(Subject<T> subject) {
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
}
