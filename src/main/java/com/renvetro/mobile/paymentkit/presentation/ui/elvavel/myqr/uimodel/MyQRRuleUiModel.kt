/*
 * Holds nullable, mutable rule settings: three Boolean toggles and two strings, each defaulting to
 * null.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr.uimodel

import androidx.annotation.Keep

@Keep
data class MyQRRuleUiModel(
    var p2pEnabled:Boolean?=null,
    var p2mEnabled:Boolean?=null,
    var ScanFromAlbumEnabled: Boolean?= null,
    var scanningLogic: String?= null,
    var postScanNavigationType: String?=null
)
