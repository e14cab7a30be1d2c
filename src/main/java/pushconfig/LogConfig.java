package pushconfig;

/**
 * Push set-up: whether the push SDK keeps its log.
 */
public final class LogConfig {
    private final boolean isEnabled;

    public LogConfig(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}
