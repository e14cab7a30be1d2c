package yo;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Supplier;

import java.util.concurrent.TimeUnit;

/**
 * RxJava 3's Single under its renamed name. It wraps any SingleSource; each renamed operator
 * forwards to the real one and wraps the result again.
 */
public class u_2<T> extends Single<T> implements SingleSource<T> {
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

    /** blockingGet */
    public final T d() {
        return blockingGet();
    }

    /** create */
    public static <T> u_2<T> f(io.reactivex.rxjava3.core.SingleOnSubscribe<T> onSubscribe) {
        return from(Single.create(emitter -> onSubscribe.subscribe(emitter)));
    }

    /** defer */
    public static <T> u_2<T> g(Supplier<? extends SingleSource<? extends T>> supplier) {
        return from(Single.defer(supplier));
    }

    /** doFinally */
    public final u_2<T> i(io.reactivex.rxjava3.functions.Action onFinally) {
        return from(doFinally(onFinally));
    }

    /** doOnSubscribe */
    public final u_2<T> k(Consumer<? super io.reactivex.rxjava3.disposables.Disposable> onSubscribe) {
        return from(doOnSubscribe(onSubscribe));
    }

    /** doOnError */
    public final u_2<T> j(Consumer<? super Throwable> onError) {
        return from(doOnError(onError));
    }

    /** doOnSuccess */
    public final u_2<T> l(Consumer<? super T> onSuccess) {
        return from(doOnSuccess(onSuccess));
    }

    /** error */
    public static <T> u_2<T> o(Throwable error) {
        return from(Single.error(error));
    }

    /** flatMap */
    public final <R> u_2<R> p(Function<? super T, ? extends SingleSource<? extends R>> mapper) {
        return from(flatMap(mapper));
    }

    /** fromObservable */
    public static <T> u_2<T> t(ObservableSource<? extends T> observable) {
        return from(Single.fromObservable(observable));
    }

    /** just */
    public static <T> u_2<T> v(T item) {
        return from(Single.just(item));
    }

    /** map */
    public final <R> u_2<R> w(Function<? super T, ? extends R> mapper) {
        return from(map(mapper));
    }

    /** observeOn */
    public final u_2<T> x(Scheduler scheduler) {
        return from(observeOn(scheduler));
    }

    /** onErrorResumeNext */
    public final u_2<T> A(Function<? super Throwable, ? extends SingleSource<? extends T>> fallback) {
        return from(onErrorResumeNext(fallback));
    }

    /** onErrorReturnItem */
    public final u_2<T> B(T item) {
        return from(onErrorReturnItem(item));
    }

    /** subscribe() */
    public final io.reactivex.rxjava3.disposables.Disposable C() {
        return subscribe();
    }

    /** subscribe(onSuccess) */
    public final io.reactivex.rxjava3.disposables.Disposable E(Consumer<? super T> onSuccess) {
        return subscribe(onSuccess);
    }

    /** subscribe(onSuccess, onError) */
    public final io.reactivex.rxjava3.disposables.Disposable F(Consumer<? super T> onSuccess,
            Consumer<? super Throwable> onError) {
        return subscribe(onSuccess, onError);
    }

    /** subscribeOn */
    public final u_2<T> H(Scheduler scheduler) {
        return from(subscribeOn(scheduler));
    }

    /** timer */
    public static u_2<Long> I(long delay, TimeUnit unit) {
        return from(Single.timer(delay, unit));
    }

    /** zip of two */
    public static <T1, T2, R> u_2<R> N(SingleSource<? extends T1> source1,
            SingleSource<? extends T2> source2,
            BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return from(Single.zip(source1, source2, zipper));
    }
}
