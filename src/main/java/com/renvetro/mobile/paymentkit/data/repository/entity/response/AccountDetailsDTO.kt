package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.domain.model.response.AccountDetails
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because a key missing from the JSON leaves that field null.
 */
@Keep
data class AccountDetailsDTO(
    @Expose @SerializedName("accountId") val accountId: String?,
    @Expose @SerializedName("displayAccountNumber") val displayAccountNumber: String?,
    @Expose @SerializedName("accountGroup") val accountGroup: String?,
    @Expose @SerializedName("productName") val productName: String?,
    @Expose @SerializedName("accountNickname") val accountNickname: String?,
    @Expose @SerializedName("accountStatus") val accountStatus: String?,
    @Expose @SerializedName("defaultAccountFlag") val defaultAccountFlag: Boolean?,
    @Expose @SerializedName("bankName") val bankName: String?
) {
    /**
     * The values are passed by position, so their order must match the AccountDetails constructor.
     * A null, such as a missing bankName, reaches the domain object as null.
     */
    fun toDomain(): AccountDetails = AccountDetails(
        accountId,
        displayAccountNumber,
        accountGroup,
        productName,
        accountNickname,
        accountStatus,
        defaultAccountFlag,
        bankName
    )
}
