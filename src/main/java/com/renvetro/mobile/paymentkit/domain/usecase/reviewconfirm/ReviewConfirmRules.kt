/*
 * Answers yes/no questions for the review-and-confirm step of a payment: it forwards feature
 * switches, compares the exchange rate in a bundle model with the one in a PreProcessResponse,
 * matches the response's payment priority and checks a balance against the amount due. It keeps no
 * state beyond the injected FeatureRuleManager, so its methods can be called in any order.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm

import app.config.FeatureRuleManager
import com.renvetro.mobile.paymentkit.common.utils.constants.PaymentPriority
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.presentation.model.PayNowPreProcessBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PreProcessBundleModel
import javax.inject.Inject

open class ReviewConfirmRules @Inject constructor(
    private val featureRuleManager: FeatureRuleManager
) {

    val featureRules: FeatureRuleManager
        get() = featureRuleManager
    fun isPrimaryRuleEnabled(): Boolean = featureRules.isPrimaryRuleEnabled()
    fun isSecondaryRuleEnabled(): Boolean = featureRules.isSecondaryRuleEnabled()
    fun isOtherRuleEnabled(): Boolean = featureRules.isOtherRuleEnabled()
    fun isSpecialFlowEnabled(): Boolean = featureRules.isSpecialFlowEnabled()

    fun hasPayNowRateChanged(
        preProcessBundleModel: PayNowPreProcessBundleModel?,
        preProcessResponse: PreProcessResponse
    ): Boolean {
        val foreignExchangeRate = preProcessBundleModel?.foreignExchangeRate
        return foreignExchangeRate != null &&
                foreignExchangeRate.toDouble() != preProcessResponse.foreignExchangeRate
    }

    /**
     * Same rule as hasPayNowRateChanged, applied to the non-PayNow bundle model.
     */
    fun hasPreProcessRateChanged(
        preProcessBundleModel: PreProcessBundleModel?,
        preProcessResponse: PreProcessResponse
    ): Boolean {
        val foreignExchangeRate = preProcessBundleModel?.foreignExchangeRate
        return foreignExchangeRate != null &&
                foreignExchangeRate.toDouble() != preProcessResponse.foreignExchangeRate
    }

    /**
     * Both priority checks give false whenever the priority rule switch is off, whatever priority
     * the response names.
     */
    fun isChatsPriority(preProcessResponse: PreProcessResponse): Boolean {
        return featureRules.isPriorityRuleEnabled() &&
                preProcessResponse.paymentPriority
                    .equals(PaymentPriority.PRIORITY_CHATS.getPriority())
    }

    fun isTwoFastPriority(preProcessResponse: PreProcessResponse): Boolean {
        return featureRules.isPriorityRuleEnabled() &&
                preProcessResponse.paymentPriority
                    .equals(PaymentPriority.PRIORITY_TWO_FAST.getPriority())
    }

    /**
     * With FX involved, the response's debit amount must be covered instead of transferAmount; any
     * needed value that is null gives false, and equality passes, so a balance of 100.0 against
     * 100.0 is true while 100.0 against 100.01 is false.
     */
    fun hasSufficientBalance(
        preProcessResponse: PreProcessResponse,
        isFxInvolved: Boolean,
        availableBalance: Double?,
        transferAmount: Double?
    ): Boolean {
        return if (isFxInvolved) {
            val transactionDebitAmount =
                preProcessResponse.debitDetails?.transactionDebitAmount
            availableBalance != null && transactionDebitAmount != null &&
                    availableBalance >= transactionDebitAmount
        } else {
            availableBalance != null && transferAmount != null &&
                    availableBalance >= transferAmount
        }
    }

}
