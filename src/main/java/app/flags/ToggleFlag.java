/*
 * Keeps one eagerly created instance whose volatile boolean is set by enable and disable and read
 * by isEnabled, so a write on one thread is seen by other threads.
 */
package app.flags;

/**
 * Process-wide on/off flag.
 */
public class ToggleFlag {

    private static ToggleFlag instance = new ToggleFlag();

    private volatile boolean enabled;

    private ToggleFlag() {
    }

    public static ToggleFlag getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

}
