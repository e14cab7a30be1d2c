/*
 * Loads the domestic SIP payment rule and its labels page, builds a minimal account-selection UI
 * model with the rule's currency config and global default labels, and groups accounts through the
 * inherited getGroupedAccounts. loadContent stores the rule in sipRule, which all rule-reading
 * methods share, so calling it first decides whether grouping and the default currency come from
 * the rule or fall back.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.accountselection

import app.accountselection.AccountSelectionUiMapper
import app.config.AppSettings
import app.config.ModelProvider
import app.labels.Sip210Labels
import app.payment.config.SavingsAccountsConfig
import app.payment.rule.PayExternalDomesticSipRule
import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SIPAccountSelectionUseCase @Inject constructor(
    @Named("payExternalDomesticSIP") private val moduleRuleManager: ModelProvider,
    @Named("P2P_SIP_210") private val contentHelper: ContentHelper,
    private val globalConfigRuleManager: AppSettings,
    private val uiMapper: AccountSelectionUiMapper
) : AccountListSorter() {

    /**
     * Null until loadContent runs; getters then return null or false, and the default currency
     * comes only from global settings.
     */
    private var sipRule: PayExternalDomesticSipRule? = null

    // ========== Internal: Data Mapping & Extraction ==========
    private fun buildUiModel(content: Sip210Labels): AccountSelectionUiModel {
        return uiMapper.buildMinimalAccountSelection(content).apply {
            this.accountSelectionRuleUiModel =
                AccountSelectionRuleUiModel(
                    getCurrencyConfigs(),
                    getDefaultSourceLabel(),
                    getDefaultTargetLabel()
                )
        }
    }

    private fun getDefaultSourceLabel() = globalConfigRuleManager.getKey()
    private fun getDefaultTargetLabel() = globalConfigRuleManager.getLabel()
    private fun getCurrencyConfigs() = sipRule?.currencyConfig
    /**
     * Compares with the resolved default, so a null source and a null default count as a match; a
     * source of "SGD" against a default of "USD" is a mismatch.
     */
    fun isCurrencyMismatch(sourceCurrencyCode: String?) =
        sourceCurrencyCode != getDefaultCurrencyCode()

    // ========== Public: Use Case Methods ==========
    fun loadContent(): Flow<AccountSelectionUiModel?> {
        // The rule is fetched when loadContent is called; the labels page is read only once the
        // flow is collected.
        sipRule = moduleRuleManager.getModel(PayExternalDomesticSipRule::class.java)

        return flow {
            // Emitting null for a missing page gives collectors exactly one value either way.
            contentHelper.getContentPage(Sip210Labels::class.java)?.let { content ->
                emit(buildUiModel(content))
            } ?: emit(null)
        }
    }

    fun groupAccounts(accountList: List<AccountDataModel>): Map<String, List<AccountDataModel>> {
        return getGroupedAccounts(
            accountList,
            getIsAutoSelectEnabled(),
            getAllowedAccountTypes(),
            getAccountFilter()
        )
    }

    fun getDefaultCurrencyCode(): String? {
        // The rule's currency wins; the global string value is used only when the rule or its
        // currency is null.
        return sipRule?.defaultSOFCurrency
            ?: globalConfigRuleManager.getStringValue()
    }

    fun getIsAutoSelectEnabled(): Boolean {
        return sipRule?.sourceAccountTypeConfig?.isSupported ?: false
    }

    fun getAllowedAccountTypes(): List<String>? {
        return sipRule?.sourceAccountTypeConfig?.displayFieldOrder
    }

    fun getAccountFilter(): SavingsAccountsConfig? {
        return sipRule?.sourceAccountTypeConfig?.savingsAccountsConfig
    }
}
