/*
 * Holds nullable input rules for one biller: copy-paste, scanning and back-action flags, plus the
 * bill reference's maximum length and allowed character set.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.billerinfo.uimodel

import androidx.annotation.Keep

@Keep
data class BillerInfoRuleUiModel(
    var isCopyPasteEnable: Boolean? = null,
    var isScanningLogicApplicable: Boolean? = null,
    var isRemoveBackAction: Boolean? = null,
    var billRefMaxLength: Int? = null,
    var billRefValidCharSet: String? = null
)
