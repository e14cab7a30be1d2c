package pushconfig;

/**
 * Push set-up: whether in-app messages are shown.
 */
public final class InAppConfig {
    private final boolean isEnabled;

    public InAppConfig(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}
