package timer;

/**
 * Times the session. The base activity holds one; no screen calls it yet.
 */
public interface SessionTimer {
}
