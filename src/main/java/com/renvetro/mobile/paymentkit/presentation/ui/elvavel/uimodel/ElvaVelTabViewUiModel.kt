/*
 * Holds the tab screen's title and two tab labels; create routes each text through
 * orMissingContent, while the constructor takes them as given.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

@Keep
data class ElvaVelTabViewUiModel(
    var pageTitle: String?,
    val scanQR: String?,
    val myQR: String?
) {
    companion object {
        fun create(
            pageTitle: String? = null,
            scanQR: String? = null,
            myQR: String? = null
        ): ElvaVelTabViewUiModel {
            // Every parameter defaults to null, so create() with no arguments still passes three
            // nulls through orMissingContent.
            return ElvaVelTabViewUiModel(
                pageTitle.orMissingContent(),
                scanQR.orMissingContent(),
                myQR.orMissingContent()
            )
        }
    }
}
