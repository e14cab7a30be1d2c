/*
 * Loads the PayNow module rule and its labels page, turns the labels into an account-selection UI
 * model carrying rule-driven defaults, and groups accounts with the inherited getGroupedAccounts
 * using the rule's source-account settings. loadContent stores the rule in payNowRule, which every
 * other rule-reading method shares, so it must be called before groupAccounts or the getters for
 * them to see rule values.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.accountselection

import app.accountselection.AccountSelectionUiMapper
import app.config.AppSettings
import app.config.FeatureRuleManager
import app.config.ModelProvider
import app.labels.PayNow210 as PayNow210Labels
import app.payment.config.SavingsAccountsConfig
import app.payment.rule.PayNowModuleRule
import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PayNowAccountSelectionUseCase @Inject constructor(
    @Named("payNow") private val moduleRuleManager: ModelProvider,
    @Named("PayNow_210") private val contentHelper: ContentHelper,
    private val featureRuleManager: FeatureRuleManager,
    private val globalConfigRuleManager: AppSettings,
    private val uiMapper: AccountSelectionUiMapper
) : AccountListSorter() {

    /**
     * Stays null until loadContent runs, so every rule-based getter yields null or false before
     * that.
     */
    private var payNowRule: PayNowModuleRule? = null

    // ========== Internal: Data Mapping & Extraction ==========
    private fun buildUiModel(content: PayNow210Labels): AccountSelectionUiModel {
        return uiMapper.buildCompactAccountSelection(content).apply {
            // The UI model gets the same auto-select decision as getIsSelectionEnabled, so it
            // needs both the feature flag and the rule.
            this.accountSelectionRuleUiModel =
                AccountSelectionRuleUiModel(
                    getCurrencyConfigs(),
                    getDefaultSourceLabel(),
                    getDefaultTargetLabel(),
                    isSourceOfFundAsDefaultEnabled = getIsSelectionEnabled()
                )
        }
    }

    private fun getDefaultSourceLabel() = globalConfigRuleManager.getKey()
    private fun getDefaultTargetLabel() = globalConfigRuleManager.getLabel()
    private fun getCurrencyConfigs() = payNowRule?.currencyConfig

    // ========== Public: Use Case Methods ==========
    fun isNotDefaultSelection(isAlreadyDefault: Boolean?): Boolean {
        // True only when selection is enabled and the account isn't already default: a null or
        // false isAlreadyDefault counts as not default.
        return getIsSelectionEnabled() && isAlreadyDefault != true
    }

    fun getIsSelectionEnabled(): Boolean {
        // When the feature flag is off, the rule is not read at all; a null rule or null support
        // flag also gives false.
        if (featureRuleManager.isFeatureEnabled()) {
            val autoSelectEnabled = payNowRule?.isSourceOfFundAsDefaultSupported
            return autoSelectEnabled == true
        }

        return false
    }

    fun loadContent(): Flow<AccountSelectionUiModel?> {

        // The rule is fetched as soon as loadContent is called, but the content page is read only
        // when the returned flow is collected.
        payNowRule = moduleRuleManager.getModel(PayNowModuleRule::class.java)
        return flow {
            // A missing page emits null instead of completing empty, so each collection gets one
            // value.
            contentHelper.getContentPage(PayNow210Labels::class.java)?.let { content ->
                emit(buildUiModel(content))
            } ?: emit(null)
        }
    }

    fun groupAccounts(accountList: List<AccountDataModel>): Map<String, List<AccountDataModel>> {
        return getGroupedAccounts(
            accountList,
            getIsDefaultAccountEnabled(),
            getAllowedAccountTypes(),
            getAccountFilter()
        )
    }

    fun getIsDefaultAccountEnabled(): Boolean {
        // A missing rule or config falls back to false.
        return payNowRule?.sourceAccountTypeConfig?.isSupported ?: false
    }

    fun getAllowedAccountTypes(): List<String>? {
        return payNowRule?.sourceAccountTypeConfig?.displayFieldOrder
    }

    fun getAccountFilter(): SavingsAccountsConfig? {
        return payNowRule?.sourceAccountTypeConfig?.savingsAccountsConfig
    }
}
