/*
 * Describes one payee together with the source accounts and payment methods that can be combined
 * with it.
 */
package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

/**
 * Every field defaults to null, so any value left out stays null.
 */
@Keep
data class PayeeSourceAccountCombinations(
    val sourceAccountIds: List<SourceAccountIds>? = null,
    val paymentMethods: List<PaymentMethods>? = null,
    val payeeId: String? = null,
    val paymentType: String? = null,
    val displayPayeeAccountNumber: String? = null,
    val payeeAccountCurrencyCode: String? = null,
    val payeeNickName: String? = null,
    val bankDetails: BankDetails? = null,
    val payeeName: String? = null
)
