/*
 * Carries one source account id from the payee combinations response and maps it to the domain
 * SourceAccountIds, giving one object per list entry.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.renvetro.mobile.paymentkit.domain.model.response.SourceAccountIds
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class SIPSourceAccountIdsDTO(
    @Expose @SerializedName("sourceAccountId") val sourceAccountId : String? = null
): AccountDetails2() {
    /**
     * The id is copied unchanged, including when it is null.
     */
    fun toDomain(): SourceAccountIds {
        return SourceAccountIds(
            sourceAccountId = sourceAccountId
        )
    }
}
