package common;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The Rx schedulers the app runs its streams on: blocking work (network, storage) on the io
 * pool, results and UI work on the Android main thread, number crunching on the computation
 * pool. The callers ask for them under many names; each name below gives one of the three.
 */
public final class SchedulerProvider {

    private SchedulerProvider() {
    }

    // ---- io: where requests and storage work are subscribed

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler background() { return io(); }

    public static Scheduler backgroundScheduler() { return io(); }

    public static Scheduler backgroundThread() { return io(); }

    public static Scheduler ioScheduler() { return io(); }

    public static Scheduler getIoScheduler() { return io(); }

    public static Scheduler ioThread() { return io(); }

    public static Scheduler network() { return io(); }

    public static Scheduler networkScheduler() { return io(); }

    public static Scheduler requestScheduler() { return io(); }

    public static Scheduler downloadScheduler() { return io(); }

    public static Scheduler workerScheduler() { return io(); }

    public static Scheduler subscribeScheduler() { return io(); }

    public static Scheduler getSubscribeScheduler() { return io(); }

    public static Scheduler busScheduler() { return io(); }

    public static Scheduler eventScheduler() { return io(); }

    public static Scheduler d() { return io(); }

    // ---- main thread: where results are observed

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler main() { return mainThread(); }

    public static Scheduler ui() { return mainThread(); }

    public static Scheduler uiScheduler() { return mainThread(); }

    public static Scheduler mainScheduler() { return mainThread(); }

    public static Scheduler getMainScheduler() { return mainThread(); }

    public static Scheduler foreground() { return mainThread(); }

    public static Scheduler observeScheduler() { return mainThread(); }

    public static Scheduler resultScheduler() { return mainThread(); }

    public static Scheduler deliveryScheduler() { return mainThread(); }

    public static Scheduler scheduler() { return mainThread(); }

    public static Scheduler getScheduler() { return mainThread(); }

    public static Scheduler defaultScheduler() { return mainThread(); }

    public static Scheduler f() { return mainThread(); }

    // ---- computation

    public static Scheduler computation() {
        return Schedulers.computation();
    }

    /** Subscribes upstream on io and delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(io()).observeOn(mainThread());
    }
}
