/*
 * Collects the inputs for a suspicious-payment cancel call and turns them into a
 * SuspiciousCancelRequestDTO. toData nests the beneficiary fields inside BeneficiaryBankDetails
 * and that inside TransactionDetails, converts each with its own toData, and passes the result to
 * the DTO. The var fields are read only when toData runs, so set them before calling it.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest
import com.renvetro.mobile.paymentkit.data.repository.entity.request.SuspiciousCancelRequestDTO

@Keep
data class SuspiciousCancelRequest(
    val module: String,
    val screen: String,
    val apiUrl: String,
    var alertType: String? = null,
    var payeeValidationId: String? = null,
    var transactionDetails: TransactionDetails? = null,
    var combinedServiceAlertId: String? = null,
    var relationshipPricingGroup: String? = null,
    var payeeId: String? = null,
    var isStandingInstructionFlag: Boolean = false,
    var paymentScheduleType: String? = null,
    var beneficiaryBankDetails: BeneficiaryBankDetails? = null,
    var paymentType: String? = null,
    var paymentReason: String? = null,
    var transactionAmount: Double? = null,
    var transactionCurrencyCode: String? = null,
    var countryCode: String? = null,
    var accountNickName: String? = null,
    var isCitiAccountFlag: Boolean? = false,
    var isOwnAccountFlag: Boolean? = false,
    var bankCode: String? = null,
    var payeeName: String? = null,
    var accountNumber: String? = null
) : ApiRequest(module, screen, apiUrl) {

    // Builds the transaction and beneficiary DTOs from the flat fields, not from the stored detail objects.
    fun toData(): SuspiciousCancelRequestDTO {
        // Arguments are positional and most are Strings, so swapping two, such as payeeId and
        // combinedServiceAlertId, still compiles but sends each value in the wrong field.
        return SuspiciousCancelRequestDTO(
            module,
            screen,
            apiUrl,
            alertType,
            payeeValidationId,
            TransactionDetails(
                isStandingInstructionFlag,
                paymentScheduleType,
                BeneficiaryBankDetails(
                    countryCode,
                    accountNickName,
                    isCitiAccountFlag,
                    isOwnAccountFlag,
                    bankCode,
                    payeeName,
                    accountNumber
                ).toData(),
                paymentType,
                paymentReason,
                transactionAmount,
                transactionCurrencyCode
            ).toData(),
            combinedServiceAlertId,
            relationshipPricingGroup,
            payeeId
        )
    }
}
