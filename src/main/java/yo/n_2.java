package yo;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Function3;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.concurrent.TimeUnit;

/**
 * RxJava 3's Observable under its renamed name. It wraps any ObservableSource; each renamed
 * operator forwards to the real one and wraps the result again.
 */
public class n_2<T> extends Observable<T> implements ObservableSource<T> {
    private final ObservableSource<T> source;

    protected n_2(ObservableSource<T> source) {
        this.source = source;
    }

    public static <T> n_2<T> from(ObservableSource<T> source) {
        return source instanceof n_2 ? (n_2<T>) source : new n_2<>(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** ObservableOnSubscribe. */
    public interface OnSubscribe<T> {
        void subscribe(io.reactivex.rxjava3.core.ObservableEmitter<T> emitter) throws Throwable;
    }

    /** subscribe */
    public final void a(Observer<? super T> observer) {
        subscribe(observer);
    }

    /** create */
    public static <T> n_2<T> i(OnSubscribe<T> onSubscribe) {
        return from(Observable.create(emitter -> onSubscribe.subscribe(emitter)));
    }

    /** doOnComplete */
    public final n_2<T> m(Action onComplete) {
        return from(doOnComplete(onComplete));
    }

    /** doOnNext */
    public final n_2<T> q(Consumer<? super T> onNext) {
        return from(doOnNext(onNext));
    }

    /** doOnSubscribe */
    public final n_2<T> r(Consumer<? super io.reactivex.rxjava3.disposables.Disposable> onSubscribe) {
        return from(doOnSubscribe(onSubscribe));
    }

    /** doOnTerminate */
    public final n_2<T> s(Action onTerminate) {
        return from(doOnTerminate(onTerminate));
    }

    /** doOnError */
    public final n_2<T> o(Consumer<? super Throwable> onError) {
        return from(doOnError(onError));
    }

    /** empty */
    public static <T> n_2<T> u() {
        return from(Observable.empty());
    }

    /** error */
    public static <T> n_2<T> w(Throwable error) {
        return from(Observable.error(error));
    }

    /** filter */
    public final n_2<T> x(Predicate<? super T> predicate) {
        return from(filter(predicate));
    }

    /** firstOrError */
    public final u_2<T> y() {
        return u_2.from(firstOrError());
    }

    /** flatMap */
    public final <R> n_2<R> z(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return from(flatMap(mapper));
    }

    /** fromIterable */
    public static <T> n_2<T> K(Iterable<? extends T> source) {
        return from(Observable.fromIterable(source));
    }

    /** interval */
    public static n_2<Long> Q(long period, TimeUnit unit) {
        return from(Observable.interval(period, unit));
    }

    /** just */
    public static <T> n_2<T> R(T item) {
        return from(Observable.just(item));
    }

    /** map */
    public final <R> n_2<R> S(Function<? super T, ? extends R> mapper) {
        return from(map(mapper));
    }

    /** observeOn */
    public final n_2<T> U(Scheduler scheduler) {
        return from(observeOn(scheduler));
    }

    /** onErrorResumeNext */
    public final n_2<T> Z(Function<? super Throwable, ? extends ObservableSource<? extends T>> fallback) {
        return from(onErrorResumeNext(fallback));
    }

    /** subscribe() */
    public final io.reactivex.rxjava3.disposables.Disposable j0() {
        return subscribe();
    }

    /** subscribe(onNext) */
    public final io.reactivex.rxjava3.disposables.Disposable k0(Consumer<? super T> onNext) {
        return subscribe(onNext);
    }

    /** subscribe(onNext, onError) */
    public final io.reactivex.rxjava3.disposables.Disposable l0(Consumer<? super T> onNext,
            Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError);
    }

    /** subscribeOn */
    public final n_2<T> o0(Scheduler scheduler) {
        return from(subscribeOn(scheduler));
    }

    /** takeUntil(predicate) */
    public final n_2<T> u0(Predicate<? super T> stopPredicate) {
        return from(takeUntil(stopPredicate));
    }

    /** throttleFirst */
    public final n_2<T> w0(long windowDuration, TimeUnit unit) {
        return from(throttleFirst(windowDuration, unit));
    }

    /** timer */
    public static n_2<Long> A0(long delay, TimeUnit unit) {
        return from(Observable.timer(delay, unit));
    }

    /** toFlowable */
    public final g_2<T> C0(BackpressureStrategy strategy) {
        return g_2.from(toFlowable(strategy));
    }

    /** zip of three */
    public static <T1, T2, T3, R> n_2<R> H0(ObservableSource<? extends T1> source1,
            ObservableSource<? extends T2> source2, ObservableSource<? extends T3> source3,
            Function3<? super T1, ? super T2, ? super T3, ? extends R> zipper) {
        return from(Observable.zip(source1, source2, source3, zipper));
    }
}
