/*
 * Bundles the pre-login QR scan screen's sub-models into one value: view, error, camera and
 * gallery permission requests, accessibility text, rules and a tab view.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel

import androidx.annotation.Keep

/**
 * Kotlin evaluates each default per construction, so every argument-free field gets its own fresh
 * sub-model. Only ruleUiModel and preloginQRUiModel are var, so they can be replaced later.
 */
@Keep
data class PreLoginScanQRCodeUiModel(
    val qrViewUiModel: PreLoginScanQRViewUiModel? = PreLoginScanQRViewUiModel.create(),
    val qrErrorUiModel: PreLoginScanQRErrorUiModel? = PreLoginScanQRErrorUiModel.create(),
    val cameraPermissionRequestUiModel: PreLoginScanQRPermissionRequestUiModel? = PreLoginScanQRPermissionRequestUiModel.create(),
    val galleryPermissionRequestUiModel: PreLoginScanQRPermissionRequestUiModel? = PreLoginScanQRPermissionRequestUiModel.create(),
    val accessibilityUiModel: PreLoginScanQRAccessibilityUiModel? = PreLoginScanQRAccessibilityUiModel.create(),
    var ruleUiModel: PreLoginScanQRCodeRuleUiModel? = PreLoginScanQRCodeRuleUiModel(),
    var preloginQRUiModel: PreLoginElvaVelTabViewUiModel? = PreLoginElvaVelTabViewUiModel.create()
)
