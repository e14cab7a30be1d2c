/*
 * Wraps a nullable list of saved payees; it defaults to null, not empty.
 */
package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

@Keep
data class FavoritePayeeListResponse(
    val favouritePayeeList: List<FavoritePayee>? = null
)
