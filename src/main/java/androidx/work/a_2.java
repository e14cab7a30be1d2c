package androidx.work;

/**
 * The renamed {@link Clock}: {@code a} is {@code currentTimeMillis}.
 */
public interface a_2 extends Clock {

    default long a() {
        return currentTimeMillis();
    }
}
