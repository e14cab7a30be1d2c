package androidx.work.impl;

import w1.u_2;

/**
 * The renamed {@link Scheduler}: {@code a} schedules one work spec.
 */
public interface v_2 extends Scheduler {

    default void a(u_2 workSpec) {
        schedule(workSpec.b);
    }
}
