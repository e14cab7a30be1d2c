/*
 * Holds four display texts: an error title and message plus settings and cancel button labels. The
 * create factory builds it with every argument null by default, and passes each one through
 * orMissingContent before it reaches the constructor.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel

import androidx.annotation.Keep

import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

@Keep
data class PreLoginScanQRPermissionRequestUiModel(
    val errorTitle: String?, val errorMessage: String?,
    val settingsButtonText: String?, val cancelButtonText: String?) {

    companion object {
        /**
         * Callers can name only the texts they have. For example, create(errorTitle = t) keeps t
         * as the title and fills the other three from orMissingContent(null).
         */
        fun create(errorTitle: String? = null,
                   errorMessage: String? = null,
                   settingsButtonText: String? = null,
                   cancelButtonText: String? = null): PreLoginScanQRPermissionRequestUiModel {
            return PreLoginScanQRPermissionRequestUiModel(errorTitle.orMissingContent(), errorMessage.orMissingContent(),
                settingsButtonText.orMissingContent(), cancelButtonText.orMissingContent())

        }
    }

}
