package androidx.work;

/**
 * The renamed {@link RunnableScheduler}: {@code a} is {@code cancel}, {@code b} is
 * {@code scheduleWithDelay}.
 */
public interface B_2 extends RunnableScheduler {

    default void a(Runnable runnable) {
        cancel(runnable);
    }

    default void b(long delayInMillis, Runnable runnable) {
        scheduleWithDelay(delayInMillis, runnable);
    }
}
