package rules;

/**
 * Hears whether a feature is on. The result always comes; featureNetworkFailed comes in addition
 * when the last server fetch of the feature rules failed, so a caller that only wants the result
 * can pass a lambda.
 */
public interface FeatureCallback {

    void featureCheckResult(String key, boolean enabled);

    default void featureNetworkFailed(String key, boolean enabled) {
    }
}
