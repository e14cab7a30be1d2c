package featureconfig;

import javax.inject.Inject;

import features.FeatureFlags;

import rules.RulesManager;

/**
 * The feature switches of the identity checks: each is on when the global rule of its name is on.
 */
public class FeatureConfig extends FeatureFlags {

    @Inject
    public FeatureConfig(RulesManager rules) {
        super(rules);
    }

    /** Whether the ID verification may be done by scanning a QR code. */
    public boolean isOblavoQrEnabled() { return isOn("isOblavoQrEnabled"); }

    /** Whether digital transactions are blocked for this customer. */
    public boolean isDigitalTransactionBlocked() { return isOn("isDigitalTransactionBlocked"); }
}
