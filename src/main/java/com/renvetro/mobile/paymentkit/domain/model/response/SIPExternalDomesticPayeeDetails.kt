/*
 * Holds a domestic payee's descriptive fields as optional strings, each defaulting to null, so any
 * subset of them can be built.
 */
package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its properties.
 */
@Keep
data class SIPExternalDomesticPayeeDetails(
    val payeeType : String? = null,
    val payeeStatus : String? = null,
    val currencyCode : String? = null,
    val payeeName : String? = null,
    val payeeNickName : String? = null,
    val paymentMethod : String? = null,
    val transferPurpose : String? = null,
    val displayAccountNumber : String? = null,
    val accountId : String? = null,
    val beneficiaryBankName : String? = null,
    val beneficiaryBankCode : String? = null,
    val fastSystemStatus : String? = null
)
