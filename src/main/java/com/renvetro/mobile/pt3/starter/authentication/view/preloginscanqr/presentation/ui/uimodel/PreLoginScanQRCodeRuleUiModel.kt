package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel

import androidx.annotation.Keep

/**
 * The field is nullable, so passing an explicit null overrides the true default.
 */
@Keep
data class PreLoginScanQRCodeRuleUiModel(
    val showReadQRFromAlbum: Boolean? = true  //if not set: defaulted to true
)
