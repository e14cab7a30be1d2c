package events;

import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;
import io.reactivex.rxjava3.core.Observable;

/**
 * The app-wide event bus: whatever is posted goes to every subscriber listening for its type at
 * that moment (nothing is replayed). There is one bus; getInstance() and its other names return
 * it, and the DI graph should hand out the same instance.
 */
public final class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private EventBus() {
    }

    public static EventBus getInstance() { return INSTANCE; }

    public static EventBus getDefault() { return INSTANCE; }

    public static EventBus get() { return INSTANCE; }

    public static EventBus instance() { return INSTANCE; }

    public static EventBus a() { return INSTANCE; }

    public void post(Object event) {
        if (event != null) bus.onNext(event);
    }

    public void publish(Object event) { post(event); }

    public void send(Object event) { post(event); }

    public void c(Object event) { post(event); }

    /** The events of the given type posted from now on. */
    public <T> Observable<T> toObservable(Class<T> type) {
        return bus.ofType(type);
    }

    public <T> Observable<T> observe(Class<T> type) { return toObservable(type); }

    public <T> Observable<T> ofType(Class<T> type) { return toObservable(type); }

    public <T> Observable<T> listen(Class<T> type) { return toObservable(type); }

    public <T> Observable<T> b(Class<T> type) { return toObservable(type); }
}
