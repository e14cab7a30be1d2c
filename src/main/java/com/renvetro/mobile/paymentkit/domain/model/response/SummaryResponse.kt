package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

/**
 * Represents the response containing the summary of an account transaction.
 */
@Keep
data class SummaryResponse(
    /**
     * Account proxy information, including details about the account.
     */
    val accountProxy: AccountProxy?,
    /**
     * Account Details Summary
     */
    val accountDetails: AccountDetails?
)
