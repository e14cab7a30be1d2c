package jo;

import io.reactivex.Flowable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import io.reactivex.disposables.Disposable;

/**
 * RxJava 2's Flowable under its renamed name. It wraps any Publisher; each renamed operator
 * forwards to the real one.
 */
public class i_2<T> extends Flowable<T> {
    private final Publisher<T> source;

    protected i_2(Publisher<T> source) {
        this.source = source;
    }

    public static <T> i_2<T> from(Publisher<T> source) {
        return source instanceof i_2 ? (i_2<T>) source : new i_2<>(source);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(subscriber);
    }

    /** subscribe(onNext, onError, onComplete) */
    public final Disposable A(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
            Action onComplete) {
        return subscribe(onNext, onError, onComplete);
    }
}
