/*
 * Groups nullable bank and account fields, all defaulting to null; @Keep stops shrinkers renaming
 * them.
 */
package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

@Keep
data class DraweeSourceAccounts (
    val bankDetails: BankDetails? = null,
    val bankCode: String? = null,
    val bankName: String? = null,
    val accountNickName: String? = null,
    val currencyCode: String? = null,
    val displayAccountNumber: String? = null,
    val draweeId: String? = null
)
