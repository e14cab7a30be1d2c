/*
 * A mutable holder of nullable beneficiary account fields that converts to its data-layer DTO in
 * one call.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.data.repository.entity.request.BeneficiaryBankDetailsDTO

@Keep
data class BeneficiaryBankDetails(
    var countryCode: String? = null,
    var accountNickName: String? = null,
    var isCitiAccountFlag: Boolean? = false,
    var isOwnAccountFlag: Boolean? = false,
    var bankCode: String? = null,
    var payeeName: String? = null,
    var accountNumber: String? = null
) {

    /**
     * The arguments are positional, so their order must match the DTO constructor's parameter
     * order.
     */
    fun toData() = BeneficiaryBankDetailsDTO(countryCode, accountNickName, isCitiAccountFlag,
        isOwnAccountFlag, bankCode, payeeName, accountNumber)
}
