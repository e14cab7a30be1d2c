/*
 * Exposes registration feature flags and the userRegistration validation rules from a
 * RulesManager. Each rule-backed flag returns false when no RulesManager is set and otherwise asks
 * RuleUtils for the named feature rule. The FeatureFlags methods map onto these flags, with the
 * first two both answering the CVV encryption check.
 */
package app.rules2;

import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import app.imageloader.FeatureFlags;

import rules.RulesManager;

import validation.ValidationRules;

import org.json.JSONObject;

public class RegistrationRules implements FeatureFlags {

    private RulesManager remoteConfig;
    private Gson gson;

    public RegistrationRules(RulesManager remoteConfig, Gson gson) {
        this.remoteConfig = remoteConfig;
        this.gson = gson;
    }

    private ValidationRules getUserRegistration() {
        // The rule is cast to JSONObject and turned back into a JSON string so Gson can bind it to
        // ValidationRules. A missing rule gives null, not an empty ValidationRules.
        JSONObject registration = (JSONObject) remoteConfig.getRule("userRegistration", null);
        return registration != null ? gson.fromJson(registration.toString(), ValidationRules.class) : null;
    }

    public boolean isSecureFieldInfoTipEnabled() {
        return remoteConfig != null && RuleUtils.isFeatureRuleEnable("isInfoTipForSecureField2Enabled", remoteConfig);
    }

    public boolean isCvvEncryptionEnabled() {
        // Either the original rule or the "_V2" rule turns encryption on.
        return remoteConfig != null && (RuleUtils.isFeatureRuleEnable("isNGACVVEncryptionEnabled", remoteConfig) || RuleUtils.isFeatureRuleEnable("isNGACVVEncryptionEnabled_V2", remoteConfig));
    }

    public boolean isRegistrationAvailable() {
        // Fixed at true, so isFeatureThreeEnabled is always true whatever the rules say.
        return true;
    }

    @Override
    public ValidationRules getConfig() {
        return getUserRegistration();
    }

    public boolean isBiometricRegistrationEnabled() {
        return remoteConfig != null && RuleUtils.isFeatureRuleEnable("isBiometricRegistrationEnabled", remoteConfig);
    }

    // The names FeatureFlags is read by: the card screens encrypt the CVV under the first two,
    // the sign-up flow asks the third for user-id/password registration and the fourth for
    // biometric registration.

    @Override
    public boolean isFeatureOneEnabled() {
        return isCvvEncryptionEnabled();
    }

    @Override
    public boolean isFeatureTwoEnabled() {
        return isCvvEncryptionEnabled();
    }

    @Override
    public boolean isFeatureThreeEnabled() {
        return isRegistrationAvailable();
    }

    @Override
    public boolean isFeatureFourEnabled() {
        return isBiometricRegistrationEnabled();
    }
}
