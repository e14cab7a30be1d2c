package jo;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * RxJava 2's Scheduler under its renamed name: it runs work on the scheduler it wraps.
 */
public class t_2 extends Scheduler {
    private final Scheduler scheduler;

    protected t_2(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public static t_2 of(Scheduler scheduler) {
        return scheduler instanceof t_2 ? (t_2) scheduler : new t_2(scheduler);
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }

    @Override
    public long now(TimeUnit unit) {
        return scheduler.now(unit);
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        return scheduler.scheduleDirect(run, delay, unit);
    }

    @Override
    public void start() {
        scheduler.start();
    }

    @Override
    public void shutdown() {
        scheduler.shutdown();
    }
}
