package pushconfig;

/**
 * Push set-up: the importance of the default notification channel (NotificationManager.IMPORTANCE_*).
 */
public final class ChannelConfig {
    private final int importance;

    public ChannelConfig(int importance) {
        this.importance = importance;
    }
}
