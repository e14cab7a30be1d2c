/*
 * Wraps a list of source accounts that defaults to null, not empty.
 */
package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

@Keep
data class RetrieveDefaultSourceAccountResponse(
    val sourceAccounts: List<SourceAccount>? = null
)
