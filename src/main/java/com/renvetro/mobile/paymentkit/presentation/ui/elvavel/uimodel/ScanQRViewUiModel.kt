/*
 * Holds the display text for a QR scanning screen and its confirmation, high-risk and alert
 * dialogs. Callers build it through the companion's create, which accepts every text as optional
 * and runs each through a fallback extension before calling the constructor. Every text field is
 * read-only except scanQrTitle, which can be reassigned after construction.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orEmptyString
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

/**
 * Keep stops code shrinking from removing or renaming this class and its members. Five fields are
 * non-nullable: highRiskDescription, dialogSubDescription, alertProceed, alertCancel and seconds.
 * The constructor itself applies no fallback, so calling it directly requires real values for
 * those five.
 */
@Keep
data class ScanQRViewUiModel(
    val readQrFromAlbum: String?,
    val retry: String?,
    val done: String?,
    val dialogTitle: String?,
    val dialogDescription: String?,
    val dialogYes: String?,
    val dialogNo: String?,
    val dialogMobileNo: String?,
    val dialogEmailAdd: String?,
    val dialogFPSIdentifier: String?,
    var scanQrTitle: String?,
    val dialogLinkText: String?,
    val dialogBoldMessage: String?,
    val suspiciousUrl: String?,
    val highRiskTitle: String?,
    val highRiskDescription: String,
    val dialogSubDescription: String,
    val alertProceed : String,
    val alertCancel : String,
    val second: String?,
    val seconds: String
) {

    companion object {
        /**
         * Every parameter defaults to null, so callers pass only the texts they have; create(retry
         * = "Retry") keeps "Retry" and gives every other field its fallback. orMissingContent must
         * return a non-null String, because its results also fill the five non-nullable fields.
         * suspiciousUrl alone goes through orEmptyString instead.
         */
        fun create(
            readQrFromAlbum: String? = null,
            retry: String? = null,
            done: String? = null,
            dialogTitle: String? = null,
            dialogDescription: String? = null,
            dialogYes: String? = null,
            dialogNo: String? = null,
            dialogMobileNo: String? = null,
            dialogEmailAdd: String? = null,
            dialogFPSIdentifier: String? = null,
            scanQrTitle: String? = null,
            dialogLinkText: String? = null,
            dialogBoldMessage: String? = null,
            suspiciousUrl: String? = null,
            highRiskTitle: String? = null,
            highRiskDescription: String? = null,
            dialogSubDescription: String? = null,
            alertProceed : String? = null,
            alertCancel : String? = null,
            second: String? = null,
            seconds: String? = null
        ) = ScanQRViewUiModel(
            readQrFromAlbum = readQrFromAlbum.orMissingContent(),
            retry = retry.orMissingContent(),
            done = done.orMissingContent(),
            dialogTitle = dialogTitle.orMissingContent(),
            dialogDescription = dialogDescription.orMissingContent(),
            dialogYes = dialogYes.orMissingContent(),
            dialogNo = dialogNo.orMissingContent(),
            dialogMobileNo = dialogMobileNo.orMissingContent(),
            dialogEmailAdd = dialogEmailAdd.orMissingContent(),
            dialogFPSIdentifier = dialogFPSIdentifier.orMissingContent(),
            scanQrTitle = scanQrTitle.orMissingContent(),
            dialogLinkText = dialogLinkText.orMissingContent(),
            dialogBoldMessage = dialogBoldMessage.orMissingContent(),
            suspiciousUrl = suspiciousUrl.orEmptyString(),
            highRiskTitle = highRiskTitle.orMissingContent(),
            highRiskDescription = highRiskDescription.orMissingContent(),
            dialogSubDescription = dialogSubDescription.orMissingContent(),
            alertProceed = alertProceed.orMissingContent(),
            alertCancel = alertCancel.orMissingContent(),
            second = second.orMissingContent(),
            seconds = seconds.orMissingContent()
        )
    }
}
