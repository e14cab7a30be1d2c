/*
 * Data holder with a single nullable favoritePayeeId that defaults to null.
 */
package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

@Keep
data class UpdateDefaultSourceAccountResponse(
		val favoritePayeeId: String? = null
)
