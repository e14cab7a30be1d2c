/*
 * Answers the two feature checks through RuleUtils and looks up raw rules straight from the rules
 * manager, turning any rule value into text.
 */
package app.prelogin.store;

import app.identity2.IdentityCache;

import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import rules.RulesManager;

/** Reads the feature rules from the rules the app downloaded. */
public class RuleBasedFeatureRules implements FeatureRules {

    private final RulesManager rulesManager;

    public RuleBasedFeatureRules(RulesManager rulesManager, IdentityCache identityCache) {
        this.rulesManager = rulesManager;
    }

    @Override
    public boolean isSyroTraEnabled() {
        return RuleUtils.isFeatureRuleEnable("isSyroTraEnabled", rulesManager);
    }

    @Override
    public boolean isTransmitTelletroFVEnabled() {
        return RuleUtils.isFeatureRuleEnable("isTransmitTelletroFVEnabled", rulesManager);
    }

    @Override
    public String getRuleValue(String ruleName) {
        // A null rules manager or an absent rule gives null; any other value becomes its
        // String.valueOf text, so a Boolean true reads as "true".
        Object value = rulesManager == null ? null : rulesManager.getRuleValue(ruleName);
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public String getPreloginTimestamp(String ruleName) {
        // Cache lifetime rules are ordinary rules and are read the same way.
        return getRuleValue(ruleName);
    }
}
