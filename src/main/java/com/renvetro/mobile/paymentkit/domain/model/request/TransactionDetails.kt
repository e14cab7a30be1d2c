/*
 * Holds a payment transaction's mutable details and converts them into the data-layer
 * TransactionDetailsDTO via toData. Every field defaults to false or null, so an instance can
 * start empty and be filled in before conversion.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.data.repository.entity.request.BeneficiaryBankDetailsDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.request.TransactionDetailsDTO

@Keep
data class TransactionDetails(
        var isStandingInstructionFlag: Boolean = false,
        var paymentScheduleType: String? = null,
        var beneficiaryBankDetails: BeneficiaryBankDetailsDTO? = null,
        var paymentType: String? = null,
        var paymentReason: String? = null,
        var transactionAmount: Double? = null,
        var transactionCurrencyCode: String? = null
) {

    /**
     * Arguments are positional, so their order must match the DTO constructor.
     * beneficiaryBankDetails is already a DTO and is passed through by reference.
     */
    fun toData(): TransactionDetailsDTO {
        return TransactionDetailsDTO(
                isStandingInstructionFlag,
                paymentScheduleType,
                beneficiaryBankDetails,
                paymentType,
                paymentReason,
                transactionAmount,
                transactionCurrencyCode
        )
    }
}
