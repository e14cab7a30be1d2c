/*
 * Supplies wall-clock milliseconds from System.currentTimeMillis through one lazily created
 * instance.
 */
package clock;

/**
 * The clock that returns the local system time.
 */
public class SystemClock2 implements Clock {
    private static SystemClock2 instance = null;

    private SystemClock2() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    static public SystemClock2 getInstance() {
        if (instance == null) {
            instance = new SystemClock2();
        }
        return instance;
    }

    @Override
    public long now() {
        return System.currentTimeMillis();
    }

}
