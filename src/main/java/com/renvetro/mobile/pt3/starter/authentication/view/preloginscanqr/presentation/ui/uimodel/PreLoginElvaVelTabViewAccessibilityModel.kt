/*
 * Holds two nullable accessibility strings, which the constructor stores as given and defaults to
 * null.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orEmptyString

/**
 * Defined View Accessibility Model of ElvaVel prelogin UI
 */
@Keep
 data class PreLoginElvaVelTabViewAccessibilityModel (
    val close:String? = null,
    val btnCloseInfo:String? = null

){

    companion object {
        /**
         * Routes both arguments through orEmptyString, unlike PreLoginElvaVelTabUiModel's default,
         * which calls the constructor and keeps the nulls.
         */
        fun create(close:String?, btnCloseInfo:String?) =
            PreLoginElvaVelTabViewAccessibilityModel(
                close.orEmptyString(),
                btnCloseInfo.orEmptyString()

            )
    }
}
