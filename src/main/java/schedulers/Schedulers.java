package schedulers;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * RxJava's Schedulers under the name these files use.
 */
public final class Schedulers {

    private Schedulers() {
    }

    public static Scheduler io() {
        return io.reactivex.rxjava3.schedulers.Schedulers.io();
    }
}
