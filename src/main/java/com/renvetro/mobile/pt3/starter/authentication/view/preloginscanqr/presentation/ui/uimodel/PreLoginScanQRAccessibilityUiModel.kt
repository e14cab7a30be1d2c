/*
 * Holds eight nullable accessibility labels for the pre-login QR scan screen, covering flash on
 * and off, retry, done, button, error and warning. The companion factory builds instances, passing
 * each value through orEmptyString before construction.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orEmptyString

@Keep
data class PreLoginScanQRAccessibilityUiModel(
    val flashOn: String?,
    val flashOff: String?,
    val retry: String?,
    val done: String?,
    val flashText: String?,
    val button: String?,
    val error: String?,
    val warning: String?
) {
    companion object {
        /**
         * Every parameter defaults to null, so callers can name only the labels they have. The
         * primary constructor has no defaults, so this factory is the short way to build a partial
         * model.
         */
        fun create(
            flashOn: String? = null,
            flashOff: String? = null,
            retry: String? = null,
            done: String? = null,
            flashText: String? = null,
            button: String? = null,
            error: String? = null,
            warning: String? = null
        ) = PreLoginScanQRAccessibilityUiModel(
            flashOn = flashOn.orEmptyString(),
            flashOff = flashOff.orEmptyString(),
            retry = retry.orEmptyString(),
            done = done.orEmptyString(),
            flashText = flashText.orEmptyString(),
            button = button.orEmptyString(),
            error = error.orEmptyString(),
            warning = warning.orEmptyString()
        )
    }
}
