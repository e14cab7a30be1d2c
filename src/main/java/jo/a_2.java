package jo;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

/**
 * RxJava 2's Completable under its renamed name. A subclass says what happens on subscription in
 * e(observer); the factories here build one over a real Completable, and every operator forwards
 * to the real one and wraps its result again, so a chain keeps this type.
 */
public abstract class a_2 implements CompletableSource {
    /** subscribeActual */
    protected abstract void e(CompletableObserver observer);

    public static a_2 from(CompletableSource source) {
        if (source instanceof a_2) {
            return (a_2) source;
        }
        return new a_2() {
            @Override
            protected void e(CompletableObserver observer) {
                source.subscribe(observer);
            }
        };
    }

    private Completable real() {
        return Completable.wrap(this);
    }

    @Override
    public final void subscribe(CompletableObserver observer) {
        e(observer);
    }

    /** CompletableOnSubscribe */
    public interface OnSubscribe {
        void subscribe(CompletableEmitter emitter) throws Exception;
    }

    public static a_2 create(OnSubscribe onSubscribe) {
        return from(Completable.create(emitter -> onSubscribe.subscribe(emitter)));
    }

    public static a_2 error(Throwable error) {
        return from(Completable.error(error));
    }

    public static a_2 complete() {
        return from(Completable.complete());
    }

    public static a_2 fromAction(Action action) {
        return from(Completable.fromAction(action));
    }

    public static a_2 fromCallable(Callable<?> callable) {
        return from(Completable.fromCallable(callable));
    }

    public static <T> a_2 fromObservable(ObservableSource<? extends T> observable) {
        return from(Completable.fromObservable(observable));
    }

    public static a_2 mergeArray(CompletableSource... sources) {
        return from(Completable.mergeArray(sources));
    }

    public static a_2 timer(long delay, TimeUnit unit) {
        return from(Completable.timer(delay, unit));
    }

    public static a_2 timer(long delay, TimeUnit unit, Scheduler scheduler) {
        return from(Completable.timer(delay, unit, scheduler));
    }

    public final a_2 observeOn(Scheduler scheduler) {
        return from(real().observeOn(scheduler));
    }

    public final a_2 subscribeOn(Scheduler scheduler) {
        return from(real().subscribeOn(scheduler));
    }

    public final Disposable subscribe() {
        return real().subscribe();
    }

    public final Disposable subscribe(Action onComplete, Consumer<? super Throwable> onError) {
        return real().subscribe(onComplete, onError);
    }

    public final a_2 doOnComplete(Action onComplete) {
        return from(real().doOnComplete(onComplete));
    }

    public final a_2 doOnError(Consumer<? super Throwable> onError) {
        return from(real().doOnError(onError));
    }

    public final a_2 retry(long times) {
        return from(real().retry(times));
    }

    public final a_2 andThen(CompletableSource next) {
        return from(real().andThen(next));
    }

    public final a_2 onErrorComplete() {
        return from(real().onErrorComplete());
    }

    public final a_2 delay(long delay, TimeUnit unit, Scheduler scheduler) {
        return from(real().delay(delay, unit, scheduler));
    }

    public final a_2 doFinally(Action onFinally) {
        return from(real().doFinally(onFinally));
    }
}
