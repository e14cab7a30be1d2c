/*
 * Loads two rule configs and a content page, then maps them into a review-confirm UI model for the
 * collector. Collecting loadReviewConfirmUiModel fills lorviLinConfig and featureConfig first.
 * createUiModel then reads them through lorviLinRules and featureSettings, along with the
 * inherited rule checks. isLorviLinEnabled reads the same shared state. buildStatusInquiryRequest
 * stands apart: it builds a request from fixed values and one bundle field.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm

import app.fps.model.LorviLin600 as LorviLin600Strings
import app.config.FeatureRuleManager
import app.config.ModelProvider
import app.factories.FpsReviewConfirmMapper
import app.payment.config.DisplayOrder
import app.payment.config.TransmitConfig
import app.payment.rule.LorviLinConfigModuleRule
import app.payment.rule.ElvaVelModuleRule
import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.domain.model.request.TransactionStatusInquiryRequest
import com.renvetro.mobile.paymentkit.presentation.model.FPSReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSTransactionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.FPSReviewConfirmRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.FPSReviewConfirmUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import javax.inject.Named

/**
 * Content and models come from qualified injections, while the rule checks used below come from
 * ReviewConfirmRules, which receives featureRuleManager.
 */
class FPSLorviLinReviewConfirmUseCase @Inject constructor(  @Named("FPS_Lorvilin_600") private val contentHelper: ContentHelper,
                                                             @Named("elvaVel") private val ruleManager: ModelProvider, private val uiMapper: FpsReviewConfirmMapper,
                                                             featureRuleManager: FeatureRuleManager): ReviewConfirmRules(featureRuleManager) {

    /**
     * Stays null until loadReviewConfirmUiModel is collected. Until then lorviLinRules and
     * featureSettings return null and isLorviLinEnabled is false.
     */
    private var lorviLinConfig: LorviLinConfigModuleRule? = null
    /**
     * Like lorviLinConfig, this is replaced on every collection of loadReviewConfirmUiModel and is
     * null before it.
     */
    private var featureConfig: ElvaVelModuleRule? =null
    /**
     * Null if the config or any link in the chain is null; otherwise null entries are dropped, so
     * [a, null, b] becomes [a, b].
     */
    private val lorviLinRules: List<DisplayOrder>?
        get() = lorviLinConfig?.reviewConfirmScreenConfig?.displayFieldOrder?.filterNotNull()
    private val featureSettings: TransmitConfig?
        get() = featureConfig?.transmitConfig

    /**
     * The mapper builds the base model from the page text, then the rule model is assigned onto
     * it; isLorviLinRuleEnabled is null when transactionModel is null.
     */
    private fun createUiModel(pageContent: LorviLin600Strings, transactionModel: FPSTransactionBundleModel?): FPSReviewConfirmUiModel {
        val uiModel = uiMapper.toUiModelFromSummary(pageContent)
        uiModel.fpsReviewConfirmRuleUiModel = FPSReviewConfirmRuleUiModel(
            displayOrderedList = lorviLinRules,
            transmitConfig = featureSettings,
            isLorviLinRuleEnabled = transactionModel?.isLorviLinFlow,
            isPriorityOneFastEnabled = isPrimaryRuleEnabled(),
            isPriorityTwoFastEnabled = isSecondaryRuleEnabled(),
            isSpecialFlowEnabled = isSpecialFlowEnabled()
        )
        return uiModel
    }


    /**
     * The first three arguments are fixed; the last is null if any bundle in the chain is null,
     * and enrollmentIdentifier is passed through unchanged, null included.
     */
    fun buildStatusInquiryRequest(enrollmentIdentifier: String?,fpsReviewConfirmBundleModel: FPSReviewConfirmBundleModel?): TransactionStatusInquiryRequest{

        return TransactionStatusInquiryRequest(
            "qrpayment",
            "creditLegTransactionStatus",
            "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/creditCardPayments/enrollments/transactions/status",
            enrollmentIdentifier,
            fpsReviewConfirmBundleModel?.fpsAmountEntryBundleModel?.transactionBundleModel?.fpsAPIConstant
        )
    }

    /**
     * Both the inherited check and the config flag must hold; a null config or a null flag yields
     * false.
     */
    val isLorviLinEnabled: Boolean
        get() = isOtherRuleEnabled() && lorviLinConfig?.isTncMandatoryEnabled == true


    fun loadReviewConfirmUiModel(transactionModel: FPSTransactionBundleModel?): Flow<FPSReviewConfirmUiModel?> = flow {

        // Both configs are reloaded each time this cold flow is collected, and they must be set
        // before createUiModel reads them through lorviLinRules and featureSettings.
        lorviLinConfig = ruleManager.getSubModel(LorviLinConfigModuleRule::class.java, "lorviLinConfig")
        featureConfig = ruleManager.getModel(ElvaVelModuleRule::class.java)
        val pageContent = contentHelper.getContentPage(
            LorviLin600Strings::class.java
        )
        // A missing content page emits a single null instead of failing, so collectors must handle
        // null.
        if(pageContent!=null) {
            val uiModel = createUiModel(pageContent,transactionModel)
            emit(uiModel)
        } else {
            emit(null)
        }
    }



}
