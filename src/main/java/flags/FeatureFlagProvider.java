package flags;

/**
 * Feature flags. The base activity holds one; no screen calls it yet.
 */
public interface FeatureFlagProvider {
}
