/*
 * Holds eight optional strings: six list error texts plus a header and a message for a failed
 * favourite deletion. The create factory passes each value through orMissingContent before it
 * builds the model, so instances made that way never carry the raw inputs.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

/**
 * Keep stops code shrinking from removing or renaming this class and its fields.
 */
@Keep
data class PayNowListErrorUiModel(
    val errorNricNotLinked: String?,
    val errorUENNotFound: String?,
    val errorShareNotLinked: String?,
    val errorNoContactsFound: String?,
    val errorMobileNotLinked: String?,
    val errorInvalidVPA: String?,
    val deleteFavoriteFailedHeader: String?,
    val deleteFavoriteFailedMsg: String?
) {
    companion object {
        /**
         * Every parameter defaults to null, so callers name only the texts they have, and omitted
         * ones still go through orMissingContent.
         */
        fun create(
            errorNricNotLinked: String? = null,
            errorUENNotFound: String? = null,
            errorShareNotLinked: String? = null,
            errorNoContactsFound: String? = null,
            errorMobileNotLinked: String? = null,
            errorInvalidVPA: String? = null,
            deleteFavoriteFailedHeader: String? = null,
            deleteFavoriteFailedMsg: String? = null
        ): PayNowListErrorUiModel {
            // The arguments are positional and all typed String?, so they must follow the
            // constructor's order; swapping two would silently put one text in another field.
            return PayNowListErrorUiModel(
                errorNricNotLinked.orMissingContent(),
                errorUENNotFound.orMissingContent(),
                errorShareNotLinked.orMissingContent(),
                errorNoContactsFound.orMissingContent(),
                errorMobileNotLinked.orMissingContent(),
                errorInvalidVPA.orMissingContent(),
                deleteFavoriteFailedHeader.orMissingContent(),
                deleteFavoriteFailedMsg.orMissingContent()
            )
        }
    }
}
