/*
 * Holds accessibility texts for the close controls; the constructor keeps nulls as given, while
 * create passes each text through orEmptyString.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orEmptyString

@Keep
data class ElvaVelTabViewAccessibilityModel(
    val close: String? = null,
    val btnCloseInfo: String? = null
) {
    companion object {
        fun create(
            close: String?, btnCloseInfo: String?
        ): ElvaVelTabViewAccessibilityModel {
            // Arguments map by position: close first, then btnCloseInfo.
            return ElvaVelTabViewAccessibilityModel(
                close.orEmptyString(),
                btnCloseInfo.orEmptyString()
            )
        }
    }
}
