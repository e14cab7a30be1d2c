/*
 * Holds a payment pre-processing request in domain form and converts it to the data-layer
 * PreProcessRequestDTO. The module, screen and apiUrl values are fixed at construction and also
 * passed to ApiRequest. Every other field is a mutable nullable var that callers fill in
 * afterwards. toData copies the values as they stand when it is called, so it should run once all
 * the fields are set.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest
import com.renvetro.mobile.paymentkit.data.repository.entity.request.FutureDatedTransactionDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.request.PreProcessRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.request.StandingInstructionDTO

@Keep
data class PreProcessRequest(
    val module: String,
    val screen: String,
    val apiUrl: String,
    var proxyPaymentType: String? = null,
    var sourceAccountId: String? = null,
    var transactionAmount: String? = null,
    var transactionCurrencyCode: String? = null,
    var transferCurrencyIndicator: String? = null,
    var payeeId: String? = null,
    var proxyAccountIdType: String? = null,
    var proxyAccountId: String? = null,
    var chargeBearer: String? = null,
    var billReferenceNumber: String? = null,
    var additionalBillReferenceNumber: String? = null,
    var remarks: String? = null,
    var transferPurpose: String? = null,
    var merchantType: String? = null,
    var paymentScheduleType: String? = null,
    var futureDatedTransaction: FutureDatedTransactionDTO? = null,
    var standingInstruction: StandingInstructionDTO? = null,
    var payeeNickName: String? = null,
    var payeeEnrollmentFlag: Boolean? = null,
    var bankName: String? = null,
    var customerName: String? = null,
    var transferType: String? = null,
    var bankCode: String? = null,
    var paymentMethod: String? = null,
    var payeeType: String? = null
) : ApiRequest(module, screen, apiUrl) {
    // Nested DTOs are always rebuilt, even when the source values are absent
    fun toData() = PreProcessRequestDTO(
        module, screen, apiUrl, proxyPaymentType, sourceAccountId, transactionAmount,
        transactionCurrencyCode, transferCurrencyIndicator, payeeId, proxyAccountIdType, proxyAccountId,
        chargeBearer, billReferenceNumber, additionalBillReferenceNumber, remarks, transferPurpose,
        merchantType, paymentScheduleType, FutureDatedTransaction(futureDatedTransaction?.scheduleDate).toData(),
        StandingInstruction(standingInstruction?.standingInstructionStartDate, standingInstruction?.paymentFrequency,
            standingInstruction?.perpetualFlag, standingInstruction?.standingInstructionEndDate,
            standingInstruction?.standingInstructionCount).toData(),
        payeeNickName, payeeEnrollmentFlag, bankName, customerName, transferType, bankCode, paymentMethod,
        payeeType
    )
}
