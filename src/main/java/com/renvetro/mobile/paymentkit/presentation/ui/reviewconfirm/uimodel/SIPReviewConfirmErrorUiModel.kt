/*
 * Carries the insufficient-funds error title, description and OK label as nullable strings; create
 * runs each value through orEmptyString, while the primary constructor stores values unchanged.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orEmptyString

@Keep
data class SIPReviewConfirmErrorUiModel(
    val errInsufficientDescription: String?,
    val errInsufficientTitle: String?,
    val ok: String?
) {
    companion object {
        /**
         * Every parameter defaults to null, so create() with no arguments is valid and is what
         * SIPReviewConfirmUiModel uses for its default errorUiModel.
         */
        fun create(
            errInsufficientDescription: String? = null,
            errInsufficientTitle: String? = null,
            ok: String? = null
        ): SIPReviewConfirmErrorUiModel = SIPReviewConfirmErrorUiModel(
            errInsufficientDescription.orEmptyString(),
            errInsufficientTitle.orEmptyString(),
            ok.orEmptyString()
        )
    }
}
