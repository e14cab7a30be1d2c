/*
 * Specializes amount entry for the SIP external domestic payment flow. loadRuleAndContent must be
 * collected first: it loads the rule model into amountRules, then the page content, and emits a UI
 * model built from both. Until then, currencyConfigs and getRuleData are null. As a result, limits
 * fall back to no maximum and a zero minimum, and separators fall back to the defaults.
 * validateAmount turns an entered amount into a result key using those limits. The bundle builders
 * pass their inputs straight to injected mappers for the review and account-selection screens.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.amountentry

import app.config.FeatureRuleManager
import app.config.ModelProvider
import app.fps.P2pTransferStrings
import app.payment.mapper.AccountSelectionBundleFactory
import app.payment.mapper.SipBundleMapper
import app.payment.rule.PayExternalDomesticSipRule
import app.accountselection.AccountSelectionUiMapper
import app.perflog.factory.AppFlowLogger
import amountentry.mapper.SipAmountEntryMapper
import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler
import com.renvetro.mobile.paymentkit.common.rule.entity.common.CurrencyConfig
import com.renvetro.mobile.paymentkit.domain.model.data.ThousandDecimalSeparator
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.SIPAmountEntryRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.SIPAmountEntryUiModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SIPAmountEntryUseCase @Inject constructor(
    @param:Named("P2P_SIP_200") private val contentHelper: ContentHelper,
    @param:Named("P2P_SIP_210") private val contentHelperAccountSelection: ContentHelper,
    @param:Named("payExternalDomesticSIP") private val ruleManager: ModelProvider,
    private val uiMapper: SipAmountEntryMapper,
    private val uiMapperAccountSelection: AccountSelectionUiMapper,
    private val commonMapper: AccountSelectionBundleFactory,
    private val bundleMapper: SipBundleMapper,
    featureRuleManager: FeatureRuleManager,
    private val genericErrorHandler: GenericErrorHandler,
    private val appFlowLogger: AppFlowLogger
) : AmountEntryUseCase(featureRuleManager) {
    /**
     * The only mutable state in this class; every currency lookup here reads through it, and only
     * loadRuleAndContent assigns it.
     */
    private var amountRules: PayExternalDomesticSipRule? = null


    private fun buildUiModel(pageContent: P2pTransferStrings): SIPAmountEntryUiModel =
        uiMapper.toSipUiModel(pageContent).apply {
            // Attached after content mapping, so it captures whatever amountRules held when the
            // flow ran.
            ruleUiModel = SIPAmountEntryRuleUiModel(
                currencyCombination = getRuleData(),
                currencyConfig = currencyConfigs
            )
        }

    fun buildReviewBundle(
        amountEntryBundleModel: SIPAmountEntryBundleModel,
        preProcessResponse: PreProcessResponse?,
        selectedAccountDataModel: AccountDataModel?,
        fromPage: String
    ) : SIPReviewConfirmBundleModel = bundleMapper.buildReviewConfirmBundle(
        amountEntryBundleModel, preProcessResponse,
        selectedAccountDataModel, fromPage
    )

    /**
     * Null until the rule model has loaded.
     */
    fun getRuleData(): List<Any>? = amountRules?.currencyCombination
    /**
     * Overrides the throwing base getter and narrows the elements to non-null, returning null
     * until rules are loaded.
     */
    override val currencyConfigs: List<CurrencyConfig>?
        get() = amountRules?.currencyConfig


    fun getSeparatorForCurrency(currencyCode: String?): ThousandDecimalSeparator {
        // The first config with a matching code wins; a null currencyCode only matches configs
        // whose code is also null.
        val currencyConfig =
            currencyConfigs?.firstOrNull { it?.currencyCode == currencyCode }
        return if (currencyConfig != null) {
            // Each field falls back on its own, so a config with a thousand separator of " " and
            // no decimal separator yields (" ", ".").
            ThousandDecimalSeparator(
                currencyConfig.amountThousandSeparator ?: ",",  // Fallback to "," if null
                currencyConfig.decimalSeparator ?: "."         // Fallback to "." if null
            )
        } else {
            ThousandDecimalSeparator(
                ",", "."   // Return default separators if no matching currency found
            )
        }
    }
    fun getMaxAmount(currencyCode: String): Double = findMaxAmount(currencyConfigs, currencyCode)
    fun getMinAmount(currencyCode: String): Double = findMinAmount(currencyConfigs, currencyCode)

    /**
     * The flow is cold: nothing runs until it is collected, and each collection fetches the rule
     * again and overwrites amountRules.
     */
    fun loadRuleAndContent(): Flow<SIPAmountEntryUiModel?> = flow {
        amountRules = ruleManager.getModel(PayExternalDomesticSipRule::class.java)
        val contentPage =
            contentHelper.getContentPage(P2pTransferStrings::class.java)
        // When no content page is returned, null is emitted, but amountRules has already been
        // updated.
        val uiModel = contentPage?.let { buildUiModel(it) }
        emit(uiModel)
    }

    fun validateAmount(
        inputAmount: Double, currencyCode: String,
        availableBalance: Double,
        senderInputAmount: Double?
    ): String {

        // With minimum 10 and maximum 500, an input of 250 returns success here.
        if (inputAmount >= 0 && isAmountInRange(
                inputAmount, getMaxAmount(currencyCode), getMinAmount(currencyCode)
            )) {
            return "amount_validation_success"
        } else if (inputAmount < 0 || !isAboveMinimum(inputAmount, getMinAmount(currencyCode))) {
            return "error_min_amount"
        } else if (!isBelowMaximum(inputAmount, getMaxAmount(currencyCode))) {
            return "error_max_amount"
        } else {
            return "amount_validation_success"
        }
    }

    /**
     * Passes the chosen account and the source list straight to the injected bundle factory.
     */
    fun buildAccountSelectionBundle(accountDataModel: AccountDataModel?,  sourceAccountList:List<AccountDataModel>?): AccountSelectionBundleModel = commonMapper.createAccountSelectionBundle(accountDataModel,sourceAccountList )


}
