package io.reactivex.rxjava3.subjects;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * RxJava 3's PublishSubject under its renamed name: items go to the subscribers present when
 * they are sent. It is the renamed Observable (yo.n_2) over a real PublishSubject.
 */
public class b_2<T> extends yo.n_2<T> implements Observer<T> {
    private final PublishSubject<T> subject;

    protected b_2(PublishSubject<T> subject) {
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
