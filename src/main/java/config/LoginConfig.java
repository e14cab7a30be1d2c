package config;

import app.logging2.Logger2;
import features.FeatureFlags;
import rules.RulesManager;
import javax.inject.Inject;

/** Login screen switches: each isX() is on when the global rule of the same name is on. */
public class LoginConfig extends FeatureFlags {

    @Inject
    public LoginConfig(RulesManager rules) {
        super(rules);
    }

    public boolean isCompleteBiometricEnabled() { return isOn("isCompleteBiometricEnabled"); }

    public boolean isDismissBiometricEnabled() { return isOn("isDismissBiometricEnabled"); }

    public boolean isFragmentNotifyEnabled() { return isOn("isFragmentNotifyEnabled"); }

    public boolean isOpenAccountHidden() { return isOn("isOpenAccountHidden"); }

    public void logEvent(String event) {
        Logger2.debug(event);
    }
}
