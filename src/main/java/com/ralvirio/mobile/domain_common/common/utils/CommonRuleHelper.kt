package com.ralvirio.mobile.domain_common.common.utils

import rules.RulesManager

/**
 * Helper that fetches feature rules and keeps them saved
 */
object CommonRuleHelper {
    /**
     * Until init is called, every rule reads as false.
     */
    private var mRulesManager: RulesManager? = null
    private val rulesMap = mutableMapOf<String, Boolean?>()
    private val onUpdateMap = mutableMapOf<String, ((Boolean) -> Unit)?>()

    @JvmStatic
    fun init(mRulesManager: RulesManager) {
        this.mRulesManager = mRulesManager
    }

    /**
     * Returns the saved rule of the feature, fetching it when it is not saved yet
     */
    @JvmStatic
    fun fetchFeatureRule(featureName: String): Boolean {
        // A saved false is returned as is. Only an absent key triggers a fetch, so a value stays
        // cached until refresh or clear.
        return rulesMap[featureName] ?: fetchUpdatedFeatureRule(featureName = featureName)
    }

    /**
     * Fetches the rule of the feature, saves it and invokes its registered callback
     */
    private fun fetchUpdatedFeatureRule(featureName: String): Boolean {
        // Without a manager the result is false, and that false is saved as well.
        val isRuleEnabled = mRulesManager?.isEnabled(featureName) ?: false
        rulesMap[featureName] = isRuleEnabled
        // The callback fires on every fetch, including the first and when the value is unchanged.
        onUpdateMap[featureName]?.invoke(isRuleEnabled)
        return isRuleEnabled
    }

    /**
     * Refresh feature rules fetched and invokes registered callbacks
     */
    @JvmStatic
    fun refreshSavedRules() {
        // Only features already fetched are refreshed.
        rulesMap.keys.forEach { featureName ->
            rulesMap[featureName] = fetchUpdatedFeatureRule(featureName = featureName)
        }
    }

    /**
     * Adds a new feature rule callback to receive updates
     * @param featureName rule feature name
     * @param onUpdate new callback to receive updates
     */
    @JvmStatic
    fun addFeatureRuleOnUpdateCallback(
        featureName: String,
        onUpdate: ((Boolean) -> Unit)? = null
    ) {
        // Each feature holds at most one callback. A new one replaces the old, and null removes
        // it.
        when (onUpdate) {
            null -> onUpdateMap.remove(featureName)
            else -> onUpdateMap[featureName] = onUpdate
        }
    }

    @JvmStatic
    fun clearSavedRules() {
        // Registered callbacks survive this call.
        rulesMap.clear()
    }

    @JvmStatic
    fun clearCallbacks() {
        onUpdateMap.clear()
    }
}
