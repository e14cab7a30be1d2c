package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

/**
 * Represents the source account Id.
 */
@Keep
data class SourceAccountIds(
    /**
     * Internal source account Id.
     */
    val sourceAccountId: String? = null
)
