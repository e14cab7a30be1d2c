/*
 * Reports the on/off state of four features and exposes a ValidationRules configuration object.
 */
package app.imageloader;

import validation.ValidationRules;

public interface FeatureFlags {
    boolean isFeatureOneEnabled();
    boolean isFeatureTwoEnabled();
    boolean isFeatureThreeEnabled();
    ValidationRules getConfig();
    boolean isFeatureFourEnabled();
}
