package rules;

/**
 * The name RuleUtils gives to a FeatureCallback.
 */
public interface FeatureCheckListener extends FeatureCallback {
}
