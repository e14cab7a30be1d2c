package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

/**
 * Represents the response contains the list of source accounts.
 */
@Keep
data class SourceAccountResponse(
    val sourceAccounts: List<SourceAccount>? = null
)
