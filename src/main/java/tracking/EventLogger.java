package tracking;

/**
 * Logs app events. The base activity holds one; no screen calls it yet.
 */
public interface EventLogger {
}
