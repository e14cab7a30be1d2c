package pushconfig;

/**
 * Push set-up: whether the push SDK asks for the notification permission itself.
 */
public final class PushPermissionConfig {
    private final boolean isPermissionRequestEnabled;

    public PushPermissionConfig(boolean isPermissionRequestEnabled) {
        this.isPermissionRequestEnabled = isPermissionRequestEnabled;
    }
}
