/*
 * Chooses and builds the FPS confirm-summary UI model. loadRuleAndContent stores the transaction
 * bundle and the module rule in fields. It then either hands over to the LorviLin use case or
 * returns a flow that loads the FPS labels, maps them, and attaches the display order and flow
 * flag. The fields are written when the method is called but read when the flow is collected, so a
 * later call changes what an earlier, not yet collected flow attaches.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.summary

import app.config.AppSettings
import app.config.FeatureRuleManager
import app.config.ModelProvider
import app.payment.config.DisplayOrder
import app.payment.rule.ElvaVelModuleRule
import app.transfer.labels.FPS700 as FpsTransferLabels
import app.viewmodel.factory.FpsSummaryMapper
import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.presentation.model.FPSTransactionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.FPSSummaryRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.FPSSummaryUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import javax.inject.Named

class FPSSummaryUseCase @Inject constructor(
    @Named("FPS_700") private val contentHelper: ContentHelper,
    @Named("elvaVel") private val ruleManager: ModelProvider,
    private val featureRuleManager: FeatureRuleManager,
    private val uiMapper: FpsSummaryMapper,
    private val lorviLinSummaryUseCase: FPSLorviLinSummaryUseCase,
    private val globalConfigRuleManager: AppSettings
) {

    /**
     * Fetched again on each call, including LorviLin calls that do not use it; getRuleItems reads
     * it during collection.
     */
    private var ruleConfig: ElvaVelModuleRule? = null
    private var transactionModel: FPSTransactionBundleModel? = null

    private fun getRuleItems(): List<DisplayOrder>? {
        return ruleConfig?.confirmSummaryConfig?.displayFieldOrder
    }

    private fun toUiModel(pageContent: FpsTransferLabels): FPSSummaryUiModel {
        val model = uiMapper.mapFpsSummaryPage(pageContent)
        // On this path the flag is false or null, because true is routed to the LorviLin use
        // case.
        model.fpsSummaryRuleUiModel = FPSSummaryRuleUiModel(getRuleItems(), transactionModel?.isLorviLinFlow)
        return model
    }

    /**
     * Reads the credit-status flag straight from feature rules; it does not depend on anything
     * loadRuleAndContent stores.
     */
    fun isFeatureEnabled(): Boolean {
        return featureRuleManager.handleFpsCreditStatus
    }

    fun loadRuleAndContent(transactionModel: FPSTransactionBundleModel): Flow<FPSSummaryUiModel?> {
        this.transactionModel = transactionModel
        ruleConfig = ruleManager.getModel(ElvaVelModuleRule::class.java)
        // LorviLin transfers use their own summary content and rules.
        return if (transactionModel.isLorviLinFlow == true) {
            lorviLinSummaryUseCase.loadRuleAndContent()
        } else {
            // Emits exactly once: the mapped model, or null when the FPS labels are not available.
            flow<FPSSummaryUiModel?> {
                val pageContent = contentHelper.getContentPage(FpsTransferLabels::class.java)
                if (pageContent != null) {
                    val model = toUiModel(pageContent)
                    emit(model)
                } else {
                    emit(null)
                }
            }
        }
    }
}
