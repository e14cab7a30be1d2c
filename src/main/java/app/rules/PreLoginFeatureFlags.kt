/*
 * Answers pre-login feature-flag queries for SqrManager callers by querying the RulesManager on
 * every call, so nothing is cached in this class. Most flags pass a rule name to
 * RuleUtils.isFeatureRuleEnable. The NGA password reset flag reads the raw "prelogin" rule value
 * instead, and the default flag is fixed at true.
 */
package app.rules

import sqr.SqrManager
import rules.RulesManager
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils

class PreLoginFeatureFlags(private val ruleManager: RulesManager) : SqrManager{

    private fun isUltimaV2RuleEnabled(): Boolean {
        return RuleUtils.isFeatureRuleEnable("isPreLoginUltimaEnabled_V2", ruleManager)
    }

    private fun isUltimaRuleEnabled(): Boolean {
        return RuleUtils.isFeatureRuleEnable("isPreLoginUltimaEnabled", ruleManager)
    }

    override fun isDefaultEnabled(): Boolean = true

    override fun isSilentPLDDisabled(): Boolean {
        return RuleUtils.isFeatureRuleEnable("isSilentPLDDisabled", ruleManager)
    }

    override fun isDORegisterSQREnabled(): Boolean {
        return RuleUtils.isFeatureRuleEnable("isDORegisterSQREnabled", ruleManager)
    }

    override fun isForgotButtonEnhanced(): Boolean {
        return RuleUtils.isFeatureRuleEnable("isForgotButtonEnhanced", ruleManager)
    }

    override fun isNTBLinkHiddenRequired(): Boolean {
        return RuleUtils.isFeatureRuleEnable("isNTBLinkHiddenRequired", ruleManager)
    }

    override fun isFUIPUltimaEnabled(): Boolean {
        return RuleUtils.isFeatureRuleEnable("isFUIPUltimaEnabled", ruleManager)
    }

    override fun isNGAPasswordResetEnabled(): Boolean {
        // A missing value, or one stored as a non-Boolean such as the string "true", yields false.
        return (ruleManager.getRuleValue("prelogin", "isNGAPasswordResetEnabled") as? Boolean) ?: false
    }

    override fun isDOResetSQREnabled(): Boolean {
        return RuleUtils.isFeatureRuleEnable("isDOResetSQREnabled", ruleManager)
    }

    /**
     * The V2 and original Ultima flags read separate rules, so each can be on without the other.
     */
    override fun isPreLoginUltimaV2Enabled(): Boolean = isUltimaV2RuleEnabled()

    override fun isPreLoginUltimaEnabled(): Boolean = isUltimaRuleEnabled()

}
