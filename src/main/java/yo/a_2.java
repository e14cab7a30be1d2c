package yo;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Supplier;

/**
 * RxJava 3's Completable under its renamed name. It wraps any CompletableSource; each renamed
 * operator forwards to the real one and wraps the result again.
 */
public class a_2 extends Completable implements CompletableSource {
    private final CompletableSource source;

    protected a_2(CompletableSource source) {
        this.source = source;
    }

    public static a_2 from(CompletableSource source) {
        return source instanceof a_2 ? (a_2) source : new a_2(source);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        source.subscribe(observer);
    }

    /** andThen */
    public final a_2 c(CompletableSource next) {
        return from(andThen(next));
    }

    /** andThen(SingleSource) */
    public final <T> u_2<T> e(SingleSource<T> next) {
        return u_2.from(andThen(next));
    }

    /** complete */
    public static a_2 f() {
        return from(Completable.complete());
    }

    /** defer */
    public static a_2 h(Supplier<? extends CompletableSource> supplier) {
        return from(Completable.defer(supplier));
    }

    /** doOnComplete */
    public final a_2 j(Action onComplete) {
        return from(doOnComplete(onComplete));
    }

    /** doOnError */
    public final a_2 l(Consumer<? super Throwable> onError) {
        return from(doOnError(onError));
    }

    /** fromAction */
    public static a_2 n(Action action) {
        return from(Completable.fromAction(action));
    }

    /** fromObservable */
    public static <T> a_2 o(ObservableSource<T> observable) {
        return from(Completable.fromObservable(observable));
    }

    /** observeOn */
    public final a_2 p(Scheduler scheduler) {
        return from(observeOn(scheduler));
    }

    /** onErrorComplete */
    public final a_2 q() {
        return from(onErrorComplete());
    }

    /** onErrorResumeNext */
    public final a_2 s(Function<? super Throwable, ? extends CompletableSource> fallback) {
        return from(onErrorResumeNext(fallback));
    }

    /** subscribe() */
    public final io.reactivex.rxjava3.disposables.Disposable t() {
        return subscribe();
    }

    /** subscribe(onComplete, onError) */
    public final io.reactivex.rxjava3.disposables.Disposable v(Action onComplete, Consumer<? super Throwable> onError) {
        return subscribe(onComplete, onError);
    }

    /** subscribeOn */
    public final a_2 x(Scheduler scheduler) {
        return from(subscribeOn(scheduler));
    }
}
