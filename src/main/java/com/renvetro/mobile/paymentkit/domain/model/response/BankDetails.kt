/*
 * Holds a bank's code and name, both optional and defaulting to null.
 */
package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

@Keep
data class BankDetails(val bankCode:String? = null,val bankName:String? = null)
