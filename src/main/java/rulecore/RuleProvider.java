package rulecore;

import rules.FeatureFlagManager;

/**
 * The name CommonRuleManagerImpl implements the common rules under; the members are FeatureFlagManager's.
 */
public interface RuleProvider extends FeatureFlagManager {
}
