/*
 * Carries every display text for the pre-login QR scan screen, its dialogs and its alerts as one
 * immutable value. Callers pass only the texts they hold to create, and create fills each field
 * through orMissingContent, except suspiciousUrl, which goes through orEmptyString.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel

import androidx.annotation.Keep

import com.renvetro.mobile.paymentkit.common.extensions.orEmptyString
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

/**
 * Keep stops code shrinking from removing or renaming the class and its members. The last four
 * properties are non-null String, which create can supply only because orMissingContent returns a
 * non-null String.
 */
@Keep
data class PreLoginScanQRViewUiModel(
    val readQrFromAlbum: String?, val retry: String?, val done: String?,
    val dialogTitle: String?, val dialogDescription: String?, val dialogYes: String?,
    val dialogNo: String?, val dialogMobileNo: String?, val dialogEmailAdd: String?,
    val dialogFPSIdentifier: String?, val scanQrTitle: String?, val dialogLinkText: String?,
    val dialogBoldMessage: String?, val suspiciousUrl: String?,
    val highRiskTitle: String?, val highRiskDescription: String, val dialogSubDescription: String,
    val alertProceed: String, val alertCancel: String
) {

    companion object {
        /**
         * Every parameter defaults to null, so callers may name just the texts they hold. For
         * example, create(retry = r) keeps r as retry, and every other field receives the result
         * of orMissingContent(null), or orEmptyString(null) for suspiciousUrl.
         */
        fun create(readQrFromAlbum: String? = null, retry: String? = null, done: String? = null,
                   dialogTitle: String? = null, dialogDescription: String? = null,
                   dialogYes: String? = null, dialogNo: String? = null,
                   dialogMobileNo: String? = null, dialogEmailAdd: String? = null,
                   dialogFPSIdentifier: String? = null, scanQrTitle: String? = null,
                   dialogLinkText: String? = null, dialogBoldMessage: String? = null,
                   suspiciousUrl: String? = null,
                   highRiskTitle: String? = null, highRiskDescription: String? = null,
                   dialogSubDescription: String? = null,
                   alertProceed: String? = null, alertCancel: String? = null): PreLoginScanQRViewUiModel {
            // Arguments are positional and must follow the constructor's order exactly, because
            // swapping two neighbours still compiles when both are strings. suspiciousUrl alone
            // takes its fallback from orEmptyString rather than orMissingContent.
            return PreLoginScanQRViewUiModel(
                readQrFromAlbum.orMissingContent(), retry.orMissingContent(), done.orMissingContent(),
                dialogTitle.orMissingContent(), dialogDescription.orMissingContent(), dialogYes.orMissingContent(),
                dialogNo.orMissingContent(), dialogMobileNo.orMissingContent(), dialogEmailAdd.orMissingContent(),
                dialogFPSIdentifier.orMissingContent(), scanQrTitle.orMissingContent(), dialogLinkText.orMissingContent(),
                dialogBoldMessage.orMissingContent(), suspiciousUrl.orEmptyString(),
                highRiskTitle.orMissingContent(), highRiskDescription.orMissingContent(),
                dialogSubDescription.orMissingContent(),
                alertProceed.orMissingContent(), alertCancel.orMissingContent()
            )
        }
    }

}
