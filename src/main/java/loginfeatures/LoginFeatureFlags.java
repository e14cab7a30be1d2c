package loginfeatures;

import javax.inject.Inject;

import features.FeatureFlags;

import rules.RulesManager;

/**
 * The feature switches of the login screen: each is on when the global rule of its name is on.
 */
public class LoginFeatureFlags extends FeatureFlags {

    @Inject
    public LoginFeatureFlags(RulesManager rules) {
        super(rules);
    }

    /** Whether the login opens the next-gen home rather than the classic login form. */
    public boolean isNextGenLoginEnabled() { return isOn("isNextGenLogin"); }

    /** Whether scan-to-pay from the login screen uses the enhanced flow. */
    public boolean isEnhancedElvaVelEnabled() { return isOn("isEnhancedElvaVelEnabled"); }
}
