package jo;

import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Timed;

import java.util.concurrent.TimeUnit;

/**
 * RxJava 2's Observable under its renamed name. It wraps any ObservableSource; each renamed
 * operator forwards to the real one and wraps the result again.
 */
public class q_2<T> extends Observable<T> implements ObservableSource<T> {
    private final ObservableSource<T> source;

    protected q_2(ObservableSource<T> source) {
        this.source = source;
    }

    public static <T> q_2<T> from(ObservableSource<T> source) {
        return source instanceof q_2 ? (q_2<T>) source : new q_2<>(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public static <T> q_2<T> empty() {
        return from(Observable.empty());
    }

    /** concatMapCompletable */
    public final a_2 n(Function<? super T, ? extends CompletableSource> mapper) {
        return a_2.from(concatMapCompletable(mapper));
    }

    /** concatWith */
    public final q_2<T> p(ObservableSource<? extends T> other) {
        return from(concatWith(other));
    }

    /** delay */
    public final q_2<T> s(long delay, TimeUnit unit) {
        return from(delay(delay, unit));
    }

    /** distinctUntilChanged */
    public final q_2<T> v() {
        return from(distinctUntilChanged());
    }

    /** doOnComplete */
    public final q_2<T> y(Action onComplete) {
        return from(doOnComplete(onComplete));
    }

    /** doOnError */
    public final q_2<T> B(Consumer<? super Throwable> onError) {
        return from(doOnError(onError));
    }

    /** doOnNext */
    public final q_2<T> D(Consumer<? super T> onNext) {
        return from(doOnNext(onNext));
    }

    /** doOnSubscribe */
    public final q_2<T> E(Consumer<? super Disposable> onSubscribe) {
        return from(doOnSubscribe(onSubscribe));
    }

    /** empty */
    public static <T> q_2<T> H() {
        return from(Observable.empty());
    }

    /** error */
    public static <T> q_2<T> I(Throwable error) {
        return from(Observable.error(error));
    }

    /** filter */
    public final q_2<T> K(Predicate<? super T> predicate) {
        return from(filter(predicate));
    }

    /** firstOrError */
    public final u_2<T> M() {
        return u_2.from(firstOrError());
    }

    /** flatMap */
    public final <R> q_2<R> N(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return from(flatMap(mapper));
    }

    /** flatMapCompletable */
    public final a_2 R(Function<? super T, ? extends CompletableSource> mapper) {
        return a_2.from(flatMapCompletable(mapper));
    }

    /** flatMapSingle */
    public final <R> q_2<R> T(Function<? super T, ? extends SingleSource<? extends R>> mapper) {
        return from(flatMapSingle(mapper));
    }

    /** interval */
    public static q_2<Long> Y(long initialDelay, long period, TimeUnit unit) {
        return from(Observable.interval(initialDelay, period, unit));
    }

    /** interval */
    public static q_2<Long> a0(long period, TimeUnit unit) {
        return from(Observable.interval(period, unit));
    }

    /** just */
    public static <T> q_2<T> b0(T item) {
        return from(Observable.just(item));
    }

    /** map */
    public final <R> q_2<R> c0(Function<? super T, ? extends R> mapper) {
        return from(map(mapper));
    }

    /** mergeWith */
    public final q_2<T> e0(ObservableSource<? extends T> other) {
        return from(mergeWith(other));
    }

    /** observeOn */
    public final q_2<T> f0(Scheduler scheduler) {
        return from(observeOn(scheduler));
    }

    /** onErrorResumeNext */
    public final q_2<T> h0(ObservableSource<? extends T> next) {
        return from(onErrorResumeNext(next));
    }

    /** publish(selector) */
    public final <R> q_2<R> j0(Function<? super q_2<T>, ? extends ObservableSource<R>> selector) {
        return from(publish(shared -> selector.apply(from(shared))));
    }

    /** replay() */
    public final ConnectableObservable<T> k0() {
        return replay();
    }

    /** retry() */
    public final q_2<T> l0() {
        return from(retry());
    }

    /** retry(times) */
    public final q_2<T> m0(long times) {
        return from(retry(times));
    }

    /** subscribe() */
    public final Disposable p0() {
        return subscribe();
    }

    /** subscribe(onNext) */
    public final Disposable q0(Consumer<? super T> onNext) {
        return subscribe(onNext);
    }

    /** subscribe(onNext, onError) */
    public final Disposable r0(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError);
    }

    /** subscribe(onNext, onError, onComplete) */
    public final Disposable s0(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
            Action onComplete) {
        return subscribe(onNext, onError, onComplete);
    }

    /** subscribeOn */
    public final q_2<T> v0(Scheduler scheduler) {
        return from(subscribeOn(scheduler));
    }

    /** take */
    public final q_2<T> w0(long count) {
        return from(take(count));
    }

    /** timeInterval */
    public final q_2<Timed<T>> z0() {
        return from(timeInterval());
    }

    /** timer */
    public static q_2<Long> D0(long delay, TimeUnit unit) {
        return from(Observable.timer(delay, unit));
    }

    /** zip of two */
    public static <T1, T2, R> q_2<R> I0(ObservableSource<? extends T1> source1,
            ObservableSource<? extends T2> source2,
            BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return from(Observable.zip(source1, source2, zipper));
    }
}
