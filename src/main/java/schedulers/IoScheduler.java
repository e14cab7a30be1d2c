package schedulers;

import common.SchedulerProvider;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * The background schedulers under the names these callers use; see SchedulerProvider.
 */
public final class IoScheduler {

    private IoScheduler() {
    }

    public static Scheduler get() { return SchedulerProvider.io(); }

    public static Scheduler io() { return SchedulerProvider.io(); }

    public static Scheduler background() { return SchedulerProvider.io(); }

    public static Scheduler computation() { return SchedulerProvider.computation(); }
}
