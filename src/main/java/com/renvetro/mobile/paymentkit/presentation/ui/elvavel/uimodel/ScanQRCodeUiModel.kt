/*
 * Groups the QR scan screen's sub-models: view, error, camera and gallery permission prompts,
 * accessibility and rules. Each defaults to a newly built instance.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel

import androidx.annotation.Keep

@Keep
data class ScanQRCodeUiModel(
    val qrViewUiModel: ScanQRViewUiModel? = ScanQRViewUiModel.create(),
    val qrErrorUiModel: ScanQRErrorUiModel? = ScanQRErrorUiModel.create(),
    val cameraPermissionRequestUiModel: ScanQRPermissionRequestUiModel? = ScanQRPermissionRequestUiModel.create(),
    val galleryPermissionRequestUiModel: ScanQRPermissionRequestUiModel? = ScanQRPermissionRequestUiModel.create(),
    val accessibilityUiModel: ScanQRAccessibilityUiModel? = ScanQRAccessibilityUiModel.create(),
    var ruleUiModel : ScanQRCodeRuleUiModel? = ScanQRCodeRuleUiModel()
)
