/*
 * Holds four nullable text fields for a permission prompt, built through create, which passes
 * every argument through orMissingContent before storing it.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

@Keep
data class ScanQRPermissionRequestUiModel(
    var errorTitle: String?,
    var errorMessage: String?,
    var settingsButtonText: String?,
    var cancelButtonText: String?
) {
    companion object {
        /**
         * Every parameter defaults to null, so create() with no arguments fills each field with
         * whatever orMissingContent returns for null. Calling the constructor directly skips that
         * step.
         */
        fun create(
            errorTitle: String? = null,
            errorMessage: String? = null,
            settingsButtonText: String? = null,
            cancelButtonText: String? = null
        ) =
            ScanQRPermissionRequestUiModel(
                errorTitle.orMissingContent(),
                errorMessage.orMissingContent(),
                settingsButtonText.orMissingContent(),
                cancelButtonText.orMissingContent()
            )
    }
}
