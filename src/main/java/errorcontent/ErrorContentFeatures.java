package errorcontent;

import com.google.gson.Gson;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import rules.RulesManager;

/**
 * Whether error texts come from the error content (per error code) rather than the fixed texts,
 * by the global rules of the same names.
 */
public final class ErrorContentFeatures {

    private ErrorContentFeatures() {
    }

    public static boolean isErrorContentEnabled(RulesManager rules, Gson gson) {
        return RuleUtils.isFeatureRuleEnable("isErrorContentEnabled", rules);
    }

    public static boolean isPaymentErrorContentEnabled(RulesManager rules) {
        return RuleUtils.isFeatureRuleEnable("isPaymentErrorContentEnabled", rules);
    }
}
