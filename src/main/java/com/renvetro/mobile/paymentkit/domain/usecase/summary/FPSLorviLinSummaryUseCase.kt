/*
 * Produces the FPS confirm-summary UI model for the LorviLin transfer path. On each collection,
 * the flow reads the lorviLinConfig sub-model into a field and loads the LorviLin page labels. It
 * maps those labels with the alternate summary mapping and attaches that config's display-field
 * order. It emits one value: the model, or null when the labels are not available.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.summary

import app.config.FeatureRuleManager
import app.config.ModelProvider
import app.payment.config.DisplayOrder
import app.payment.rule.LorviLinConfigModuleRule
import app.transfer.labels.LorviLin700 as LorviLin700Labels
import app.viewmodel.factory.FpsSummaryMapper
import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.FPSSummaryRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.FPSSummaryUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import javax.inject.Named

class FPSLorviLinSummaryUseCase @Inject constructor(
    @Named("FPS_Lorvilin_700") private val contentHelper: ContentHelper,
    @Named("elvaVel") private val ruleManager: ModelProvider,
    private val uiMapper: FpsSummaryMapper,
    private val featureRuleManager: FeatureRuleManager
) {

    /**
     * Refreshed on each collection just before the labels are mapped, so toUiModel reads the rule
     * fetched in the same run.
     */
    private var lorviLinConfig: LorviLinConfigModuleRule? = null

    private fun getRuleItems(): List<DisplayOrder>? {
        return lorviLinConfig?.confirmSummaryConfig?.displayFieldOrder
    }

    private fun toUiModel(pageContent: LorviLin700Labels): FPSSummaryUiModel {
        val model = uiMapper.mapFpsSummaryAlternate(pageContent)
        // The order list is null when the config or its confirm summary config is missing. No
        // LorviLin flag is passed here.
        model.fpsSummaryRuleUiModel = FPSSummaryRuleUiModel(getRuleItems())
        return model
    }

    /**
     * Unlike the scan-QR tab use case, the rule is read inside the flow, so calling this without
     * collecting it reads nothing.
     */
    fun loadRuleAndContent(): Flow<FPSSummaryUiModel?> = flow<FPSSummaryUiModel?> {
        lorviLinConfig = ruleManager.getSubModel(LorviLinConfigModuleRule::class.java, "lorviLinConfig")
        val pageContent = contentHelper.getContentPage(LorviLin700Labels::class.java)
        if (pageContent != null) {
            val model = toUiModel(pageContent)
            emit(model)
        } else {
            emit(null)
        }
    }
}
