package jo;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

/**
 * RxJava 2's Maybe under its renamed name. It wraps any MaybeSource; each renamed operator
 * forwards to the real one.
 */
public class k_2<T> extends Maybe<T> {
    private final MaybeSource<T> source;

    protected k_2(MaybeSource<T> source) {
        this.source = source;
    }

    public static <T> k_2<T> from(MaybeSource<T> source) {
        return source instanceof k_2 ? (k_2<T>) source : new k_2<>(source);
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(observer);
    }

    /** observeOn */
    public final k_2<T> g(Scheduler scheduler) {
        return from(observeOn(scheduler));
    }

    /** subscribe(onSuccess, onError, onComplete) */
    public final Disposable i(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError,
            Action onComplete) {
        return subscribe(onSuccess, onError, onComplete);
    }
}
