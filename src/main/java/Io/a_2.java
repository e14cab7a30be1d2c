package Io;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * RxJava 3's Schedulers under their renamed names.
 */
public final class a_2 {
    private a_2() {
    }

    /** computation */
    public static Scheduler a() {
        return Schedulers.computation();
    }

    /** io */
    public static Scheduler d() {
        return Schedulers.io();
    }
}
