/*
 * Contract for a lock screen: enabled and locked queries, plus start, reset and stop.
 */
package app.screenlock;

public interface LockScreenController {

    boolean isEnabled();

    boolean isLocked();

    void start();

    void reset();

    void stop();
}
