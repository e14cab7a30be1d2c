package pushconfig;

/**
 * Push set-up: notification settings, here the in-app settings.
 */
public final class NotificationConfig {
    private final InAppConfig inAppConfig;

    public NotificationConfig(InAppConfig inAppConfig) {
        this.inAppConfig = inAppConfig;
    }
}
