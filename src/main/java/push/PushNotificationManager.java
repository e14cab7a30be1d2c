package push;

/**
 * Push notification registration. The base activity holds one; no screen calls it yet.
 */
public interface PushNotificationManager {
}
