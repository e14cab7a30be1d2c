package features;

/**
 * Feature helpers for the screens. The base activity holds one; no screen calls it yet.
 */
public interface FeatureHelper {
}
