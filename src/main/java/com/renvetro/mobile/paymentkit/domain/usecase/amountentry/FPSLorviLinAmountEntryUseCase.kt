/*
 * Builds the FPS amount-entry screen model from a content page and a configuration sub-model.
 * Collecting loadRuleAndContent first stores the config in a mutable field, then maps the page
 * content to a UI model and attaches a rule model whose currency lists come from that field. The
 * currency getters read the same field, so they return null until a flow has been collected and
 * reflect the latest collection afterwards.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.amountentry

import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.common.rule.entity.common.CurrencyConfig
import com.renvetro.mobile.paymentkit.presentation.model.FPSTransactionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.FPSAmountEntryRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.FPSAmountEntryUiModel
import app.fps.LorviLin200Strings
import app.payment.rule.LorviLinConfigModuleRule
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import amountentry.mapper.FpsAmountEntryMapper
import app.config.FeatureRuleManager
import app.config.ModelProvider

class FPSLorviLinAmountEntryUseCase @Inject constructor(
    @Named("FPS_Lorvilin_200") private val contentHelper: ContentHelper,
    @Named("elvaVel") private val ruleManager: ModelProvider,
    private val uiMapper: FpsAmountEntryMapper,
    featureRuleManager: FeatureRuleManager,
) : AmountEntryUseCase(featureRuleManager) {
    /**
     * Shared state between the flow and both currency getters; null until the flow is first
     * collected.
     */
    private var lorviLinConfig: LorviLinConfigModuleRule? = null

    fun loadRuleAndContent(transactionBundleModel: FPSTransactionBundleModel?): Flow<FPSAmountEntryUiModel?> = flow {
        // This must run before createUiModel, because both currency getters read lorviLinConfig.
        // It is reloaded on every collection of the flow.
        lorviLinConfig = ruleManager.getSubModel(LorviLinConfigModuleRule::class.java, "lorviLinConfig")

        // Emits the UI model built from the page content, or null when no content is available
        val pageContent = contentHelper.getContentPage(LorviLin200Strings::class.java)
        if (pageContent != null) {
            emit(createUiModel(pageContent, transactionBundleModel))
        } else {
            emit(null)
        }
    }

    /**
     * The mapper's result is changed in place by apply, so the rule model is set on the same
     * object that is returned.
     */
    private fun createUiModel(
        pageContent: LorviLin200Strings,
        transactionBundleModel: FPSTransactionBundleModel?,
    ): FPSAmountEntryUiModel {
        return uiMapper.toFpsUiModelFromState(pageContent).apply {
            // isLorviLinFlow stays null when no transaction bundle is passed.
            fpsAmountEntryRuleUiModel = FPSAmountEntryRuleUiModel(
                currencyCombination = getCurrencyCombination(),
                currencyConfig = currencyConfigs,
                isLorviLinRuleEnabled = transactionBundleModel?.isLorviLinFlow
            )
        }
    }

    /**
     * Overrides the base class's value so it reads from the config loaded in loadRuleAndContent;
     * null when either the config or its list is null.
     */
    override val currencyConfigs: List<CurrencyConfig>?
        get() = lorviLinConfig?.currencyConfig

    fun getCurrencyCombination(): List<Any>? = lorviLinConfig?.currencyCombination

}
