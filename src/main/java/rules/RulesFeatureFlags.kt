/*
 * Exposes feature switches to FeatureRuleManager by asking RulesManager whether each named rule is
 * enabled. Comparing the result with true maps both a null manager and a null answer to false, so
 * every flag defaults to off when its rule cannot be read.
 */
package rules

import app.config.FeatureRuleManager
import rules.RulesManager

/**
 * Nothing is cached: each getter calls the manager on every read, so a flag read twice can differ
 * if the manager's rules change in between.
 */
class RulesFeatureFlags(private val rulesManager: RulesManager?) :
    FeatureRuleManager {

    /**
     * Rule keys are case-sensitive strings with their own capitalisation, such as FPS here, so
     * renaming a property never changes which rule it reads.
     */
    override val isFpsAndLorviLinEnabled: Boolean
        get() = rulesManager?.isEnabled("isFPSAndLorviLinEnabled") == true

    override val isManageProxyOdyRedesignEnabled: Boolean
        get() = rulesManager?.isEnabled("enableManageProxyODYRedesign") == true

    override val isFpsLoaderTxtEnabled: Boolean
        get() = rulesManager?.isEnabled("isFPSLoaderTxtEnabled") == true

    override val isSourceOfFundAsDefaultEnabled: Boolean
        get() = rulesManager?.isEnabled("isSourceOfFundAsDefaultEnabled") == true

    override val isFpsPhase2Supported: Boolean
        get() = rulesManager?.isEnabled("isFPSPhase2Supported") == true

    override val isFpsSystemFixSupported: Boolean
        get() = rulesManager?.isEnabled("isFPSSystemFixSupported") == true

    /**
     * This key ends in a lowercase "enabled", unlike most keys here, and it must match the rules
     * entry exactly.
     */
    override val isUserTncEnabled: Boolean
        get() = rulesManager?.isEnabled("isUserTNCenabled") == true

    override val isVpaProxyEnabled: Boolean
        get() = rulesManager?.isEnabled("isVPAProxyEnabled") == true

    override val isTimerEnabledInSuspiciousPayeeAlert: Boolean
        get() = rulesManager?.isEnabled("isTimerEnabledInSuspiciousPayeeAlert") == true

    override val isProxySuspiciousAlertEnabled: Boolean
        get() = rulesManager?.isEnabled("isProxySuspiciousAlertEnabled") == true

    override val isGetCustomerTransferLimitEnabled: Boolean
        get() = rulesManager?.isEnabled("isGetCustomerTransferLimitEnabled") == true

    override val isDisableSaveToggleForPaynowApfp: Boolean
        get() = rulesManager?.isEnabled("isDisableSaveToggleForPaynowAPFP") == true

    override val isEnhancedShareEnabled: Boolean
        get() = rulesManager?.isEnabled("isEnhancedShareEnabled") == true

    override val isPayNowSaveFavouritePayeeEnabled: Boolean
        get() = rulesManager?.isEnabled("isPayNowSaveFavouritePayeeEnabled") == true

    /**
     * Flags without an is prefix, here and in the last two properties, still read isEnabled and
     * default to false in the same way.
     */
    override val showAmountBasedFraudAlert: Boolean
        get() = rulesManager?.isEnabled("showAmountBasedFraudAlert") == true

    override val isPayeeSuspiciousAlertEnabledForP2p: Boolean
        get() = rulesManager?.isEnabled("isPayeeSuspiciousAlertEnabledForP2P") == true

    override val isManagePayNowFavoriteSupported: Boolean
        get() = rulesManager?.isEnabled("isManagePayNowFavoriteSupported") == true

    override val isCasNickNameMappingEnabled: Boolean
        get() = rulesManager?.isEnabled("isCasNickNameMappingEnabled") == true

    override val isModifyScreenNameForTransferWithTransmit: Boolean
        get() = rulesManager?.isEnabled("isModifyScreenNameForTransferWithTransmit") == true

    override val handleFpsCreditStatus: Boolean
        get() = rulesManager?.isEnabled("handleFPSCreditStatus") == true

    override val enhancePayNowRemarkAsSelectable: Boolean
        get() = rulesManager?.isEnabled("enhancePayNowRemarkAsSelectable") == true
}
