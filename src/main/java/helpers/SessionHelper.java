package helpers;

/**
 * Session helpers of the login screen. The login activity holds one; no screen calls it yet.
 */
public interface SessionHelper {
}
