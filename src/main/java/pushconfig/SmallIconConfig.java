package pushconfig;

/**
 * Push set-up: the small icon and the large icon (drawable ids) of push notifications.
 */
public final class SmallIconConfig {
    private final int smallIcon;
    private final int largeIcon;

    public SmallIconConfig(int smallIcon, int largeIcon) {
        this.smallIcon = smallIcon;
        this.largeIcon = largeIcon;
    }
}
