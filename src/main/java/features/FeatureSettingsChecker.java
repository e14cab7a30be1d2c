package features;

/**
 * Checks the feature settings. The base activity holds one; no screen calls it yet.
 */
public interface FeatureSettingsChecker {
}
