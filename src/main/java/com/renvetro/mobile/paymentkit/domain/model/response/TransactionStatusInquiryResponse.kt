/*
 * Data holder for a status inquiry reply whose three fields all default to null.
 */
package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

@Keep
data class TransactionStatusInquiryResponse(
    val transactionStatus: String? = null,

    val reasonCode: String? = null,

    val description: String? = null
)
