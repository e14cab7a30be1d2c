/*
 * Holds an optional preprocess bundle with its PreProcessState and a pay-button-clicked flag, all
 * mutable so one instance can be updated in place.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.presentation.model.PreProcessBundleModel

@Keep
data class PreprocessModel(
    var preprocess: PreProcessBundleModel?,
    var preprocessState: PreProcessState,
    var payButtonClicked: Boolean,
)
