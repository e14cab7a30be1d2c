package pushconfig;

/**
 * Push set-up: whether the push SDK runs in debug mode.
 */
public final class DebugConfig {
    private final boolean isDebugEnabled;

    public DebugConfig(boolean isDebugEnabled) {
        this.isDebugEnabled = isDebugEnabled;
    }
}
