/*
 * Answers two feature-toggle questions from RulesManager and caches only the next-gen login answer
 * until resetCache clears it.
 */
package app.analytics4

import rules.RulesManager
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils
import javax.inject.Inject

/** Feature-toggle checks backed by [RulesManager]. */
class FeatureToggleChecker @Inject constructor(
    private val mRulesManager: RulesManager
) {

    private var cachedNextGenLogin: Boolean? = null

    fun resetCache() {
        cachedNextGenLogin = null
    }

    fun isPayNowTransferEnabled(): Boolean =
        RuleUtils.isFeatureRuleEnable(
            "enhancePayNowTransfer",
            mRulesManager
        )

    fun isNextGenLoginEnabled(): Boolean {
        if (cachedNextGenLogin == null) {
            // The rule is read once per reset; later calls reuse the stored answer even if the
            // rule changes.
            cachedNextGenLogin = mRulesManager.isRuleEnabled("isNextGenLogin")
        }
        return cachedNextGenLogin ?: false
    }
}
