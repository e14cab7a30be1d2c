/*
 * Answers whether BNPL is on: false when no RulesManager was given, otherwise the "isBNPLEnabled"
 * feature rule as read by RuleUtils.
 */
package app.rules2;

import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import app.imageloader.BnplFeatureChecker;

import rules.RulesManager;

public class BnplFeatureGate implements BnplFeatureChecker {

    private RulesManager remoteConfig;

    public BnplFeatureGate(RulesManager remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public boolean isBnplEnabled() {
        return remoteConfig != null &&
                RuleUtils.isFeatureRuleEnable("isBNPLEnabled", remoteConfig);
    }
}
