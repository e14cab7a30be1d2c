package notifications;

/**
 * Posts local notifications. The base activity holds one; no screen calls it yet.
 */
public interface NotificationHelper {
}
