/*
 * Describes a request to save a payee as a favourite. It passes the routing fields module, screen
 * and apiUrl up to ApiRequest and holds optional payee, bank and payment details. toData turns
 * this flat set of fields into a nested shape: payee fields go into a destination-account DTO,
 * which is wrapped in an outer request DTO.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest
import com.renvetro.mobile.paymentkit.data.repository.entity.request.SaveToFavoritePayeeRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.response.DestinationAccountDetailDTO

@Keep
data class SaveToFavoritePayeeRequest(
    val module: String,
    val screen: String,
    val apiUrl: String,
    val paymentType: String? = null,
    val lastTransactionAmount: Double? = null,
    val favoritePayeeId: String? = null,
    val displayAccountNumber: String? = null,
    val currencyCode: String? = null,
    val payeeName: String? = null,
    val payeeNickName: String? = null,
    val payeeCountryCode: String? = null,
    val proxyAccountId: String? = null,
    val proxyAccountIdType: String? = null,
    val countryCode: String? = null,
    val bankName: String? = null,
    val bankDetails: BankDetails? = null,
    val payeeAddress: PayeeAddress? = null,
    val billReferenceNumber: String? = null,
    val remarks: List<String>? = null
) : ApiRequest(module, screen, apiUrl) {

    fun toData(): SaveToFavoritePayeeRequestDTO {
        // Arguments are positional, so their order must match DestinationAccountDetailDTO's
        // constructor; note bankName comes after bankDetails here. bankDetails and payeeAddress
        // are converted only when present; otherwise null is passed.
        val destinationAccountDetailDTO = DestinationAccountDetailDTO(
            favoritePayeeId,
            displayAccountNumber,
            currencyCode,
            payeeName,
            payeeNickName,
            payeeCountryCode,
            proxyAccountId,
            proxyAccountIdType,
            bankDetails?.toData(),
            bankName,
            payeeAddress?.toData(),
            billReferenceNumber
        )

        // paymentType, lastTransactionAmount and remarks sit beside the destination object, not
        // inside it; remarks is passed as the same list reference.
        return SaveToFavoritePayeeRequestDTO(
            module,
            screen,
            apiUrl,
            paymentType,
            lastTransactionAmount,
            destinationAccountDetailDTO,
            remarks
        )
    }
}
