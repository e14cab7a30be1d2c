/*
 * Holds optional paymentType and nextStartIndex strings, both null by default.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep

@Keep
data class SIPRequestParam(
	val paymentType: String? = null,
	val nextStartIndex: String? = null
)
