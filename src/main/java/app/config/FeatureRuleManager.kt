package app.config

/**
 * The payment feature switches read from the rules (see rules.RulesFeatureFlags). The functions
 * at the end are the names the payment use cases ask for some of the same switches by.
 */
interface FeatureRuleManager {
    val isFpsAndLorviLinEnabled: Boolean
    val isManageProxyOdyRedesignEnabled: Boolean
    val isFpsLoaderTxtEnabled: Boolean
    val isSourceOfFundAsDefaultEnabled: Boolean
    val isFpsPhase2Supported: Boolean
    val isFpsSystemFixSupported: Boolean
    val isUserTncEnabled: Boolean
    val isVpaProxyEnabled: Boolean
    val isTimerEnabledInSuspiciousPayeeAlert: Boolean
    val isProxySuspiciousAlertEnabled: Boolean
    val isGetCustomerTransferLimitEnabled: Boolean
    val isDisableSaveToggleForPaynowApfp: Boolean
    val isEnhancedShareEnabled: Boolean
    val isPayNowSaveFavouritePayeeEnabled: Boolean
    val showAmountBasedFraudAlert: Boolean
    val isPayeeSuspiciousAlertEnabledForP2p: Boolean
    val isManagePayNowFavoriteSupported: Boolean
    val isCasNickNameMappingEnabled: Boolean
    val isModifyScreenNameForTransferWithTransmit: Boolean
    val handleFpsCreditStatus: Boolean
    val enhancePayNowRemarkAsSelectable: Boolean

    fun isLorviLinEnabled(): Boolean = isFpsAndLorviLinEnabled

    fun isShareEnabled(): Boolean = isEnhancedShareEnabled

    fun isAmountBasedFraudAlertEnabled(): Boolean = showAmountBasedFraudAlert

    fun isTransactionLimitEnabled(): Boolean = isGetCustomerTransferLimitEnabled

    fun isAmountEditableFeatureEnabled(): Boolean = isGetCustomerTransferLimitEnabled

    /** Default source of funds: asked for together with the rule's isSourceOfFundAsDefaultSupported. */
    fun isFeatureEnabled(): Boolean = isSourceOfFundAsDefaultEnabled

    /** The FPS review's first rule flag; its rule UI model takes it as isFPSLoaderTextEnabled. */
    fun isPrimaryRuleEnabled(): Boolean = isFpsLoaderTxtEnabled

    /** Priority-two FAST payments (FPS phase 2); when off, a two-FAST priority takes the fallback path. */
    fun isSecondaryRuleEnabled(): Boolean = isFpsPhase2Supported

    /** Mandatory T&C on the FPS review. */
    fun isOtherRuleEnabled(): Boolean = isUserTncEnabled

    /** Transfers whose screen names change when confirmed with Transmit OTP. */
    fun isSpecialFlowEnabled(): Boolean = isModifyScreenNameForTransferWithTransmit

    /** CHATS / two-FAST priorities from the pre-process response (FPS phase 2). */
    fun isPriorityRuleEnabled(): Boolean = isFpsPhase2Supported

    val isTransferTokenEnabled: Boolean
        get() = isSourceOfFundAsDefaultEnabled

    /** My QR: the screen takes part in proxy management, so it asks for the proxy-management switch. */
    fun isMyQrRuleEnabled(): Boolean = isManageProxyOdyRedesignEnabled

    /** Selectable remarks: asked for together with the rule's remarks drop-down. */
    val isDebitEnabled: Boolean
        get() = enhancePayNowRemarkAsSelectable
}
