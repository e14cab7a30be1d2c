/*
 * Holds one nullable flag, defaulting to false, for reading QR codes from the album.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel

import androidx.annotation.Keep

@Keep
data class ScanQRCodeRuleUiModel(
    val showReadQRFromAlbum: Boolean? = false
)
