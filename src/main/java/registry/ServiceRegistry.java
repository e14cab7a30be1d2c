package registry;

/**
 * Looks up the app services. The base activity holds one; no screen calls it yet.
 */
public interface ServiceRegistry {
}
