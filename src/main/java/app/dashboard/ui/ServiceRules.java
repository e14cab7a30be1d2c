package app.dashboard.ui;

import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import rules.RulesManager;

/**
 * Rule checks for the dashboard's service links.
 */
public final class ServiceRules {

    private ServiceRules() {
    }

    /** Whether the feature rule is switched on; false without rules. */
    public static boolean isRuleEnabled(RulesManager rulesManager, String ruleName) {
        return RuleUtils.isFeatureRuleEnable(ruleName, rulesManager);
    }
}
