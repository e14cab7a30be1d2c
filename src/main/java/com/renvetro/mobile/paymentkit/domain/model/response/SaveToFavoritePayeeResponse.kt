package com.renvetro.mobile.paymentkit.domain.model.response

import androidx.annotation.Keep

/**
 * Represents the response of adding a payee to favorites.
 */
@Keep
data class SaveToFavoritePayeeResponse(
    val favouritePayee: FavoritePayee? = null
)
