package yo;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/**
 * RxJava 3's Flowable under its renamed name. It wraps any Publisher; each renamed operator
 * forwards to the real one and wraps the result again.
 */
public class g_2<T> extends Flowable<T> {
    private final Publisher<T> source;

    protected g_2(Publisher<T> source) {
        this.source = source;
    }

    public static <T> g_2<T> from(Publisher<T> source) {
        return source instanceof g_2 ? (g_2<T>) source : new g_2<>(source);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(subscriber);
    }

    /** debounce */
    public final g_2<T> d(long timeout, TimeUnit unit) {
        return from(debounce(timeout, unit));
    }

    /** distinctUntilChanged */
    public final g_2<T> g() {
        return from(distinctUntilChanged());
    }

    /** observeOn */
    public final g_2<T> p(Scheduler scheduler) {
        return from(observeOn(scheduler));
    }

    /** subscribe(onNext) */
    public final io.reactivex.rxjava3.disposables.Disposable x(Consumer<? super T> onNext) {
        return subscribe(onNext);
    }

    /** subscribeOn */
    public final g_2<T> C(Scheduler scheduler) {
        return from(subscribeOn(scheduler));
    }
}
