package jo;

import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

/**
 * RxJava 2's Single under its renamed name. It wraps any SingleSource; each renamed operator
 * forwards to the real one and wraps the result again.
 */
public class u_2<T> extends Single<T> {
    private final SingleSource<T> source;

    protected u_2(SingleSource<T> source) {
        this.source = source;
    }

    public static <T> u_2<T> from(SingleSource<T> source) {
        return source instanceof u_2 ? (u_2<T>) source : new u_2<>(source);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }

    /** SingleOnSubscribe */
    public interface OnSubscribe<T> {
        void subscribe(SingleEmitter<T> emitter) throws Exception;
    }

    public static <T> u_2<T> create(SingleOnSubscribe<T> source) {
        return from(Single.create(source));
    }

    public static <T> u_2<T> just(T item) {
        return from(Single.just(item));
    }

    /** create */
    public static <T> u_2<T> f(OnSubscribe<T> onSubscribe) {
        return from(Single.create(emitter -> onSubscribe.subscribe(emitter)));
    }

    /** doFinally */
    public final u_2<T> g(Action onFinally) {
        return from(doFinally(onFinally));
    }

    /** doOnError */
    public final u_2<T> h(Consumer<? super Throwable> onError) {
        return from(doOnError(onError));
    }

    /** doOnEvent */
    public final u_2<T> i(io.reactivex.functions.BiConsumer<? super T, ? super Throwable> onEvent) {
        return from(doOnEvent(onEvent));
    }

    /** doOnSubscribe */
    public final u_2<T> j(Consumer<? super io.reactivex.disposables.Disposable> onSubscribe) {
        return from(doOnSubscribe(onSubscribe));
    }

    /** doOnSuccess */
    public final u_2<T> k(Consumer<? super T> onSuccess) {
        return from(doOnSuccess(onSuccess));
    }

    /** error */
    public static <T> u_2<T> l(Throwable error) {
        return from(Single.error(error));
    }

    /** filter */
    public final Maybe<T> n(Predicate<? super T> predicate) {
        return filter(predicate);
    }

    /** flatMap */
    public final <R> u_2<R> o(Function<? super T, ? extends SingleSource<? extends R>> mapper) {
        return from(flatMap(mapper));
    }

    /** flatMapCompletable */
    public final a_2 p(Function<? super T, ? extends CompletableSource> mapper) {
        return a_2.from(flatMapCompletable(mapper));
    }

    /** fromCallable */
    public static <T> u_2<T> r(Callable<? extends T> callable) {
        return from(Single.fromCallable(callable));
    }

    /** fromObservable */
    public static <T> u_2<T> s(ObservableSource<? extends T> observable) {
        return from(Single.fromObservable(observable));
    }

    /** ignoreElement */
    public final a_2 t() {
        return a_2.from(ignoreElement());
    }

    /** just */
    public static <T> u_2<T> u(T item) {
        return from(Single.just(item));
    }

    /** map */
    public final <R> u_2<R> v(Function<? super T, ? extends R> mapper) {
        return from(map(mapper));
    }

    /** observeOn */
    public final u_2<T> w(Scheduler scheduler) {
        return from(observeOn(scheduler));
    }

    /** retry(times) */
    public final u_2<T> z(long times) {
        return from(retry(times));
    }

    /** subscribe() */
    public final Disposable A() {
        return subscribe();
    }

    /** subscribe(onSuccess) */
    public final Disposable B(Consumer<? super T> onSuccess) {
        return subscribe(onSuccess);
    }

    /** subscribe(onSuccess, onError) */
    public final Disposable C(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return subscribe(onSuccess, onError);
    }

    /** subscribeOn */
    public final u_2<T> E(Scheduler scheduler) {
        return from(subscribeOn(scheduler));
    }

    /** timer */
    public static u_2<Long> H(long delay, TimeUnit unit) {
        return from(Single.timer(delay, unit));
    }

    /** toObservable */
    public final q_2<T> K() {
        return q_2.from(toObservable());
    }

    /** zip of two */
    public static <T1, T2, R> u_2<R> N(SingleSource<? extends T1> source1,
            SingleSource<? extends T2> source2,
            BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return from(Single.zip(source1, source2, zipper));
    }
}
