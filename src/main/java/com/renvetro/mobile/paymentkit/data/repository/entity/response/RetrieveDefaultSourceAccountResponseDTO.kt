/*
 * Holds the default source accounts read from the JSON key sourceAccountDetails and turns them
 * into a RetrieveDefaultSourceAccountResponse, with one SourceAccount per entry.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.renvetro.mobile.paymentkit.domain.model.response.RetrieveDefaultSourceAccountResponse
import com.renvetro.mobile.paymentkit.domain.model.response.SourceAccount
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class, so Gson can still fill its field
 * by reflection.
 */
@Keep
data class RetrieveDefaultSourceAccountResponseDTO(
        @SerializedName("sourceAccountDetails")
        @Expose val sourceAccounts: List<DefaultSourceAccountResponseDTO>? = null): AccountDetails2() {
    /**
     * A null list stays null in the result rather than becoming empty. Two entries give two
     * SourceAccount values in the same order.
     */
    fun toDomain() = RetrieveDefaultSourceAccountResponse(
            sourceAccounts?.map{SourceAccount(it.sourceAccountId,
                                            it.displaySourceAccountNumber,
                                            it.availableBalanceAmount,
                                            it.sourceAccountCurrencyCode,
                                            it.productName,
                                          it.accountGroup,
                                            defaultAccountTransactionType = it.defaultAccountTransactionType,
                                            isDefaultSourceAccountFlag = it.defaultSourceAccountFlag )}
    )
}
