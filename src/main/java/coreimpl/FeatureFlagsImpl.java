package coreimpl;

import features.FeatureFlags;

import rules.RulesManager;

/**
 * The FeatureFlags AppModule provides: the switches read from the given rules.
 */
public class FeatureFlagsImpl extends FeatureFlags {

    public FeatureFlagsImpl(RulesManager rulesManager) {
        super(rulesManager);
    }
}
