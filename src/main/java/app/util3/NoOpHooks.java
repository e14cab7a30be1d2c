package app.util3;

/**
 * Subclasses override only the hooks they need.
 */
public class NoOpHooks {
    /**
     * Does nothing by default.
     */
    public void onPrepare() {}

    /**
     * Does nothing by default.
     */
    public void onFinish() {}

    /**
     * Does nothing by default.
     */
    public void onReset() {}
}
