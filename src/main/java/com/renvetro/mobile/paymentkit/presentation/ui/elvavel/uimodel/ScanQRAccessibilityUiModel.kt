/*
 * Holds the scan screen's accessibility texts for flash, retry, done, button, error and warning;
 * create defaults every argument to null and passes each through orEmptyString before
 * construction.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orEmptyString

@Keep
data class ScanQRAccessibilityUiModel(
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
         * Named arguments let callers set only some texts; the rest start as null.
         */
        fun create(
            flashOn: String? = null,
            flashOff: String? = null,
            retry: String? = null,
            done: String? = null,
            flashText: String? = null,
            button:String? = null,
            error:String?= null,
            warning: String? = null
        ): ScanQRAccessibilityUiModel {
            // Arguments are positional, so their order must match the constructor's eight
            // parameters.
            return ScanQRAccessibilityUiModel(
                flashOn.orEmptyString(),
                flashOff.orEmptyString(),
                retry.orEmptyString(),
                done.orEmptyString(),
                flashText.orEmptyString(),
                button.orEmptyString(),
                error.orEmptyString(),
                warning.orEmptyString()
            )
        }
    }
}
