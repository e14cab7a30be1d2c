/*
 * Holds an optional schedule date as a string, and toData passes it unchanged, so a null date
 * stays null in the DTO.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.data.repository.entity.request.FutureDatedTransactionDTO

@Keep
data class FutureDatedTransaction(var scheduleDate: String? = null) {
    fun toData(): FutureDatedTransactionDTO {
        return FutureDatedTransactionDTO(scheduleDate)
    }

}
